/*
 * Renders storage history rows. Each row shows the goods name, quantity with unit, room plus
 * location names, the storage time formatted by DateUtil, and the user who stored it. No click
 * handling is set.
 */
package com.valbevik.zspfsc.service.ui.stock.adapter;

import android.content.Context;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

/**
 * 仓位管理-入仓历史
 */
public class StockLocHisAdapter extends BaseRecyclerAdapter<BeStockGoods> {

    public StockLocHisAdapter(Context ctx, List<BeStockGoods> datas) {
        super(ctx, datas, R.layout.item_stock_loc_his);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, BeStockGoods bean, int position) {
        holder.findTextView(R.id.tv_title).setText(bean.getGoodsName());
        // getStock comes from BeDefaultGoods, not from goodsStock, so the "0" default of
        // getGoodsStock does not apply here.
        holder.findTextView(R.id.tv_goods_num).setText(bean.getStock() + bean.getUnit());
        // Room and location names are joined with no separator, and a null field prints as "null".
        holder.findTextView(R.id.tv_location).setText(bean.roomName + bean.roomLocNames);
        holder.findTextView(R.id.tv_time).setText(DateUtil.toFullDateTime(bean.storageTime));
        holder.findTextView(R.id.tv_name).setText(bean.storagedUserName);
    }
}
