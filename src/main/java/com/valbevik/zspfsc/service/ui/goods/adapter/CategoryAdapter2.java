/*
 * Renders each category as a text row of item_classify and styles the row at selectedPosition
 * differently from the others: darker text, a leading start tag drawable and a different
 * background. The setter only stores the position, so the caller has to refresh the list
 * afterwards to restyle the rows.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;

import java.util.List;

public class CategoryAdapter2 extends BaseRecyclerAdapter<BeSelectCategory> {
    public CategoryAdapter2(Context context, List<BeSelectCategory> data) {
        super(context, data, R.layout.item_classify);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeSelectCategory item, int position) {
        TextView tv = holder.findTextView(R.id.tv);
        boolean isSelected = selectedPosition == position;
        tv.setTextColor(context.getResources().getColor(isSelected ? R.color.col_3b : R.color.col_6c));
        // A drawable id of 0 clears the start drawable, so an unselected row that is reused does
        // not keep the tag.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(isSelected ? R.drawable.draw_app_start_tag : 0, 0, 0, 0);
        tv.setBackgroundResource(isSelected ? R.color.col_ff : R.color.col_f3);
        tv.setText(item.getName());
    }

    /**
     * Defaults to 0, so the first row is highlighted until a caller picks another; a value outside
     * the data range highlights no row.
     */
    public int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
