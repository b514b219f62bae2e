/*
 * Shows goods in a list with an editable quantity field and an add-to-cart button per row. Each
 * row's QuantityTextWatcher keeps the goods quantity in step with the field, allowing at most one
 * decimal digit. A tap on the button reads the row's field and position from the button's tags,
 * plays a fly-to-cart animation toward cartView and, when it ends, passes the position and the
 * trimmed quantity to the OnShoppingActionListener. cartView must be set before the first tap.
 */
package com.valbevik.zspfsc.service.ui.shopping.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.animation.FlyToCartAnimation;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.shopping.listener.OnShoppingActionListener;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;

import java.util.List;

public class ShoppingGoodsAdapter extends MultiLayoutAdapter<BeGoods> {
    OnShoppingActionListener shoppingListener;
    /**
     * When useDefaultNumber is true, every bound row shows defaultNumber instead of the goods' own
     * quantity.
     */
    private String defaultNumber = "1.0";
    private boolean useDefaultNumber = false;

    /**
     * Registers itself on the field in its constructor; the adapter keeps it in the field's tag so
     * it can be removed when the row is reused.
     */
    class QuantityTextWatcher extends SimpleTextWatcher {
        private BeGoods goods;
        EditText editText;

        public QuantityTextWatcher(BeGoods g, EditText e) {
            editText = e;
            this.goods = g;
            editText.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            int pointIndex = str.indexOf(".");
            if (pointIndex > 0) {
                int len = str.length() - pointIndex - 1;
                if (len > 1) {
                    s.delete(pointIndex + 2, pointIndex + 3);
                }
            } else if (pointIndex == 0) {
                // Input that starts with a point, such as ".5", is replaced by "0." and the typed
                // digit is dropped.
                s.clear();
                s.append("0.");
            }
            // Runs after the edits above, so the goods always receive the cleaned text.
            this.goods.setGoodsNumber(s.toString());
        }
    }

    public ShoppingGoodsAdapter(Context context, List<BeGoods> list, OnShoppingActionListener shoppingListener) {
        super(context, list, R.layout.item_list_item_shopping);
        this.shoppingListener = shoppingListener;
    }

    @Override
    public void convert(ViewHolder holder, int position, BeGoods goods) {
        ImageView iv_image = (ImageView) holder.getView(R.id.im_goods);
        TextView goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        TextView goods_price = (TextView) holder.getView(R.id.tv_goods_price);
        TextView goods_dw = (TextView) holder.getView(R.id.tv_goods_unit);
        TextView addCart = (TextView) holder.getView(R.id.add_cart);
        EditText editText = (EditText) holder.getView(R.id.edit_number);
        // Rows are recycled, so the previous item's watcher is removed first; left attached, it
        // would keep writing into the old goods.
        QuantityTextWatcher oldWatcher = (QuantityTextWatcher) editText.getTag(R.id.edit_view);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        editText.setTag(R.id.edit_view, new QuantityTextWatcher(goods, editText));
        ImageLoader.loadImage(context, goods.getPhotoUrl(), iv_image, R.drawable.ico_default_image);
        String fullGoodsName = goods.getGoodsName() + goods.getSpec();
        if (!StringUtils.isEquals("0", goods.getDepositAmount())) {
            goods_name.setText(StringUtils.withIcon(fullGoodsName, R.drawable.ico_flag_pledge, context));
        } else {
            goods_name.setText(fullGoodsName);
        }
        goods_price.setText(context.getString(R.string.fx_goods_price, goods.getShopPrice()));
        goods_dw.setText("单位:" + goods.getUnit());
        // The new watcher is already attached, so setting the text here also writes it into the
        // goods through afterTextChanged.
        if (useDefaultNumber) {
            editText.setText(defaultNumber);
        } else {
            editText.setText(goods.getGoodsNumber());
        }
        editText.setSelection(editText.getText().toString().length());
        // The click listener is shared by all rows and finds its row data only through these tags.
        addCart.setTag(R.id.becontrolgoods, goods);
        addCart.setTag(R.id.edit_view, editText);
        addCart.setTag(R.id.position, position);
        editText.setOnFocusChangeListener(focusListener);
        addCart.setOnClickListener(clickListener);
    }

    public void setDefaultNumber(String defaultNumber) {
        this.defaultNumber = defaultNumber;
    }

    public void setUseDefaultNumber(boolean useDefaultNumber) {
        this.useDefaultNumber = useDefaultNumber;
    }

    /**
     * On gaining focus, a value that does not parse above zero is cleared for fresh typing; on
     * losing focus the field is set to "1.0", which the watcher also stores in the goods.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                EditText editText = (EditText) v;
                String gn = editText.getText().toString().trim();
                double validGoodsNumber = NumberParser.toDouble(gn);
                if (!(validGoodsNumber > 0)) {
                    editText.setText("");
                }
            } else {
                EditText editText = (EditText) v;
                editText.setText("1.0");
            }
        }
    };
    public View cartView;
    /**
     * Reads the tags set in convert; the quantity is read from the field when the animation ends,
     * not at the moment of the tap.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final EditText editText = (EditText) view.getTag(R.id.edit_view);
            final int position = (int) view.getTag(R.id.position);
            FlyToCartAnimation.flyToCart(context, R.drawable.ico_sign, view, cartView, new FlyToCartAnimation.OnFinishListener() {
                @Override
                public void onFinished() {
                    shoppingListener.addToCart(position, editText.getText().toString().trim());
                }
            });
        }
    };
}
