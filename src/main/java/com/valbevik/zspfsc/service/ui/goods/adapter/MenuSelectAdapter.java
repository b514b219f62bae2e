/*
 * Side menu list in which the row at selectedPosition gets a white background, the line shown, the
 * right line hidden and app-coloured text. Every other row gets a grey background, the right line
 * shown and deep-grey text. selectedPosition starts at 0. Changing it only stores the value, so
 * rows show the new selection only when they are bound again.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;

import java.util.List;

/**
 * The adapter for second menu
 *
 */
public class MenuSelectAdapter extends MultiLayoutAdapter<BeSelectCategory> {

    /**
     * Starts at 0, so the first row looks selected until a caller changes it.
     */
    private int selectedPosition;

    public MenuSelectAdapter(Context context, List<BeSelectCategory> resultList) {
        super(context, resultList, R.layout.item_menu_item);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeSelectCategory obj) {
        TextView textView = (TextView) holder.getView(R.id.second_menu_text);
        textView.setText(obj.getName());

        View line = holder.getView(R.id.line);
        View rightLine = holder.getView(R.id.rightline);

        // Both branches set the background, both lines and the text colour, so a reused row never
        // keeps the selected look by mistake.
        if (selectedPosition == position) {
            holder.getConvertView().setBackgroundResource(R.color.fx_white);
            line.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.fx_app_bg));
        } else {
            holder.getConvertView().setBackgroundResource(R.color.fx_background_gray);
            rightLine.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.fx_text_deepgray));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
