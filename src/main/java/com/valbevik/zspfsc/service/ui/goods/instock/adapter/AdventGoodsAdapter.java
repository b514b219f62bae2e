/*
 * Shows goods as rows, each with a photo, a name, a shop price and a stock count. The base adapter
 * is given the items, the row layout and the context that image loading uses.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class AdventGoodsAdapter extends BaseRecyclerAdapter<BeGoods> {

    public AdventGoodsAdapter(Context context, List<BeGoods> items) {
        super(context, items, R.layout.item_adbent_goods);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeGoods item, int i) {
        ImageView img = holder.findImageView(R.id.img);
        TextView tv_goodsName = holder.findTextView(R.id.tv_goodsName);
        TextView tv_price = holder.findTextView(R.id.tv_price);
        TextView tv_stock = holder.findTextView(R.id.tv_stock);

        // ico_default_image is passed to ImageLoader along with the photo URL as the default
        // drawable for this load.
        ImageLoader.loadImage(context, item.getPhotoUrl(), img, R.drawable.ico_default_image);
        tv_goodsName.setText(item.getGoodsName());
        // No number formatting is applied. A shop price of 12.5 prints as ¥12.5, and stock is
        // appended raw after its label in the same way.
        tv_price.setText("¥" + item.getShopPrice());
        tv_stock.setText("库存：" + item.getStock());
    }
}
