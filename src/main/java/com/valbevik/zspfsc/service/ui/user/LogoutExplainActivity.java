/*
 * Shows the account-cancellation notes from a local HTML asset in a WebView and asks for
 * confirmation before going on. Confirming opens LogoutActivity and closes this screen, so the
 * form replaces the notes instead of stacking on top of them.
 */
package com.valbevik.zspfsc.service.ui.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;

public class LogoutExplainActivity extends FxActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_logout_explain);
    }

    @OnClick({2131297800})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            new HintDialog(this.context) {
                @Override
                public void onButtonTwoClick(int buttonIndex) {
                    super.onButtonTwoClick(buttonIndex);
                    // The form is opened before this screen finishes; the first button leads
                    // nowhere from here.
                    LogoutExplainActivity.this.openActivity(LogoutActivity.class);
                    LogoutExplainActivity.this.finishActivity();
                }
            }.setTitleAndMessageText("账户注销确认", "注销账户可能会造成您的账户、订单、优惠券、经营、客户等信息丢失，注销后将无法找回账户，请确认是否继续注销？").setButtonTexts("暂不注销", "确认注销").show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView is used right after super.onCreate, so binding must be done by then; the asset
        // path is passed as written, non-ASCII characters included.
        this.webView.loadUrl("file:///android_asset/resource/账号注销说明.html");
    }
}
