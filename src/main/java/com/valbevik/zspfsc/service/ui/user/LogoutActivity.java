/*
 * Runs the account-cancellation form: the user enters a phone number, asks for an SMS code, and
 * then confirms cancellation with the phone and the code. Clicks go through onClick, which shows
 * loading and calls ProfilePresenter. showResult reacts to result codes: one starts the resend
 * countdown, and the other closes the main screen and this one and opens login. The presenter and
 * the timer are created in onCreate, and the timer is cancelled in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.presenter.profile.ProfilePresenter;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.ResendCountDownTimer;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;

public class LogoutActivity extends FxActivity {

    @BindView(R.id.ed_phone)
    EditText edPhone;

    @BindView(R.id.et_authCode)
    EditText et_authCode;
    ProfilePresenter presenter;

    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * Counts down 60000 ms in 1000 ms ticks on tvCode; it starts only when the send result
     * arrives, not when the button is pressed.
     */
    private ResendCountDownTimer smsTimer;

    @Override
    public void showResult(int code, Object data) {
        // super runs first, so the base handling applies to every code before the cases below.
        super.showResult(code, data);
        // 99: verification code sent, 98: account cancellation accepted
        if (code == 99) {
            hideLoading();
            // Starting here rather than on click means the countdown only begins after a
            // successful send.
            this.smsTimer.start();
        } else if (code == 98) {
            showToastText("注销成功，30日之内登录，将恢复您的数据");
            // Clears MainActivity through the shared ActivityStack, then closes this screen and
            // opens login.
            ActivityStack.getInstance().finishActivityByClass(MainActivity.class);
            finishActivity();
            ActivityNavigator.getInstance().startActivity(this.context, LoginActivity.class);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_logout);
    }

    @OnClick({2131297800, 2131297618})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_code) {
            // XOR with true negates the check, so this branch runs when the trimmed phone is not
            // valid and no request is sent.
            if (true ^ StringUtils.isValidPhone(TextViewHelper.getTrimmedText(this.edPhone), false)) {
                ToastUtil.showShort(this.context, getString(R.string.fx_input_phone));
                return;
            } else {
                showLoading();
                // Loading stays shown until showResult gets code 99 and hides it.
                this.presenter.submitCode(TextViewHelper.getTrimmedText(this.edPhone), this.presenter.stateEmpty);
                return;
            }
        }
        if (id == R.id.tv_submit) {
            // The cancellation request is sent only from this dialog's second button.
            new HintDialog(this.context) {
                @Override
                public void onButtonTwoClick(int buttonIndex) {
                    super.onButtonTwoClick(buttonIndex);
                    LogoutActivity.this.showLoading();
                    // Phone and code are read when the user confirms, not when the dialog opened;
                    // the code is not checked for emptiness here.
                    LogoutActivity.this.presenter.updateField(TextViewHelper.getTrimmedText(LogoutActivity.this.edPhone), TextViewHelper.getTrimmedText(LogoutActivity.this.et_authCode), LogoutActivity.this.presenter.stateEmpty);
                }
            }.setTitleAndMessageText("账户注销确认", "我们会在2个工作日内完成账号注销申请。注销账户后，将放弃以下权利，请您谨慎操作").setButtonTexts("暂不注销", "确认注销").show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new ProfilePresenter(this);
        // tvCode must already be bound when this runs, since the timer writes its countdown there.
        this.smsTimer = new ResendCountDownTimer(this.tvCode, 60000L, 1000L);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to tvCode after the screen is gone.
        if (this.smsTimer != null) {
            this.smsTimer.cancel();
        }
        super.onDestroy();
    }
}
