/*
 * Password reset screen. The user enters a username, requests a verification code, then submits
 * the code together with a new password. The code button starts a 60-second ResendCountDownTimer
 * on mTv_code and calls StoreApi.loadDebtInfo. Submit calls updatePassword only when all three
 * fields are non-empty. Replies come back through showResult and showError, which branch on tag 99
 * versus every other tag.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.presenter.StoreApi;
import com.valbevik.zspfsc.service.util.ResendCountDownTimer;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;

public class ForgetActivity extends FxPresenterActivity<StoreApi> {
    @BindView(R.id.user_name)
    EditText mUser_name;
    @BindView(R.id.ed_checkcode)
    EditText mEd_checkcode;
    @BindView(R.id.tv_code)
    TextView mTv_code;
    @BindView(R.id.password1)
    EditText mPassword;
    @BindView(R.id.rb_yan)
    CheckBox rbYan;
    /**
     * Drives the resend countdown shown in mTv_code. onClick, showError and onDestroy all use it
     * without a null check, so it has to exist from onCreate onward.
     */
    private ResendCountDownTimer countDownTimer;


    @Override
    public void showError(int tag, String message) {
        super.showError(tag, message);
        // tag 99 belongs to the verification code request, so the countdown is reset
        switch (tag) {
            case 99:
                // cancel stops the ticks, then the direct onFinish call applies the finished state
                // to mTv_code immediately, so the user can ask again without waiting out the 60
                // seconds.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtil.showShort(context, message);
                break;
        }
    }

    @Override
    public void showResult(int tag, Object result) {
        super.showResult(tag, result);
        // A tag 99 success only shows the message and keeps the screen open for entering the code.
        // Any other successful tag shows the message and closes the activity.
        switch (tag) {
            case 99:
                ToastUtil.showShortObject(context, result);
                break;
            default:
                ToastUtil.showShortObject(context, result);
                finishActivity();
                break;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_forget);
        shakeEnabled=false;
    }

    @OnClick({R.id.tv_code, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if (!StringUtils.isEmpty(mUser_name.getText().toString())) {
                    // The countdown starts before the request goes out; if the request fails,
                    // showError stops and resets it.
                    countDownTimer.start();
                    presenter.loadDebtInfo(mUser_name.getText().toString().trim());
                } else {
                    ToastUtil.showShort(context, getString(R.string.fx_input_username));
                }
                break;
            case R.id.btn_register:
                // Submits only when validateNotEmpty accepts all three fields; the username is
                // trimmed, but the code and password are sent as typed.
                if (TextViewHelper.validateNotEmpty(context, mUser_name, mPassword, mEd_checkcode))
                    presenter.updatePassword(mUser_name.getText().toString().trim(), mEd_checkcode.getText().toString(), mPassword.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_tit_forget);
        presenter = new StoreApi(this);
        // 60000 ms total with a 1000 ms interval gives one tick per second for 60 seconds.
        countDownTimer = new ResendCountDownTimer(mTv_code, 60000L, 1000L);
        rbYan = (CheckBox) findViewCached(R.id.rb_yan);
        // Switches mPassword between plain and masked input, then puts the caret back at the end
        // of the text.
        rbYan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(mPassword.getText(), mPassword.getText().length());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates the view after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }


}
