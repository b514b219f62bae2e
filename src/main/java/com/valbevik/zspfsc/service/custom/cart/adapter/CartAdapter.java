/*
 * Lists the cart's goods as editable rows of name, unit price and quantity, each with a delete
 * button. Every getView inflates a new row and attaches fresh text watchers. The watchers write
 * edits straight into the BeGoods object and ask the owning ShopCartView to refresh its summary.
 * setCartView and setCartManager must be called before rows are shown or edited, since the
 * listeners use both.
 */
package com.valbevik.zspfsc.service.custom.cart.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.contants.ShoppingCart;
import com.valbevik.zspfsc.service.custom.cart.ShopCartView;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class CartAdapter extends BaseAdapter {
    private List<BeGoods> goods;
    private Context context;
    private ShopCartView cartView;
    private ShoppingCart cartManager;

    public CartAdapter(Context context, List<BeGoods> goods) {
        this.goods = goods;
        this.context = context;
    }

    public void setCartView(ShopCartView cartView) {
        this.cartView = cartView;
    }

    public void setCartManager(ShoppingCart cartManager) {
        this.cartManager = cartManager;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are requested.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id shifts when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a new row each time, so watchers from one good's row
        // never carry over to another's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_item_cart_view, null);
        TextView productName = (TextView) itemView.findViewById(R.id.shopCartGoodsName);
        TextView spece = (TextView) itemView.findViewById(R.id.spce);
        EditText productSum = (EditText) itemView.findViewById(R.id.shopCartGoodsSumMoney);
        EditText number = (EditText) itemView.findViewById(R.id.edit_number);
        View delete = itemView.findViewById(R.id.detele_cart);
        BeGoods product = goods.get(position);
        // Any deposit amount other than the string "0" adds the pledge icon to the name.
        if (!StringUtils.isEquals("0", product.getDepositAmount())) {
            productName.setText(StringUtils.withIcon(product.getGoodsName(),R.drawable.ico_flag_pledge, context));
        } else {
            productName.setText(product.getGoodsName());
        }
        productSum.setText(NumberParser.formatTwoDecimalsString(String.valueOf(product.getShopPrice())));
        // Watchers are added after setText, so the initial text neither writes back into the goods
        // nor refreshes the summary.
        productSum.addTextChangedListener(new PriceWatcher(product));
        number.setText(product.getGoodsNumber());
        // Puts the cursor at the end of the quantity text.
        number.setSelection(number.getText().toString().length());
        number.addTextChangedListener(new QuantityWatcher(product, number));
        delete.setTag(product);
        // A blank unit falls back to the tit_fen string.
        if (StringUtils.isEmpty(product.getUnit())) {
            spece.setText(R.string.tit_fen);
        } else {
            spece.setText(product.getUnit());
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeGoods product = (BeGoods) v.getTag();
                // When removeGoods returns true the panel collapses. The summary is refreshed
                // before that, and the list after.
                boolean wasEmpty = cartManager.removeGoods(product);
                cartView.updateSummary();
                if (wasEmpty) {

                    cartView.collapse();
                }
                notifyDataSetChanged();
            }
        });
        return itemView;
    }

    /**
     * 商品价格监听
     */
    public class PriceWatcher extends SimpleTextWatcher {
        private BeGoods goods;

        public PriceWatcher(BeGoods goods) {
            this.goods = goods;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps at most two decimals. For "12.345", posDot is 2 and three digits follow, so
            // index 5 is deleted, giving "12.34". Text starting with a dot is replaced by "0.".
            // Editing here re-runs the watchers, so onTextChanged then stores the trimmed text.
            String tmp = s.toString();
            int posDot = tmp.indexOf(".");
            if (posDot > 0) {
                int count = tmp.length() - posDot - 1;
                int dloat = 2;
                if (count > dloat) {
                    s.delete(posDot + dloat + 1, posDot + dloat + 2);
                }
            } else if (posDot == 0) {
                s.clear();
                s.append("0.");
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires before afterTextChanged trims the text and stores the raw string as the goods
            // price.
            goods.setShopPrice(s.toString());
            cartView.updateSummary();
        }
    }

    /**
     * 商品数量监听
     */
    public class QuantityWatcher extends SimpleTextWatcher {
        private BeGoods goods;
        private boolean edited = false;
        private EditText editText;

        public QuantityWatcher(BeGoods goods, EditText editText) {
            this.goods = goods;
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule with one decimal: "3.25" has posDot 1 and two digits after it, so index 3
            // is deleted, leaving "3.2".
            String tmp = s.toString();
            int posDot = tmp.indexOf(".");
            if (posDot > 0) {
                int count = tmp.length() - posDot - 1;
                if (count > 1) {
                    s.delete(posDot + 2, posDot + 3);
                }
            } else if (posDot == 0) {
                s.clear();
                s.append("0.");
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the quantity as an unparsed string and refreshes the bar's count and total.
            goods.setGoodsNumber(s.toString());
            cartView.updateSummary();
        }
    }

}
