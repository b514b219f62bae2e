/*
 * Adapter for a list of BeGoods entries, built on MultiLayoutAdapter with every row using the
 * item_control_list_item layout; convert is the per-row hook that receives the holder, position
 * and entry.
 */
package com.valbevik.zspfsc.service.ui.find.adapter;

import android.content.Context;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

import java.util.List;

/**
 * 商品遴选
 *
 */

public class FindGoodsAdapter extends MultiLayoutAdapter<BeGoods> {

    public FindGoodsAdapter(Context context, List<BeGoods> data) {
        super(context, data, R.layout.item_control_list_item);
    }
    @Override
    public void convert(ViewHolder holder, int position, BeGoods entity) {
    }
}
