/*
 * Fills one shop summary card per bean: an icon, a name, and three label/value pairs. The pairs
 * are taken from the bean's numbered key and value fields.
 */
package com.valbevik.zspfsc.service.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.ShopManagerBean;

import java.util.List;

public class ShopManagerAdapter extends BaseRecyclerAdapter<ShopManagerBean> {


    public ShopManagerAdapter(Context context, List<ShopManagerBean> datas) {
        super(context, datas, R.layout.item_shop_manager);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ShopManagerBean item, int position) {
        // Views are looked up again on every bind, so the layout must contain all eight ids.
        ImageView ivType = holder.findImageView(R.id.img);
        TextView tvTitle = holder.findTextView(R.id.tvTitle);
        TextView tvItem1 = holder.findTextView(R.id.tv_item1);
        TextView tvHintItem1 = holder.findTextView(R.id.tv_hint_item1);
        TextView tvItem2 = holder.findTextView(R.id.tv_item2);
        TextView tvHintItem2 = holder.findTextView(R.id.tv_hint_item2);
        TextView tvItem3 = holder.findTextView(R.id.tv_item3);
        TextView tvHintItem3 = holder.findTextView(R.id.tv_hint_item3);

        // icon is used directly as a drawable resource id, not a name.
        ivType.setImageResource(item.icon);
        tvTitle.setText(item.name);

        // Each keyN goes to the hint view and each valueN to the item view with the same number,
        // for N from 1 to 3.
        tvHintItem1.setText(item.key1);
        tvItem1.setText(item.value1);


        tvHintItem2.setText(item.key2);
        tvItem2.setText(item.value2);

        tvHintItem3.setText(item.key3);
        tvItem3.setText(item.value3);

    }
}
