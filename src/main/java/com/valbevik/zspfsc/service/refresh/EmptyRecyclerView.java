/*
 * A RecyclerView with only the constructor that layout inflation calls; it behaves as a plain
 * RecyclerView.
 */
package com.valbevik.zspfsc.service.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
