/*
 * Text view that shrinks its text size one pixel at a time until the wrapped text fits the
 * available height, stopping at minTextSize. A text change restores the original size and flags a
 * refit, and a size change also flags one. onLayout performs the refit, while setText tries at
 * once. Fitting starts from the current paint size, so the text never grows during a fit.
 */
package com.valbevik.zspfsc.service.custom.textview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class SizeAdjustingTextView extends AppCompatTextView {

	private static final String ELLIPSIS = "...";
	/**
	 * In pixels, like every size compared in this class.
	 */
	public static final float DEFAULT_MIN_TEXT_SIZE = 20;

	private boolean needsResize = false;
	/**
	 * Field initializers run after the superclass constructor, so calls made during it see 0 here,
	 * and resizeText and resetTextSize then do nothing.
	 */
	private float originalTextSize = getTextSize();
	private float maxTextSize = 0;
	private float minTextSize = DEFAULT_MIN_TEXT_SIZE;
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;
	private boolean addEllipsis = true;

	public SizeAdjustingTextView(Context context) {
		this(context, null);
	}

	public SizeAdjustingTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SizeAdjustingTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Goes through super.setTextSize, so originalTextSize keeps the requested size.
	 * Spacing is reapplied to match the values used in measuring.
	 */
	private void applyTextSize(float size) {
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
	}

	/**
	 * Measures on a copy of the paint, so the view's own paint is untouched. Starting at 40px with
	 * a fit at 33px, it lays the text out at 40, 39 and so on down to 33. If nothing fits, it
	 * stops at minTextSize even though the text overflows.
	 */
	private float findFittingTextSize(int width, int height, CharSequence text) {
		TextPaint textPaint = new TextPaint(getPaint());
		float targetTextSize = textPaint.getTextSize();
		int height2 = measureTextHeight(text, textPaint, width, targetTextSize);
		while (height2 > height && targetTextSize > minTextSize) {
			targetTextSize = Math.max(targetTextSize - 1, minTextSize);
			height2 = measureTextHeight(text, textPaint, width, targetTextSize);
		}

		return targetTextSize;
	}

	private int measureTextHeight(CharSequence text, TextPaint textPaint,
			int width, float textSize) {
		textPaint.setTextSize(textSize);
		StaticLayout layout = new StaticLayout(text, textPaint, width,
				Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra,
				true);
		return layout.getHeight();
	}

	public boolean getAddEllipsis() {
		return this.addEllipsis;
	}

	public float getMaxTextSize() {
		return maxTextSize;
	}

	public float getMinTextSize() {
		return minTextSize;
	}

	/**
	 * Restores the size last set through setTextSize, so new text is fitted starting from full
	 * size.
	 */
	public void resetTextSize() {
		if (originalTextSize > 0) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
			maxTextSize = originalTextSize;
		}
	}

	/**
	 * Before the first layout, width and height are 0, so resizeText returns early and onLayout
	 * does the fitting.
	 */
	public void resizeToView() {
		int height = getHeight() - getPaddingBottom() - getPaddingTop();

		resizeText(getWidth() - getPaddingLeft() - getPaddingRight(), height);
	}

	public void resizeText(int width, int height) {
		CharSequence text = getText();
		// Do not resize if the view does not have dimensions or there is no
		// text
		if (text == null || text.length() == 0 || height <= 0 || width <= 0
				|| originalTextSize == 0) {
			return;
		}

		float trySize = findFittingTextSize(width, height, text);
		applyTextSize(trySize);

		needsResize = false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Uses compound padding, which includes the space taken by drawables, unlike resizeToView.
		if (changed || needsResize) {
			resizeText(right - left - getCompoundPaddingLeft()
					- getCompoundPaddingRight(),
					bottom - top - getCompoundPaddingBottom()
							- getCompoundPaddingTop());
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldwidth,
			int oldheight) {
		if (width != oldwidth || height != oldheight) {
			needsResize = true;
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		// Runs for every edit, so each change is refitted starting from the original size.
		needsResize = true;
		resetTextSize();
	}

	public void setAddEllipsis(boolean addEllipsis) {
		this.addEllipsis = addEllipsis;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		super.setLineSpacing(add, mult);
		lineSpacingMultiplier = mult;
		lineSpacingExtra = add;
	}

	/**
	 * requestLayout runs onLayout again, but it refits only when the bounds change or needsResize
	 * is set.
	 */
	public void setMaxTextSize(float maxTextSize) {
		this.maxTextSize = maxTextSize;
		requestLayout();
		invalidate();
	}

	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
		requestLayout();
		invalidate();
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		resizeToView();
	}

	@Override
	public void setTextSize(float size) {
		// Stores the resulting size in pixels, after the unit conversion.
		super.setTextSize(size);
		originalTextSize = getTextSize();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		originalTextSize = getTextSize();
	}
}
