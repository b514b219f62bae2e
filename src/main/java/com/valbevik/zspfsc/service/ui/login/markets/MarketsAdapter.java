/*
 * Binds each market entry into an item_markets row. The image is loaded from the entry's file URL,
 * with a default drawable passed along, and the name, address and formatted distance fill the
 * three text views.
 */
package com.valbevik.zspfsc.service.ui.login.markets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.login.bean.BeMarkets;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class MarketsAdapter extends MultiLayoutAdapter<BeMarkets> {

    public MarketsAdapter(Context context, List<BeMarkets> list) {
        super(context, list, R.layout.item_markets);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeMarkets bean) {
        ImageView imgIcon = (ImageView) holder.getView(R.id.imageView);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);

        ImageLoader.loadImage(context, bean.getFileUrl(), imgIcon, R.drawable.ico_default_image);
        tvName.setText(bean.getName());
        tvAddress.setText(bean.getAddress());
        // Uses getStrDistance rather than the raw distance so the row shows the m or Km label.
        tvDistance.setText(bean.getStrDistance());
    }
}
