/*
 * Keeps a RelativeLayout square by measuring its children with its own resolved width as both the
 * exact width and the exact height.
 */
package com.valbevik.zspfsc.service.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class GridItemLayout extends RelativeLayout {

    public GridItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the offered size under EXACTLY or AT_MOST and 0 under UNSPECIFIED.
        // For example, an AT_MOST 300 width spec yields 300, and super.onMeasure then gets EXACTLY
        // 300 on both axes, so the item is 300 by 300 whatever its height spec.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int myWidth = getMeasuredWidth();
        getMeasuredHeight();

        // 以宽度作为高度，保持正方形
        int squareMeasureSpec = View.MeasureSpec.makeMeasureSpec(myWidth,
                View.MeasureSpec.EXACTLY);

        super.onMeasure(squareMeasureSpec, squareMeasureSpec);
    }


    public GridItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public GridItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
