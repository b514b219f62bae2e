/*
 * Shows the categories returned by loadCategories and lets the user open, add, rename, delete and
 * reorder them, or, when started with an _ids extra, pick a target category for those ids. One
 * list, categories, is filled by showListResult and shown by the swipe ListView and, in management
 * mode, also by a drag-sortable RecyclerView. The sort button toggles which of the two views is
 * visible. User actions go to the GoodsCategoryRequest presenter, and the type code passed to
 * showError decides the follow-up. Both dialogs are built on first use and then reused, and their
 * payload carries the id or item to act on.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.GoodsCategoryRequest;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.ui.goods.adapter.CategoryNameAdapter;
import com.valbevik.zspfsc.service.ui.goods.adapter.CategorySwipeAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.ui.goods.detail.SelectGoodsActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryManagerActivity extends FxActivity {
    @BindView(R.id.secondMenuList)
    ListView secondMenuList;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tool_right1)
    TextView toolRight1;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CategoryNameAdapter sortAdapter;
    private CategorySwipeAdapter secondMenuAdapter;
    private GoodsCategoryRequest presenter;
    /**
     * Shared by both adapters and the drag callback; showListResult refills it in place, so the
     * same object stays behind every view.
     */
    private List<BeSelectCategory> categories = new ArrayList<>();
    private CommonDialog editDialog;
    private CommonDialog deleteDialog;
    private EditText editText;
    /**
     * Value of the _ids extra; empty means management mode, non-empty means a tap sends these ids
     * with the tapped category.
     */
    private String ids = "";
    /**
     * Value of the _type extra; in selection mode the category with this id is left out of the
     * list.
     */
    private String type;
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Closes any swiped-open row before acting on the tap.
            secondMenuAdapter.closeAllItems();
            //直接进去
            if (StringUtils.isEmpty(ids)) {
                // Management mode opens SelectGoodsActivity and passes the tapped category id as
                // _ids.
                Bundle bundle = new Bundle();
                bundle.putString("_ids", categories.get(i).getId());
                ActivityNavigator.getInstance().startActivityWithFlags(context, SelectGoodsActivity.class, bundle, 0);
            } else {
                // Selection mode sends the tapped category id together with the ids taken from the
                // intent.
                presenter.updateCategoryName(categories.get(i).getId(), ids);
            }

        }
    };
    /**
     * Index of the row awaiting delete confirmation; showError type 4 reads it to remove that row.
     */
    private int pendingPosition;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.swipe_edit: {
                    // The swipe buttons carry their row index in the view tag.
                    handleSwipeAction((Integer) view.getTag(), false);
                }
                break;
                case R.id.swipe_del: {
                    handleSwipeAction((Integer) view.getTag(), true);
                }
                break;
                case R.id.tool_right: {
                    showEditDialog(null, null);
                }
                break;
                case R.id.tool_right1: {
                    // A visible refresh layout means list mode, so this switches to sort mode,
                    // shows the RecyclerView and turns the button into a save icon.
                    if (refresh.getVisibility() == View.VISIBLE) {
                        toolRight1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_save, 0);
                        refresh.setVisibility(View.INVISIBLE);
                        recycler.setVisibility(View.VISIBLE);
                    } else {
                        //  上传数据
                        StringBuilder builder = new StringBuilder();
                        // Saves the order by joining the ids in their current list order, e.g. ids
                        // 5, 0 and 7 give "5,0,7", which is passed to deleteCategory.
                        for (BeSelectCategory bean : categories) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(bean.getId());
                        }
                        presenter.deleteCategory(builder.toString());
                    }
                }
                break;
            }
        }
    };

    private void showEditDialog(final String name, final String id) {
        if (editDialog == null) {
            editDialog = new CommonDialog(this) {
                @Override
                public void onPositiveClick(int which) {
                    super.onPositiveClick(which);
                    // The positive button only closes the dialog.
                    dismiss();
                }

                @Override
                public void onNegativeClick(int which) {
                    super.onNegativeClick(which);
                    String name = editText.getText().toString().trim();
                    if (StringUtils.isEmpty(name)) {
                        ToastUtil.showShortRes(context, R.string.fx_intput_category);
                    } else {
                        dismiss();
                        showLoading();
                        // When which is 1 the id argument is null; any other value sends the id
                        // stored as payload by showEditDialog.
                        if (which == 1) {
                            presenter.addCategory(UserSession.getInstance().getShopId2(),
                                    UserSession.getInstance().getUserId(), name, null);

                        } else {
                            presenter.addCategory(UserSession.getInstance().getShopId2(),
                                    UserSession.getInstance().getUserId(), name, (String) getPayload());
                        }
                    }
                }

                @Override
                public boolean shouldDismissOnClick() {
                    return false;
                }
            };
            // Inflated once together with the dialog, so editText is reused by every later call.
            View root = View.inflate(context, R.layout.dialog_edit, editDialog.getContentPanel());
            editText = root.findViewById(R.id.edText);
        }

        // Without an id the dialog opens empty with action code 1; with an id it stores the id as
        // payload, uses code 2, fills in the current name and puts the cursor at its end.
        if (StringUtils.isEmpty(id)) {
            editDialog.setTitleText("新建分类");
            editDialog.setActionCode(1);
            editText.setText("");
        } else {
            editDialog.setPayload(id);
            editDialog.setActionCode(2);
            editDialog.setTitleText("编辑分类");

            editText.setText(name);
            editText.setSelection(editText.length());

        }
        editDialog.show();
    }

    private ItemTouchHelper createItemTouchHelper() {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // Swaps the dragged items in the shared list, so the order later saved through
                // tool_right1 follows the drag.
                Collections.swap(categories, viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
                sortAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                categories.remove(viewHolder.getAdapterPosition());
                sortAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Drag is vertical only, and the swipe flags are zero, so rows cannot be swiped in
                // sort mode.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        };
        return new ItemTouchHelper(callback);
    }

    public void handleSwipeAction(int i, boolean isDelete) {
        BeSelectCategory item = categories.get(i);
        // A row whose id is "0" gets a toast for either action; any other row opens the delete
        // confirmation or the edit dialog.
        if (StringUtils.isEquals(item.getId(), "0")) {
            //排除默认分类
            if (isDelete) {
                ToastUtil.showShort(context, "默认分类无法删除");
            } else {
                ToastUtil.showShort(context, "默认分类无法编辑");
            }
        } else {
            if (isDelete) {
                // Saved so that showError type 4 can remove this row later.
                pendingPosition = i;
                if (deleteDialog == null) {
                    deleteDialog = new CommonDialog(this) {

                        @Override
                        public void onNegativeClick(int which) {
                            super.onNegativeClick(which);
                            // Confirming passes the payload item's id to editCategory; the row
                            // itself is removed only in showError type 4.
                            presenter.editCategory(((BeSelectCategory) getPayload()).getId());
                        }
                    };
                }
                deleteDialog.setTitleText("删除分类");
                deleteDialog.setMessage("是否要删除‘" + item.getName() + "'分类？");
                // Set again on each call because the dialog instance is reused for every row.
                deleteDialog.setPayload(item);
                deleteDialog.show();
            } else {
                showEditDialog(item.getName(), item.getId());
            }
        }
    }

    @Override
    public void showError(int type, String error) {
        // Besides the base handling, the type code picks a follow-up: 1 reloads, 2 closes the
        // screen, 3 leaves sort mode, and 4 removes the pending row.
        super.showError(type, error);
        finishRefresh(1);
        if (type == 1) {
            loadData();
        } else if (type == 2) {
            finishActivity();
        } else if (type == 3) {
            toolRight1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort, 0);
            refresh.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.INVISIBLE);
            secondMenuAdapter.notifyDataSetChanged();
        } else if (type == 4) {
            // Guards against a stale index after the list was reloaded or shortened; e.g. with
            // size 3 and pendingPosition 3 nothing happens.
            if (categories.size() > pendingPosition) {
                secondMenuAdapter.closeItem(pendingPosition);
                categories.remove(pendingPosition);
                secondMenuAdapter.notifyDataSetChanged();
                if (sortAdapter != null) sortAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadData() {
        presenter.loadCategories();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GoodsCategoryRequest(this);
        showLeftButton();
        setupRefresh();
        setTitleText("分类管理");
        // getStringExtra returns null when the extra is absent.
        ids = getIntent().getStringExtra("_ids");
        type = getIntent().getStringExtra("_type");

        // Only management mode gets the add and sort buttons and the RecyclerView; in selection
        // mode sortAdapter stays null, hence the null checks elsewhere.
        if (StringUtils.isEmpty(ids)) {
            toolRight.setVisibility(View.VISIBLE);
            toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_bank_add, 0);
            toolRight.setOnClickListener(clickListener);

            toolRight1.setVisibility(View.VISIBLE);
            toolRight1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort, 0);
            toolRight1.setOnClickListener(clickListener);


            recycler.setLayoutManager(new LinearLayoutManager(this));
            sortAdapter = new CategoryNameAdapter(context, categories);
            recycler.addItemDecoration(new DividerItemDecoration());
            recycler.setAdapter(sortAdapter);

            ItemTouchHelper helper = createItemTouchHelper();
            helper.attachToRecyclerView(recycler);

        }

        //加载二级的数据
        secondMenuAdapter = new CategorySwipeAdapter(this, categories);
        secondMenuAdapter.setClickListener(clickListener);
        // Single mode keeps at most one row swiped open at a time.
        secondMenuAdapter.setMode(com.daimajia.swipe.util.Attributes.Mode.Single);
        secondMenuList.setAdapter(secondMenuAdapter);
        secondMenuList.setOnItemClickListener(itemClickListener);

        // The loading indicator is shown before the first request.
        showLoading();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showListResult(int requestCode, List list, int total) {
        super.showListResult(requestCode, list, total);
        secondMenuAdapter.closeAllItems();
        finishRefresh(1);

        // Cleared and refilled rather than replaced, so the list object handed to both adapters
        // stays the same.
        categories.clear();
        categories.addAll(list);

        if (!StringUtils.isEquals(ids, "")) {
            // Iterates over a copy so that removing from categories does not disturb the loop.
            for (BeSelectCategory bean : new ArrayList<>(categories)) {
                if (StringUtils.isEquals(bean.getId(), type)) {
                    categories.remove(bean);
                }
            }
        }

        secondMenuAdapter.notifyDataSetChanged();
        if (sortAdapter != null) sortAdapter.notifyDataSetChanged();
    }
}
