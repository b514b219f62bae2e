/*
 * Fills item_godown_supplier_goods rows for a list of BeGoods, one goods line per row, and is used
 * as the nested list inside StockAdapter rows. Each row shows the photo, name, purchase price and
 * stocked quantity, plus a purchase total that is computed on each bind as price times quantity.
 * Every labelled value goes through the same two-argument string resource and is rendered with
 * Html.fromHtml.
 */
package com.valbevik.zspfsc.service.ui.purchase.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsAdapter extends BaseRecyclerAdapter<BeGoods> {

    public GoodsAdapter(Context context, List<BeGoods> data) {
        super(context, data, R.layout.item_godown_supplier_goods);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeGoods item, int position) {
        ImageView img = holder.findImageView(R.id.img);
        TextView tvGoodsName = holder.findTextView(R.id.tv_goodsName);
        TextView tvPrice = holder.findTextView(R.id.tv_price);
        TextView tvNum = holder.findTextView(R.id.tv_num);
        TextView tvTotal = holder.findTextView(R.id.tv_totalMoney);

        ImageLoader.loadImage(context, item.getPhotoUrl(), img, R.drawable.ico_default_image);
        tvGoodsName.setText(item.getGoodsName());
        tvPrice.setText(Html.fromHtml(context.getString(R.string.fx_app_name_value, "进价：",
                "¥" + StringUtils.formatPrice(item.getPurchasePrice()))));
        tvNum.setText(Html.fromHtml(context.getString(R.string.fx_app_name_value, "入库：",
                "x" + item.getStock())));
        // Price and stock arrive as strings, so both are parsed to doubles before
        // MoneyFormat.multiply2 multiplies them. For example, price 12.5 and stock 4 give 50.0,
        // which is turned back into a string for formatPrice.
        double total = MoneyFormat.multiply2(NumberParser.toDouble(item.getPurchasePrice()),
                NumberParser.toDouble(item.getStock())).doubleValue();
        tvTotal.setText(Html.fromHtml(context.getString(R.string.fx_app_name_value, "采购金额：",
                "¥" + StringUtils.formatPrice(total + ""))));
    }
}
