/*
 * Binds goods into one of two item layouts for the goods-management grid: a sale-flag icon, a
 * sales or stock line, the name with spec, the shop price and a photo with a default image. The
 * base adapter picks the layout; this class only fills the views, and every view is set on every
 * call, so nothing from a recycled row survives.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsEditAdapter extends MultiLayoutAdapter<BeGoods> {

    /**
     * When true the count line shows stock instead of sales; it is read at bind time, so callers
     * must refresh the adapter after changing it.
     */
    public Boolean showStock = false;

    public GoodsEditAdapter(Context context, List<BeGoods> datas) {
        super(context, datas, R.layout.item_control_list_item, R.layout.item_control_goods_item);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeGoods item) {
        TextView name = (TextView) holder.getView(R.id.tv_goods_name);
        View saleflag = holder.getView(R.id.im_saleflag);
        TextView price = (TextView) holder.getView(R.id.tv_goods_price);
        TextView sales = (TextView) holder.getView(R.id.tv_goods_sales);
        ImageView img = (ImageView) holder.getView(R.id.im_goods);
        if (StringUtils.isEquals("1", item.getSaleFlag())) {
            saleflag.setBackgroundResource(R.drawable.ico_seflag_ok);
        } else {
            saleflag.setBackgroundResource(R.drawable.ico_seflag_no);
        }
        if (showStock) {
            sales.setText(context.getString(R.string.fx_text_inventory, item.getStock()));
        } else {
            sales.setText(context.getString(R.string.fx_text_sales, item.getSales()));
        }
        String goodsName = item.getGoodsName() + item.getSpec();
        // Any deposit amount other than the string "0" marks the goods as pledged and puts the
        // pledge icon in front of the name.
        if (!StringUtils.isEquals("0", item.getDepositAmount())) {
            name.setText(StringUtils.withIcon(goodsName, R.drawable.ico_flag_pledge, context));
        } else {
            name.setText(goodsName);
        }
        price.setText(context.getString(R.string.fx_goods_price, item.getShopPrice()));
        ImageLoader.loadImage(context, item.getPhotoUrl(), img, R.drawable.ico_default_image);
    }
}
