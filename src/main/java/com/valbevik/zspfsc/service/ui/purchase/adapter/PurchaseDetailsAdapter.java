/*
 * Binds PurchaseDetailsBean rows into the same item_purchase layout, in one of two modes fixed by
 * the statusFlag passed to the constructor. With "0", each row is a time entry: the image is
 * hidden, and statisticsTime and the order count are shown. Any other flag shows a goods row with
 * photo, goods name and purchased quantity.
 */
package com.valbevik.zspfsc.service.ui.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.PurchaseDetailsBean;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class PurchaseDetailsAdapter extends BaseRecyclerAdapter<PurchaseDetailsBean> {

    /**
     * Compared with "0" on every bind, so it must be non-null. It is only set in the constructor,
     * so the whole list stays in one mode.
     */
    private String statusFlag;

    public PurchaseDetailsAdapter(Context context, List<PurchaseDetailsBean> data, String statusFlag) {
        super(context, data, R.layout.item_purchase);
        this.statusFlag = statusFlag;
    }

    @Override
    public void convert(RecyclerViewHolder holder, PurchaseDetailsBean item, int position) {
        ImageView img = holder.findImageView(R.id.img);
        TextView tvName = holder.findTextView(R.id.tv_name);
        TextView tvNum = holder.findTextView(R.id.tv_num);
        TextView tvPrice = holder.findTextView(R.id.tv_price);
        if (statusFlag.equals("0")) {
            img.setVisibility(View.GONE);
            tvName.setText(item.statisticsTime);
            tvNum.setText(item.purchaseOrderCount + "单");
        } else {
            img.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, item.photoUrl, img, R.drawable.ico_default_image);
            tvName.setText(item.goodsName);
            tvNum.setText("已购 " + item.purchaseOrderCount + "件");
        }

        // The amount line is formatted the same way in both modes.
        tvPrice.setText("¥ " + StringUtils.formatPrice(item.purchaseOrderPrice));
    }
}
