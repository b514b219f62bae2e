/*
 * Binds each purchased-goods record to an item_purchase row: photo, goods name, a price built from
 * the raw order amount text, and the quantity. When the record is priced by weight, the weighed
 * amount is added to the quantity.
 */
package com.valbevik.zspfsc.service.ui.statements.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 结算
 */
public class StatementsPurchaseAdapter extends BaseRecyclerAdapter<BeStsClient> {

    public StatementsPurchaseAdapter(Context context, List<BeStsClient> list) {
        super(context, list, R.layout.item_purchase);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeStsClient bean, int position) {
        ImageView img = holder.findImageView(R.id.img);
        TextView tv_name = holder.findTextView(R.id.tv_name);
        TextView tv_num = holder.findTextView(R.id.tv_num);
        TextView tv_price = holder.findTextView(R.id.tv_price);

        // The visibility and the price icon are reset on every bind, so a reused row shows the
        // same state whatever its previous item was.
        img.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(context, bean.getPhotoUrl(), img, R.drawable.ico_default_image);
        tv_name.setText(bean.getGoodsName());
        tv_price.setText("¥ " + StringUtils.formatPrice(bean.getOrderAmountStr()));
        tv_price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // For nowGoodsNumber "3" and dzcNumber "2.5" the text reads 已购 3件  称重重量:2.5斤; otherwise
        // only the count part is shown.
        if (bean.getNumByDzc()) {
            tv_num.setText("已购 " + bean.getNowGoodsNumber() + "件  称重重量:" + bean.getDzcNumber() + "斤");
        } else {
            tv_num.setText("已购 " + bean.getNowGoodsNumber() + "件");
        }
    }
}
