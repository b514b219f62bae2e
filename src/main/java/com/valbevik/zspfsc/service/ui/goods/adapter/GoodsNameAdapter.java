/*
 * Lists goods by name only, using the same item layout as ColorSelectAdapter.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

import java.util.List;

public class GoodsNameAdapter extends MultiLayoutAdapter<BeGoods> {

    public GoodsNameAdapter(Context context, List<BeGoods> resultList) {
        super(context, resultList, R.layout.item_brand_item);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeGoods obj) {
        // Only the goods name is written; no other field of the goods is shown.
        TextView textView = (TextView) holder.getView(R.id.tv_text);
        textView.setText(obj.getGoodsName());
    }
}
