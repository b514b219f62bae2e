/*
 * Draws a solid horizontal bar below each visible RecyclerView item. getItemOffsets reserves
 * dividerHeight pixels under every child. onDraw then fills that strip with the paint colour, from
 * the parent's left padding to its right padding edge. By default the bar is light grey and 1 px
 * high.
 */
package com.valbevik.zspfsc.service.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The height in pixels of both the reserved gap and the drawn bar.
     */
    private int dividerHeight = 1;

    private Paint paint;

    public DividerItemDecoration() {
        this(Color.parseColor("#dedede"));
    }

    public DividerItemDecoration(int color) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(int dividerHeight, int color) {
        this(color);
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This replaces whatever super set, so only the bottom gets space, including under the
        // last item.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }



    private void drawDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The bar starts at the child's laid-out bottom, so it sits exactly in the gap that
            // getItemOffsets reserved.
            final int top = child.getBottom();
            final int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
