/*
 * Binds each BeRecordItem to a row of item_order_record, writing its order number, transaction
 * time, quantity and amount into four TextViews behind fixed Chinese labels. MultiLayoutAdapter
 * supplies the ViewHolder and calls convert for each row it shows.
 */
package com.valbevik.zspfsc.service.ui.pledge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.pledge.bean.BeRecordItem;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.util.List;

public class OrderRecordAdapter extends MultiLayoutAdapter<BeRecordItem> {


    public OrderRecordAdapter(Context context, List<BeRecordItem> datas) {
        super(context, datas, R.layout.item_order_record);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeRecordItem record) {

        TextView tvOrderSn = (TextView) holder.getView(R.id.orderSn);
        TextView tvAddTime = (TextView) holder.getView(R.id.addTime);
        TextView tvDepositNum = (TextView) holder.getView(R.id.depositNum);
        TextView tvDepositAmount = (TextView) holder.getView(R.id.depositAmount);

        tvOrderSn.setText("订单编号：" + record.getOrderSn());
        tvAddTime.setText("交易时间：" + DateUtil.toFullDateTime(record.getAddTime()));
        // The quantity is the raw string from the record, shown without parsing.
        tvDepositNum.setText("数量:" + record.getDepositNum());
        tvDepositAmount.setText("金额：¥" + NumberParser.toDouble(record.getDepositAmount()));

    }

}
