/*
 * Binds each BePayRecorditem to a row of item_pay_order_record, showing refund time, refunded
 * quantity and refunded amount. Unlike the order row, both figures take the deposit part and the
 * debt part of the record together.
 */
package com.valbevik.zspfsc.service.ui.pledge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePayRecorditem;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.util.List;

public class PayRecordAdapter extends MultiLayoutAdapter<BePayRecorditem> {

    public PayRecordAdapter(Context context, List<BePayRecorditem> datas) {
        super(context, datas, R.layout.item_pay_order_record);
    }

    @Override
    public void convert(final ViewHolder holder, int position, BePayRecorditem payRecorditem) {

        TextView addTime = (TextView) holder.getView(R.id.addTime);
        TextView depositNum = (TextView) holder.getView(R.id.depositNum);
        TextView depositAmount = (TextView) holder.getView(R.id.depositAmount);
        addTime.setText("退款时间：" + DateUtil.toFullDateTime(payRecorditem.getAddTime()));
        depositNum.setText("退还数量:" + MoneyFormat.add2(NumberParser.toDouble(payRecorditem.getDepositNum()), NumberParser.toDouble(payRecorditem.getDebtNum())));
        depositAmount.setText("退还金额：" + MoneyFormat.add2(NumberParser.toDouble(payRecorditem.getDepositAmount()), NumberParser.toDouble(payRecorditem.getDebtAmount())));


    }
}
