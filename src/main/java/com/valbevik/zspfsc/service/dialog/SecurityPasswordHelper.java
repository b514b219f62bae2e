/*
 * Drives a password dialog for a caller and hands the entered password back through
 * PasswordCallback. startPasswordInput prepares the dialog, created once and reused with its text
 * cleared, and shows it. In verify mode the password goes to AuthPresenter.updateAuth and reaches
 * the callback only later through onAuthDone, the AuthView callback this class implements;
 * otherwise it goes to the callback at once. The forgot-password action closes the dialog and
 * opens the code activity with the phone.
 */
package com.valbevik.zspfsc.service.dialog;

import android.content.Context;
import android.os.Bundle;

import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.AuthView;
import com.valbevik.zspfsc.service.presenter.AuthPresenter;
import com.valbevik.zspfsc.service.ui.security.SecurityGainCodeActivity;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;
import com.valbevik.zspfsc.service.ui.security.view.PasswordDialog;
import com.valbevik.zspfsc.service.ui.security.view.PasswordInputEdt;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

public class SecurityPasswordHelper implements AuthView {

    private Context context;
    private BaseView baseActivity;

    private String inputPassword;
    private String currentPhone;

    private AuthPresenter presenter;
    private PasswordDialog passwordDialog;
    /**
     * Read when input completes, so it can be changed between showings.
     */
    private boolean verifyMode = false;

    private PasswordCallback callback = null;

    public SecurityPasswordHelper(Context context, BaseView baseActivity, PasswordCallback callback) {
        this.context = context;
        this.baseActivity = baseActivity;
        this.callback = callback;
    }

    private void showPasswordDialog(String phone) {
        // A new presenter is created on every call, and the input handler uses whichever one is
        // current.
        presenter = new AuthPresenter(baseActivity, this);
        currentPhone = phone;
        if (passwordDialog == null) {
            // The forgot-password handler reads the phone from the most recent call.
            passwordDialog = new PasswordDialog(context, new PasswordInputEdt.InputOverListener() {
                @Override
                public void onInputOver(String psw) {
                    inputPassword = psw;
                    if (verifyMode) {
                        passwordDialog.dismiss();
                        presenter.updateAuth(psw);
                        return;
                    }
                    // With no callback and outside verify mode, the dialog stays open after input.
                    if (callback != null) {
                        passwordDialog.dismiss();
                        callback.onPasswordEntered(psw);
                    }
                }
            }, new PasswordDialog.ForgetPwdListener() {
                @Override
                public void onForgetPwd() {
                    passwordDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("_name", currentPhone);
                    ActivityNavigator.getInstance().startActivityWithFlags(context, SecurityGainCodeActivity.class, bundle, 0);
                }
            });
        }
        passwordDialog.setPwdText("");
    }

    /**
     * The dialog exists only after startPasswordInput has run once.
     */
    public void dismissPasswordDialog() {
        passwordDialog.dismiss();
    }

    public void setVerifyMode(boolean verifyMode) {
        this.verifyMode = verifyMode;
    }

    public void startPasswordInput(String phone) {
        showPasswordDialog(phone);
        passwordDialog.show();
    }

    @Override
    public void showAuthInfo(BeAuthInfo info) {
    }

    @Override
    public void onAuthDone() {
        if (callback != null) {
            // Uses the password saved when input completed, since this callback carries none.
            callback.onPasswordEntered(inputPassword);
        }
    }

    public interface PasswordCallback {
        void onPasswordEntered(String password);
    }
}
