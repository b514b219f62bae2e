/*
 * Binds each BeMarketsShop to a row of the item_distribution layout. BaseRecyclerAdapter hands
 * convert a holder, an item and a position, and convert fills in the shop name, a "person:phone"
 * contact line and the logo image.
 */
package com.valbevik.zspfsc.service.ui.driver.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.driver.bean.BeMarketsShop;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class ShopAdapter extends BaseRecyclerAdapter<BeMarketsShop> {

	public ShopAdapter(Context context, List<BeMarketsShop> list) {
		super(context, list, R.layout.item_distribution);
	}

	@Override
	public void convert(RecyclerViewHolder holder, BeMarketsShop bean, int position) {
		ImageView ivImage = (ImageView) holder.findView(R.id.img_pic);
		TextView name = holder.findTextView(R.id.tv_shopName);
		TextView user = holder.findTextView(R.id.tv_user);
		holder.findTextView(R.id.tv_order_num);
		name.setText(bean.getShopName());
		// String concatenation turns a null person or phone into the text "null". For example,
		// person "Ab" with a null phone shows "Ab:null".
		user.setText(bean.getContactPerson() + ":" + bean.getContactPhone());

		ImageLoader.loadImage(context, bean.getLogoUrl(), ivImage, R.drawable.ico_default_image );
	}
}
