/*
 * Fills a recycler list with category names, one text per row.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;

import java.util.List;

public class CategoryNameAdapter extends BaseRecyclerAdapter<BeSelectCategory> {

    public CategoryNameAdapter(Context context, List<BeSelectCategory> datas) {
        super(context, datas, R.layout.item_swipe_r);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeSelectCategory item, int position) {

        // The row layout's root view is used directly as the text view, so that layout must have a
        // TextView as its root or this cast fails.
        TextView search_record = (TextView) holder.itemView;
        search_record.setText(item.getName());
    }
}
