/*
 * Binds brand tiles, each showing a name and a picture, with ico_default_image as the placeholder.
 * The tile background comes from GridIconPicker according to the row position.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeBrand;
import com.valbevik.zspfsc.service.util.GridIconPicker;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsBrandAdapter extends MultiLayoutAdapter<BeBrand> {

    public GoodsBrandAdapter(Context context, List<BeBrand> shops) {
        super(context, shops, R.layout.item_goods_brand);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeBrand data) {
        // The background depends on position alone, so a given position always gets the same
        // background whatever brand sits there.
        holder.getConvertView().setBackgroundResource(GridIconPicker.getGridIconMod4(position));
        TextView textView = (TextView) holder.getView(R.id.goods_name);
        ImageView imageView = (ImageView) holder.getView(R.id.goods_img);
        textView.setText(data.getName());
        ImageLoader.loadImage(context, data.getPhotoUrl(), imageView, R.drawable.ico_default_image);
    }
}
