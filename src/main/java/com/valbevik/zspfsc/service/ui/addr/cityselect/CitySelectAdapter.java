/*
 * Renders a list of BeCity rows where any row whose id matches the stored selection is drawn in
 * the highlight colour and shows the selected name next to its title. The owner calls
 * setSelectedCity and must then refresh the list itself, because that setter does not notify the
 * adapter.
 */
package com.valbevik.zspfsc.service.ui.addr.cityselect;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.addr.bean.BeCity;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class CitySelectAdapter extends MultiLayoutAdapter<BeCity> {
    private String selectedId;
    private String selectedText;
    private int selectedColor;
    private int unselectedColor;

    public CitySelectAdapter(Context context, List<BeCity> list) {
        super(context, list, R.layout.item_city_item_select);

        // Both colours are resolved once here, so convert only applies stored ints on each bind.
        selectedColor = context.getResources().getColor(R.color.fx_app_bg);
        unselectedColor = context.getResources().getColor(R.color.fx_text_deepgray);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeCity item) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        tvTitle.setText(item.getKeyName());

        if (StringUtils.isEquals(item.getId(), selectedId)) {
            tvTitle.setTextColor(selectedColor);
            tvContent.setText(selectedText);
        } else {
            tvTitle.setTextColor(unselectedColor);
            tvContent.setText("");
        }
    }

    public void setSelectedCity(String id, String name) {
        this.selectedId = id;
        // A null name is stored as an empty string, so the selected row shows blank text rather
        // than null.
        this.selectedText = name != null ? name : "";
    }
}
