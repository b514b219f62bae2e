/*
 * Binds near-expiry warning rows: each shows a goods photo and name plus three lines built with
 * TextBuilder, where only the number part is colored. The check button on every row opens the
 * goods manager in its stock operation, whichever row was tapped.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.AdventWarningBean;
import com.valbevik.zspfsc.service.ui.goods.operation.GoodsOperation;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.TextBuilder;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 临期预警
 */
public class AdventWarningAdapter extends BaseRecyclerAdapter<AdventWarningBean> {

    public AdventWarningAdapter(Context context, List<AdventWarningBean> items) {
        super(context, items, R.layout.item_advent_warning);
    }


    @Override
    public void convert(RecyclerViewHolder holder, AdventWarningBean item, int i) {
        ImageView img = holder.findImageView(R.id.img);
        TextView tv_goodsName = holder.findTextView(R.id.tv_goodsName);
        TextView tv_jj = holder.findTextView(R.id.tv_jj);
        TextView tv_yj = holder.findTextView(R.id.tv_yj);
        TextView tv_expiration = holder.findTextView(R.id.tv_expiration);

        ImageLoader.loadImage(context, item.getPhotoUrl(), img, R.drawable.ico_default_image);
        tv_goodsName.setText(item.getGoodsName());
        // Each of the three lines is a label, then a number colored with 370738, then a unit.
        // warnNum and temporaryNum use the item's own unit, while the expiration number is always
        // followed by 天.
        tv_jj.setText(TextBuilder.create().append("即将过期：")
                .appendColored(item.getWarnNum(), 370738).append(item.getUnit())
                .build());
        tv_yj.setText(TextBuilder.create().append("过期商品：")
                .appendColored(item.getTemporaryNum(), 370738).append(item.getUnit())
                .build());
        tv_expiration.setText(TextBuilder.create().append("保质期：")
                .appendColored(item.getExpirationNumber(), 370738).append("天")
                .build());
        // setOnClickListener replaces whatever listener the view held before, so each bind leaves
        // exactly one handler on the check button.
        holder.findTextView(R.id.tv_check).setOnClickListener(v -> onCheckClick(v));
    }

    /**
     * Ignores both the clicked view and the row's item; only the context and
     * GoodsOperation.goods_stock reach the navigator.
     */
    private void onCheckClick(View view) {
        ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_stock);
    }
}
