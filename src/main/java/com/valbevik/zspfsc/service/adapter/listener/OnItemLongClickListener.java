package com.valbevik.zspfsc.service.adapter.listener;

import android.view.View;

import com.valbevik.zspfsc.service.R;

/**
 * Long-click listener for adapter rows; the position comes from the row's recycler_item_tag tag.
 * The long click is always consumed.
 */
public abstract class OnItemLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag(R.id.recycler_item_tag);
        onItemLongClick(v, tag == null ? -1 : (Integer) tag);
        return true;
    }

    protected abstract void onItemLongClick(View v, int position);
}
