/*
 * Binds category names into a grid-item layout, coloring the one at the stored selected position
 * with the highlight color and all others with the normal color, and always showing the item's
 * divider line. The selection is plain state set from outside; changing it does not redraw, so
 * callers must refresh the adapter afterwards.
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

public class CategoryAdapter3<T extends BeSelectCategory> extends MultiLayoutAdapter<T> {

    /**
     * Defaults to 0, so the first item is highlighted until another position is set.
     */
    private int selectedPosition;
    private int selectedColor = context.getResources().getColor(R.color.fx_app_bg);
    private int normalColor = context.getResources().getColor(R.color.fx_gray);

    public CategoryAdapter3(Context context, List<T> datas) {
        super(context, datas, R.layout.layout_main_gird_item);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeSelectCategory item) {
        TextView name = (TextView) holder.getView(R.id.tv_title);
        View line = holder.getView(R.id.view_g_line);
        name.setText(item.getName());
        if (this.selectedPosition == position) {
            name.setTextColor(selectedColor);
        } else {
            name.setTextColor(normalColor);
        }
        line.setVisibility(View.VISIBLE);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
