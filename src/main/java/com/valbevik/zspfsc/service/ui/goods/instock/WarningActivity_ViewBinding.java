/*
 * Looks up the list view and warning text view that WarningActivity needs in the given view tree,
 * and stores them on the activity's fields. `unbind` clears them again. The one-argument
 * constructor uses the window's decor view as the search root.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class WarningActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by `unbind`, so its being null marks bindings already
     * released.
     */
    private WarningActivity target;

    @UiThread
    public WarningActivity_ViewBinding(WarningActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        WarningActivity target = this.target;
        // A second `unbind` call throws instead of quietly doing nothing, so each binding must be
        // released exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.xlistView = null;
            target.textWarning = null;
            // Our own fields are cleared first, then the superclass releases the views it bound.
            super.unbind();
        }
    }

    @UiThread
    public WarningActivity_ViewBinding(WarningActivity target, View view) {
        super(target, view);
        this.target = target;
        target.xlistView = Utils.findRequiredViewAsType(view, R.id.xlist_view, "field 'xlistView'", ListView.class);
        target.textWarning = Utils.findRequiredViewAsType(view, R.id.text_warning, "field 'textWarning'", TextView.class);
    }
}
