/*
 * A title bar composite that inflates its own layout and reads the TitleBar styleable attributes
 * for the left button, title, and right text or image. It applies one of several color schemes
 * chosen by titleModel. The three clickable views forward to a single TitleBarClickListener, and
 * both right-side views map to onRightClick. enableBackButton and the setActivityTitle methods
 * also make the left button finish the given activity through ActivityStack after the listener
 * runs. The remaining public methods change text, visibility, images, the background and the
 * divider height after construction.
 */
package com.valbevik.zspfsc.service.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.DisplayUtils;

public class TitleBar extends LinearLayout {

    private Activity activity;
    private boolean shouldExit;// 关闭activity
    private TextView leftButton, titleView, rightTextView;
    private ImageView rightImageView;
    private LinearLayout container;
    private Drawable leftIcon;
    private String leftText, titleText, rightText;
    private int leftTextColor;
    private boolean leftHidden;
    private TitleBarClickListener clickListener;
    private final View divider;
    private float titleSize;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);

        // Retrieve the XML configuration of this view.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        // Set the fields from an XML attribute set.
        leftIcon = ta.getDrawable(R.styleable.TitleBar_tb_left_button_icon);
        // The left icon actually shown is chosen in setTitleBarModel, which reads this same
        // attribute only for titleModel values other than 0 to 3.
        leftText = ta.getString(R.styleable.TitleBar_tb_left_button_text);
        leftTextColor = ta.getColor(R.styleable.TitleBar_tb_left_button_text_color, 0);

        titleText = ta.getString(R.styleable.TitleBar_tb_title);

        rightText = ta.getString(R.styleable.TitleBar_tb_right_button_text);

        int rightImageRid = ta.getResourceId(R.styleable.TitleBar_tb_right_button_icon, 0);

        // getDimension returns pixels, hence COMPLEX_UNIT_PX when the size is applied; 0 leaves
        // the layout's title size.
        titleSize = ta.getDimension(R.styleable.TitleBar_tb_title_size, 0);

        leftHidden = ta.getBoolean(R.styleable.TitleBar_tb_left_button_hidden, false);

        boolean rightHidden = ta.getBoolean(R.styleable.TitleBar_tb_right_button_hidden, false);

        // Child views are looked up before setTitleBarModel because it writes to them. The
        // TypedArray is recycled only after that call because it also reads attributes.
        container = (LinearLayout) findViewById(R.id.ll);
        leftButton = (TextView) findViewById(R.id.widget_left_button);
        titleView = (TextView) findViewById(R.id.widget_center_title);
        rightTextView = (TextView) findViewById(R.id.widget_right_text);
        rightImageView = (ImageView) findViewById(R.id.widget_right_image);
        divider = findViewById(R.id.mView);

        setTitleBarModel(ta);
        ta.recycle();


        // Set the TitleBar's components according to the XML configuration.
        leftButton.setVisibility(leftHidden ? GONE : VISIBLE);
        // The right text shows only when not hidden and non-empty. The right image shows only when
        // not hidden and given a non-zero resource id, so both can be visible at once.
        if (rightHidden || TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        }
        if (rightHidden || rightImageRid==0){
            rightImageView.setVisibility(GONE);
        }else{
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(rightImageRid);
        }
        leftButton.setText(leftText);
        // 0 counts as no color given, which keeps the layout's default left text color.
        if (leftTextColor!=0){
            leftButton.setTextColor(leftTextColor);
        }
        titleView.setText(titleText);
        if (titleSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }

        // Set the listeners
        leftButton.setOnClickListener(v -> onLeftButtonClick(v));
        rightTextView.setOnClickListener(v -> onRightTextClick(v));
        rightImageView.setOnClickListener(v -> onRightImageClick(v));
    }

    /**
     * 左边Textview的点击监听
     *
     * @param v View
     */
    private void onLeftButtonClick(View v) {
        // The listener runs before the activity is finished. Finishing happens only after
        // enableBackButton has stored the activity.
        if (clickListener != null) {
            clickListener.onLeftClick();
        }

        if (shouldExit) {
            ActivityStack.getInstance().finishActivity(activity);
        }
    }

    /**
     * 右边Textview的点击监听
     *
     * @param v View
     */
    private void onRightTextClick(View v) {
        if (clickListener != null) {
            clickListener.onRightClick();
        }
    }

    /**
     * 右边ImageView的点击监听
     *
     * @param v View
     */
    private void onRightImageClick(View v) {
        // Shares onRightClick with the right text, so a listener cannot tell which of the two was
        // tapped.
        if (clickListener != null) {
            clickListener.onRightClick();
        }
    }

    /**
     * 根据titleModel设置标题栏的背景、文字颜色和左边图标
     *
     * @param ta TypedArray
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setTitleBarModel(TypedArray ta) {

        // The mode attribute defaults to 0. Modes 0 and 3 both give fx_white text on fx_app_bg
        // with the white back icon, mode 1 gives fx_black on fx_white with the black icon, and
        // mode 2 gives fx_white on fx_black. Any other value takes the icon, title color and
        // background from the XML attributes, defaulting to fx_black text and an fx_app_bg
        // background.
        int backMode = ta.getInt(R.styleable.TitleBar_titleModel, 0);
        Drawable leftIcon;
        int backColor;
        int titleTextColor;

        switch (backMode) {
            case 0:
                titleTextColor = getResources().getColor(R.color.fx_white);// 标题字体颜色
                backColor = getResources().getColor(R.color.fx_app_bg);// 背景
                leftIcon = getContext().getResources().getDrawable(R.drawable.back_btn_white);// 左边图标
                break;
            case 1:
                titleTextColor = getResources().getColor(R.color.fx_black);// 标题字体颜色
                backColor = getResources().getColor(R.color.fx_white);// 背景
                leftIcon = getContext().getResources().getDrawable(R.drawable.back_btn_black);// 左边图标
                break;
            case 2:
                titleTextColor = getResources().getColor(R.color.fx_white);// 标题字体颜色
                backColor = getResources().getColor(R.color.fx_black);// 背景
                leftIcon = getContext().getResources().getDrawable(R.drawable.back_btn_white);// 左边图标
                break;
            case 3:
                titleTextColor = getResources().getColor(R.color.fx_white);// 标题字体颜色
                backColor = getResources().getColor(R.color.fx_app_bg);// 背景
                leftIcon = getContext().getResources().getDrawable(R.drawable.back_btn_white);// 左边图标
                break;
            default:
                leftIcon = ta.getDrawable(R.styleable.TitleBar_tb_left_button_icon);// 左边图标
                titleTextColor = ta.getColor(R.styleable.TitleBar_titleBartitleTextColor,
                        getResources().getColor(R.color.fx_black));// 标题字体颜色
                backColor = ta.getColor(R.styleable.TitleBar_titleBarback,
                        getResources().getColor(R.color.fx_app_bg));// 背景
                break;
        }
        // The background goes on the inner container, and the title color is also used for the
        // right text. The icon is placed at the start side, so in right-to-left layouts it appears
        // on the right.
        container.setBackgroundColor(backColor);
        titleView.setTextColor(titleTextColor);
        rightTextView.setTextColor(titleTextColor);
        leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(leftIcon, null, null, null);
    }

    /**
     * 设置左按钮功能
     *
     * @param at
     */
    public void enableBackButton(Activity at) {
        // Also shows the left button even if the XML hid it. The activity is kept for
        // finishActivity on later left clicks.
        shouldExit = true;
        leftButton.setVisibility(VISIBLE);
        activity = at;
    }

    /**
     * 设置titleview的文字，同时设置点击事件
     *
     * @param at
     * @param id
     */
    public void setActivityTitle(Activity at, int id) {
        // Turns on back-button behavior first, then sets the title from a string resource.
        enableBackButton(at);
        titleView.setText(id);
    }

    /**
     * 设置titleview的文字，同时设置点击事件
     *
     * @param at
     * @param str
     */
    public void setActivityTitleText(Activity at, String str) {
        enableBackButton(at);
        titleView.setText(str);
    }

    /**
     * @return 左侧按钮控件
     */
    public TextView getLeftButton() {
        return leftButton;
    }

    /**
     * @return 右侧按钮
     */
    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * @return 右侧textview
     */
    public TextView getRightText() {
        return rightTextView;
    }

    /**
     * @return 标题控件
     */
    public TextView getTitleView() {
        return titleView;
    }

    public void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }

    public void setIsAppBar(boolean is) {
        // Hides both right-side views and sets the title's side margins to 96dp each. The title's
        // layout params must be RelativeLayout.LayoutParams, or the cast throws.
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        params.leftMargin = DisplayUtils.dpToPx(getContext(), 96);
        params.rightMargin = DisplayUtils.dpToPx(getContext(), 96);
        titleView.setLayoutParams(params);
    }

    public void setRight(String text) {
        // Shows the right text even if the XML hid it or gave none.
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightImage(int imgrid) {
        rightImageView.setImageResource(imgrid);
        rightImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     *
     * @param charSequence
     */
    public void setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
    }

    public void setTitleBackground(Drawable drawable) {
        container.setBackground(drawable);
    }

    public void setTitleBarClick(TitleBarClickListener listener) {
        // Replaces any earlier listener, since only one is kept.
        this.clickListener = listener;
    }

    public void setViewheight(int i) {
        // Sets the divider height in pixels at full width by replacing its layout params with new
        // LinearLayout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, i);
        divider.setLayoutParams(layoutParams);
    }
    public void setTitle(int id){
        titleView.setText(id);

    }

    public interface TitleBarClickListener {
        public void onLeftClick();

        public void onRightClick();
    }

}
