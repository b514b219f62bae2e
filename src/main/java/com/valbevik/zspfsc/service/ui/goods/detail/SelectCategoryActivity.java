/*
 * Shows goods categories in a list and returns the chosen one to the caller as "_ids" and "_name"
 * with RESULT_OK. loadData asks the presenter for the categories, and the result comes back
 * through showListResult, which replaces the list in place and refreshes the adapter. Tapping a
 * category with no sublist returns it, while tapping one that has a sublist only marks it selected
 * in the adapter. Long-pressing opens the edit dialog, and the toolbar's right button opens the
 * same dialog to create a category.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.GoodsCategoryRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.CategoryAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：分类选择界面
 */
public class SelectCategoryActivity extends FxActivity {

    @BindView(R.id.secondMenuList)
    ListView secondMenuList;

    @BindView(R.id.tool_right)
    TextView toolRight;

    GoodsCategoryRequest presenter;
    private CategoryAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by a notify rather than
     * replaced.
     */
    private List<BeSelectCategory> categories = new ArrayList<>();

    private CommonDialog editDialog;
    private EditText nameEdit;

    /**
     * Builds the dialog on first use and reuses it afterwards. It switches between create mode
     * (action code 1) and edit mode (action code 2, with the id stored as payload).
     */
    private void showEditDialog(String name, String id) {
        if (editDialog == null) {
            editDialog = new CommonDialog(this) {
                @Override
                public boolean shouldDismissOnClick() {
                    // Keeping the dialog open on button clicks lets the negative handler leave it
                    // up when the name is empty; each handler dismisses it itself.
                    return false;
                }

                @Override
                public void onPositiveClick(int actionCode) {
                    super.onPositiveClick(actionCode);
                    dismiss();
                }

                @Override
                public void onNegativeClick(int actionCode) {
                    super.onNegativeClick(actionCode);
                    // The name is trimmed, so input made only of spaces counts as empty and is
                    // refused with a toast.
                    String categoryName = nameEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(categoryName)) {
                        ToastUtil.showShortRes(context, R.string.fx_intput_category);
                        return;
                    }
                    dismiss();
                    SelectCategoryActivity.this.showLoading();
                    // Both modes call addCategory. Create passes null as the last argument, and
                    // edit passes the category id stored as payload.
                    if (actionCode == 1) {//添加分类
                        presenter.addCategory(UserSession.getInstance().getShopId2(), UserSession.getInstance().getUserId(), categoryName, null);
                    } else {
                        presenter.addCategory(UserSession.getInstance().getShopId2(), UserSession.getInstance().getUserId(), categoryName, (String) getPayload());
                    }
                }
            };
            // Inflated once into the dialog's content panel; nameEdit keeps pointing at this field
            // for all later uses.
            View contView = View.inflate(context, R.layout.dialog_edit, editDialog.getContentPanel());
            nameEdit = contView.findViewById(R.id.edText);
        }
        // A null or empty id selects create mode, and the field is cleared because the reused
        // dialog may still hold the last text.
        if (StringUtils.isEmpty(id)) {
            editDialog.setTitleText("新建分类");
            editDialog.setActionCode(1);
            nameEdit.setText("");
        } else {
            // Create mode leaves the old payload in place, but action code 1 never reads it.
            editDialog.setPayload(id);
            editDialog.setActionCode(2);
            editDialog.setTitleText("编辑分类");
            nameEdit.setText(name);
            // Places the cursor after the existing name.
            nameEdit.setSelection(nameEdit.length());
        }
        editDialog.show();
    }

    private void editCategory(int index) {
        BeSelectCategory cate = categories.get(index);
        // A category whose id is "0" is refused with a toast instead of opening the editor.
        if (StringUtils.isEquals(cate.getId(), "0")) {
            ToastUtil.showShort(context, "默认分类无法编辑");
        } else {
            showEditDialog(cate.getName(), cate.getId());
        }
    }

    /**
     * 返回结果
     *
     * @param cateId   分类id
     * @param cateName 分类名称
     */
    public void returnSelection(String cateId, String cateName) {
        Intent intent = new Intent();
        intent.putExtra("_ids", cateId);
        intent.putExtra("_name", cateName);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        finishRefresh(1);
        // Error code 1 triggers a fresh load of the list; other codes only show the error.
        if (code == 1) {
            loadData();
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
        showLeftButton();
        setupRefresh();
        setTitleText("选择分类");

        presenter = new GoodsCategoryRequest(activity);

        // The adapter's own category callback returns the selection directly, separately from the
        // row click handling below.
        adapter = new CategoryAdapter(context, categories, new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position, String name, String id) {
                returnSelection(id, name);
            }
        });
        // The id the caller passed under "_ids" is handed to the adapter before the list is
        // attached.
        adapter.selectedId = getIntent().getStringExtra("_ids");
        secondMenuList.setAdapter(adapter);

        secondMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty sublist makes the row a leaf, which is returned at once.
                if (categories.get(position).getList() == null || categories.get(position).getList().size() == 0) {
                    BeSelectCategory cate = categories.get(position);
                    returnSelection(cate.getId(), cate.getName());
                } else {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        secondMenuList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                editCategory(position);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire and return the row.
                return true;
            }
        });
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_bank_add, 0);
        toolRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(null, null);
            }
        });

        // Initial load; the list stays empty until showListResult runs.
        loadData();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showListResult(int page, List list, int totals) {
        super.showListResult(page, list, totals);
        finishRefresh(totals);
        // Cleared and refilled in place so the adapter's reference stays valid; the raw list is
        // added without a type check.
        categories.clear();
        categories.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
