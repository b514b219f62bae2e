/*
 * Binds goods rows with add and remove controls. Each bind first writes the adapter's number into
 * the item. It then fills the photo, an HTML price with unit, the sales count, a name with spec
 * and pledge icon, and a find-goods flag.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsInfoAdapter extends MultiLayoutAdapter<BeGoods> {
    List<BeGoods> iterms;
    /**
     * Set from outside. Every item bound afterwards gets this value as its goods number, which the
     * count field then shows.
     */
    public String number;

    public GoodsInfoAdapter(Context context, List<BeGoods> items) {
        super(context, items, R.layout.item_ai_goods_info);
        iterms = items;
    }

    @Override
    public void convert(ViewHolder holder, int position, BeGoods item) {
        item.setGoodsNumber(number);
        ImageView img = (ImageView) holder.getView(R.id.goods_img);
        TextView tv_name = (TextView) holder.getView(R.id.goods_name);
        TextView tv_price = (TextView) holder.getView(R.id.goods_price);
        TextView tv_unit = (TextView) holder.getView(R.id.goods_unit);

        TextView tv_add = (TextView) holder.getView(R.id.add_cart);
        TextView tv_number = (TextView) holder.getView(R.id.edit_num);
        TextView tv_del = (TextView) holder.getView(R.id.del_cart);
        ImageView im_saleFlag = (ImageView) holder.getView(R.id.goods_img_type);
        // Add and remove carry the row position as their tag. Remove is INVISIBLE rather than
        // GONE, so it keeps its space.
        tv_add.setTag(position);
        tv_del.setTag(position);
        tv_del.setVisibility(View.INVISIBLE);
        tv_add.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(context, item.getPhotoUrl(), img,
                R.drawable.ico_default_image);
        tv_price.setText(Html.fromHtml(context.getString(
                R.string.fx_goods_price_ai, item.getShopPrice(), item.getUnit())));
        tv_unit.setText(context.getString(R.string.fx_text_sales,
                item.getSales()));
        tv_number.setText(item.getGoodsNumber());

        String goodsName = item.getGoodsName();
        // A non-empty spec goes in parentheses, so name Milk with spec 1L gives Milk(1L).
        if (!StringUtils.isEmpty(item.getSpec()))
            goodsName = goodsName + "(" + item.getSpec() + ")";
        // A deposit above zero, such as 2.00, puts the pledge icon beside the name, while 0 shows
        // plain text.
        if (NumberParser.toDouble(item.getDepositAmount()) > 0) {
            tv_name.setText(StringUtils.withIcon(goodsName, R.drawable.ico_flag_pledge, context));
        } else {
            tv_name.setText(goodsName);
        }
        // Goods type 1 shows the find-goods icon; any other type clears the background with
        // resource 0, so no earlier icon remains.
        if (StringUtils.isEquals(items.get(position).getGoodsType(), "1")) {
            im_saleFlag.setBackgroundResource(R.drawable.ico_find_goods);
        } else {
            im_saleFlag.setBackgroundResource(0);
        }
    }
}
