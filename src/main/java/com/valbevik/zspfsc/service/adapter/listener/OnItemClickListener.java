package com.valbevik.zspfsc.service.adapter.listener;

import android.view.View;

import com.valbevik.zspfsc.service.R;

/**
 * Click listener for adapter rows: the position is read from the clicked view's
 * recycler_item_tag tag, or -1 when the view has none.
 */
public abstract class OnItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.recycler_item_tag);
        onItemClick(v, tag == null ? -1 : (Integer) tag);
    }

    protected abstract void onItemClick(View v, int position);
}
