/*
 * Binds DriverOrderActivity's search box and order ListView to their views and clears both on
 * unbind. The one-argument constructor uses the window's decor view. The two-argument one lets the
 * base class bind before looking up R.id.inputOrder and R.id.store_group. A second unbind throws,
 * since the first one clears target.
 */
package com.valbevik.zspfsc.service.ui.driver;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class DriverOrderActivity_ViewBinding extends FxActivity_ViewBinding {
    private DriverOrderActivity target;

    @UiThread
    public DriverOrderActivity_ViewBinding(DriverOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        DriverOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.inputSearchText = null;
        target.mStoreGroup = null;
        super.unbind();
    }

    @UiThread
    public DriverOrderActivity_ViewBinding(DriverOrderActivity target, View view) {
        super(target, view);
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type.
        target.inputSearchText = Utils.findRequiredViewAsType(view, R.id.inputOrder, "field 'inputSearchText'", ClearEditText.class);
        target.mStoreGroup = Utils.findRequiredViewAsType(view, R.id.store_group, "field 'mStoreGroup'", ListView.class);
    }
}
