/*
 * Binds money-history rows into item_assets_money_history. The base adapter inflates that layout
 * and calls convert for each row.
 */
package com.valbevik.zspfsc.service.ui.assets.adapter;

import android.content.Context;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.assets.bean.BeMoneyHistory;

import java.util.List;

public class MoneyHistoryAdapter extends BaseRecyclerAdapter<BeMoneyHistory> {

    public MoneyHistoryAdapter(Context context, List<BeMoneyHistory> data) {
        // Passes the item layout to the base adapter, which inflates it for every row.
        super(context, data, R.layout.item_assets_money_history);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeMoneyHistory beCashGift, int position) {
        holder.findTextView(R.id.tvName).setText("xxxx");
        holder.findTextView(R.id.tvTime).setText("xxxxxx");
        holder.findTextView(R.id.tv_money).setText("xxxxx");
    }
}
