/*
 * Builds a reusable dialog from a layout holding a title, a message, a content panel, two buttons
 * and a divider, sized to 90% of the screen width and centered. Every constructor path ends in the
 * three-argument one, which inflates the layout and then sets the window parameters. Both buttons
 * go through onClick, which optionally dismisses and then forwards the stored actionCode to
 * onPositiveClick or onNegativeClick for subclasses to override. Callers set texts and visibility
 * through the setters and may add an extra view to the content panel.
 */
package com.valbevik.zspfsc.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.util.KeyboardUtil;

/**
 * 通用基础弹窗
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private Button positiveButton;
    private Button negativeButton;
    private View dividerLine;
    private TextView titleView;
    private TextView messageView;

    /**
     * Passed unchanged to both click callbacks, so one dialog instance can tell apart the purposes
     * it was shown for.
     */
    private int actionCode;

    /**
     * Stored for callers and not read by this class.
     */
    private Object payload;

    private int dialogFlag;

    protected View rootView;

    protected LinearLayout contentPanel;
    private View customView;

    public CommonDialog(Context context) {
        this(context, R.layout.dialog, R.style.transparentDialog);
    }

    /**
     * Keeps a reference so setCustomViewVisibility can hide or show the view later; each call
     * replaces the reference, while earlier views stay in the panel.
     */
    public void addCustomView(View view) {
        customView = view;
        contentPanel.addView(view);
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public TextView getMessageView() {
        return messageView;
    }


    public Object getPayload() {
        return payload;
    }

    public LinearLayout getContentPanel() {
        return contentPanel;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public TextView getTitleView() {
        return titleView;
    }


    public void inflateContent(int layout) {
        // Tapping outside the window closes the dialog.
        setCanceledOnTouchOutside(true);
        rootView = LayoutInflater.from(getContext())
                .inflate(layout, null);

        contentPanel = rootView.findViewById(R.id.contentPanel);

        positiveButton = rootView.findViewById(R.id.dialog_one);
        negativeButton = rootView.findViewById(R.id.dialog_two);
        dividerLine = rootView.findViewById(R.id.dialog_line);
        titleView = rootView.findViewById(R.id.title);
        messageView = rootView.findViewById(R.id.message);

        // Both buttons share this listener; onClick tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        setContentView(rootView);
    }

    public void applyWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        //设置弹窗参数
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: a 1080 px wide screen gives a 972 px wide dialog, while the height follows the
        // content.
        params.width = (int) (KeyboardUtil.getScreenWidth(getContext()) * 0.9f);

        params.gravity = Gravity.CENTER;
        // Pans the window when the keyboard opens and keeps the keyboard hidden when the dialog
        // first appears.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        window.setAttributes(params);
    }

    public void setAnimationStyle(int resId) {
        getWindow().setWindowAnimations(resId);
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * The divider is shared with the negative button, so whichever visibility setter runs last
     * decides whether it shows.
     */
    public void setPositiveVisibility(int visibility) {
        positiveButton.setVisibility(visibility);
        dividerLine.setVisibility(visibility);
    }


    @Override
    public void onClick(View v) {
        // Dismissal happens before the callback, so a callback that shows the dialog again is not
        // undone.
        if (shouldDismissOnClick())
            dismiss();
        if (v.getId() == R.id.dialog_one) {
            onPositiveClick(actionCode);
        } else if (v.getId() == R.id.dialog_two) {
            onNegativeClick(actionCode);
        }
    }

    /**
     * Subclasses return false to keep the dialog open after a button click and dismiss it
     * themselves.
     */
    public boolean shouldDismissOnClick() {
        return true;
    }

    public void onPositiveClick(int actionCode) {

    }

    public void onNegativeClick(int actionCode) {

    }

    public void setPositiveTextRes(int textRes) {
        positiveButton.setText(textRes);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setMessageRes(int resId) {
        // Setting a message also makes the message view visible.
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    /**
     * Writes to the layout's title view instead of the window title; the CharSequence overload
     * does the same.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setMessageVisibility(int visibility) {
        messageView.setVisibility(visibility);
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setNegativeVisibility(int visibility) {
        negativeButton.setVisibility(visibility);
        dividerLine.setVisibility(visibility);
    }

    public void setNegativeTextRes(int textId) {
        negativeButton.setText(textId);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setCustomViewVisibility(int visibility) {
        if (customView != null) {
            customView.setVisibility(visibility);
        }
    }

    public CommonDialog(Context context, int layout, int thStyleRes) {
        super(context, thStyleRes);
        // The content is set first: a floating window resets its size then, so the width is
        // applied after it.
        inflateContent(layout);
        applyWindowParams();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CommonDialog(Context context, int layout) {
        this(context, layout, R.style.transparentDialog);
    }
}
