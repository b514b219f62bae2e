/*
 * Connects DriverDistributionListActivity's recycler field to its view and clears it on unbind.
 * The one-argument constructor binds against the window's decor view. The two-argument one lets
 * the base class bind first and then looks up R.id.recycler. unbind can succeed only once, because
 * the first call clears target and a second call throws.
 */
package com.valbevik.zspfsc.service.ui.driver;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class DriverDistributionListActivity_ViewBinding extends FxActivity_ViewBinding {
    private DriverDistributionListActivity target;

    @UiThread
    public DriverDistributionListActivity_ViewBinding(DriverDistributionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        DriverDistributionListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycler = null;
        super.unbind();
    }

    @UiThread
    public DriverDistributionListActivity_ViewBinding(DriverDistributionListActivity target, View view) {
        super(target, view);
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }
}
