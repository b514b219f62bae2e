/*
 * Fills each item_cou_sales row from one sold-goods record. The photo loads through ImageLoader
 * with a default drawable as placeholder, and the goods name is set. One unit label is formatted
 * from fx_tvsales_un and reused for both the today and the total column. The today and total sale
 * counts are then set as text.
 */
package com.valbevik.zspfsc.service.ui.count.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.count.bean.BeSalesGoods;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 销售商品adapter
 */

public class SalesGoodsAdapter extends MultiLayoutAdapter<BeSalesGoods> {


    public SalesGoodsAdapter(Context context, List<BeSalesGoods> holders) {
        super(context, holders, R.layout.item_cou_sales);

    }




    @Override
    public void convert(ViewHolder holder, int position, BeSalesGoods goods) {
        ImageView img = (ImageView) holder.getView(R.id.im_goods);
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvTotalUn = (TextView) holder.getView(R.id.tvTotalUn);
        TextView tvTodayUn = (TextView) holder.getView(R.id.tvTodayUn);
        TextView tvTodayNumber = (TextView) holder.getView(R.id.tvTodayNumber);
        TextView tvTotalNumber = (TextView) holder.getView(R.id.tvTotalNumber);
        ImageLoader.loadImage(context, goods.getPhotoUrl(), img, R.drawable.ico_default_image);
        tvName.setText(goods.getGoodsName());
        String str = context.getString(R.string.fx_tvsales_un,goods.getUnit());
        tvTotalUn.setText(str);
        tvTodayUn.setText(str);
        // saleNum and totalSaleNum are Strings, so setText shows them as text; an int here would
        // be taken as a resource id instead.
        tvTodayNumber.setText(goods.getSaleNum());
        tvTotalNumber.setText(goods.getTotalSaleNum());

    }
}
