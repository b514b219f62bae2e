/*
 * Binds a grid of classify entries, each showing a name and a picture, with ico_default_image as
 * the placeholder. Every row is tagged with its data object and with the index given to the
 * constructor. A click handler that gets only the clicked view can read back which entry it is and
 * which outer group it belongs to.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeFirstClassify;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class ClassifyGoodsAdapter extends BaseRecyclerAdapter<BeFirstClassify> {
    /**
     * Position of the owning group in an outer list; every row this adapter binds is tagged with
     * this same value.
     */
    private int index;

    public ClassifyGoodsAdapter(Context context, List<BeFirstClassify> items, int index) {
        super(context, items, R.layout.item_classify_goods);
        this.index = index;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeFirstClassify data, int position) {
        // Keyed tags use resource ids as keys, so the two values do not overwrite each other or
        // the view's plain tag.
        holder.itemView.setTag(R.id.id_object, data);
        holder.itemView.setTag(R.id.id_index, index);
        TextView textView = holder.findTextView(R.id.tv);
        ImageView imageView = (ImageView) holder.findView(R.id.img_goods);
        textView.setText(data.getName());
        ImageLoader.loadImage(context, data.getPicUrl(), imageView, R.drawable.ico_default_image);
    }
}
