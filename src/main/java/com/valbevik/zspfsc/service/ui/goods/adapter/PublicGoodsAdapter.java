/*
 * Binds goods rows with name, spec, picture and a price formatted through the fx_goods_price
 * string. Each item's own isSelect flag decides whether the row shows the selection mark.
 * Selection therefore lives on the data items, and toggling a flag takes effect when that row is
 * bound again.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BePublicGoods;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class PublicGoodsAdapter extends MultiLayoutAdapter<BePublicGoods> {

    public int selectedPosition = 0;

    public PublicGoodsAdapter(Context context, List<BePublicGoods> resultList) {
        super(context, resultList, R.layout.item_public_goods);
    }

    @Override
    public void convert(ViewHolder holder, int position, BePublicGoods obj) {
        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tv_goods_price = (TextView) holder.getView(R.id.tv_goods_price);
        TextView tv_goods_spec = (TextView) holder.getView(R.id.tv_goods_spec);
        tv_goods_name.setText(obj.getGoodsName());
        // The shop price is passed as the format argument of the fx_goods_price string resource.
        tv_goods_price.setText(context.getString(R.string.fx_goods_price, obj.getShopPrice()));
        tv_goods_spec.setText(obj.getSpec());
        ImageView im_goods = (ImageView) holder.getView(R.id.im_goods);
        ImageLoader.loadImage(context, obj.getPhotoUrl(), im_goods, R.drawable.ico_default_image);
        ImageView im_select = (ImageView) holder.getView(R.id.im_select);//选择图标
        // An unselected row gets a transparent colour as its image, which clears any mark left
        // from a previous binding of the view.
        if (obj.isSelect) {
            im_select.setImageResource(R.drawable.ico_blank_yes);
        } else {
            im_select.setImageResource(R.color.fx_transparent);
        }
    }
}
