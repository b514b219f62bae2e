/*
 * Shows the balance screen. It inflates the money layout and sets the balance text to a fixed 0.00
 * once the views exist. A click on the set_print view opens EnchashmentActivity;
 * FrMoney_ViewBinding routes that click to setOnClick and fills tv_money.
 */
package com.valbevik.zspfsc.service.ui.assets.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.assets.EnchashmentActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

public class FrMoney extends FxFragment {
    @BindView(R.id.tv_money)
    TextView tv_money;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fr_assets_money, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_money.setText("0.00");
    }

    @OnClick(R.id.set_print)
    public void setOnClick(View view) {
        ActivityNavigator.getInstance().startActivity(activity, EnchashmentActivity.class);
    }
}
