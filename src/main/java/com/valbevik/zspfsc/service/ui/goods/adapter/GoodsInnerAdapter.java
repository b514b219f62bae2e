/*
 * Binds goods into a row showing photo, name, purchase price with unit, and stock count, the last
 * two rendered from HTML string resources.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsInnerAdapter extends MultiLayoutAdapter<BeGoods> {

    public GoodsInnerAdapter(Context context, List<BeGoods> datas) {
        super(context, datas, R.layout.item_inner_goods);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeGoods item) {
        ImageView img = (ImageView) holder.getView(R.id.goods_img);
        TextView name = (TextView) holder.getView(R.id.goods_name);
        TextView stock_price = (TextView) holder.getView(R.id.unit);
        TextView in_stock = (TextView) holder.getView(R.id.rk_num);
        ImageLoader.loadImage(context, item.getPhotoUrl(), img, R.drawable.ico_default_image);
        name.setText(item.getGoodsName());
        // The purchase price string is parsed to a double before formatting so the resource's
        // numeric format applies, and the formatted markup goes through Html.fromHtml so its tags
        // render as styling instead of literal text.
        stock_price.setText(Html.fromHtml(context.getString(R.string.fx_html_stock_price_unit, NumberParser.toDouble(item.getPurchasePrice()), item.getUnit())));
        in_stock.setText(Html.fromHtml(context.getString(R.string.fx_html_in_stock_unit, item.getStock())));
    }
}
