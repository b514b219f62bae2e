/*
 * Binds PurchaseSupplierActivity's tv_time field to its view, searching the window's decor view
 * when only the activity is given. The lookup throws if the id is missing or the view is not a
 * TextView. unbind clears the field and fails on a second call, then lets the superclass release
 * its bindings.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseTabActivity_ViewBinding;

public class PurchaseSupplierActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    private PurchaseSupplierActivity target;

    @UiThread
    public PurchaseSupplierActivity_ViewBinding(PurchaseSupplierActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseSupplierActivity_ViewBinding(PurchaseSupplierActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseSupplierActivity target = this.target;
        // Clearing target right after this check is what turns a repeated unbind into an exception
        // instead of a silent second pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_time = null;

        super.unbind();
    }
}
