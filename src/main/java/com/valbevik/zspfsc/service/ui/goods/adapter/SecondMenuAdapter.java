/*
 * RecyclerView side menu with the same styling as MenuSelectAdapter. The row at selectedPosition
 * is white with the line shown and app-coloured text. Other rows are grey with the right line
 * shown and deep-grey text. setSelectedPosition stores the new index and refreshes the whole list
 * at once.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;

import java.util.List;

public class SecondMenuAdapter extends BaseRecyclerAdapter<BeSelectCategory> {
    /**
     * Starts at 0, so the first row is styled as selected before any call to setSelectedPosition.
     */
    private int selectedPosition;

    public SecondMenuAdapter(Context context, List<BeSelectCategory> items) {
        super(context, items, R.layout.item_menu_item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeSelectCategory data, int position) {
        TextView textView = (TextView) holder.findView(R.id.second_menu_text);
        textView.setText(data.getName());
        View line = holder.findView(R.id.line);
        View rightLine = holder.findView(R.id.rightline);
        // Each branch sets every style, so a reused view shows only the state of its current
        // position.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.color.fx_white);
            line.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.fx_app_bg));
        } else {
            holder.itemView.setBackgroundResource(R.color.fx_background_gray);
            rightLine.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.fx_text_deepgray));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh restyles both the old and the new row; moving from 0 to 3 turns row 0
        // normal and row 3 selected.
        notifyDataSetChanged();
    }
}
