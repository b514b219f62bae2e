/*
 * Shows a category list beside a goods grid; the page type passed in the arguments decides which
 * goods adapter is used and what clicks do. Goods for a category come from the local database when
 * cached there; otherwise the presenter is asked page by page, and each returned page is saved
 * into the database tagged with that category. The selected category id, the id a request was made
 * for, the page counter and each category's pageNum are shared between the click handler, loadData
 * and showListResult. Event-bus messages update the goods chosen through a stock action, or reload
 * the current category.
 */
package com.valbevik.zspfsc.service.ui.goods.fr;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.bean.EventGoodsEditBean;
import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.bean.EventSetDateInProduced;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.db.sqlite.Selector;
import com.valbevik.zspfsc.service.db.sqlite.WhereBuilder;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.GoodsManageRequest;
import com.valbevik.zspfsc.service.ui.goods.GoodsManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsEditAdapter;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsListAdapter;
import com.valbevik.zspfsc.service.ui.goods.adapter.MenuSelectAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.ui.goods.operation.GoodsOperation;
import com.valbevik.zspfsc.service.ui.purchase.SetDateProducedActivity;
import com.valbevik.zspfsc.service.ui.purchase.SupplierManagerActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFr extends FxFragment {

    /**
     * Database handle obtained in onViewCreated; every cache read and write in this class goes
     * through it.
     */
    private DbUtils db;

    //父类
    @BindView(R.id.listview_menu)
    ListView listviewMenu;
    private MenuSelectAdapter categoryAdapter;

    //商品子页
    @BindView(R.id.gridview_goods)
    GridView gridviewGoods;
    private BaseAdapter goodsAdapter;
    /**
     * Every goods adapter is built over this list object, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<BeGoods> goodsList = new ArrayList<>();
    private GoodsManageRequest presenter;

    /**
     * Id of the category shown now; null until a non-empty category list arrives.
     */
    private String selectedCategoryId;
    /**
     * Id captured when a request is sent, compared in showListResult to drop pages that arrive
     * after the user switched category.
     */
    private String requestedCategoryId;
    private ArrayList<BeSelectCategory> categories = new ArrayList<>();
    /**
     * Read from the arguments; it decides the goods adapter, the grid listeners and the item click
     * action.
     */
    private GoodsOperation pageType;
    /**
     * Goods picked by long-press; showResult deletes it from the cache and the list.
     */
    private BeGoods selectedGoods;
    private CommonDialog confirmDialog;
    /**
     * Goods and position recorded by handleStockAction, so the supplier and production-date events
     * know which item to update.
     */
    private BeGoods currentGoods;
    private int selectedPosition = -1;

    /**
     * Reads cached goods whose catIds equals the given id, in orderNum order; a database error is
     * only printed and yields an empty list.
     */
    public List<BeGoods> queryGoods(String catId) {
        List<BeGoods> list = new ArrayList<>();
        try {
            list = db.findAll(Selector.from(BeGoods.class).where("catIds", "=", catId).orderBy("orderNum"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Keeps the current category selected if its id is still in the list, otherwise falls back to
     * the first category, then empties the grid and loads page 1 again.
     */
    public void refreshCategories() {
        categoryAdapter.notifyDataSetChanged();
        //判断刷新后，界面被选中的项是否存在.未被删除
        boolean exist = false;
        for (int i = 0, size = categories.size(); i < size; i++) {
            if (StringUtils.isEquals(selectedCategoryId, categories.get(i).getId())) {
                exist = true;
                categoryAdapter.setSelectedPosition(i);
                break;
            }
        }
        if (!exist) {
            selectedCategoryId = categories.get(0).getId();
            //如果不存在重置选中第一项
            categoryAdapter.setSelectedPosition(0);
        }
        goodsList.clear();
        reloadGoods();
    }

    public void reloadGoods() {
        // Both the category's own pageNum and the fragment page go back to 1 before the request,
        // so showListResult treats the answer as a first page and replaces the cache.
        categories.get(categoryAdapter.getSelectedPosition()).pageNum = 1;
        this.page = 1;
        resetPage();
        loadData();
    }

    /**
     * For edit and voice pages the column setting is re-read: the stored value becomes the
     * adapter's view type and the grid gets one column more, e.g. a stored 2 gives view type 2 in
     * a 3-column grid. Cached goods are then shown, or a request is made when none are cached.
     */
    public void refreshGoodsList() {
        if (activity != null) {
            if (pageType == GoodsOperation.goods_edit || pageType == GoodsOperation.goods_voice) {
                ((MultiLayoutAdapter) goodsAdapter).setViewType(new AppPreferences(activity).getNumColumns());
                gridviewGoods.setNumColumns(new AppPreferences(activity).getNumColumns() + 1);
            }
            if (selectedCategoryId != null) {
                List<BeGoods> list = queryGoods(selectedCategoryId);
                if (list != null && list.size() > 0) {
                    goodsList.clear();
                    goodsList.addAll(list);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    loadData();
                }
            }
        }
    }

    @Override
    public void loadData() {
        // Recorded so a late response for a different category can be recognised and ignored.
        requestedCategoryId = selectedCategoryId;
        presenter.loadGoodsByStatus(page, selectedCategoryId, "", null);
    }

    @Override
    public void showResult(int what, Object o) {
        super.showResult(what, o);
        ToastUtil.showShortObject(activity, o);
        try {
            db.deleteById(BeGoods.class, selectedGoods.getId());
            goodsList.remove(selectedGoods);
            goodsAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showListResult(int what, List list, int total) {
        super.showListResult(what, list, total);
        // Results are filed under the selected category; a response requested for another category is dropped.
        if (!StringUtils.isEquals(requestedCategoryId, selectedCategoryId)) {
            return;
        }
        // A first page replaces the category's cache; any non-empty page is tagged, saved,
        // appended and advances both counters. Example: a first page of 20 goods clears the old
        // rows, stores the 20, and leaves page and pageNum at 2; an empty page leaves them
        // unchanged and only redraws.
        BeSelectCategory cate = categories.get(categoryAdapter.getSelectedPosition());
        finishRefresh(total);
        if (page == 1) {
            cate.pageNum = 1;
            goodsList.clear();
            try {
                // Old cached rows for this category are dropped so rows no longer returned do not
                // stay.
                db.delete(BeGoods.class, WhereBuilder.b("catIds", "=", selectedCategoryId));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (list != null && list.size() > 0) {
            List<BeGoods> list1 = new ArrayList<BeGoods>();
            list1.addAll(list);
            // Tagging with the selected category is what lets queryGoods find these rows later.
            for (BeGoods bg : list1) {
                bg.setCatIds(selectedCategoryId);
            }
            try {
                db.saveAll(list1);
                // Rows are shown only if the save succeeded; a failed save skips them but the
                // counters below still advance.
                goodsList.addAll(list1);
            } catch (DbException e) {
                e.printStackTrace();
            }
            cate.pageNum++;
            page++;
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and unregisters from the event bus, each guarded so a call
        // without a matching setup does not fail.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes have no parent to be applied against.
        return LayoutInflater.from(getContext()).inflate(R.layout.fr_goods_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter and event-bus registration are created only once, guarded for a re-created
        // view, and the database handle is set before anything that loads goods.
        if (presenter == null) {
            presenter = new GoodsManageRequest(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        db = DbManager.getDatabase(activity);
        setupRefresh();
        // Page type and categories come from the fragment arguments under "_type" and "_object";
        // the first category is selected only when the list is not empty.
        pageType = (GoodsOperation) arguments.getSerializable("_type");
        categories = (ArrayList<BeSelectCategory>) arguments.getSerializable("_object");

        categoryAdapter = new MenuSelectAdapter(activity, categories);
        if (categories != null && categories.size() > 0) {
            selectedCategoryId = categories.get(0).getId();
        }
        listviewMenu.setAdapter(categoryAdapter);
        listviewMenu.setOnItemClickListener(categoryClickListener);
        TextView textView = (TextView) findViewCached(R.id.tv_null);
        textView.setText("暂无商品");
        gridviewGoods.setEmptyView(textView);

        // Edit and voice pages use GoodsEditAdapter with the stored column setting; price,
        // stock-reset and stock pages use GoodsListAdapter with differing mode values. Only edit
        // gets long-press delete, and price and stock-reset pages get no item clicks.
        if (pageType == GoodsOperation.goods_edit) {
            goodsAdapter = new GoodsEditAdapter(activity, goodsList);
            ((MultiLayoutAdapter) goodsAdapter).setViewType(new AppPreferences(getActivity()).getNumColumns());
            gridviewGoods.setAdapter(goodsAdapter);
            gridviewGoods.setNumColumns(new AppPreferences(getActivity()).getNumColumns() + 1);
            gridviewGoods.setOnItemLongClickListener(longClickListener);
            gridviewGoods.setOnItemClickListener(itemClickListener);
        } else if (pageType == GoodsOperation.goods_price) {
            goodsAdapter = new GoodsListAdapter(goodsList, db, (GoodsManagerActivity) activity, -1);
            gridviewGoods.setAdapter(goodsAdapter);
        } else if (pageType == GoodsOperation.goods_stock_reset) {
            goodsAdapter = new GoodsListAdapter(goodsList, db, (GoodsManagerActivity) activity, 4);
            gridviewGoods.setAdapter(goodsAdapter);
        } else if (pageType == GoodsOperation.goods_stock) {
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(goodsList, db, (GoodsManagerActivity) activity, 1);
            goodsAdapter = goodsListAdapter;
            gridviewGoods.setAdapter(goodsListAdapter);
            gridviewGoods.setOnItemClickListener(itemClickListener);
            goodsListAdapter.setStockChangeListener(stockListener);
        } else if (pageType == GoodsOperation.goods_voice) {
            goodsAdapter = new GoodsEditAdapter(activity, goodsList);
            ((MultiLayoutAdapter) goodsAdapter).setViewType(new AppPreferences(getActivity()).getNumColumns());
            gridviewGoods.setAdapter(goodsAdapter);
            gridviewGoods.setNumColumns(new AppPreferences(getActivity()).getNumColumns() + 1);
            gridviewGoods.setOnItemClickListener(itemClickListener);
        }
        // The first request is made only when there is at least one category, since reloadGoods
        // indexes the selected category.
        goodsList.clear();
        if (categories != null && categories.size() > 0) {
            reloadGoods();
        }
    }

    /**
     * Long-press asks for delete confirmation; here the negative button sends the cancel request
     * and the positive button only closes the dialog, and the result arrives in showResult.
     */
    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            selectedGoods = goodsList.get(i);
            confirmDialog = new CommonDialog(activity) {

                @Override
                public void onPositiveClick(int id) {
                    dismiss();
                }

                @Override
                public void onNegativeClick(int id) {
                    presenter.cancelGoods(selectedGoods.getId());
                }
            };
            confirmDialog.setTitle(R.string.fx_dialog_delete);
            confirmDialog.show();
            return true;
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Edit opens goods detail, voice opens the voice screen with the goods object, and the
            // stock page only shows a toast.
            if (pageType == GoodsOperation.goods_edit) {
                ActivityNavigator.getInstance().openGoodsDetail(activity, goodsList.get(position).getId(), 1);
            } else if (pageType == GoodsOperation.goods_voice) {
                ActivityNavigator.getInstance().openVoiceGoods(activity, goodsList.get(position));
            } else {
                ToastUtil.showShort(getContext(), "其他");
            }
        }
    };

    private AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The soft keyboard is hidden and focus cleared first, so a focused input does not
            // keep the keyboard open after the switch.
            View currentFocus = getActivity().getWindow().getCurrentFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                currentFocus.clearFocus();
            }
            BeSelectCategory cate = categories.get(position);
            // Tapping the category already shown does nothing.
            if (selectedCategoryId.equals(cate.getId())) {
                return;
            }
            // The page continues from the category's own pageNum, with 0 treated as 1. Example: a
            // category that earlier got two non-empty pages has pageNum 3, so its cached goods are
            // shown and the next load asks for page 3.
            page = cate.pageNum;
            if (page == 0) {
                page = 1;
                cate.pageNum = 1;
            }
            categoryAdapter.setSelectedPosition(position);
            categoryAdapter.notifyDataSetChanged();
            selectedCategoryId = cate.getId();
            List<BeGoods> list = queryGoods(selectedCategoryId);
            if (list != null && list.size() > 0) {
                goodsList.clear();
                goodsList.addAll(list);
                goodsAdapter.notifyDataSetChanged();
                finishRefresh(0);
            } else {
                // Nothing cached means starting over from page 1 with a fresh request.
                page = 1;
                cate.pageNum = 1;
                resetPage();
                loadData();
            }
            // Scrolls the grid back to the top for the new category.
            gridviewGoods.setSelection(0);
        }
    };

    /**
     * Stock-mode rows report position, action and goods through this listener.
     */
    GoodsListAdapter.StockChangeListener stockListener = (i, i1, goodsItem) -> handleStockAction(i, i1, goodsItem);

    /**
     * 选择供应商---1 / 设置生产日期---2
     */
    private void handleStockAction(int position, int type, BeGoods item) {
        selectedPosition = position;
        currentGoods = item;
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("_type", 1);
            openActivityWithBundle(SupplierManagerActivity.class, bundle);
        } else if (type == 2) {
            Bundle bundle = new Bundle();
            // The goods' current expiration number is passed on to the date screen.
            bundle.putString("_time", currentGoods.getExpirationNumber());
            openActivityWithBundle(SetDateProducedActivity.class, bundle);
        }
    }


    /**
     * Supplier type "2" puts the chosen id in the second slot with flag "1"; any other type puts
     * it in the third slot with flag "0". The change is saved to the cache and the grid redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(EventSelectSupplierBean eventSelectSupplierBean) {
        try {
            if (StringUtils.isEquals(eventSelectSupplierBean.supplierType, "2")) {
                currentGoods.setSupplier("1", eventSelectSupplierBean.id, "", eventSelectSupplierBean.name);
            } else {
                currentGoods.setSupplier("0", "", eventSelectSupplierBean.id, eventSelectSupplierBean.name);
            }
            db.saveOrUpdate(currentGoods);
        } catch (DbException e) {
            e.printStackTrace();
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataGoodsEvent(EventGoodsEditBean eventGoodsListBean) {
        reloadGoods();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataGoodsEvent(EventSetDateInProduced eventSetDateInProduced) {
        try {
            currentGoods.setDateInProduced(eventSetDateInProduced.getManufactureDate(), eventSetDateInProduced.getBatchName());
            db.saveOrUpdate(currentGoods);
        } catch (DbException e) {
            e.printStackTrace();
        }
        goodsAdapter.notifyDataSetChanged();
    }
}
