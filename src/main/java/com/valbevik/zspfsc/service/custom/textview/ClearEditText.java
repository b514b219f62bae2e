/*
 * Edit text that shows a clear icon at its right end while it holds text, and empties itself when
 * that icon is tapped. It listens to its own focus and text changes to show or hide the icon.
 * Whenever the text becomes empty, it reports through NoTextListener.
 */
package com.valbevik.zspfsc.service.custom.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.textview.listener.NoTextListener;

/**
 * 带清空按钮的输入框
 */
public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {

    private Drawable clearIcon;
    private NoTextListener noTextListener;

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    private void initView() {
        // 获取EditText的DrawableRight
        clearIcon = getCompoundDrawables()[2];

        // 如果没有给EditText设置DrawableRight，则使用默认的清除图标作为DrawableRight
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(
                    R.drawable.ico_progresscancelbtn);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
        // would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        // Registers itself, so another setOnFocusChangeListener call replaces this one and focus
        // no longer hides the icon.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * Moves 10px right and back counts times within one second; shake passes 5, giving five swings
     * in 1000 ms.
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnim = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(counts);
        translateAnim.setInterpolator(cycleInterpolator);
        translateAnim.setDuration(1000);

        return translateAnim;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on any change that leaves the text empty, including a tap on the clear icon.
        if (s.toString().length() == 0) {
            if (noTextListener != null) {
                noTextListener.onNoText();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void shake() {
        startAnimation(createShakeAnimation(5));
    }

    /**
     * Gaining focus shows the icon only if there is text; losing focus always hides it.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs regardless of focus, so setting text while unfocused also shows the icon.
        setClearIconVisible(s.length() > 0);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is set only while the icon is visible, so taps count only then.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only the x coordinate is tested. With width 300, right padding 10 and a 40px
                // icon, taps strictly between 250 and 290 clear the text.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }

        // The event still reaches EditText after clearing, so focus and cursor handling continue
        // as usual.
        return super.onTouchEvent(event);
    }

    // 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
    protected void setClearIconVisible(boolean visible) {
        // The left, top and bottom drawables are read back and kept; only the right one changes.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setNoTextListener(NoTextListener noTextListener) {
        this.noTextListener = noTextListener;
    }

}
