/*
 * Binds consumption-order records into item_order_xf rows. Each row shows the record's clear day
 * and its order number.
 */
package com.valbevik.zspfsc.service.ui.assets.adapter;

import android.content.Context;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.assets.bean.BeOrderXF;

import java.util.List;

/**
 * 消费订单
 */
public class OrderXfAdapter extends BaseRecyclerAdapter<BeOrderXF> {

    public OrderXfAdapter(Context context, List<BeOrderXF> data) {
        // Supplies the row layout. The base adapter inflates it and calls convert for every
        // record.
        super(context, data, R.layout.item_order_xf);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeOrderXF beOrderXF, int position) {
        holder.findTextView(R.id.tvTime).setText(beOrderXF.getClearDay());
        holder.findTextView(R.id.tvNumber).setText(beOrderXF.getOrderNum());
    }
}
