/*
 * Binds SupplierBean rows into item_supplier with supplier name, contact and phone, then pictures
 * each row according to the kind of supplier. Offline suppliers get a visible text badge coloured
 * from a random contact_bg entry, showing the last character of the trimmed contact name, or a
 * fixed label when that name is blank. Other suppliers have the badge hidden and their logo URL
 * loaded.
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
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class SupplierAdapter extends BaseRecyclerAdapter<SupplierBean> {

    public SupplierAdapter(Context context, List<SupplierBean> data) {
        super(context, data, R.layout.item_supplier);
    }

    @Override
    public void convert(RecyclerViewHolder holder, SupplierBean item, int position) {
        ImageView img = holder.findImageView(R.id.img_pic);
        TextView tvHead = holder.findTextView(R.id.tv_head);
        TextView tvShopName = holder.findTextView(R.id.tv_shopName);
        TextView tvUserName = holder.findTextView(R.id.tv_userName);
        TextView tvPhone = holder.findTextView(R.id.tv_userPhone);
        tvShopName.setText(item.supplierName);
        tvUserName.setText("联系人：" + item.supplyUserName);
        tvPhone.setText("联系电话：" + item.phone);
        if (item.isOfflineSupplier()) {
            // Trimming first means a name of only spaces counts as empty in the check below.
            String name = item.getSupplyUserName().trim();
            String[] arrayColor = context.getResources().getStringArray(R.array.contact_bg);
            int iRandomBg = (int) (Math.random() * arrayColor.length);
            String color = arrayColor[iRandomBg];
            tvHead.setBackgroundColor(Color.parseColor(color));
            tvHead.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(name))
                tvHead.setText("店");
            else
                tvHead.setText(name.substring(name.length() - 1));
        } else {
            // Hiding the badge here matters because rows are reused: a row last bound to an
            // offline supplier would otherwise keep its badge over the logo.
            tvHead.setVisibility(View.GONE);
            ImageLoader.loadImage(context, item.logoUrl, img, R.drawable.ico_default_image);
        }
    }
}
