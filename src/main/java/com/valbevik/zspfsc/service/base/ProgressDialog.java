/*
 * Centered, content-sized dialog that shows a message with a progress view whose animation is
 * loaded and started again on each show. The constructor sets the window size and gravity, then
 * inflates dialog_progress and finds its two views.
 */
package com.valbevik.zspfsc.service.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;

public class ProgressDialog extends Dialog {

    private TextView messageView;

    private View progressView;

    private View contentView;

    public ProgressDialog(Context context) {
        // The transparentDialog style is the default theme.
        this(context, R.style.transparentDialog);
    }

    public void configWindow(){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // The attributes object is changed and then set back, because edits to it alone do not
        // reach the window.
        window.setAttributes(params);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        //定义窗口参数
        configWindow();

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        setContentView(contentView);
        messageView = contentView.findViewById(R.id.dialog_tv_content);
        // Dialog.findViewById searches the content view, so this lookup must come after
        // setContentView.
        progressView = findViewById(R.id.dialog_iv_progress);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void show() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_progress_anim);
        // The animation starts before the dialog is shown, so the progress view is already moving
        // when it appears.
        progressView.startAnimation(anim);
        super.show();
    }
}
