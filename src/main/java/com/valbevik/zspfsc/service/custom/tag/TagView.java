/*
 * Text tag that flips between a checked and a normal look, swapping its text color and background.
 * Its state changes on each touch ACTION_UP or through setTvClick, and updateState then repaints
 * it. TagGroup reads the state, id and attached object through TagCheckable.
 */
package com.valbevik.zspfsc.service.custom.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.valbevik.zspfsc.service.util.KeyboardUtil;

public class TagView extends AppCompatTextView implements TagCheckable {

    /**
     * Public, but assigning it directly skips updateState; use setTvClick so the look follows the
     * state.
     */
    public boolean checked;

    private int checkedTextColor;

    private int checkedBackgroundRes;

    private int normalTextColor;

    private int normalBackgroundRes;

    private Object tag;

    /**
     * textSize is in pixels, because TagGroup passes a resolved dimension. objectTag must not be
     * null, since its toString() becomes the label. An iconRes of -1 means no icon; any other
     * value is drawn right of the text with 15dp padding.
     */
    public TagView(Context context, int horizontalPadding, int verticalPadding, int iconRes, int normalTextColor, int normalBackgroundRes, int checkedTextColor, int checkedBackgroundRes, float textSize, Object objectTag) {
        super(context);
        this.normalTextColor = normalTextColor;
        this.normalBackgroundRes = normalBackgroundRes;
        this.checkedTextColor = checkedTextColor;
        this.checkedBackgroundRes = checkedBackgroundRes;
        this.tag = objectTag;
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        TagGroup.TagLayoutParams layoutParams = new TagGroup.TagLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        setText(objectTag.toString());
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (iconRes != -1) {
            setCompoundDrawablePadding(KeyboardUtil.dp2px(getContext(), 15f));
            setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        }
        updateState();
    }

    private void updateState() {
        if (checked) {
            setTextColor(checkedTextColor);
            // A resource id of 0 means none was styled, so a plain white background is used
            // instead.
            if (checkedBackgroundRes != 0) {
                setBackgroundResource(checkedBackgroundRes);
            } else {
                setBackgroundColor(Color.WHITE);
            }
        } else {
            setTextColor(normalTextColor);
            if (normalBackgroundRes != 0) {
                setBackgroundResource(normalBackgroundRes);
            } else {
                setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns the object given to the constructor, not the tag View keeps through setTag.
     */
    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public int getTagId() {
        return getId();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggling before super.onTouchEvent means the click listener, run from this event, sees
        // the new state. Every ACTION_UP toggles, even when the finger has left the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            checked = !checked;
            updateState();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setTvClick(boolean checked) {
        this.checked = checked;
        updateState();
    }
}
