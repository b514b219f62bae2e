/*
 * Feeds a horizontal strip of goods thumbnails from a list of image URLs. Each URL is loaded
 * through ImageLoader with a default placeholder. The reported row count is never below three.
 */
package com.valbevik.zspfsc.service.ui.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 展示商品图片列表的适配器
 */
public class GoodsImageAdapter extends MultiLayoutAdapter<String> {

    public GoodsImageAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_goods_horizontal);
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {
        ImageView mImg = (ImageView) holder.getView(R.id.goods_img);
        if (item != null) {
            ImageLoader.loadImage(context, item, mImg, R.drawable.ico_default_image);
        } else {
            // A null URL gets a transparent drawable instead of the default placeholder. The row
            // then looks empty but still has its image view.
            mImg.setImageResource(R.drawable.ico_touming);
        }
    }

    @Override
    public int getCount() {
        // The count is padded up to three, because items.size() + (3 - items.size()) is always 3
        // here. One URL still yields 3 rows, while three or more URLs report the real size.
        if (items.size() < 3) {
            return items.size() + (3 - items.size());
        } else {
            return items.size();
        }
    }
}
