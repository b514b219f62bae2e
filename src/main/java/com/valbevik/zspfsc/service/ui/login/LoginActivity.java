/*
 * Runs the login screen: it fills the phone and password fields from the stored login user, checks
 * input and agreement consent, and passes the credentials to LoginPresenter. The presenter answers
 * through showResult, with flag 1 carrying the login user and flag 2 the service phone number.
 * That number controls the dial link and a call dialog. The consent checkbox label holds two
 * clickable spans that open the agreement pages, and five logo taps followed by a long press open
 * the configuration screen.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.ExtraKeys;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.AgreementDialog;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.start.LoginPresenter;
import com.valbevik.zspfsc.service.ui.AppConfigurationActivity;
import com.valbevik.zspfsc.service.ui.admin.AdminActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

public class LoginActivity extends FxActivity {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_checkcode)
    EditText edCheckcode;
    @BindView(R.id.rb_yan)
    CheckBox rbYan;
    @BindView(R.id.rb_pwd)
    CheckBox rbPwd;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_dial)
    TextView dial;
    @BindView(R.id.person_reg)
    CheckBox personReg;
    private String phoneInput;
    private String codeInput;
    private LoginPresenter presenter;
    /**
     * Tracks the rbPwd checkbox and is passed to UserSession.login on success. The listener
     * reports only changes, so this keeps its initial true until the box is toggled.
     */
    private boolean passwordVisible = true;
    private AppPreferences userStore;
    /**
     * Shared call dialog built in onCreate. tv_dial clicks configure it with action code 1, so its
     * negative button dials serverPhone.
     */
    private CommonDialog dialog;
    /**
     * Counts logo taps since the last long press. Only an exact count of 5 unlocks the
     * configuration screen.
     */
    private int logoClickCount;
    /**
     * Set from the flag-2 result and read when dialing. The dial link is hidden while it is empty.
     */
    private String serverPhone;

    /**
     * Copies both fields into phoneInput and codeInput, which onClick then sends to the presenter.
     * It stops at the first failing check, in this order: empty phone, empty password, then
     * unticked consent, each with its own toast.
     */
    public boolean checkInput() {
        phoneInput = edPhone.getText().toString();
        codeInput = edCheckcode.getText().toString();
        if (phoneInput.isEmpty()) {
            ToastUtil.showShortRes(context, R.string.fx_tv_in_username);
            return false;
        } else if (codeInput.isEmpty()) {
            ToastUtil.showShort(context, getString(R.string.fx_tv_in_password));
            return false;
        } else if (!personReg.isChecked()) {
            // The toast asks the user to read and accept the User Agreement and Privacy Policy.
            ToastUtil.showShort(context, "请阅读并同意《用户协议》和《隐私政策》");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showResult(int flag, Object result) {
        super.showResult(flag, result);
        // 1: login result, 2: service phone number
        if (flag == 1) {
            // A null user keeps this screen open and only shows an error toast.
            BeUser user = (BeUser) result;
            if (user != null) {
                // Records the user in the session, then opens the database for this context before
                // navigating.
                UserSession.getInstance().login(user, passwordVisible);
                DbManager.getDatabase(context);
                // Account role "3" routes to AdminActivity and every other role value to
                // MainActivity. Either way this screen then finishes and leaves the back stack.
                if (StringUtils.isEquals("3", user.getAccountRole())) {
                    ActivityNavigator.getInstance().startActivity(context, AdminActivity.class);
                } else {
                    ActivityNavigator.getInstance().startActivity(context, MainActivity.class);
                }
                finishActivity();
            } else {
                ToastUtil.showShortRes(context, R.string.fx_printer_error);
            }
        } else if (flag == 2) {
            // A non-empty number is formatted into the fx_server_phone HTML string; an empty one
            // hides the link instead.
            serverPhone = (String) result;
            if (StringUtils.isEmpty(serverPhone))
                dial.setVisibility(View.GONE);
            else {
                dial.setText(Html.fromHtml(getString(R.string.fx_server_phone, serverPhone)));
                dial.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login);
        // Clears the inherited shakeEnabled flag for this screen.
        shakeEnabled = false;
    }

    @OnClick({R.id.btn_in, R.id.btn_login, R.id.tv_dial, R.id.forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_in:
                openActivity(StoreInActivity.class);
                break;
            case R.id.tv_dial:
                // The dialog shows serverPhone as its title and hides its message. Action code 1
                // tells onNegativeClick to place the call.
                if (!StringUtils.isEmpty(serverPhone)) {
                    dialog.setTitleText(serverPhone);
                    dialog.setNegativeTextRes(R.string.fx_btn_call);
                    dialog.setMessageVisibility(View.GONE);
                    dialog.setActionCode(1);
                    dialog.show();
                }
                break;
            case R.id.btn_login:
                // Loading is shown only after validation passes, and the presenter receives the
                // values checkInput just read.
                if (checkInput()) {
                    showLoading();
                    presenter.login(phoneInput, codeInput);
                }
                break;
            case R.id.forget_pwd:
                openActivity(ForgetActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any existing session first, so this screen always starts logged out.
        UserSession.getInstance().logout();
        presenter = new LoginPresenter(this);
        // Requests the service phone early; the answer comes back through showResult with flag 2.
        presenter.loadContactPhone();
        userStore = new AppPreferences(this);
        // Fills each field from the saved login user only when its stored value is non-empty, and
        // puts the cursor at the end of the text.
        BeUser user = userStore.getLoginUser();
        rbPwd.setOnCheckedChangeListener((compoundButton, b) -> passwordVisible = b);
        String userName = user.getUserName();
        String password = user.getPassword();
        if (!TextUtils.isEmpty(userName)) {
            edPhone.setText(userName);
            edPhone.setSelection(edPhone.getText().length());
        }
        if (!TextUtils.isEmpty(password)) {
            edCheckcode.setText(password);
            edCheckcode.setSelection(edCheckcode.getText().length());
        }
        // Checked shows the password as plain text and unchecked masks it. After the input type
        // changes, the cursor is put back at the end of the text.
        rbYan.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                edCheckcode.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                edCheckcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            Selection.setSelection(edCheckcode.getText(), edCheckcode.getText().length());
        });
        // The positive button only dismisses. The negative button dials serverPhone only for
        // action code 1, then dismisses.
        dialog = new CommonDialog(context) {
            @Override
            public void onPositiveClick(int actionCode) {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(int actionCode) {
                if (actionCode == 1) {
                    KeyboardUtil.callPhone(LoginActivity.this.context, serverPhone);
                }
                dialog.dismiss();
            }
        };
        // Agreement state is restored before the spans are attached to the same checkbox.
        showAgreementIfNeeded();
        setAgreementText();
    }

    /**
     * Syncs personReg with the stored agreement flag. If the agreement was never accepted it shows
     * AgreementDialog, whose onAgree ticks the box and saves the flag, so the dialog is skipped on
     * later launches.
     */
    private void showAgreementIfNeeded() {
        AppPreferences store = new AppPreferences(this);
        boolean isAgreed = store.isLoginAgreement();
        personReg.setChecked(isAgreed);
        if (!isAgreed) {
            new AgreementDialog(context) {
                @Override
                public void onAgree() {
                    super.onAgree();
                    personReg.setChecked(true);
                    AppPreferences store = new AppPreferences(LoginActivity.this.context);
                    store.saveLoginAgreement(true);
                }
            }.show();
        }
    }

    private void setAgreementText() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The text reads "read and agree to 《User Agreement》 and 《Privacy Policy》". The span
        // offsets below depend on this exact string.
        spannable.append("阅读并同意《用户协议》和《隐私政策》");

        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.getInstance().openWeb(context, ExtraKeys.SERVICE_AGREEMENT_URL, "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline and colours the span with fx_app_bg.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.fx_app_bg));
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.getInstance().openWeb(context, ExtraKeys.PRIVACY_AGREEMENT_URL, "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.fx_app_bg));
            }
        };
        // Offsets index the 18-character text. 5 to 11 covers 《用户协议》 at positions 5 through 10,
        // and 12 to 18 covers 《隐私政策》 at 12 through 17, leaving 和 at 11 plain. Any change to the
        // text means recounting these.
        spannable.setSpan(userSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the spans respond to taps inside the checkbox label.
        personReg.setMovementMethod(LinkMovementMethod.getInstance());
        personReg.setText(spannable);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.logo)
    public void onImgClicked(View view) {
        logoClickCount++;
    }

    @OnLongClick(R.id.logo)
    public boolean onImgLongClicked(View view) {
        // Exactly five taps before the long press open the configuration screen. Every long press
        // resets the count, so six taps and then a long press open nothing and counting restarts
        // at zero. Returning true consumes the long press.
        if (logoClickCount == 5)
            openActivity(AppConfigurationActivity.class);
        logoClickCount = 0;
        return true;
    }
}
