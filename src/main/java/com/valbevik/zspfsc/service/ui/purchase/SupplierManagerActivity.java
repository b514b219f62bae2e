/*
 * Hub screen for suppliers that runs in either a manage mode or a select mode, taken from the
 * "_type" extra. It registers on EventBus for EventSelectSupplierBean and finishes whenever such
 * an event is posted while it is registered. In select mode that includes the event it posts
 * itself when a supplier is tapped. In manage mode a tap opens the edit screen for an offline
 * supplier, or the details screen otherwise. The buyer, offline and online entries each open a
 * sub-screen with the current mode, and the list itself is paged through SupplierPresenter.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.presenter.SupplierPresenter;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类名：SupplierManagerActivity
 * 描述：供应商管理
 */

public class SupplierManagerActivity extends BaseSupplierListActivity<SupplierPresenter> {
    public static final int MODE_MANAGE = 0;
    public static final int MODE_SELECT = 1;
    /**
     * Defaults to MODE_MANAGE. getInt also yields 0, which is MODE_MANAGE, when the "_type" key is
     * absent.
     */
    public int mode = MODE_MANAGE;

    @BindView(R.id.ll_buyer)
    LinearLayout ll_buyer;

    @BindView(R.id.mTitleBar)
    public TitleBar titleBar;

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    /**
     * Runs on the main thread, so finishActivity is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(EventSelectSupplierBean eventComData) {
        finishActivity();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_supplier_manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = intentExtras;
        // When extras exist but the mode is MODE_MANAGE, neither branch runs, so the title and the
        // visibility of ll_buyer keep their layout values.
        if (bundle != null) {
            mode = bundle.getInt("_type");
            if (mode == MODE_SELECT) {
                titleBar.setTitle("选择供应商");
                ll_buyer.setVisibility(View.VISIBLE);
            }
        } else {
            titleBar.setTitle("供应商管理");
            ll_buyer.setVisibility(View.GONE);
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity after it is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_offline, R.id.ll_online, R.id.ll_buyer})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Each sub-screen receives the current mode under the same "_type" key.
        bundle.putInt("_type", mode);
        switch (view.getId()) {
            case R.id.ll_buyer:
                openActivityWithBundle(BuyerListActivity.class, bundle);
                break;
            case R.id.ll_offline:
                openActivityWithBundle(OfflineSupplierManagerActivity.class, bundle);
                break;
            case R.id.ll_online:
                openActivityWithBundle(OnlineSupplierManagerActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onSupplierSelected(SupplierBean item) {
        // In select mode the tap only posts the event. The subscriber above then closes this
        // screen.
        if (mode == MODE_SELECT) {
            //选择供应商
            EventBus.getDefault().post(new EventSelectSupplierBean(item.supplyFlag, item.id, item.supplierName));
        } else if (item.isOfflineSupplier()) {
            //线下供应商编辑
            ActivityNavigator.getInstance().openOfflineSupplierAdd(context, item.id);
        } else {
            ActivityNavigator.getInstance().openOnlineSupplierDetails(context, item.id, false, null);
        }
    }

    @Override
    public void onSupplierDelete(SupplierBean item) {

    }

    @Override
    public void loadData() {
        super.loadData();
        // keyword and page come from the base list class.
        presenter.loadSuppliers(keyword, "", "1", page);
    }

    @Override
    public SupplierPresenter createPresenter() {
        // The activity is passed to the presenter, which it uses for its callbacks.
        return new SupplierPresenter(this);
    }
}
