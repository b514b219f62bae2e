/*
 * Shows the goods held in a stock location as a list row with the goods name and its stock
 * followed by the unit. getGoodsStock returns "0" when the stored stock is empty, so the count
 * part always has a number.
 */
package com.valbevik.zspfsc.service.ui.stock.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;

import java.util.List;

/**
 *上架商品列表适配器
 */
public class StockLocGoodsAdapter extends MultiLayoutAdapter<BeStockGoods> {

    public StockLocGoodsAdapter(Context context, List<BeStockGoods> datas) {
        super(context, datas, R.layout.item_stock_loc_goods);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeStockGoods bean) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_goods_num = (TextView) holder.getView(R.id.tv_goods_num);
        tv_title.setText(bean.getGoodsName());
        // The stock and unit are joined with no space, so stock "12" with unit "kg" shows "12kg".
        tv_goods_num.setText(bean.getGoodsStock() + bean.getUnit());
    }
}
