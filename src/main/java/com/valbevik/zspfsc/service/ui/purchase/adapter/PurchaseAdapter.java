/*
 * Binds PurchaseBean rows into item_purchase, showing name, order count and order amount, and then
 * choosing how the row is pictured. When purchaseTypeFlag is "1", or when supplyFlag is anything
 * but "0", the photo URL is loaded. Otherwise the row gets a text badge instead of a picture: its
 * background is a random entry from the contact_bg colour array and its text is the last character
 * of the trimmed name.
 */
package com.valbevik.zspfsc.service.ui.purchase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.PurchaseBean;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class PurchaseAdapter extends BaseRecyclerAdapter<PurchaseBean> {

    public PurchaseAdapter(Context context, List<PurchaseBean> data) {
        super(context, data, R.layout.item_purchase);
    }

    @Override
    public void convert(RecyclerViewHolder holder, PurchaseBean item, int position) {
        ImageView img = holder.findImageView(R.id.img);
        TextView tvHead = holder.findTextView(R.id.tv_head);
        TextView tvName = holder.findTextView(R.id.tv_name);
        TextView tvNum = holder.findTextView(R.id.tv_num);
        TextView tvPrice = holder.findTextView(R.id.tv_price);
        tvName.setText(item.getName());
        tvNum.setText(item.purchaseOrderCount + " 单");
        tvPrice.setText("¥" + StringUtils.formatPrice(item.purchaseOrderPrice));
        if (item.purchaseTypeFlag.equals("1")) {
            ImageLoader.loadImage(context, item.photoUrl, img, R.drawable.ico_default_image);
        } else {
            if (item.supplyFlag.equals("0")) {
                String name = item.getName().trim();
                String[] arrayColor = context.getResources().getStringArray(R.array.contact_bg);
                // Math.random() is below 1, so the cast index runs from 0 to length minus 1. With
                // five colours, 0.93 times 5 gives 4.65, which becomes index 4.
                int iRandomBg = (int) (Math.random() * arrayColor.length);
                String color = arrayColor[iRandomBg];
                tvHead.setBackgroundColor(Color.parseColor(color));
                tvHead.setVisibility(View.VISIBLE);
                // A blank name falls back to a fixed one-character label. Otherwise the last
                // character is used, so "abc" shows "c".
                if (StringUtils.isEmpty(name))
                    tvHead.setText("店");
                else
                    tvHead.setText(name.substring(name.length() - 1));
            } else {
                ImageLoader.loadImage(context, item.photoUrl, img, R.drawable.ico_default_image);
            }
        }
    }
}
