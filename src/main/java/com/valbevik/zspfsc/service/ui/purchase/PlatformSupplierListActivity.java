/*
 * Searches platform stores by keyword and lists them page by page so they can be added as
 * suppliers. loadData asks SupplierPresenter.loadStoreList for the current keyword and page.
 * showListResult then merges each answer into the shared items list and refreshes the
 * StoreAdapter.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;

import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.presenter.SupplierPresenter;
import com.valbevik.zspfsc.service.ui.purchase.adapter.StoreAdapter;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;

import java.util.List;

public class PlatformSupplierListActivity extends BaseListActivity<BeStoreMana, StoreAdapter> {

    private SupplierPresenter supplierPresenter;

    @Override
    protected StoreAdapter createAdapter() {
        return new StoreAdapter(context, items);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Only the first page shows the loading view; showListResult hides it on every result.
        if (page == 1) showLoading();
        supplierPresenter.loadStoreList(keyword, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadData runs, because loadData dereferences it.
        supplierPresenter = new SupplierPresenter(this);
        rl_edit.setVisibility(View.VISIBLE);

        titleBar.setTitle("添加供应商");

        etSeek.setHint("请输入所要添加的供应商名称");

        tvNull.setVisibility(View.VISIBLE);
        tvNull.setText("请输入供应商名称");

        loadData();
    }

    @Override
    public void showListResult(int cmd, List list, int dataSize) {
        super.showListResult(cmd, list, dataSize);
        hideLoading();
        finishLoading(dataSize);
        // A page-1 result replaces the list, so a new search does not append to the previous
        // keyword's hits. Later pages are appended.
        if (page == 1) items.clear();
        if (list != null) items.addAll(list);

        // From the first answer on, the empty text switches from the search prompt set in onCreate
        // to the no-match message.
        tvNull.setText("没有找到供应商");
        tvNull.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
