/*
 * Connects AddStockGoodsActivity to its layout: the constructor finds each view by id under a root
 * view, stores it in the activity's package-visible fields, and attaches a click listener to
 * tv_quet, ll_supplier and ll_expiration that forwards to fxOnclick. The three clickable views are
 * also kept here so unbind can remove their listeners. unbind clears the activity's fields and the
 * listeners, then calls the base unbind, and it may run only once per binding.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class AddStockGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Non-null while bound; unbind reads a null value as proof that it already ran.
     */
    private AddStockGoodsActivity target56;
    /**
     * Kept only so unbind can detach the click listeners from these three views.
     */
    private View quetView;
    private View supplierView;
    private View expirationView;

    @UiThread
    public AddStockGoodsActivity_ViewBinding(AddStockGoodsActivity target56) {
        // Searches from the activity window's decor view, so every bound id must exist somewhere
        // in that window.
        this(target56, target56.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AddStockGoodsActivity target = this.target56;
        // A second unbind throws instead of touching already-cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target56 = null;
            target.imGoods = null;
            target.tvGoodsName = null;
            target.stockCalc = null;
            target.inStock = null;
            target.inPrice = null;
            target.tvQuet = null;
            target.tvPrice = null;
            target.tvUnit = null;
            target.ll_supplier = null;
            target.ll_expiration = null;
            target.tv_expiration = null;
            target.tv_sel_supplier = null;
            // Listeners are removed before the references are dropped, so the views no longer
            // point back at the activity.
            this.quetView.setOnClickListener(null);
            this.quetView = null;
            this.supplierView.setOnClickListener(null);
            this.supplierView = null;
            this.expirationView.setOnClickListener(null);
            this.expirationView = null;
            // The base class clears its own bindings last.
            super.unbind();
        }
    }

    @UiThread
    public AddStockGoodsActivity_ViewBinding(AddStockGoodsActivity target, View source) {
        // The base binding runs first and binds its own views from the same root.
        super(target, source);
        this.target56 = target;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.imGoods = Utils.findRequiredViewAsType(source, R.id.im_goods, "field 'imGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.stockCalc = Utils.findRequiredViewAsType(source, R.id.stock_calc, "field 'stockCalc'", TextView.class);
        target.inStock = Utils.findRequiredViewAsType(source, R.id.in_stock, "field 'inStock'", EditText.class);
        target.inPrice = Utils.findRequiredViewAsType(source, R.id.in_init_price, "field 'inPrice'", EditText.class);
        // One lookup serves both the field and the click target, and castView then checks the
        // type.
        View view = Utils.findRequiredView(source, R.id.tv_quet, "field 'tvQuet' and method 'fxOnclick'");
        target.tvQuet = Utils.castView(view, R.id.tv_quet, "field 'tvQuet'", TextView.class);
        this.quetView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // fxOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fxOnclick(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'tvPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.text2, "field 'tvUnit'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_supplier, "field 'll_supplier' and method 'fxOnclick'");
        target.ll_supplier = Utils.castView(view2, R.id.ll_supplier, "field 'll_supplier'", LinearLayout.class);
        this.supplierView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fxOnclick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_expiration, "field 'll_expiration' and method 'fxOnclick'");
        target.ll_expiration = Utils.castView(view3, R.id.ll_expiration, "field 'll_expiration'", LinearLayout.class);
        this.expirationView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fxOnclick(p0);
            }
        });
        target.tv_expiration = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'tv_expiration'", TextView.class);
        target.tv_sel_supplier = Utils.findRequiredViewAsType(source, R.id.tv_sel_supplier, "field 'tv_sel_supplier'", TextView.class);
    }
}
