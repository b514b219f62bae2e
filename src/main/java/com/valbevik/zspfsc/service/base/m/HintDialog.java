/*
 * Centered two-button prompt dialog whose views are looked up by id in a layout (dialog_hint by
 * default): a title, an optional message, an extra content panel and a divider. A tap on either
 * button reaches onClick, which dismisses first when shouldDismiss returns true and then calls
 * onButtonOneClick or onButtonTwoClick with the stored clickTag; subclasses override those hooks.
 * Most setters return this so calls can be chained after construction. Each setter that gives the
 * message text also makes the message view visible.
 */
package com.valbevik.zspfsc.service.base.m;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;

public class HintDialog extends Dialog implements View.OnClickListener {

    private Button buttonOne, buttonTwo;
    protected View rootView;
    private TextView messageView, titleView;
    protected LinearLayout contentPanel;
    private View divider;
    /**
     * Caller-owned value kept only for getTag; the dialog itself never reads it.
     */
    private Object tag;
    /**
     * Passed unchanged to both button callbacks; it stays 0 until setClickTag is called.
     */
    private int clickTag;

    public HintDialog(Context context) {
        this(context, R.layout.dialog_hint);
    }

    /**
     * The window is sized before the content is set. Any layout passed in must contain dialog_one
     * and dialog_two, because initViews attaches click listeners to both; the other ids are used
     * by the setters.
     */
    public HintDialog(Context context, int layout) {
        super(context, R.style.transparentDialog);
        setupWindow();
        initViews(layout);
    }

    /**
     * 是否点击后消失
     *
     * @return
     */
    public boolean shouldDismiss() {
        // An override returning false keeps the dialog open on button two, but the default
        // onButtonOneClick still closes it.
        return true;
    }

    /**
     * 是否点击按钮有回调
     *
     * @param clickTag
     */
    public void onButtonTwoClick(int clickTag) {
    }

    /**
     * 是否点击按钮有回调
     *
     * @param clickTag
     */
    public void onButtonOneClick(int clickTag) {
        // Button one closes the dialog by default even when shouldDismiss is overridden to return
        // false.
        dismiss();
    }

    /**
     * 显示隐藏或者消失动画
     *
     * @param resId
     */
    public void setWindowAnimation(int resId) {
        getWindow().setWindowAnimations(resId);
    }

    public HintDialog setDismissable(boolean dismissable) {
        // Both flags take the same value, so false blocks closing both by an outside tap and by
        // the back key.
        this.setCanceledOnTouchOutside(dismissable);
        this.setCancelable(dismissable);
        return this;
    }

    public HintDialog setClickTag(int clickTag) {
        this.clickTag = clickTag;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the callback, so a callback runs with the dialog already
        // closing.
        if (shouldDismiss()) {
            dismiss();
        }
        // A view with any other id does nothing here beyond the optional dismiss.
        if (v.getId() == R.id.dialog_one) {
            onButtonOneClick(clickTag);
        } else if (v.getId() == R.id.dialog_two) {
            onButtonTwoClick(clickTag);
        }
    }

    private void initViews(int layout) {
        // Outside taps close the dialog until setDismissable(false) changes this.
        setCanceledOnTouchOutside(true);
        rootView = LayoutInflater.from(getContext()).inflate(layout, null);
        contentPanel = (LinearLayout) rootView.findViewById(R.id.contentPanel);
        buttonOne = (Button) rootView.findViewById(R.id.dialog_one);
        buttonTwo = (Button) rootView.findViewById(R.id.dialog_two);
        divider = rootView.findViewById(R.id.dialog_line);
        titleView = (TextView) rootView.findViewById(R.id.title);
        messageView = (TextView) rootView.findViewById(R.id.message);
        // Both buttons share this dialog as their listener; onClick tells them apart by view id.
        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        setContentView(rootView);
    }

    public HintDialog setButtonTexts(String one, String two) {
        buttonOne.setText(one);
        buttonTwo.setText(two);
        return this;
    }

    public void setButtonOneVisibility(int visibility) {
        buttonOne.setVisibility(visibility);
        // The divider is shown or hidden together with button one, so hiding this button also
        // hides the line between the buttons.
        divider.setVisibility(visibility);
    }

    public void setButtonOneText(int resId) {
        buttonOne.setText(resId);
    }

    public void setButtonOneText(String one) {
        buttonOne.setText(one);
    }

    /**
     * Writes into the layout's title view and does not call the Dialog implementation.
     */
    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public HintDialog setTitleText(String string) {
        titleView.setText(string);
        return this;
    }

    public HintDialog setTitleAndMessage(CharSequence title, CharSequence message) {
        titleView.setText(title);
        // Making the view visible here undoes an earlier setMessageVisibility(View.GONE).
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    public HintDialog setTitleAndMessageText(String title, String message) {
        titleView.setText(title);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    /**
     * Hides button one and the divider; button two stays visible.
     */
    public HintDialog hideButtons() {
        buttonOne.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    public void addPanelView(View view) {
        // Views are appended to contentPanel in call order; nothing in this class removes them.
        contentPanel.addView(view);
    }

    public void setMessageText(int resId) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(resId);
    }

    public void setMessageText(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public void setMessageVisibility(int visibility) {
        messageView.setVisibility(visibility);
    }

    public LinearLayout getContentPanel() {
        return contentPanel;
    }

    public Button getButtonOne() {
        return buttonOne;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public HintDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Called from the constructor before initViews, so an override must not use the view fields,
     * which are still null at that point.
     */
    public void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point point = new Point();
        display.getSize(point);
        // Integer math multiplies first: on a 1080 px wide display, 1080 * 80 / 100 = 864 px.
        layoutParams.width = point.x * 80 / 100;
        // The height follows the content instead of filling the screen.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void setButtonTwoVisibility(int visibility) {
        buttonTwo.setVisibility(visibility);
        // This is the same divider that setButtonOneVisibility toggles, so the last call of either
        // method decides whether it shows.
        divider.setVisibility(visibility);
    }

    public void setButtonTwoText(int resId) {
        buttonTwo.setText(resId);
    }

    public HintDialog setButtonTwoText(String textTwo) {
        buttonTwo.setText(textTwo);
        return this;
    }

    public Button getButtonTwo() {
        return buttonTwo;
    }
}
