/*
 * Lists stock-in batches, showing each batch's add time, the number of goods kinds and an action
 * view. Clicks on the action go to the base adapter's clickListener, with the row position stored
 * as a tag.
 */
package com.valbevik.zspfsc.service.ui.stock.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockPage;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

/**
 *上架列表
 */
public class StockPushAdapter extends BaseRecyclerAdapter<BeStockPage> {

    public StockPushAdapter(Context ctx, List<BeStockPage> datas) {
        super(ctx, datas, R.layout.item_stock_push);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, BeStockPage bean, int position) {
        holder.findTextView(R.id.tvTime).setText(DateUtil.toFullDateTime(bean.getAddTime()));
        // catNum "3" shows as "3种"; a null catNum shows as "null种".
        holder.findTextView(R.id.tvNumber).setText(bean.getCatNum() + "种");
        TextView tvAdd = (TextView) holder.findView(R.id.tvAdd);
        // The shared listener reads this tag to find which batch was tapped.
        tvAdd.setTag(R.id.recycler_item_tag, position);
        tvAdd.setOnClickListener(clickListener);
    }
}
