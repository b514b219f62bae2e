/*
 * Lists a goods item's past selling prices. Each row shows its add time as a full date-time and
 * its price through the fx_goods_price string. The one row whose position matches selectedPosition
 * gets a check icon.
 */
package com.valbevik.zspfsc.service.ui.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.order.bean.BeHistoryMoney;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

/**
 * 历史售价
 */
public class HistoryMoneyAdapter extends MultiLayoutAdapter<BeHistoryMoney> {
    /**
     * Holds the index of the chosen row, with -1 meaning none. Callers write it directly and only
     * convert reads it, so a change shows only after the list is redrawn.
     */
    public int selectedPosition = -1;

    public HistoryMoneyAdapter(Context context, List<BeHistoryMoney> data) {
        super(context, data, R.layout.item_history_money);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeHistoryMoney item) {
        ImageView mImg = (ImageView) holder.getView(R.id.img);
        // Both icons are set explicitly because a recycled row would otherwise keep the previous
        // row's check mark.
        if (selectedPosition == position) {
            mImg.setImageResource(R.drawable.ico_choose_yes);
        } else {
            mImg.setImageResource(R.drawable.ico_choose);
        }
        TextView mTime = (TextView) holder.getView(R.id.tv_time);
        TextView mMoney = (TextView) holder.getView(R.id.tv_money);
        mTime.setText(DateUtil.toFullDateTime(item.getAddTime()));
        mMoney.setText(context.getString(R.string.fx_goods_price, item.getNowGoodsPrice()));
    }

}
