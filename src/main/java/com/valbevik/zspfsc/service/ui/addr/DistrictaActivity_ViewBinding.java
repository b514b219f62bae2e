/*
 * Binds DistrictaActivity's listView to the R.id.listview view under a source view and releases it
 * on unbind.
 */
package com.valbevik.zspfsc.service.ui.addr;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class DistrictaActivity_ViewBinding extends FxActivity_ViewBinding {
    private DistrictaActivity target;

    @UiThread
    public DistrictaActivity_ViewBinding(DistrictaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistrictaActivity_ViewBinding(DistrictaActivity target, View source) {
        super(target, source);
        this.target = target;

        // The description string names the field in the IllegalStateException raised when no
        // R.id.listview view is found under source.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DistrictaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw; listView is then released before the
        // base class clears its own bindings.
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
