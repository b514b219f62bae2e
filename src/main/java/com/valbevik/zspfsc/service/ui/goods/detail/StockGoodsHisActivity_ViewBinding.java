/*
 * Binds the RecyclerView and empty-text view of StockGoodsHisActivity by id, failing through Utils
 * if either is missing, and clears them on unbind; no click handlers are set here.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class StockGoodsHisActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Nulled by unbind; a second unbind finds null and throws.
     */
    private StockGoodsHisActivity target;


    @UiThread
    public StockGoodsHisActivity_ViewBinding(StockGoodsHisActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        StockGoodsHisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyStock = null;
        target.tvNull = null;

        // The base binding is released after the two fields are cleared.
        super.unbind();
    }

    @UiThread
    public StockGoodsHisActivity_ViewBinding(final StockGoodsHisActivity target, View view) {
        super(target, view);
        this.target = target;

        target.rcyStock = Utils.findRequiredViewAsType(view, R.id.rcy_stock,
                "field 'rcyStock'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(view, R.id.tv_null,
                "field 'tvNull'", TextView.class);

    }
}
