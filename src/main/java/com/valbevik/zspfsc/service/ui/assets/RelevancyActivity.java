/*
 * Shows an account-linking screen with two text rows that both start with the same prompt in red.
 * Tapping either row only shows a toast for that row. The binding class fills the fields from ids
 * imZfb2 and imWeiX2 and routes their clicks to setOnClick.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.util.ToastUtil;

/**
 * 关联账户页
 */
public class RelevancyActivity extends FxActivity {

    @BindView(R.id.imZfb2)
    TextView tvZfb;
    @BindView(R.id.imWeiX2)
    TextView tvWeiX;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_relevancy);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("关联账户");

        tvZfb.setText("点击关联");
        tvWeiX.setText("点击关联");
        // ContextCompat resolves the colour resource to the colour int that setTextColor needs, on
        // any API level.
        tvZfb.setTextColor(ContextCompat.getColor(context, R.color.fx_holo_red_light));
        tvWeiX.setTextColor(ContextCompat.getColor(context, R.color.fx_holo_red_light));
    }

    /**
     * Each row's id selects its own toast; no linking work happens here.
     */
    @OnClick({R.id.imZfb2, R.id.imWeiX2})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.imZfb2:
                //支付宝
                ToastUtil.showShort(context, "关联支付宝");
                break;
            case R.id.imWeiX2:
                //微信
                ToastUtil.showShort(context, "关联微信");
                break;
        }
    }
}
