/*
 * Binds each refund item to one row of the list, showing a selection icon, the amount, the order
 * number, the time it was added and a details link. Tapping the link opens the order detail for
 * the item's id. Tapping the icon flips the item's selection flag and calls onRefundDone on the
 * RefundView given at construction.
 */
package com.valbevik.zspfsc.service.ui.credit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.callback.RefundView;
import com.valbevik.zspfsc.service.ui.credit.bean.BeRefundItem;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.util.List;

/**
 * 赊账订单列表
 */
public class CreditRefundAdapter extends MultiLayoutAdapter<BeRefundItem> {
    /**
     * Set once from the constructor, and told through onRefundDone after each selection toggle.
     */
    private RefundView selectListener = null;

    public CreditRefundAdapter(Context context, List<BeRefundItem> datas, RefundView listener) {
        super(context, datas, R.layout.item_credit);
        this.selectListener = listener;
    }

    /**
     * Runs for every row the list binds, so both click listeners are set again each time. They
     * replace those of whatever item the recycled row held before, and each handler captures this
     * bind's refundItem.
     */
    @Override
    public void convert(ViewHolder holder, int position, final BeRefundItem refundItem) {
        ImageView img_sel = (ImageView) holder.getView(R.id.img_sel);
        TextView tv_credit_money = (TextView) holder.getView(R.id.tv_credit_money);
        TextView tv_credit_num = (TextView) holder.getView(R.id.tv_credit_num);
        TextView tv_credit_time = (TextView) holder.getView(R.id.tv_credit_time);
        TextView tv_look_details = (TextView) holder.getView(R.id.tv_look_details);
        if (refundItem.isSelect()) {
            img_sel.setImageResource(R.drawable.ico_choose_yes);
        } else {
            img_sel.setImageResource(R.drawable.ico_choose);
        }
        tv_credit_money.setText("金额：¥" + NumberParser.toDouble(refundItem.getOrderAmount()));
        tv_credit_num.setText("订单编号:" + refundItem.getOrderSn());
        tv_credit_time.setText(DateUtil.toFullDateTime(refundItem.getAddTime()));
        // The id travels on the view tag and is read back in the click. Joining it with an empty
        // string turns it into text, so a null id arrives as the text null.
        tv_look_details.setTag(refundItem.getId());
        tv_look_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().openOrderDetail(context, "" + v.getTag());
            }
        });
        img_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bean's flag changes here. The icon is set from the flag only when
                // convert runs again for this row.
                refundItem.setSelect(!refundItem.isSelect());
                if (v != null) {
                    selectListener.onRefundDone();
                }
            }
        });

    }
}
