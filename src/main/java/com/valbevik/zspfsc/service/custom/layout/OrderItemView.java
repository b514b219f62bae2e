/*
 * Lays out one row from two TextViews made in code. The label has zero width and weight 1, so it
 * takes all the space the end-aligned value leaves over.
 */
package com.valbevik.zspfsc.service.custom.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One "label   value" row, the value on the right.
 */
public class OrderItemView extends LinearLayout {

    public OrderItemView(Context context, String label, String value) {
        super(context);
        setOrientation(HORIZONTAL);
        // 8 dp in pixels, truncated; at density 2 the sides get 16 px and the top and bottom get 8
        // px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView valueView = new TextView(context);
        valueView.setText(value);
        valueView.setGravity(Gravity.END);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
