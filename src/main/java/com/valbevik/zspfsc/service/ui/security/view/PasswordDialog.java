/*
 * Password-entry dialog that inflates the dialog_scurity_pwd layout, attaches the NumberKey to the
 * PasswordInputEdt, gives the caller's InputOverListener to that field and routes the
 * forget-password link to ForgetPwdListener. The constructor sets up the window and views at once,
 * so setPwdText can be called straight after construction. The close button only dismisses the
 * dialog.
 */
package com.valbevik.zspfsc.service.ui.security.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.util.KeyboardUtil;

public class PasswordDialog extends Dialog {
    private PasswordInputEdt.InputOverListener inputOverListener;
    private TextView pwdText;
    private PasswordInputEdt passwordInput;
    private NumberKey numberKey;
    private ImageView deleteButton;
    private TextView forgetPwdView;

    public interface ForgetPwdListener {
        void onForgetPwd();
    }

    private ForgetPwdListener forgetListener;
    private View contentView;

    public PasswordDialog(@NonNull Context context, PasswordInputEdt.InputOverListener inputOverListener, ForgetPwdListener forgetListener) {
        super(context, R.style.transparentDialog);

        this.inputOverListener = inputOverListener;
        this.forgetListener = forgetListener;

        initWindow();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Keeps the system soft keyboard hidden when the dialog opens, since digits come from the
        // NumberKey in the layout. ADJUST_RESIZE lets the window resize if an input method does
        // appear.
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.pop_anim_style);

        initViews();
        // As wide as CommonDialog; set after the content, which resets a floating window's size.
        window.setLayout((int) (KeyboardUtil.getScreenWidth(getContext()) * 0.9f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_scurity_pwd, null);
        passwordInput = contentView.findViewById(R.id.passwordEdit);

        passwordInput = contentView.findViewById(R.id.passwordEdit);
        pwdText = contentView.findViewById(R.id.tvPwd);
        numberKey = contentView.findViewById(R.id.numberKey);
        deleteButton = contentView.findViewById(R.id.im_del);
        forgetPwdView = contentView.findViewById(R.id.forget_pwd);

        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the constructor's forgetListener must not be
                // null for this link to work.
                forgetListener.onForgetPwd();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        passwordInput.setOnInputOverListener(inputOverListener);
        // Needs numberKey and passwordInput to be found first; setInput also disables the field.
        numberKey.setInput(passwordInput);

        setContentView(contentView);
        // A tap outside cancels the dialog, just as the close button ends it.
        setCanceledOnTouchOutside(true);
    }

    public void setPwdText(String title){
        pwdText.setText(title);
        // Marks the field with setDeleteText(true), the opposite of the false that NumberKey's
        // delete key passes.
        passwordInput.setDeleteText(true);
    }

}
