/*
 * Binds one batch row of a near-expiry goods entry, showing its manufacture date and batch name
 * after fixed labels. AdventWarningDetailAdapter uses it for the list inside each detail row.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.AdventWarningGoodsBean;

import java.util.List;

/**
 * 临期预警列表
 */
public class AdventWarningGoodsAdapter extends BaseRecyclerAdapter<AdventWarningGoodsBean> {

    public AdventWarningGoodsAdapter(Context context, List<AdventWarningGoodsBean> items) {
        super(context, items, R.layout.item_advent_warning_time_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, AdventWarningGoodsBean item, int i) {
        TextView tv_dateProduced = holder.findTextView(R.id.tv_dateProduced);
        TextView tv_batch = holder.findTextView(R.id.tv_batch);

        // Both values are concatenated unformatted, so the date appears exactly as the bean
        // returns it.
        tv_dateProduced.setText("生产日期：" + item.getManufactureDate());
        tv_batch.setText("批次号：" + item.getBatchName());
    }
}
