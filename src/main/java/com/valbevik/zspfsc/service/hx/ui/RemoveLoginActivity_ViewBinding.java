/*
 * Binds tv_msg of RemoveLoginActivity after the base class binding is set up, using the window
 * decor view as the search root when no view is given.
 */
package com.valbevik.zspfsc.service.hx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class RemoveLoginActivity_ViewBinding extends FxActivity_ViewBinding {
    private RemoveLoginActivity target;

    @UiThread
    public RemoveLoginActivity_ViewBinding(RemoveLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemoveLoginActivity_ViewBinding(RemoveLoginActivity target, View source) {
        super(target, source);
        this.target = target;

        // Butter Knife throws if no view with this id exists or if it is not a TextView.
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        RemoveLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before releasing fields makes any second unbind call fail at the
        // check above.
        this.target = null;

        target.tv_msg = null;

        super.unbind();
    }
}
