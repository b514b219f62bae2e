/*
 * Binds PurchaseFragment's order-count and amount labels to views inside the fragment's content
 * view, on top of what the list fragment superclass binds. Each lookup throws if the id is missing
 * or the view is not a TextView. unbind nulls both fields before passing on to the superclass, and
 * fails if called twice.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListFragment_ViewBinding;

public class PurchaseFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private PurchaseFragment target;

    /**
     * Only the two-argument form is present because a fragment has no window to search, so the
     * caller passes the view to search.
     */
    @UiThread
    public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tv_totalPurchaseOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_totalPurchaseOrderCount, "field 'tv_totalPurchaseOrderCount'", TextView.class);
        target.tv_totalPurchaseOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPurchaseOrderPrice, "field 'tv_totalPurchaseOrderPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_totalPurchaseOrderCount = null;
        target.tv_totalPurchaseOrderPrice = null;

        super.unbind();
    }
}
