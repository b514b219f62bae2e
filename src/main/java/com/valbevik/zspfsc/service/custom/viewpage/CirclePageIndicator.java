/*
 * Draws one dot per page of the pager's adapter, centred across the width. The current dot is
 * filled in the app colour and the others are outlined in light grey. setViewPager takes the
 * pager's current page and keeps current in step through a page-change listener, redrawing on each
 * selection. With no pager or adapter, count is 0 and nothing is drawn.
 */
package com.valbevik.zspfsc.service.custom.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valbevik.zspfsc.service.R;

/**
 * A row of page dots under a ViewPager; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius is 4 dp and the outline a third of that; at density 2 the radius is 8 px and the
        // stroke about 2.7 px.
        radius = 4 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 3);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        current = pager.getCurrentItem();
        // current follows only selections made after this call, through this listener.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is two dot diameters plus padding; at density 2 that is 32 px plus padding,
        // capped by the spec.
        int height = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float gap = radius * 3;
        // Centres are 3 radii apart; with width 300, radius 8 and 5 dots, the gap is 24 and the
        // first x is (300 - 96) / 2 = 102, so the dots span 102 to 198 around 150.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? getResources().getColor(R.color.fx_app_bg) : Color.LTGRAY);
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + gap * i, y, radius, paint);
        }
    }
}
