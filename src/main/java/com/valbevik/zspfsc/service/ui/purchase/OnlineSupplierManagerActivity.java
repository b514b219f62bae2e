/*
 * Lists online suppliers through the shared supplier list base class, in one of two modes set by
 * the int "_type" extra. Mode 0 is management: the title bar gets a right action that opens
 * PlatformSupplierListActivity, tapping a supplier opens its details in view-only mode, and delete
 * requests go to the presenter. Any other value is selection mode: tapping posts an
 * EventSelectSupplierBean on the default EventBus and closes the screen, and deletes are ignored.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;

import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.presenter.SupplierPresenter;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

public class OnlineSupplierManagerActivity extends BaseSupplierListActivity<SupplierPresenter> {

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = intentExtras.getInt("_type", 0);
        if (type == 0) {
            titleBar.setTitle("线上供应商");
            titleBar.setRight("添加");
        } else {
            titleBar.setTitle("选择供应商");
        }
        // Called after type is read so the title already matches the mode; the query itself is the
        // same in both modes.
        loadData();
    }

    @Override
    public SupplierPresenter createPresenter() {
        return new SupplierPresenter(this);
    }


    @Override
    public void onSupplierSelected(SupplierBean bean) {
        if (type == 0) {
            // Passing false opens the details screen on its non-editable path, which fetches the
            // supplier by this id.
            ActivityNavigator.getInstance().openOnlineSupplierDetails(context, bean.id, false, null);
        } else {
            EventBus.getDefault().post(new EventSelectSupplierBean(bean.supplyFlag, bean.id, bean.supplierName));
            finishActivity();
        }

    }

    @Override
    public void onSupplierDelete(SupplierBean bean) {
        if (type == 0) {
            presenter.deleteSupplier(bean.id);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        //添加供应商
        ActivityNavigator.getInstance().startActivity(context, PlatformSupplierListActivity.class);

    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadSuppliers(keyword, "1", "", page);
    }
}
