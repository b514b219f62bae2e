/*
 * Has the user enter a security password twice and submits it when both entries match. The phone
 * and the verification code arrive as the "_name" and "_ids" extras. inputOverListener keeps the
 * first entry in firstPassword and compares the second entry against it: a match enables the
 * next-step button, and a mismatch discards the first entry and starts over. onViewClicked sends
 * firstPassword and the code, together with the shop id, through PayPasswordRequest.
 */
package com.valbevik.zspfsc.service.ui.security;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.PayPasswordRequest;
import com.valbevik.zspfsc.service.ui.security.view.PasswordInputEdt;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

/**
 * 安全密码设置-->重设密码
 */
public class SetPasswordActivity extends FxActivity {
    @BindView(R.id.tv_phone_number)
    TextView phoneNum;
    @BindView(R.id.tv_hint)
    TextView hint;
    @BindView(R.id.but_next_step)
    Button nextStep;
    @BindView(R.id.passwordEdit)
    PasswordInputEdt inputEdt;

    /**
     * firstPassword is null or empty while the screen waits for a first entry; ids is the code
     * sent along with the new password.
     */
    private String firstPassword, ids;

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // A failure with code 1 shows its message and closes the screen.
        if (code == 1) {
            ToastUtil.showShort(context, msg);
            finishActivity();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_set_password);
    }

    private PayPasswordRequest presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PayPasswordRequest(this);

        showLeftButton();
        setTitle(R.string.fx_tv_security_code);
        String phone = getIntent().getStringExtra("_name");
        ids = getIntent().getStringExtra("_ids");
        phoneNum.setText("请为账户 " + phone);
        // The button stays disabled until two matching entries have arrived.
        nextStep.setClickable(false);
        inputEdt.setOnInputOverListener(inputOverListener);
        inputEdt.setAutoCloseKeyBoard(false);
    }

    public PasswordInputEdt.InputOverListener inputOverListener = new PasswordInputEdt.InputOverListener() {
        @Override
        public void onInputOver(String pass) {
            // Trace: entering 123456 stores it and clears the input; entering 123456 again matches
            // and enables submit. Entering 654321 instead nulls firstPassword, so the next entry
            // counts as a first entry again.
            if (StringUtils.isEmpty(firstPassword)) {
                firstPassword = pass;
                inputEdt.setDeleteText(true);
                hint.setText("请确认 数字安全密码");
                inputEdt.setClickable(false);
            } else if (StringUtils.isEquals(firstPassword, pass)) {
                hint.setText("两次输入一致，生成数字安全密码");
                inputEdt.closeKeyBoard();
                nextStep.setBackgroundResource(R.drawable.sp_select_btn_red_bg);
                inputEdt.setClickable(true);
                nextStep.setClickable(true);
            } else {
                hint.setText("请重新设置6位 数字安全密码");
                firstPassword = null;
                inputEdt.setClickable(false);
                nextStep.setClickable(false);
                nextStep.setBackgroundResource(R.drawable.sp_select_btn_cdcdcd);
                inputEdt.setDeleteText(true);
                ToastUtil.showShort(context, "两次密码输入不一致，请重新设置密码");
            }
        }
    };

    @OnClick(R.id.but_next_step)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_next_step:
                String sessionToken = UserSession.getInstance().getShopId2();
                // firstPassword holds the confirmed entry here, because the button is made
                // clickable only in the match branch.
                presenter.changePayPassword(sessionToken, firstPassword, ids);
                break;
        }
    }
}
