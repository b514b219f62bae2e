/*
 * Binds BeNoBatchOrderItem orders to rows with a selection mark, customer name and type icon,
 * order time, status text, goods amount, and an arrow that opens the order's detail screen. The
 * layout and item list go to MultiLayoutAdapter, which calls convert for each row. Status text
 * comes from BatchOrderItemAdapter.statusLabel, so both lists label statuses the same way.
 */
package com.valbevik.zspfsc.service.ui.batch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.batch.bean.BeNoBatchOrderItem;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

public class NoBatchOrderAdapter extends MultiLayoutAdapter<BeNoBatchOrderItem> {

    public NoBatchOrderAdapter(Context context, List<BeNoBatchOrderItem> items) {
        super(context, items,R.layout.item_batch_order);
    }

    /**
     * 常客类型
     */
    private String frequentCustomerType = "3";

    @Override
    public void convert(ViewHolder holder, int position, BeNoBatchOrderItem item) {
        TextView detailsNameTv = (TextView) holder.getView(R.id.tv_datails_name);
        TextView detailsTypeTv = (TextView) holder.getView(R.id.tv_datails_type);
        TextView detailsTimeTv = (TextView) holder.getView(R.id.tv_datails_time);
        TextView detailsMoneyTv = (TextView) holder.getView(R.id.tv_datails_money);
        ImageView detailsSelectIv = (ImageView) holder.getView(R.id.img_sel);
        ImageView detailsNextIv = (ImageView) holder.getView(R.id.img_go_details);


        /** 选择按钮*/
        if (item.isSelect()) {
            detailsSelectIv.setImageResource(R.drawable.ico_choose_yes);
        } else {
            detailsSelectIv.setImageResource(R.drawable.ico_choose);

        }
        detailsNameTv.setText(item.getCustomerName());
        // A null customer type gets the ordinary icon because the constant is the receiver of
        // equals.
        if(frequentCustomerType.equals(item.getCustomerType())){
            detailsNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_changke,0,0,0);
        }else{
            detailsNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_putong,0,0,0);
        }

        detailsTimeTv.setText(DateUtil.toFullDateTime(item.getOrderAddTime()));
        detailsTypeTv.setText(BatchOrderItemAdapter.statusLabel(item.getOrderStatus()));
        detailsMoneyTv.setText("¥" + item.getGoodsAmount());

        // The position is stored on the arrow and rewritten on each bind, so the shared listener
        // opens the order shown in that row.
        detailsNextIv.setTag(position);
        detailsNextIv.setOnClickListener(detailsClickListener);

    }

    private View.OnClickListener detailsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Rejects a tag that no longer fits the current count, for example position 5 after
            // the list shrinks to 5 items.
            if (position < 0 || position >= getCount()) {
                return;
            }

            BeNoBatchOrderItem item = getItem(position);
            ActivityNavigator.getInstance().openOrderDetail(context, item.getOrderId());
        }
    };

}
