/*
 * Single-layout, read-only setting list: each row shows the setting's title with its logo drawable
 * above it. It uses the same row layout as the editable adapter, but has no check icon and no
 * click handling.
 */
package com.valbevik.zspfsc.service.ui.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.main.bean.BeSetting;

import java.util.List;

/**
 * 设置项
 */
public class SettingAdapter extends MultiLayoutAdapter<BeSetting> {

    public SettingAdapter(Context context, List<BeSetting> data) {
        super(context, data, R.layout.item_mine_set);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeSetting item) {
        TextView textView = (TextView) holder.getView(R.id.tvName);
        // getLogo resolves the drawable name at bind time; an empty logo yields a colour resource
        // id.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getLogo(context), 0, 0);
        textView.setText(item.title);
    }
}
