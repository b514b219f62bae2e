/*
 * Option list for a Spinner. The row whose id equals the id of selected is coloured with the
 * selected colour, and the others use the normal colour. After the item list changes,
 * refreshSelection checks that selected is still present. If it is not, the first item becomes
 * selected and the spinner moves to position 0. The list is then refreshed either way.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSpinnerData;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class SpinnerAdapter extends MultiLayoutAdapter<BeSpinnerData> {
    /**
     * Null means nothing is selected; getSelectedId then returns null and every row uses the
     * normal colour.
     */
    public BeSpinnerData selected;
    private int normalColor;
    private int selectedColor;

    public SpinnerAdapter(Context context, List<BeSpinnerData> items) {
        super(context, items, R.layout.item_public_select);
        normalColor = ContextCompat.getColor(context, R.color.fx_text_deepgray);
        selectedColor = ContextCompat.getColor(context, R.color.fx_financial_ck);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeSpinnerData obj) {
        // The row's root view is cast, so the item layout's root has to be a TextView.
        TextView tvName = (TextView) holder.getConvertView();
        tvName.setText(obj.getName());
        if (selected != null && StringUtils.isEquals(selected.getId(), obj.getId())) {
            tvName.setTextColor(selectedColor);
        } else {
            tvName.setTextColor(normalColor);
        }
    }

    public String getSelectedId() {
        return selected == null ? null : selected.getId();
    }

    /**
     * When selected is set but no longer present, items must hold at least one entry, because the
     * first entry becomes the new selection.
     */
    public void refreshSelection(Spinner spinner) {
        //选择已删除的项，则选择第一项
        if (selected != null) {
            boolean existFlag = false;
            // The match is by id, not by object, so a reloaded item with the same id keeps the
            // selection.
            for (BeSpinnerData data : items) {
                if (StringUtils.isEquals(data.getId(), selected.getId())) {
                    existFlag = true;
                }
            }
            // Example: with selected id "7" and items with ids "3" and "5", the item with id "3"
            // becomes selected and the spinner shows position 0.
            if (!existFlag) {
                selected = items.get(0);
                spinner.setSelection(0);
            }
        }
        //没有选择项，则不选择
        notifyDataSetChanged();
    }
}
