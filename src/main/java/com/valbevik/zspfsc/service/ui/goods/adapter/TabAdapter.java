/*
 * Tab strip of classify groups. The tab at selectedIndex gets col_3b text, a start icon and a
 * col_ff background; the others get col_6c text, no icon and a col_f3 background. setSelectedIndex
 * only stores the index, so tabs restyle only when they are bound again.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeFirstClassify;

import java.util.List;

/**
 * 分类标签，选中项高亮
 *
 */
public class TabAdapter extends BaseRecyclerAdapter<BeFirstClassify> {
    /**
     * Public and starts at 0, so the first tab is highlighted by default.
     */
    public int selectedIndex;

    public TabAdapter(Context context, List<BeFirstClassify> items) {
        super(context, items, R.layout.item_classify);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeFirstClassify data, int position) {
        boolean flag = selectedIndex == position;
        TextView textView = holder.findTextView(R.id.tv);
        textView.setTextColor(context.getResources().getColor(flag ? R.color.col_3b : R.color.col_6c));//设置文本颜色
        // The relative variant places the icon on the start side, which becomes the right side in
        // right-to-left layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(flag ? R.drawable.draw_app_start_tag : 0, 0, 0, 0);//设置图标
        textView.setBackgroundResource(flag ? R.color.col_ff : R.color.col_f3);//设置背景颜色
        textView.setText(data.getName());
    }
}
