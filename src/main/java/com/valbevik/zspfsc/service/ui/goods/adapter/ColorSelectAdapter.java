/*
 * Lists plain strings and highlights the one equal to selectedValue with the app colour and a
 * check icon; every other row is grey with no icon. Both colours are resolved once in the
 * constructor. setSelectedValue only stores the value, so a row changes its look only when it is
 * bound again.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

/**
 * 文本选择适配器，选中项高亮
 *
 */
public class ColorSelectAdapter extends MultiLayoutAdapter<String> {
    /**
     * Resolved from resources once in the constructor rather than on every bind.
     */
    private int selectedColor;
    private int normalColor;
    private String selectedValue;

    public ColorSelectAdapter(Context context, List<String> resultList) {
        super(context, resultList, R.layout.item_brand_item);
        selectedColor = context.getResources().getColor(R.color.fx_app_bg);
        normalColor = context.getResources().getColor(R.color.fx_gray);
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    @Override
    public void convert(ViewHolder holder, int position, String obj) {
        // The row's root view itself is cast, so the item layout's root has to be a TextView.
        TextView textView = (TextView) holder.getConvertView();
        // Both branches set the colour and the drawable, so a reused row never keeps an earlier
        // row's highlight.
        if (StringUtils.isEquals(obj, selectedValue)) {
            textView.setTextColor(selectedColor);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_true, 0);
        } else {
            textView.setTextColor(normalColor);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        textView.setText(obj);
    }
}
