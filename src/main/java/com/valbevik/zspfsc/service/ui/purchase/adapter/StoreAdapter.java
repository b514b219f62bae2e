/*
 * Shows BeStoreMana entries in item_supplier rows with shop name, contact person, contact phone
 * and logo, and opens a details screen when a row is tapped. The click listener is registered
 * once, in the constructor, and looks the item up by the clicked position. It therefore reads
 * whatever the list holds at click time rather than at bind time.
 */
package com.valbevik.zspfsc.service.ui.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class StoreAdapter extends BaseRecyclerAdapter<BeStoreMana> {

    public StoreAdapter(Context context, List<BeStoreMana> data) {
        super(context, data, R.layout.item_supplier);
        setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                BeStoreMana bean = StoreAdapter.this.getItem(position);
                // Passes both the id and the whole bean, along with a fixed true flag. The context
                // is the one given to the constructor.
                ActivityNavigator.getInstance().openOnlineSupplierDetails(context, bean.getId(), true,bean);
            }
        });
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeStoreMana item, int position) {
        ImageView img = holder.findImageView(R.id.img_pic);
        TextView tvShopName = holder.findTextView(R.id.tv_shopName);
        TextView tvUserName = holder.findTextView(R.id.tv_userName);
        TextView tvPhone = holder.findTextView(R.id.tv_userPhone);
        tvShopName.setText(item.getShopName());
        tvUserName.setText("联系人：" + item.getContcatPerson());
        tvPhone.setText("联系电话：" + item.getContcatPhone());
        ImageLoader.loadImage(context, item.getLogoUrl(), img, R.drawable.ico_default_image);
    }
}
