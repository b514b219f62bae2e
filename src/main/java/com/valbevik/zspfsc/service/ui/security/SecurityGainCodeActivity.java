/*
 * Lets the user request a verification code for the shop's phone, enter it, and go on to
 * SetPasswordActivity. The phone arrives as the "_name" extra. A type 99 result reveals the code
 * input, turns the button into a next-step action and starts a 60-second resend countdown. Any
 * other result forwards the phone and the entered code to SetPasswordActivity and closes this
 * screen. The next-step button sends a request while the resend link is hidden and submits the
 * code once the link is shown.
 */
package com.valbevik.zspfsc.service.ui.security;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.BuyerHistoryRequest;
import com.valbevik.zspfsc.service.ui.security.view.PasswordInputEdt;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ResendCodeCountDownTimer;
import com.valbevik.zspfsc.service.util.ToastUtil;

/**
 * 安全码设置
 */
public class SecurityGainCodeActivity extends FxPresenterActivity<BuyerHistoryRequest> {
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_gain_code)
    TextView tvGainCode;
    @BindView(R.id.but_next_step)
    Button butNextStep;
    @BindView(R.id.passwordEdit)
    PasswordInputEdt inputEdt;

    private String phone;
    /**
     * Holds the last complete entry from inputEdt and is submitted only when it has exactly 6
     * characters.
     */
    private String code;
    private ResendCodeCountDownTimer countDownTimer;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_set_security);
    }

    @Override
    public void showResult(int type, Object ob) {
        super.showResult(type, ob);
        // Every type other than 99 is treated as a passed check and leads to the next screen.
        if (type == 99) {
            ToastUtil.showShortObject(context, ob);
            inputEdt.setVisibility(View.VISIBLE);
            tvGainCode.setVisibility(View.VISIBLE);
            butNextStep.setText("下一步");
            countDownTimer.start();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("_name", phone);
            bundle.putString("_ids", code);
            // "_name" and "_ids" are the keys SetPasswordActivity reads the phone and the code
            // from.
            ActivityNavigator.getInstance().startActivityWithFlags(this, SetPasswordActivity.class, bundle, 0);
            finishActivity();
        }
    }

    @OnClick({R.id.tv_gain_code, R.id.but_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gain_code:
                presenter.search(UserSession.getInstance().getShopId2());
                break;
            case R.id.but_next_step:
                // tvGainCode stops being GONE only in the type 99 branch of showResult. Until then
                // the button sends the request; after that it submits the code.
                if (tvGainCode.getVisibility() == View.GONE) {
                    presenter.search(UserSession.getInstance().getShopId2());
                } else {
                    if (code != null && code.length() == 6) {
                        presenter.loadPage(code);
                    } else {
                        ToastUtil.showShort(context, "请输入完整验证码");
                    }
                }
                break;
        }
    }

    public PasswordInputEdt.InputOverListener inputOverListener = new PasswordInputEdt.InputOverListener() {
        @Override
        public void onInputOver(String pass) {
            // code is stored even when it is shorter than 6 characters, which is why onViewClicked
            // checks the length again.
            code = pass;
            inputEdt.closeKeyBoard();
            // Example: five characters grey out and disable the button, and the sixth restores the
            // app colour and clickability.
            if (pass.length() == 6) {
                butNextStep.setBackgroundColor(getResources().getColor(R.color.fx_app_bg));
                butNextStep.setClickable(true);
            } else {
                butNextStep.setBackgroundColor(getResources().getColor(R.color.fx_cdcdcd));
                butNextStep.setClickable(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BuyerHistoryRequest(this);
        showLeftButton();
        setTitle(R.string.fx_set_code);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from updating tvGainCode after the screen is gone; the null
        // check covers a destroy before initView created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void initView() {
        phone = getIntent().getStringExtra("_name");
        tvPhoneNumber.setText(phone);
        loadData();
        tvGainCode.setText(Html.fromHtml(getString(R.string.tv_gain_code1)));
        // 60000 ms at 1000 ms ticks gives 60 ticks; showResult starts the timer only after a type
        // 99 reply.
        countDownTimer = new ResendCodeCountDownTimer(tvGainCode, 60000L, 1000L, this);
        butNextStep.setText("发送验证码");
        inputEdt.setOnInputOverListener(inputOverListener);
        inputEdt.setRectNormalStyle(1);
    }

}
