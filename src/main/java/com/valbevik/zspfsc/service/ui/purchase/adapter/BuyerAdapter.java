/*
 * Binds each BuyerBean into an item_buyer_staff row. The avatar URL is loaded into the picture
 * view, with a default drawable as fallback, and the nickname and phone are set exactly as the
 * bean returns them. The base adapter supplies the context and calls convert for each bound
 * position.
 */
package com.valbevik.zspfsc.service.ui.purchase.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.BuyerBean;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class BuyerAdapter extends BaseRecyclerAdapter<BuyerBean> {

    public BuyerAdapter(Context context, List<BuyerBean> data) {
        super(context, data, R.layout.item_buyer_staff);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BuyerBean item, int position) {
        ImageView img = holder.findImageView(R.id.img_pic);
        TextView tvName = holder.findTextView(R.id.tv_nickName);
        TextView tvPhone = holder.findTextView(R.id.tv_phone);
        ImageLoader.loadImage(context, item.getAvator(), img, R.drawable.ico_default_image);
        tvName.setText(item.getNickName());
        tvPhone.setText(item.getTelphone());
    }
}
