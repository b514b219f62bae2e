/*
 * Binds the fragment's two total TextViews after the base binding has bound the inherited list
 * views, and clears them again in unbind.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListFragment_ViewBinding;

public class PurchaseTimeFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private PurchaseTimeFragment target;

    @UiThread
    public PurchaseTimeFragment_ViewBinding(PurchaseTimeFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
        // quoted description is used in that error message.
        target.tv_totalPurchaseOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_totalPurchaseOrderCount, "field 'tv_totalPurchaseOrderCount'", TextView.class);
        target.tv_totalPurchaseOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPurchaseOrderPrice, "field 'tv_totalPurchaseOrderPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseTimeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_totalPurchaseOrderCount = null;
            target.tv_totalPurchaseOrderPrice = null;
            // The parent bindings are cleared last, after this class's fields.
            super.unbind();
        }
    }
}
