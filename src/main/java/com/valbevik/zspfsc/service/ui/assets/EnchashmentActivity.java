/*
 * Shows a withdrawal screen where the user picks one of two payout rows, each a CheckedTextView.
 * onCreate sets up the toolbar with a back button, a title and an icon-only right button.
 * setOnClick, reached through the binding class, opens WebActivity from that toolbar button and
 * keeps the two rows exclusive. The bound fields are dereferenced right after super.onCreate, so
 * they must be set by the time it returns.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.ui.web.WebActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

/**
 * 钱包提现
 */
public class EnchashmentActivity extends FxActivity {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tx_msg)
    TextView tvTxMsg;
    @BindView(R.id.tv_tx_all)
    TextView tvTxAll;
    @BindView(R.id.checktv_wx)
    CheckedTextView checktvWx;
    @BindView(R.id.checktv_zfb)
    CheckedTextView checktvZfb;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enchashment);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("提现");
        // Only the left-side drawable is set; passing 0 for the other three sides leaves them
        // empty.
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_tixian_move, 0, 0, 0);

        checktvWx.setCheckMarkDrawable(R.color.fx_white);
    }

    @OnClick({R.id.tool_right, R.id.checktv_wx, R.id.checktv_zfb, R.id.btn_enchashment})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                ActivityNavigator.getInstance().startActivity(context, WebActivity.class);
                break;
            // Selecting a row checks it and unchecks the other, so after any tap at most one row
            // is checked; tapping an already checked row leaves it checked.
            case R.id.checktv_wx:
                checktvWx.setChecked(true);
                checktvZfb.setChecked(false);
                break;
            case R.id.checktv_zfb:
                checktvZfb.setChecked(true);
                checktvWx.setChecked(false);
                break;
        }
    }
}
