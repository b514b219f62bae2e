/*
 * Shows one supplier's purchase statement for the range carried in the BundlePurchaseBean extra,
 * split into two PurchaseTimeFragment tabs built with "0" and "1" and the same bundle. The range
 * is shown read-only in tv_time. The title bar's right image opens a hint dialog, and its
 * second-button callback shares the statement through ShareUtils with the session's shop id and
 * the bundle's range, ids and name.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseTabActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.bean.BundlePurchaseBean;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.util.ShareUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSupplierActivity extends BaseTabActivity {

    @BindView(R.id.tv_time)
    public TextView tv_time;


    @Override
    public void onRightClick() {
        super.onRightClick();
        //分享到微信
        new HintDialog(context) {
            @Override
            public void onButtonTwoClick(int buttonId) {
                super.onButtonTwoClick(buttonId);
                // Read at click time rather than in onCreate, so the session's current value is
                // used.
                String shopId = UserSession.getInstance().getShopId2();

                // The bundle is read here in the callback, so this relies on onCreate having
                // assigned bundleBean before the title button can be tapped.
                ShareUtils.shareAccountShop(PurchaseSupplierActivity.this.context,
                        shopId,
                        bundleBean.addBeginTime,
                        bundleBean.addEndTime,
                        bundleBean.supplierId,
                        bundleBean.purchaseId,
                        bundleBean.name);
            }
        }.setTitleAndMessageText("温馨提示", "即将跳转至微信，发送当前页面账单信息").show();
    }


    @Override
    protected void initViews() {
        // Reuses the checking screen's layout, which supplies the tv_time view this class binds.
        setContentView(R.layout.activity_purchase_checking);
    }

    private BundlePurchaseBean bundleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundleBean = (BundlePurchaseBean) intentExtras.getSerializable("_object");
        titleBar.setTitle(bundleBean.name);
        titleBar.setRightImage(R.mipmap.icon_share_white);

        tab.setTabMode(TabLayout.MODE_FIXED);

        // No picker is wired here, so the range stays as received.
        tv_time.setText(bundleBean.addBeginTime + " ～ " + bundleBean.addEndTime);

        final List<Fragment> fragments3 = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        titles.add("按时间统计");
        fragments3.add(new PurchaseTimeFragment("0", bundleBean));

        titles.add("按单品统计");
        fragments3.add(new PurchaseTimeFragment("1", bundleBean));

        setupPages(fragments3, titles);
    }
}
