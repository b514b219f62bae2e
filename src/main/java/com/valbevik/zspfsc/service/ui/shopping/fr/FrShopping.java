/*
 * Drives a shopping screen with a category list and a single-column goods grid. Selecting a
 * category first tries the goods stored in the local database for it, and only requests them from
 * the server through the presenter when none are stored. Server results are tagged with the
 * category id, saved and appended; a first-page result first deletes that category's stored rows
 * and clears the list. Paging moves the inherited page counter and the category's pageNum
 * together. Adding to the cart puts a clone of the tapped goods, with the chosen quantity, into
 * the shared ShoppingCart.
 */
package com.valbevik.zspfsc.service.ui.shopping.fr;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.contants.ShoppingCart;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.db.sqlite.Selector;
import com.valbevik.zspfsc.service.db.sqlite.WhereBuilder;
import com.valbevik.zspfsc.service.presenter.GoodsManageRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.MenuSelectAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.ui.shopping.ShoppingActivity;
import com.valbevik.zspfsc.service.ui.shopping.adapter.ShoppingGoodsAdapter;
import com.valbevik.zspfsc.service.ui.shopping.listener.OnShoppingActionListener;
import com.valbevik.zspfsc.service.util.DbManager;

import java.util.ArrayList;
import java.util.List;

public class FrShopping extends FxFragment {
    @BindView(R.id.listview_menu)
    ListView listviewMenu;
    @BindView(R.id.gridview_goods)
    GridView gridviewGoods;

    GoodsManageRequest presenter;
    private MenuSelectAdapter categoryAdapter;
    private ShoppingGoodsAdapter goodsAdapter;
    private List<BeGoods> goodsList = new ArrayList<BeGoods>();
    private List<BeSelectCategory> categories = new ArrayList<BeSelectCategory>();
    private DbUtils dbUtils;
    private String currentCategoryId;
    private ShoppingCart cartManager;
    OnShoppingActionListener shoppingListener = new OnShoppingActionListener() {
        @Override
        public void addToCart(int position, String number) {
            // The cart receives a clone carrying the chosen quantity, not the list entry itself,
            // and the activity's cart summary is refreshed afterwards.
            BeGoods g = goodsList.get(position).clone();
            g.setGoodsNumber(String.valueOf(number));
            cartManager.addGoods(g);
            ((ShoppingActivity) getActivity()).getShopCartView().updateSummary();
        }

        // Has no effect in this fragment.
        @Override
        public void onSelectionChanged(String selectedTitle, int position) {

        }
    };

    @Override
    public void loadData() {
        // Requests the current page of the current category with status "1" and the session token.
        presenter.loadGoodsByStatus(page, currentCategoryId,"1", UserSession.getInstance().getToken());
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fr_goods_list, null);
    }

    /**
     * Reads the stored goods whose catIds equals the given id. On a DbException the error is
     * printed and an empty list is returned; callers also guard against null.
     */
    public List<BeGoods> loadGoods(String categoryId) {
        List<BeGoods> goods = new ArrayList<BeGoods>();

        try {
            goods = dbUtils.findAll(Selector.from(BeGoods.class).where("catIds", "=", categoryId));

        } catch (DbException e) {
            e.printStackTrace();
        }
        return goods;
    }

    public void reloadFirstPage() {

        // Resets paging for the selected category and the fragment to 1 before the request, so
        // showListResult treats the response as a first page and replaces the stored data.
        BeSelectCategory selected=categories.get(categoryAdapter.getSelectedPosition());
        selected.pageNum=1;
        page=1;
        showLoading();
        presenter.loadGoodsByStatus(page, currentCategoryId, "1", UserSession.getInstance().getToken());
    }

    @Override
    public void showError(int code, String error) {
        super.showError(code, error);
        if (code== 1){
            finishRefresh(1);
        }
    }

    @Override
    public void onDestroy() {
       if (presenter!=null){
           presenter.detachView();
       }
       presenter=null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only when absent, so a recreated view keeps the same presenter.
        if (presenter == null) {
            presenter = new GoodsManageRequest(this);
        }
        dbUtils = DbManager.getDatabase(activity);
        cartManager = ShoppingCart.getInstance(activity);
        // Categories come from the fragment arguments under "_object", and the first one becomes
        // the current category.
        categories = (ArrayList<BeSelectCategory>) arguments.getSerializable("_object");
        categoryAdapter = new MenuSelectAdapter(activity, categories);
        if (categories != null && categories.size() > 0) {
            currentCategoryId = categories.get(0).getId();
        }
        TextView tv = (TextView) findViewCached(R.id.tv_null);
        tv.setText("暂无商品");
        setupRefresh();
        listviewMenu.setAdapter(categoryAdapter);
        goodsAdapter = new ShoppingGoodsAdapter(activity, goodsList, shoppingListener);
        // The adapter needs the activity's cart image as the animation target before any
        // add-to-cart tap.
        goodsAdapter.cartView = ((ShoppingActivity) getActivity()).getCartImageView();
        gridviewGoods.setNumColumns(1);//设置每行列数
        gridviewGoods.setAdapter(goodsAdapter);
        gridviewGoods.setEmptyView(tv);
        // Both lists share one click listener, which tells them apart by parent.
        gridviewGoods.setOnItemClickListener(itemClickListener);
        listviewMenu.setOnItemClickListener(itemClickListener);
        goodsList.clear();
        //先显示从数据库加载的默认产品
        List<BeGoods> dbgs=loadGoods(currentCategoryId);
        // Stored goods are shown without a request; only an empty store triggers a first-page load
        // from the server.
        if (dbgs!=null&&dbgs.size()>0){
            goodsList.addAll(dbgs);
            goodsAdapter.notifyDataSetChanged();
        }else{
            reloadFirstPage();
        }

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any click first hides the soft keyboard and clears focus; clearing focus from a
            // quantity field makes its focus listener reset it to "1.0".
            View v=getActivity().getWindow().getCurrentFocus();
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (v!=null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                v.clearFocus();//清楚焦点
            }

            // Only category clicks go on, and clicking the category that is already current does
            // nothing.
            if (parent != listviewMenu) return;
            BeSelectCategory category = categories.get(position);
            if (currentCategoryId.equals(categories.get(position).getId())) return;
            //初始化分页信息
            page= category.pageNum== 0 ? 1 : category.pageNum;
            // An unset pageNum of 0 becomes 1; otherwise paging resumes where that category
            // stopped.
            category.pageNum= category.pageNum == 0 ? 1 : category.pageNum;
            //当前选择 用于修改背景
            categoryAdapter.setSelectedPosition(position);
            categoryAdapter.notifyDataSetChanged();
            //当前分类Id
            currentCategoryId = categories.get(position).getId();
            //加载数据
            List<BeGoods> dbData = loadGoods(currentCategoryId);
            // Stored goods replace the list directly and finishRefresh is called with 0; otherwise
            // the network request uses the page set above.
            if (dbData != null && dbData.size() > 0) {
                goodsList.clear();
                goodsList.addAll(dbData);
                goodsAdapter.notifyDataSetChanged();
                finishRefresh(0);
            } else {
                //从网络加载数据
                showLoading();
                presenter.loadGoodsByStatus(page, currentCategoryId, "1", UserSession.getInstance().getToken());
            }


        }
    };

    @Override
    public void showListResult(int code, List mList, int total) {
        super.showListResult(code, mList, total);
        // The response is credited to the category selected now, while currentCategoryId decides
        // which stored rows are deleted and how the new ones are tagged.
        BeSelectCategory category=categories.get(categoryAdapter.getSelectedPosition());
        finishRefresh(total);
        // A first page replaces both the list and that category's stored rows; later pages only
        // append.
        if(page==1){
            category.pageNum=1;
            goodsList.clear();
            try {
                dbUtils.delete(BeGoods.class, WhereBuilder.b("catIds", "=", currentCategoryId));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if (mList!=null && mList.size()>0) {
            List<BeGoods> newList = new ArrayList<BeGoods>();
            newList.addAll(mList);
            for (BeGoods g : newList) {
                // Each goods entry gets the current category id so that loadGoods can find it
                // later.
                g.setCatIds(currentCategoryId);
            }
            try {
                dbUtils.saveAll(newList);
            } catch (DbException e) {
                e.printStackTrace();
            }
            goodsList.addAll(newList);
           // Counters advance only on a non-empty page, so an empty response leaves the next
           // request on the same page.
           category.pageNum++;
           page++;
        }
        goodsAdapter.notifyDataSetChanged();

    }

}
