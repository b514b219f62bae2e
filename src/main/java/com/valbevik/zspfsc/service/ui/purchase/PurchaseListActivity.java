/*
 * Lists stock-in history records filtered by a BundlePurchaseBean received as the "_object" extra.
 * onCreate stores the bundle, titles the screen with its name and starts the first load. loadData
 * passes the page plus the bundle's time range, supplier, purchase and goods ids to
 * HisStockApi.loadHisStock. showListResult merges each page into the StockAdapter's items.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;

import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.bean.BundlePurchaseBean;
import com.valbevik.zspfsc.service.presenter.HisStockApi;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeHisStock;
import com.valbevik.zspfsc.service.ui.purchase.adapter.StockAdapter;

import java.util.List;

public class PurchaseListActivity extends BaseListActivity<BeHisStock, StockAdapter> {

    HisStockApi purchasePresenter;
    private BundlePurchaseBean filterBundle;

    @Override
    protected StockAdapter createAdapter() {
        return new StockAdapter(context, items);
    }

    @Override
    public void loadData() {
        super.loadData();
        purchasePresenter.loadHisStock(page, filterBundle.addBeginTime, filterBundle.addEndTime, filterBundle.supplierId, filterBundle.purchaseId, filterBundle.goodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchasePresenter = new HisStockApi(this);

        // Must be set before loadData, which reads its fields on every page.
        filterBundle = (BundlePurchaseBean) intentExtras.getSerializable("_object");
        titleBar.setTitle(filterBundle.name);

        showLoading();
        loadData();
    }

    @Override
    public void showListResult(int cmd, List list, int dataSize) {
        super.showListResult(cmd, list, dataSize);
        hideLoading();
        finishLoading(dataSize);
        // Page 1 replaces the list and later pages append. The empty view shows whenever no rows
        // remain after merging.
        if (page == 1) items.clear();
        if (null != list) items.addAll(list);
        tvNull.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
