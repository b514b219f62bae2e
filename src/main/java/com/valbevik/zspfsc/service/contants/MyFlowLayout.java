/*
 * Flow layout in which onMeasure and onLayout walk the visible children in the same order with the
 * same wrapping rule, so the rows that are measured are the rows that are placed. Each child takes
 * its measured size plus its margins. A row breaks when the next child would pass the width inside
 * the padding. A row always takes at least one child, even one wider than that width. The height
 * is the sum of each row's tallest child plus the padding.
 */
package com.valbevik.zspfsc.service.contants;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out in rows, starting a new row when the next child does not fit; child margins
 * are kept. rightToLeft fills each row from the right edge.
 */
public class MyFlowLayout extends ViewGroup {

    /**
     * This class has no setter for the flag; subclasses assign it.
     */
    protected boolean rightToLeft;

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These four overrides give every child MarginLayoutParams, which onMeasure and onLayout cast
     * to without checking.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width the spec size is 0, so wrapping is turned off and all children
        // are measured as a single row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the parent's whole spec with no space counted as
            // used, so a child may take the full width no matter where it sits in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: maxWidth 100 and children 60 and 50 wide: 60 + 50 = 110 > 100, so the
            // second child starts row two and the widest row so far is 60.
            if (!unbounded && lineWidth > 0 && lineWidth + cw > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY spec replace the content size and caps the content size at
        // an AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the final bounds, not the measure spec, so rows can wrap
        // differently here when the parent assigns a size other than the measured one.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                // top moves down by the finished row's tallest child, margins included.
                top += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Right-to-left example: inner right edge 200, row already 50 wide, child 40 wide with
            // left margin 5: its box starts at 110 and the view at 115, so the first child of a
            // row sits rightmost.
            int left = rightToLeft ? r - l - getPaddingRight() - lineWidth - cw + lp.leftMargin : getPaddingLeft() + lineWidth + lp.leftMargin;
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
