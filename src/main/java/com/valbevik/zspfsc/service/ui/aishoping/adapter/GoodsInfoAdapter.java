/*
 * Fills one item_ai_goods_info row per BeAiGoods: the image, price with unit, sales, quantity, and
 * a name extended with the spec. The name gets a pledge icon when the deposit is positive, and
 * goods type "1" gets a marker. Before drawing, each item's quantity is overwritten with the
 * adapter's shared goodsNumber, so every row shows that one value.
 */
package com.valbevik.zspfsc.service.ui.aishoping.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsInfoAdapter extends MultiLayoutAdapter<BeAiGoods> {
    List<BeAiGoods> goodsList;
    /**
     * Set by the owner before the list draws; convert copies it into each item it binds, replacing
     * whatever quantity the item had.
     */
    public String goodsNumber;

    public GoodsInfoAdapter(Context context, List<BeAiGoods> items) {
        super(context, items, R.layout.item_ai_goods_info);
        this.goodsList = items;
    }

    @Override
    public void convert(ViewHolder holder, int position, BeAiGoods items) {
        items.setGoodsNumber(goodsNumber);
        ImageView img = (ImageView) holder.getView(R.id.goods_img);
        TextView name = (TextView) holder.getView(R.id.goods_name);
        TextView price = (TextView) holder.getView(R.id.goods_price);
        TextView unit = (TextView) holder.getView(R.id.goods_unit);

        TextView add_cart = (TextView) holder.getView(R.id.add_cart);
        TextView edit_num = (TextView) holder.getView(R.id.edit_num);
        TextView del_cart = (TextView) holder.getView(R.id.del_cart);
        ImageView attrImg = (ImageView) holder.getView(R.id.goods_img_type);
        add_cart.setTag(position);
        del_cart.setTag(position);
        // The minus button is hidden and the plus shown on every row, whatever the quantity.
        del_cart.setVisibility(View.INVISIBLE);
        add_cart.setVisibility(View.VISIBLE);

        ImageLoader.loadImage(context, items.getPhotoUrl(), img, R.drawable.ico_default_image);
        price.setText(Html.fromHtml(context.getString(R.string.fx_goods_price_ai, items.getShopPrice(), items
                .getUnit())));
        unit.setText(context.getString(R.string.fx_text_sales, items.getSales()));
        edit_num.setText(items.getGoodsNumber());
        String goodsName = items.getGoodsName();
        // With name "Milk" and spec "1L" the row reads "Milk(1L)"; an empty spec leaves the name
        // as is.
        if (!StringUtils.isEmpty(items.getSpec())) {
            goodsName += "(" + items.getSpec() + ")";
        }
        if (NumberParser.toDouble(items.getDepositAmount()) > 0) {
            name.setText(StringUtils.withIcon(goodsName, R.drawable.ico_flag_pledge, context));
        } else {
            name.setText(goodsName);
        }
        // Background resource 0 clears any marker the image view already had.
        if (StringUtils.isEquals(goodsList.get(position).getGoodsType(), "1")) {
            attrImg.setBackgroundResource(R.drawable.ico_find_goods);
        } else {
            attrImg.setBackgroundResource(0);
        }
    }
}
