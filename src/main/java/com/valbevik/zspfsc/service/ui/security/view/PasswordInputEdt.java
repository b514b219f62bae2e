/*
 * EditText limited to six numeric characters that replaces its normal rendering with six boxes,
 * filling one box per character typed. onDraw never calls super, so the usual text is not drawn,
 * and the cursor is hidden. Each text change redraws the view. When an insertion brings the text
 * to six characters, the keyboard is closed unless that was turned off, and the listener receives
 * the full text. setDeleteText clears or trims the entry, and setRectNormalStyle switches between
 * dots and digits.
 */
package com.valbevik.zspfsc.service.ui.security.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Six-digit entry drawn as a row of boxes. Style 0 shows a dot per digit (password), style 1 shows
 * the digits (verification code). The listener is told when the sixth digit is entered.
 */
public class PasswordInputEdt extends EditText {
    /**
     * This is both the box count and the maximum length; onDraw's cell width and the completion
     * test in onTextChanged both depend on it.
     */
    private static final int LENGTH = 6;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputOverListener inputOverListener;
    /**
     * Defaults to true, so the keyboard hides when the entry is complete unless this is turned
     * off.
     */
    private boolean autoCloseKeyBoard = true;
    /**
     * 0 by default, which draws dots. Any value other than 1 also draws dots, because onDraw only
     * tests for 1.
     */
    private int rectStyle;

    public interface InputOverListener {
        void onInputOver(String text);
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter caps the text at six characters, so the completion test only has to
        // look for exactly LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // A transparent background leaves only the boxes drawn in onDraw visible.
        setBackgroundColor(Color.TRANSPARENT);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(2);
        rectPaint.setColor(Color.parseColor("#cdcdcd"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is read once here, so a later setTextSize does not change the drawn digits.
        textPaint.setTextSize(getTextSize());
    }

    public void setOnInputOverListener(InputOverListener inputOverListener) {
        this.inputOverListener = inputOverListener;
    }

    public void setAutoCloseKeyBoard(boolean autoCloseKeyBoard) {
        this.autoCloseKeyBoard = autoCloseKeyBoard;
    }

    public void setRectNormalStyle(int style) {
        rectStyle = style;
        // Redraws at once, because the style is only read in onDraw.
        invalidate();
    }

    /**
     * true clears the whole entry, false removes the last digit.
     */
    public void setDeleteText(boolean all) {
        int length = getText().length();
        if (all) {
            // Clearing shortens the text, so onTextChanged does not call the listener.
            getText().clear();
        } else if (length > 0) {
            // Removes the last character; an empty entry is left unchanged.
            getText().delete(length - 1, length);
        }
    }

    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Only growth to exactly six characters counts; typing the sixth digit gives lengthBefore
        // 0 and lengthAfter 1. Deleting from six characters, or a same-length replacement, does
        // not fire again.
        if (text.length() == LENGTH && lengthAfter > lengthBefore) {
            if (autoCloseKeyBoard) {
                closeKeyBoard();
            }
            if (inputOverListener != null) {
                inputOverListener.onInputOver(text.toString());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into six equal cells; a 600 px wide view gives 100 px cells.
        float cell = (float) getWidth() / LENGTH;
        float height = getHeight();
        String text = getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            // Each box is inset by 1 px so its 2 px stroke, which straddles the edge, stays inside
            // its own cell.
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, rectPaint);
            if (i < text.length()) {
                float cx = i * cell + cell / 2;
                if (rectStyle == 1) {
                    // Shifts the baseline by half of ascent plus descent so the glyph is centred
                    // vertically; ascent is negative, so this moves the baseline down.
                    canvas.drawText(text.substring(i, i + 1), cx, height / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                } else {
                    // The dot radius is an eighth of the smaller cell side, so 100 px cells in an
                    // 80 px tall view give a 10 px radius.
                    canvas.drawCircle(cx, height / 2, Math.min(cell, height) / 8, textPaint);
                }
            }
        }
    }
}
