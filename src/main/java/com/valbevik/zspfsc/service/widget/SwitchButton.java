/*
 * Draws a fixed 200 by 55 px two-state switch. The track is grey; when checked, the left half is
 * green and shows onLabel, and when unchecked, the right half is green and shows offLabel. A click
 * flips the state. A drag sets offset, whose sign decides which half is drawn; on lift, a drag
 * beyond half of slideRange flips the state and a shorter one snaps back. Each flip calls the
 * OnChangeListener with the new state. Both labels are passed straight to drawText, so set them
 * with setLabels before the view is drawn.
 */
package com.valbevik.zspfsc.service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchButton extends View implements View.OnClickListener {
    private int viewWidth = 200;
    private int viewHeight = 55;
    private int thumbWidth = 100;
    private float touchX = 0.0f;
    /**
     * The maximum drag offset. It is used to clamp offset, and half of it is the flip threshold on
     * lift.
     */
    private int slideRange;
    /**
     * Starts checked, so the left half is drawn with onLabel until the first flip.
     */
    private boolean checked = true;
    private float downX = 0;
    private Rect bounds = null;
    private Rect labelRect = null;
    /**
     * The signed drag distance since ACTION_DOWN, clamped to plus or minus slideRange. It is reset
     * to 0 after each flip.
     */
    private int offset = 0;
    private Paint paint = null;
    public String onLabel;
    public String offLabel;
    private OnChangeListener listener = null;
    /**
     * Set when a drag goes the disallowed way, so the lift that follows is consumed instead of
     * becoming a click.
     */
    private boolean moved = false;

    public interface OnChangeListener {
        void onChanged(SwitchButton sb, boolean checked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setOnClickListener(this);
        // Returning false lets every event continue on to onTouchEvent.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // With the defaults this is 200 - 100 = 100.
        slideRange = viewWidth - thumbWidth;
        bounds = new Rect(0, 0, viewWidth, viewHeight);
        labelRect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public SwitchButton setLabels(String onLabel, String offLabel) {
        this.onLabel = onLabel;
        this.offLabel = offLabel;
        return this;
    }

    @Override
    public void onClick(View v) {
        // offset is set only while the listener runs. It is 0 again before the scheduled redraw,
        // so the drawn half follows the new checked value.
        offset = checked ? slideRange : -slideRange;
        checked = !checked;
        if (listener != null) {
            listener.onChanged(this, checked);
        }
        invalidate();
        offset = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint opaquePaint = new Paint();
        opaquePaint.setColor(0xffd0d3d8);
        canvas.drawRect(new Rect(0, 0, viewWidth, viewHeight), opaquePaint);
        Paint colorPaint = new Paint();
        colorPaint.setColor(0xff03a72e);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(35.0f);
        textPaint.setAntiAlias(true);
        // A positive offset, or a zero offset while checked, draws the left half; a negative
        // offset, or a zero offset while unchecked, draws the right half.
        if (offset > 0 || (offset == 0 && checked)) {
            if (labelRect != null) {
                labelRect.set(slideRange - offset, 0, thumbWidth - offset, viewHeight);
                canvas.drawRect(0, 0, thumbWidth, viewHeight, colorPaint);
                // The text baseline sits 15 px above the bottom (40 px with the default height)
                // and 15 px into the green half.
                canvas.drawText(onLabel, 15, viewHeight - 15, textPaint);
            }
        } else if (offset < 0 || (offset == 0 && !checked)) {
            if (labelRect != null) {
                labelRect.set(-offset, 0, viewWidth - offset, viewHeight);
                canvas.drawRect(thumbWidth, 0, viewWidth, viewHeight, colorPaint);
                canvas.drawText(offLabel, thumbWidth + 15, viewHeight - 15, textPaint);
            }
        }
        int saveCount = canvas.saveLayer(new RectF(bounds), null, Canvas.ALL_SAVE_FLAG);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the view is always 200 by 55 px, whatever the layout asks
        // for.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                // Example: while checked, a press at x 20 and a move to x 90 give offset 70. A
                // move to x 10 gives -10, which is the disallowed direction, so offset becomes 0
                // and moved is set.
                offset = (int) (touchX - downX);
                if ((checked && offset < 0) || (!checked && offset > 0)) {
                    moved = true;
                    offset = 0;
                }
                // With slideRange 100, an offset of 140 becomes 100 and -140 becomes -100.
                if (Math.abs(offset) > slideRange) {
                    offset = offset > 0 ? slideRange : -slideRange;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // With slideRange 100, a lift at an absolute offset of 1 to 49 snaps back and 51
                // to 100 flips. Exactly 50 matches neither branch and reaches the default
                // handling.
                if (Math.abs(offset) > 0 && Math.abs(offset) < slideRange / 2) {
                    offset = 0;
                    invalidate();
                    return true;
                } else if (Math.abs(offset) > slideRange / 2 && Math.abs(offset) <= slideRange) {
                    offset = offset > 0 ? slideRange : -slideRange;
                    checked = !checked;
                    if (listener != null) {
                        listener.onChanged(this, checked);
                    }
                    invalidate();
                    offset = 0;
                    return true;
                } else if (offset == 0 && moved) {
                    moved = false;
                    offset = 0;
                    return true;
                }
                // A lift with no drag reaches the default handling, which performs the click that
                // flips the state.
                return super.onTouchEvent(event);
            default:
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }


}
