/*
 * Menu screen for shop operations that opens store management, certification or shop settings
 * depending on which entry is tapped.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

/**
 * 描述:营业管理
 *
 */
public class OperationShopActivity extends FxActivity {
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_opt_store);
    }

    /**
     * Each of the three entries opens its own screen; an id not listed here does nothing.
     */
    @OnClick({R.id.business_setting, R.id.store_confirm, R.id.store_setting})
    public void fxOnclick(View view) {
        switch (view.getId()) {
            case R.id.store_setting:
                ActivityNavigator.getInstance().startActivity(context, StoreManaActivity.class);
                break;
            case R.id.store_confirm:
                ActivityNavigator.getInstance().startActivity(context, CertificationV2Activity.class);
                break;
            case R.id.business_setting:
                ActivityNavigator.getInstance().startActivity(context, ShopSettingActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back button and title are set after super.onCreate, which runs initViews and the
        // view binding.
        showLeftButton();
        setTitle(R.string.fx_store_manager);
    }
}
