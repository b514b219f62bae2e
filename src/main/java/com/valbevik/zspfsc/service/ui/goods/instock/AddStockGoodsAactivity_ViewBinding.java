/*
 * Connects AddStockGoodsAactivity's view fields to the views under source using ButterKnife
 * helpers, after the base binding handles the inherited views. Only tv_quet is clickable, and its
 * clicks are sent through a debouncing listener to fxOnclick. unbind may be called once; it nulls
 * every field it set and detaches that listener before releasing the base binding.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class AddStockGoodsAactivity_ViewBinding extends FxActivity_ViewBinding {
    private AddStockGoodsAactivity target;

    /**
     * Kept only so that unbind can clear the click listener on tv_quet.
     */
    private View viewTvQuet;

    @UiThread
    public AddStockGoodsAactivity_ViewBinding(final AddStockGoodsAactivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has the wrong
        // type.
        target.imGoods = Utils.findRequiredViewAsType(source, R.id.im_goods, "field 'imGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.stockCalc = Utils.findRequiredViewAsType(source, R.id.stock_calc, "field 'stockCalc'", TextView.class);
        target.inStock = Utils.findRequiredViewAsType(source, R.id.in_stock, "field 'inStock'", EditText.class);
        target.inPrice = Utils.findRequiredViewAsType(source, R.id.in_init_price, "field 'inPrice'", EditText.class);
        // tv_quet is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_quet, "field 'tvQuet' and method 'fxOnclick'");
        target.tvQuet = Utils.castView(view, R.id.tv_quet, "field 'tvQuet'", TextView.class);
        viewTvQuet = view;
        // Rapid repeated taps are dropped, which keeps a double tap from reaching fxOnclick twice
        // in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'tvPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.text2, "field 'tvUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        AddStockGoodsAactivity target = this.target;
        // A second unbind throws instead of clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imGoods = null;
        target.tvGoodsName = null;
        target.stockCalc = null;
        target.inStock = null;
        target.inPrice = null;
        target.tvQuet = null;
        target.tvPrice = null;
        target.tvUnit = null;

        // Removing the listener drops its reference to the activity.
        viewTvQuet.setOnClickListener(null);
        viewTvQuet = null;

        super.unbind();
    }
}
