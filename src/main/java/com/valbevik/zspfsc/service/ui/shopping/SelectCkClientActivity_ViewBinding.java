/*
 * Binds tv_quet onto a SelectCkClientActivity after the parent binding has bound the client list
 * views, and clears that field again on unbind.
 */
package com.valbevik.zspfsc.service.ui.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.client.CkClientListActivity_ViewBinding;

public class SelectCkClientActivity_ViewBinding extends CkClientListActivity_ViewBinding {
    private SelectCkClientActivity target;

    @UiThread
    public SelectCkClientActivity_ViewBinding(SelectCkClientActivity target) {
        // With no explicit source view, the views are looked up in the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SelectCkClientActivity target = this.target;
        if (target == null) {
            // unbind may run only once; a second call finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The own field is cleared before super.unbind, so the parent clears its fields last.
        target.tvQuet = null;

        super.unbind();
    }

    @UiThread
    public SelectCkClientActivity_ViewBinding(SelectCkClientActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvQuet = Utils.findRequiredViewAsType(source, R.id.tv_quet, "field 'tvQuet'", TextView.class);
    }
}
