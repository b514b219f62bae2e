/*
 * Shows search results as item_ai_goods_seach rows with an editable quantity field. Typing writes
 * straight back into the matching BeAiGoods, and tapping the goods info area reports the row
 * position to an ItemClickListener supplied by the owner. getView builds a new holder for each
 * call, so the listeners and text watcher always attach to a newly inflated row. Name, spec,
 * deposit icon, price and sales are laid out the same way as in the info adapter.
 */
package com.valbevik.zspfsc.service.ui.aishoping.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsSearchAdapter extends MultiLayoutAdapter<BeAiGoods> {
    List<BeAiGoods> goodsList;
    /**
     * Receives the position of a tapped goods info area; it is called without a null check, so the
     * owner must supply one.
     */
    public ItemClickListener listener = null;

    public interface ItemClickListener {
        public void onItemClick(int pos);
    }

    public GoodsSearchAdapter(Context context, List<BeAiGoods> items, ItemClickListener listener) {
        super(context, items, R.layout.item_ai_goods_seach);
        this.goodsList = items;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, int position, BeAiGoods items) {
        RelativeLayout rl_goods_info = (RelativeLayout) holder.getView(R.id.rl_goods_info);
        ImageView img = (ImageView) holder.getView(R.id.goods_img);
        ImageView attrImg = (ImageView) holder.getView(R.id.goods_img_type);
        TextView name = (TextView) holder.getView(R.id.goods_name);
        TextView price = (TextView) holder.getView(R.id.goods_price);
        TextView unit = (TextView) holder.getView(R.id.goods_unit);

        TextView add_cart = (TextView) holder.getView(R.id.add_cart);
        EditText edit_num = (EditText) holder.getView(R.id.edit_num);
        TextView del_cart = (TextView) holder.getView(R.id.del_cart);
        add_cart.setTag(position);
        del_cart.setTag(position);
        del_cart.setVisibility(View.INVISIBLE);
        add_cart.setVisibility(View.VISIBLE);

        ImageLoader.loadImage(context, items.getPhotoUrl(), img, R.drawable.ico_default_image);
        if (StringUtils.isEquals(items.getGoodsType(), "1")) {
            attrImg.setBackgroundResource(R.drawable.ico_find_goods);
        } else {
            attrImg.setBackgroundResource(0);
        }
        price.setText(Html.fromHtml(context.getString(R.string.fx_goods_price_ai, items.getShopPrice(), items
                .getUnit())));
        unit.setText(context.getString(R.string.fx_text_sales, items.getSales()));
        edit_num.setFocusable(true);
        // The watcher is bound to this position, so later edits update getItem(position) directly,
        // with no separate save step.
        QuantityTextWatcher watcher = new QuantityTextWatcher(position);
        edit_num.addTextChangedListener(watcher);
        // The tag carries the position to itemClickListener, which reads it back as an int.
        rl_goods_info.setTag(position);
        rl_goods_info.setOnClickListener(itemClickListener);
        // Setting the text after the watcher is attached fires it once, which writes the same
        // quantity back into the item.
        edit_num.setText(items.getGoodsNumber());
        String goodsName = items.getGoodsName();
        if (!StringUtils.isEmpty(items.getSpec())) {
            goodsName += "(" + items.getSpec() + ")";
        }
        if (NumberParser.toDouble(items.getDepositAmount()) > 0) {
            name.setText(StringUtils.withIcon(goodsName, R.drawable.ico_flag_pledge, context));
        } else {
            name.setText(goodsName);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            listener.onItemClick(pos);
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; reusing it would stack a second watcher on an EditText that
        // already has one, because convert adds a watcher each time.
        ViewHolder holder = new ViewHolder(context, R.layout.item_ai_goods_seach);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    private class QuantityTextWatcher extends SimpleTextWatcher {
        private int position;

        public QuantityTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Text is stored exactly as typed, with no parsing, so an empty or partial entry
            // becomes the item's quantity.
            String number = s.toString();
            BeAiGoods items = getItem(position);
            items.setGoodsNumber(number);
        }
    }
}
