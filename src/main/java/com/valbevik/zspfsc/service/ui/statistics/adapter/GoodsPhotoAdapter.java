/*
 * Shows a list of image URLs as goods photos, one item_goods_photo row each; convert hands each
 * URL and the row's ImageView to ImageLoader, together with ico_default_image.
 */
package com.valbevik.zspfsc.service.ui.statistics.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsPhotoAdapter extends BaseRecyclerAdapter<String>
{
	public GoodsPhotoAdapter(Context _context, List<String> stringlist)
	{
		super(_context, stringlist, R.layout.item_goods_photo);
	}
	
	@Override
	public void convert(RecyclerViewHolder helper, String item, int pos)
	{
		ImageView img=(ImageView) helper.findView(R.id.img);
		ImageLoader.loadImage(context,item, img,R.drawable.ico_default_image);
	}
}
