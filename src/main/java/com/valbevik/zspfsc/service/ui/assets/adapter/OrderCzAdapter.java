/*
 * Binds recharge-order records into item_order_cz rows. Each row shows the time, a title chosen by
 * the record's type, and the order count before and after the record. The title strings go through
 * Html.fromHtml, so the formatted resources can carry markup.
 */
package com.valbevik.zspfsc.service.ui.assets.adapter;

import android.content.Context;
import android.text.Html;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.assets.bean.BeOrderCz;

import java.util.List;

/**
 * 充值订单记录
 */
public class OrderCzAdapter extends BaseRecyclerAdapter<BeOrderCz> {
    public OrderCzAdapter(Context context, List<BeOrderCz> data) {
        super(context, data, R.layout.item_order_cz);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeOrderCz beOrderCz, int position) {
        holder.findTextView(R.id.tvTime).setText(beOrderCz.getAddTime());
        // A type of 0 uses fx_pay_page with both the order count and the paid amount. Any other
        // type uses fx_pay_page1, which gets only the order count.
        if(beOrderCz.getType()==0){
            holder.findTextView(R.id.tvTitle).setText(Html.fromHtml(context.getString(R.string.fx_pay_page,beOrderCz.getOrderNum(),beOrderCz.getPayAmount())));
        }else{
            holder.findTextView(R.id.tvTitle).setText(Html.fromHtml(context.getString(R.string.fx_pay_page1,beOrderCz.getOrderNum())));
        }
        holder.findTextView(R.id.tvOldNumber).setText(beOrderCz.getBeforeOrderNum());
        holder.findTextView(R.id.tvNewNomber).setText(beOrderCz.getAfterOrderNum());
    }
}
