/*
 * Lays out a goods description as a list of blocks, each either an image or an editable text
 * paragraph, with a delete icon on every row. Typed text is written straight back into the bound
 * BeGoodsTextImg through a per-row watcher, so the list always holds the latest content.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsTextImg;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsTextImgAdapter extends BaseRecyclerAdapter<BeGoodsTextImg> {

    List<BeGoodsTextImg> items2;

    public GoodsTextImgAdapter(Context context, List<BeGoodsTextImg> items) {
        super(context, items, R.layout.item_goods_textimg);
        this.items2 = items;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeGoodsTextImg bg, int position) {
        ImageView del = (ImageView) holder.findView(R.id.img_delete);
        ImageView imageView = (ImageView) holder.findView(R.id.img);
        EditText describe = (EditText) holder.findView(R.id.ev_describe);
        // Content type "0" shows an image and "1" shows the editor; any other type changes neither
        // view.
        if (StringUtils.isEquals(bg.getConType(), "0")) {
            imageView.setVisibility(View.VISIBLE);
            describe.setVisibility(View.GONE);
            ImageLoader.loadImage(context, bg.getFileUrl(), imageView, R.drawable.ico_default_image);
        } else if (StringUtils.isEquals(bg.getConType(), "1")) {
            describe.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // The previous watcher is removed before setText so that filling in this item's text
            // is not written into the item the row showed before it was recycled.
            Object oldWatcher = describe.getTag(R.id.recycler_item_tag);
            if (oldWatcher instanceof ContentWatcher) {
                describe.removeTextChangedListener((ContentWatcher) oldWatcher);
            }
            describe.setText(bg.getContent());
            describe.setTag(position);
            // The new watcher is attached only after setText, so the initial fill is not echoed
            // back into the bean.
            ContentWatcher watcher = new ContentWatcher(bg);
            describe.addTextChangedListener(watcher);
            describe.setTag(R.id.recycler_item_tag, watcher);
        }
        // The delete icon carries its position under the keyed tag and shares the adapter's click
        // listener.
        del.setTag(R.id.recycler_item_tag, position);
        del.setOnClickListener(clickListener);
    }

    public class ContentWatcher extends SimpleTextWatcher {

        private BeGoodsTextImg item;

        public ContentWatcher(BeGoodsTextImg item) {
            this.item = item;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            item.setContent(editable.toString());
        }
    }
}
