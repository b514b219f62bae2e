/*
 * Store management menu whose three buttons each open another screen through ActivityNavigator:
 * store settings, merchant certification or business settings. The layout is set in initViews, and
 * the title and back button in onCreate.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

public class OperationShopAactivity extends FxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_store_manager);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_opt_store);
    }

    /**
     * Only these three ids are bound to this method; any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.store_setting, R.id.store_confirm, R.id.business_setting})
    public void fxOnclick(View v) {
        switch (v.getId()) {
            case R.id.store_setting://店铺设置
                ActivityNavigator.getInstance().startActivity(context, StoreManaActivity.class);
                break;
            case R.id.store_confirm://商家认证
                ActivityNavigator.getInstance().startActivity(context, CertificationActivity.class);
                break;
            case R.id.business_setting://营业设置
                ActivityNavigator.getInstance().startActivity(context, ShopSettingActivity.class);
                break;
        }
    }

}
