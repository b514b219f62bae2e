/*
 * Offline supplier list with two modes taken from the _type extra. In management mode, a tap opens
 * the edit form, the right title button opens an empty add form and deletion is allowed. In
 * selection mode, a tap posts the supplier through EventBus and closes the screen. Data loads
 * through SupplierPresenter with the shared keyword and page.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;

import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.presenter.SupplierPresenter;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下供应商管理列表。
 */
public class OfflineSupplierManagerActivity extends BaseSupplierListActivity<SupplierPresenter> {

    int type;// 0管理线下供应商 ，1选择线下供应商店铺

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = intentExtras.getInt("_type", 0);
        if (type == 0) {
            titleBar.setTitle("");
            titleBar.setRight("");
        } else {
            titleBar.setTitle("");
        }
        loadData();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Passing null opens the form in add mode.
        ActivityNavigator.getInstance().openOfflineSupplierAdd(context, null);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs after super.onCreate has created the presenter.
        presenter.loadSuppliers(keyword, "0", "", page);
    }

    @Override
    public void onSupplierSelected(SupplierBean vo) {
        if (type == 0) {
            ActivityNavigator.getInstance().openOfflineSupplierAdd(context, vo.id);
        } else {
            EventBus.getDefault().post(new EventSelectSupplierBean(vo.supplyFlag, vo.id, vo.supplierName));
            finishActivity();
        }
    }

    @Override
    public void onSupplierDelete(SupplierBean vo) {
        // In selection mode the delete confirmation still appears, but confirming does nothing.
        if (type == 0) {
            presenter.deleteSupplier(vo.id);
        }
    }

    @Override
    public SupplierPresenter createPresenter() {
        return new SupplierPresenter(this);
    }
}
