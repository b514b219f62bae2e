/*
 * Lists entries by name, each with a line that gives how many goods are configured under it, taken
 * straight from the entry's goods count.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.AdventItemBean;

import java.util.List;

public class AdventManagerAdapter extends BaseRecyclerAdapter<AdventItemBean> {

    public AdventManagerAdapter(Context context, List<AdventItemBean> items) {
        super(context, items, R.layout.item_advent_manager);
    }

    @Override
    public void convert(RecyclerViewHolder holder, AdventItemBean item, int i) {
        TextView tv_name = holder.findTextView(R.id.tv_name);
        TextView tv_num = holder.findTextView(R.id.tv_num);

        tv_name.setText(item.getName());
        // The count sits between a fixed prefix and suffix with no formatting, so a goods count of
        // 5 reads 已配置商品5个.
        tv_num.setText("已配置商品" + item.getGoodsNum() + "个");
    }
}
