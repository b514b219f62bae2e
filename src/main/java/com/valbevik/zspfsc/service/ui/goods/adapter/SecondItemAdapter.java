/*
 * Lists second-level category names, one per item_goods_category_line row.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSecondItem;

import java.util.List;

public class SecondItemAdapter extends MultiLayoutAdapter<BeSecondItem> {
    public SecondItemAdapter(Context context, List<BeSecondItem> list) {
        super(context, list, R.layout.item_goods_category_line);
    }

    @Override
    public void convert(ViewHolder holder, int posotion, BeSecondItem item) {
        TextView tv = (TextView) holder.getView(R.id.tv);
        // Five leading spaces indent the name inside the row.
        tv.setText("     " + item.getName());
    }
}
