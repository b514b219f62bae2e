/*
 * Backs a swipeable list of BeAiGoods rows in item_ai_goods, where a row can be swiped open to
 * reveal edit and delete actions. Each tappable part of a row carries its position as a tag and
 * shares one click listener, which collapses open swipes and then acts on the item at that
 * position. Swipe-edit puts an item in edit mode, which shows the plus and minus buttons and lets
 * the quantity open a NumberEditDialog. Goods marked numByDzc "1" show price times suttle as an
 * approximate price.
 */
package com.valbevik.zspfsc.service.ui.aishoping.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.ui.aishoping.view.NumberEditDialog;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class SwipeGoodsAdapter extends BaseSwipeAdapter {
    private Context context;
    private List<BeAiGoods> queue;
    /**
     * Created on the first quantity tap and reused afterwards; its action code carries the row
     * position.
     */
    private NumberEditDialog numberDialog;

    public SwipeGoodsAdapter(Context context, List<BeAiGoods> queue) {
        this.queue = queue;
        this.context = context;

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells BaseSwipeAdapter which child of the row is the SwipeLayout.
        return R.id.swipe;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // fillValues also runs on reused rows, so tags and listeners are set again each time to
        // point at the current position.
        View v = convertView.findViewById(R.id.swipe_edit);
        v.setOnClickListener(clickListener);
        v.setTag(position);

        v = convertView.findViewById(R.id.swipe_delete);
        v.setOnClickListener(clickListener);
        v.setTag(position);
        BeAiGoods beAiGoods = getItem(position);

        RelativeLayout rl_goods_info = (RelativeLayout) convertView.findViewById(R.id.rl_goods_info);
        rl_goods_info.setTag(position);
        ImageView img = (ImageView) convertView.findViewById(R.id.goods_img);
        ImageView attrImg = (ImageView) convertView.findViewById(R.id.goods_img_type);
        TextView name = (TextView) convertView.findViewById(R.id.goods_name);
        TextView price = (TextView) convertView.findViewById(R.id.goods_price);
        TextView unit = (TextView) convertView.findViewById(R.id.goods_unit);
        TextView add_cart = (TextView) convertView.findViewById(R.id.add_cart);
        TextView edit_num = (TextView) convertView.findViewById(R.id.edit_num);
        TextView del_cart = (TextView) convertView.findViewById(R.id.del_cart);
        add_cart.setTag(position);
        del_cart.setTag(position);
        add_cart.setOnClickListener(clickListener);
        del_cart.setOnClickListener(clickListener);
        // 只有处于编辑状态的商品才显示数量加减按钮
        if (beAiGoods.isEdit()) {
            add_cart.setVisibility(View.VISIBLE);
            edit_num.setOnClickListener(clickListener);
            del_cart.setVisibility(View.VISIBLE);
        } else {
            edit_num.setOnClickListener(null);
            del_cart.setVisibility(View.INVISIBLE);
            add_cart.setVisibility(View.INVISIBLE);
        }

        if (StringUtils.isEquals(queue.get(position).getGoodsType(), "1")) {
            attrImg.setBackgroundResource(R.drawable.ico_find_goods);
        } else {
            attrImg.setBackgroundResource(0);
        }
        // Needed because the click listener reads the position from this tag when the quantity is
        // tapped.
        edit_num.setTag(position);

        ImageLoader.loadImage(context, beAiGoods.getPhotoUrl(), img, R.drawable.ico_default_image);
        // 商品名
        String goodsName = beAiGoods.getGoodsName();
        if (!StringUtils.isEmpty(beAiGoods.getSpec())) {
            goodsName += "(" + beAiGoods.getSpec() + ")";
        }
        // The deposit is compared as text with "0" rather than parsed, so only the exact text "0"
        // drops the pledge icon.
        if (!StringUtils.isEquals("0", beAiGoods.getDepositAmount())) {
            name.setText(StringUtils.withIcon(goodsName, R.drawable.ico_flag_pledge, context));
        } else {
            name.setText(goodsName);
        }
        unit.setText(context.getString(R.string.fx_text_sales, beAiGoods.getSales()));
        edit_num.setText(beAiGoods.getGoodsNumber());
        // For example, a shopPrice of 12 and a suttle of 0.5 give a shown price of 6 in the
        // about-price string; other goods show shopPrice unchanged.
        if (StringUtils.isEquals(beAiGoods.getNumByDzc(), "1")) {
            String shopPrice = MoneyFormat.multiplyStrings(beAiGoods.getShopPrice(), beAiGoods.getSuttle()).toString();
            price.setText(Html.fromHtml(context.getString(R.string.fx_goods_price_ai_about, shopPrice, beAiGoods.getUnit())));
        } else {
            String shopPrice = beAiGoods.getShopPrice();
            price.setText(Html.fromHtml(context.getString(R.string.fx_goods_price_ai, shopPrice, beAiGoods.getUnit())));
        }
    }

    public void deleteItem(int position) {
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_ai_goods, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));

        swipeLayout.addSwipeListener(new com.daimajia.swipe.SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });

        return v;
    }

    @Override
    public int getCount() {
        // A null queue is reported as zero rows.
        return null != queue ? queue.size() : 0;
    }

    @Override
    public BeAiGoods getItem(int i) {
        return queue.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order rather than the goods.
        return i;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            BeAiGoods item = getItem(position);
            // Every click first collapses open swipe rows, whichever control was hit.
            closeAllItems();
            switch (v.getId()) {
                case R.id.edit_num:
                    if (null == numberDialog) {
                        // The subclass captures this adapter, so one dialog serves all rows; which
                        // row it edits comes from the action code set just before show.
                        numberDialog = new NumberEditDialog(context) {

                            @Override
                            public void onPositiveClick(int actionCode) {
                                super.onPositiveClick(actionCode);
                                dismiss();
                            }

                            @Override
                            public void onNegativeClick(int actionCode) {
                                super.onNegativeClick(actionCode);
                                dismiss();
                                BeAiGoods goods = SwipeGoodsAdapter.this.getItem(actionCode);
                                goods.setGoodsNumber(numberDialog.getNumber());
                                SwipeGoodsAdapter.this.notifyDataSetChanged();
                            }
                        };
                    }
                    numberDialog.setGoods(item);
                    numberDialog.setActionCode(position);
                    numberDialog.show();
                    break;
                case R.id.add_cart:
                    // The quantity is parsed, increased by one and formatted to one decimal, so
                    // "2.5" becomes 3.5.
                    item.setGoodsNumber(NumberParser.formatOneDecimal(MoneyFormat.add2(NumberParser.toDouble
                            (item.getGoodsNumber()), 1.0).doubleValue()));
                    SwipeGoodsAdapter.this.notifyDataSetChanged();
                    break;
                case R.id.del_cart:
                    double number = NumberParser.toDouble(item.getGoodsNumber());
                    // The decrease happens only above 1, so "1.5" becomes 0.5, while "1" or "0.8"
                    // is left as it is.
                    if (number > 1) {
                        item.setGoodsNumber(NumberParser.formatOneDecimal(MoneyFormat.subtract2(number, 1.0).doubleValue
                                ()));
                        SwipeGoodsAdapter.this.notifyDataSetChanged();
                    }
                    break;
                case R.id.swipe_edit:
                    // Only sets the flag; the redraw then shows the plus and minus buttons and a
                    // tappable quantity for that row.
                    item.setEdit(true);
                    SwipeGoodsAdapter.this.notifyDataSetChanged();
                    break;
                case R.id.swipe_delete:
                    SwipeGoodsAdapter.this.deleteItem(position);
                    break;
            }
        }
    };


    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = (Integer) v.getTag();
            switch (v.getId()) {
                case R.id.view_left:
                    ToastUtil.showShort(context, "点击位置：" + position + ",的左边");
                    break;
                case R.id.view_right:
                    ToastUtil.showShort(context, "点击位置：" + position + ",的右边");
                    break;
            }
            return false;//返回是true，会拦截点击事件
        }
    };
}
