/*
 * Splits the view's height into 27 equal cells, draws one label per cell, and maps each touch's y
 * to a cell. The field chosen is shared by touch and drawing: it holds the highlighted index, or
 * -1 when nothing is touched. It limits the listener to one call per cell change and picks the
 * green colour in onDraw. The bubble view is shown on the first new cell and hidden on release or
 * cancel.
 */
package com.valbevik.zspfsc.service.custom.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (and #) index bar. Touching or sliding over it reports the letter under the finger;
 * the listener view (a letter bubble) is shown while touching and hidden on release.
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private View listenerView;
    /**
     * -1 means no letter is pressed; it also makes the first touched cell count as a change.
     */
    private int chosen = -1;

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setListenerView(View view) {
        this.listenerView = view;
        // Hides the bubble at once; the view must not be null.
        view.setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cell height is the view height over 27; for example, 540 px gives 20 px cells.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#05a832") : Color.GRAY);
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyph is centred in its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, height 540 and y 100 give 100/540*27 = 5.0, so index 5 ("F"); touches below
        // the view give indexes the next check ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Skipping the current index means sliding within one cell fires the listener only
                // once.
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (listenerView != null) listenerView.setVisibility(VISIBLE);
                    if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (listenerView != null) listenerView.setVisibility(GONE);
                invalidate();
                break;
        }
        // Claiming every event keeps the whole gesture, including the UP that hides the bubble.
        return true;
    }
}
