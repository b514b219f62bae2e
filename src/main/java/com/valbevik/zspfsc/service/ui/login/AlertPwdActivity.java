/*
 * Change-password screen with three password fields, each paired with a show/hide checkbox, and a
 * submit button. Submit runs checkInput, which stops at the first failing rule and shows a toast.
 * Only if every rule passes are the trimmed old and new passwords passed to
 * LogoutApi.changePasswordAndLogout. The presenter is created in onCreate and detached in
 * onDestroy, and AlertPwdActivity_ViewBinding injects the view fields and the click handler.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.presenter.LogoutApi;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

public class AlertPwdActivity extends FxActivity {
    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.rb_yan1)
    CheckBox rbYan1;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.rb_yan2)
    CheckBox rbYan2;
    @BindView(R.id.new_pwd1)
    EditText newPwd1;
    @BindView(R.id.rb_yan3)
    CheckBox rbYan3;
    /**
     * Null until onCreate creates it, which receives this activity in both arguments; onClick uses
     * it without a null check.
     */
    LogoutApi presenter;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_alert);
    }

    /**
     * Only btn_register is bound, so the switch has a single case; the generated binding wraps the
     * click in a debouncing listener.
     */
    @OnClick(R.id.btn_register)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                if (checkInput()) {
                    presenter.changePasswordAndLogout(oldPwd.getText().toString().trim(), newPwd.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Applies the rules in order: old password not empty, new password not empty, new password at
     * least 6 characters, confirmation not empty, confirmation equal to the new password. Each
     * failure shows one toast and returns false, so the user sees one message at a time. For
     * example, old "abc" with new "12345" fails the length rule, and the confirmation is never
     * checked.
     */
    public boolean checkInput() {
        if (StringUtils.isEmpty(oldPwd.getText().toString().trim())) {
            ToastUtil.showShort(context, getString(R.string.fx_toast_old));
            return false;
        }
        if (StringUtils.isEmpty(newPwd.getText().toString().trim())) {
            ToastUtil.showShort(context, getString(R.string.fx_toast_new));
            return false;
        }
        // The length is taken after trim, so "  12345 " counts as 5 characters and is rejected.
        if (newPwd.getText().toString().trim().length()<6) {
            ToastUtil.showShortRes(this, R.string.fx_hint_password_long);
            return false;
        }
        if (StringUtils.isEmpty(newPwd1.getText().toString().trim())) {
            ToastUtil.showShort(context, getString(R.string.fx_toast_new1));
            return false;
        }
        // Both sides are trimmed before comparing, so "123456" and "123456 " are treated as
        // matching.
        if (!newPwd.getText().toString().trim().equals(newPwd1.getText().toString().trim())) {
            ToastUtil.showShort(context, getString(R.string.fx_toast_pwd));
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_tit_alert_pwd);
        presenter = new LogoutApi(this, this);
        // Each checkbox switches its own field between plain text and masked password input.
        rbYan1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // After the input type changes, the caret is set back to the end of the text so
                // typing continues after the last character.
                Selection.setSelection(oldPwd.getText(), oldPwd.getText().length());
            }
        });
        rbYan2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(newPwd.getText(),newPwd.getText().length());
            }
        });
        rbYan3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPwd1.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    newPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Selection.setSelection(newPwd1.getText(),newPwd1.getText().length());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's link to this activity before the base class tears down.
        presenter.detachView();
        super.onDestroy();
    }

}
