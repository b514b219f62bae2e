/*
 * Read-only variant of the goods row binding: fills item_buyer_goods_info rows with name, spec and
 * an HTML-formatted purchase amount, with no button or click handling.
 */
package com.valbevik.zspfsc.service.ui.buyer.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerGoods;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

/**
 * 采购任务商品列表适配器
 */
public class BuyerGoodsInfoAdapter extends BaseRecyclerAdapter<BeBuyerGoods> {
    public BuyerGoodsInfoAdapter(Context context, List<BeBuyerGoods> mList) {
        super(context, mList, R.layout.item_buyer_goods_info);

    }

    @Override
    public void convert(RecyclerViewHolder holder, BeBuyerGoods data, int position) {
        TextView goodsNum = (TextView) holder.findView(R.id.tv_goods_num);
        TextView goodsName = (TextView) holder.findView(R.id.goods_name);
        TextView goodsUnit = (TextView) holder.findView(R.id.goods_unit);
        goodsName.setText(data.getGoodsName());
        goodsUnit.setText(data.getSpec());
        // Same suffix rule as the clickable goods rows: "/" plus the unit, or nothing when the
        // unit is empty.
        String unit = "";
        if (!StringUtils.isEmpty(data.getUnit())) {
            unit = "/" + data.getUnit();
        }
        // Amount and unit suffix fill fx_buyer_num in that order; the result is parsed as HTML so
        // markup in the resource renders.
        goodsNum.setText(Html.fromHtml(context.getString(R.string.fx_buyer_num, data.getPurchaseAmount(), unit)));
    }
}
