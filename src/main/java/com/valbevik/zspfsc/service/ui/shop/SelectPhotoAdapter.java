/*
 * Renders photo slots for BeUploadImg items. An item with an empty file URL shows only the add
 * button; any other item shows its image plus a delete icon that setShowDelete can hide. Every
 * clickable view gets its row position as a tag and the adapter's shared clickListener, so one
 * listener serves add, open and delete taps and can read the row from the tag.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

/**
 * @描述 选择照片适配器
 *
 */
public class SelectPhotoAdapter extends BaseRecyclerAdapter<BeUploadImg> {

	/**
	 * Read on each bind, so a change made through setShowDelete reaches visible rows only after
	 * the adapter is refreshed.
	 */
	private boolean showDelete;
	
	public SelectPhotoAdapter(Context mContext, List<BeUploadImg> mData) {
		super(mContext, mData, R.layout.item_select_photos);
	}

	@Override
	public void convert(RecyclerViewHolder holder, BeUploadImg item, int position) {
		ImageView iv = (ImageView) holder.findView(R.id.ivPhoto);
		ImageView ivAdd = (ImageView) holder.findView(R.id.ivAdd);
		ImageView vDelete = (ImageView) holder.findView(R.id.vDelete);
		// An empty URL marks the add slot, so its photo and delete views are hidden.
		if (StringUtils.isEmpty(item.getFileUrl())) {
			ivAdd.setVisibility(View.VISIBLE);
			iv.setVisibility(View.GONE);
			vDelete.setVisibility(View.GONE);

			ivAdd.setTag(R.id.recycler_item_tag, position);
			ivAdd.setOnClickListener(clickListener);
		} else {
			iv.setVisibility(View.VISIBLE);
			ivAdd.setVisibility(View.GONE);

			vDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
			ImageLoader.loadImage(context, item.getFileUrl(), iv, R.drawable.ico_default_image);

			vDelete.setTag(R.id.recycler_item_tag, position);
			vDelete.setOnClickListener(clickListener);

			iv.setTag(R.id.recycler_item_tag, position);
			iv.setOnClickListener(clickListener);
		}
	}

	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}
}
