/*
 * Binds each uploaded certification image into an item_certification_rest row. The image loads
 * from the item's file URL, with a default drawable as fallback, and the row's delete icon is
 * wired to the adapter's shared click listener.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.content.Context;
import android.widget.ImageView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class CertificationImageAdapter extends BaseRecyclerAdapter<BeUploadImg> {

	public CertificationImageAdapter(Context mContext, List<BeUploadImg> mData) {
		super(mContext, mData, R.layout.item_certification_rest);
	}

	@Override
	public void convert(RecyclerViewHolder helper, BeUploadImg item, int position) {
        ImageView img = helper.findImageView(R.id.img);
        ImageView imgDelete = helper.findImageView(R.id.img_delete);
        ImageLoader.loadImage(context, item.getFileUrl(), img, R.drawable.ico_default_image);
        // Stores the row position under recycler_item_tag, so the one listener shared by all rows
        // can read which image's delete icon was tapped.
        imgDelete.setTag(R.id.recycler_item_tag, position);
        imgDelete.setOnClickListener(clickListener);
	}
}
