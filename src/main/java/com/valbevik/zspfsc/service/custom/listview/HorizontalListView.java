/*
 * Fills an inner horizontal LinearLayout with one view per adapter position on each setAdapter
 * call, after removing the earlier views. Every item gets a click listener that passes this whole
 * HorizontalListView, not the item, to the listener. The listener is read at click time, so it can
 * be set before or after setAdapter.
 */
package com.valbevik.zspfsc.service.custom.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * One row of adapter views that scrolls sideways. A tap on any item reports this view (with its
 * tag) to the OnHorClickListener.
 */
public class HorizontalListView extends HorizontalScrollView {

    public interface OnHorClickListener {
        void onHorClick(View v);
    }

    private final LinearLayout row;
    private OnHorClickListener horClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Views are built fresh with no convertView, and the adapter is read only here, so
            // data changes need another setAdapter call.
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(v -> {
                if (horClickListener != null) horClickListener.onHorClick(this);
            });
            row.addView(item);
        }
    }

    public void setHorClickListener(OnHorClickListener listener) {
        this.horClickListener = listener;
    }
}
