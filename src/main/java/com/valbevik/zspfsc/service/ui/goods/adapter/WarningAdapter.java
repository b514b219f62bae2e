/*
 * Lists warning groups. Each row shows the group name and how many goods are configured for that
 * group.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarning;

import java.util.List;

/**
 * 预警管理加载预警适配器
 */
public class WarningAdapter extends BaseRecyclerAdapter<BeWarning> {
    /**
     * Takes an untyped List, and its items reach convert as BeWarning.
     */
    public WarningAdapter(Context context, List data) {
        super(context, data, R.layout.item_advent_manager);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeWarning item, int position) {
        TextView tvName = holder.findTextView(R.id.tv_name);
        TextView tvNum = holder.findTextView(R.id.tv_num);
        tvName.setText(item.getName());
        tvNum.setText("已配置商品" + item.getGoodsNum() + "个");
    }
}
