/*
 * Binds goods into a multi-select recycler row, showing each item's choose state, a set or not-set
 * tag icon, warning name, stock, price and photo. This class reads isChoose and isNotSet from each
 * BeGoods but never changes them.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsMultiSelectAdapter extends BaseRecyclerAdapter<BeGoods> {

    public GoodsMultiSelectAdapter(Context context, List<BeGoods> datas) {
        super(context, datas, R.layout.item_multi_goods_select);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeGoods item, int position) {
        ImageView img = (ImageView) holder.findView(R.id.im_goods);
        ImageView select = (ImageView) holder.findView(R.id.img_choose);
        TextView name = (TextView) holder.findView(R.id.tv_goods_name);
        TextView price = (TextView) holder.findView(R.id.tv_goods_price);
        TextView waringName = (TextView) holder.findView(R.id.tv_warning_name);
        TextView tv_stock = (TextView) holder.findView(R.id.tv_stock);
        ImageView im_goods_tag = holder.findImageView(R.id.im_goods_tag);
        // Name and spec are joined without a separator; a deposit amount other than "0" adds the
        // pledge icon in front.
        String goodsName = item.getGoodsName() + item.getSpec();
        if (!StringUtils.isEquals("0", item.getDepositAmount())) {
            name.setText(StringUtils.withIcon(goodsName, R.drawable.ico_flag_pledge, context));
        } else {
            name.setText(goodsName);
        }
        price.setText(context.getString(R.string.fx_goods_price, item.getShopPrice()));
        ImageLoader.loadImage(context, item.getPhotoUrl(), img, R.drawable.ico_default_image);
        // The stock label is built inline from a fixed prefix rather than from a string resource.
        tv_stock.setText("库存：" + item.getStock());
        // Both icons are set on every bind, so a recycled row never keeps the previous item's
        // choose or tag state.
        select.setImageResource(item.isChoose() ? R.drawable.ico_choose_yes : R.drawable.ico_choose);
        waringName.setText(item.getWarningName());
        im_goods_tag.setImageResource(item.isNotSet() ? R.mipmap.icon_not_set : R.mipmap.icon_have_set);
    }
}
