/*
 * Binds goods rows for a multi-select list. Each row shows category names, sales, name with unit,
 * price, picture, a shelf-state icon and a choose icon. The selection is the public selectedGoods
 * list kept on the adapter. A row shows the chosen icon when that list contains its object, so
 * callers add or remove items there and bind the rows again.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品适配器
 *
 */
public class SelectGoodsAdapter extends MultiLayoutAdapter<BeGoods> {

    //选择的商品信息
    public List<BeGoods> selectedGoods = new ArrayList<>();

    public SelectGoodsAdapter(Context context, List<BeGoods> resultList) {
        super(context, resultList, R.layout.item_select_goods);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeGoods obj) {
        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tv_goods_sales = (TextView) holder.getView(R.id.tv_goods_sales);
        TextView tv_goods_price = (TextView) holder.getView(R.id.tv_goods_price);
        TextView tv_goods_cate = (TextView) holder.getView(R.id.tv_goods_cate);
        // The category names are shown exactly as the goods object supplies them.
        tv_goods_cate.setText(obj.getCatNames());

        tv_goods_sales.setText(context.getString(R.string.fx_text_sales, obj.getSales()));
        // Name and unit are joined by one space, so "Milk" and "box" show as "Milk box".
        tv_goods_name.setText(obj.getGoodsName() + " " + obj.getUnit());
        tv_goods_price.setText(context.getString(R.string.fx_goods_price, obj.getShopPrice()));
        ImageView im_goods = (ImageView) holder.getView(R.id.im_goods);
        ImageLoader.loadImage(context, obj.getPhotoUrl(), im_goods, R.drawable.ico_default_image);//商品图标
        ImageView im_saleFlag = (ImageView) holder.getView(R.id.im_saleFlag);//上下架图标
        // Only a saleFlag of "1" gets the on-shelf icon; any other value gets the off-shelf icon.
        if (StringUtils.isEquals(obj.getSaleFlag(), "1")) {
            im_saleFlag.setBackgroundResource(R.drawable.ico_seflag_ok);
        } else {
            im_saleFlag.setBackgroundResource(R.drawable.ico_seflag_no);
        }
        ImageView im_select = (ImageView) holder.getView(R.id.im_select);//选择图标
        // indexOf compares by equals, so whether a row shows as chosen depends on how BeGoods
        // defines equality.
        if (selectedGoods.indexOf(obj) >= 0) {
            im_select.setImageResource(R.drawable.ico_choose_yes);
        } else {
            im_select.setImageResource(R.drawable.ico_choose);
        }
    }


}
