/*
 * Binds purchase-task goods into item_buyer_goods rows: name, spec and an HTML-formatted purchase
 * amount with an optional unit. Each row's button carries its goods item as a tag and gets one
 * click listener supplied by the caller, so a single listener can tell rows apart through the tag.
 */
package com.valbevik.zspfsc.service.ui.buyer.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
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
public class BuyerGoodsAdapter extends BaseRecyclerAdapter<BeBuyerGoods> {
    private View.OnClickListener clickListener2;

    public BuyerGoodsAdapter(Context context, List<BeBuyerGoods> mList,
                             View.OnClickListener clickListener2) {
        super(context, mList, R.layout.item_buyer_goods);
        this.clickListener2 = clickListener2;

    }

    @Override
    public void convert(RecyclerViewHolder holder, BeBuyerGoods data, int position) {
        TextView goodsNum = (TextView) holder.findView(R.id.tv_goods_num);
        TextView goodsName = (TextView) holder.findView(R.id.goods_name);
        TextView goodsBtn = (TextView) holder.findView(R.id.goods_btn);
        TextView goodsUnit = (TextView) holder.findView(R.id.goods_unit);
        goodsNum.setText(data.getShopPriceFmt());
        goodsName.setText(data.getGoodsName());
        goodsUnit.setText(data.getSpec());
        // Tagging on every bind matters because holders are recycled; the button must point at the
        // item now shown, not an earlier one.
        goodsBtn.setTag(data);
        goodsBtn.setVisibility(View.VISIBLE);
        // The unit gets a leading slash only when present: unit "kg" gives "/kg", a missing unit
        // gives an empty suffix.
        String unit = "";
        if (!StringUtils.isEmpty(data.getUnit())) {
            unit = "/" + data.getUnit();
        }
        // fx_buyer_num takes the amount then the unit suffix, and is parsed as HTML so markup in
        // the string resource renders.
        goodsNum.setText(Html.fromHtml(context.getString(R.string.fx_buyer_num, data.getPurchaseAmount(), unit)));
        // With no listener the button is still shown but does nothing.
        if (clickListener2 != null) {
            goodsBtn.setOnClickListener(clickListener2);
        }
    }

}
