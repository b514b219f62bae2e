/*
 * Binds each batch goods item to one text row showing its name, then two spaces, then its old
 * goods quantity.
 */
package com.valbevik.zspfsc.service.ui.print.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.print.bean.BeBatchGoods;

import java.util.List;

/**
 * 批次商品列表，显示商品名和数量
 */

public class BatchGoodsAdapter extends MultiLayoutAdapter<BeBatchGoods> {

    public BatchGoodsAdapter(Context context, List<BeBatchGoods> list) {
        super(context, list, R.layout.item_string);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeBatchGoods bean) {
        TextView textView = (TextView) holder.getView(R.id.textView4);
        // Example: name "Apple" and quantity "12" give the row text "Apple  12".
        textView.setText(bean.getName() + "  " + bean.getOldGoodsNumbers());
    }
}
