/*
 * Binds BrandActivity's grid and empty-state text view from a root view, defaulting to the
 * window's decor view. unbind nulls both fields, then lets the parent clear its own. Calling
 * unbind twice throws IllegalStateException.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class BrandActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Null once unbind has run, which marks the bindings as cleared.
     */
    private BrandActivity target;

    @UiThread
    public BrandActivity_ViewBinding(BrandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        BrandActivity target = this.target;
        if (target != null) {
            this.target = null;
            // Clearing the fields lets the views be released once the activity no longer needs
            // them.
            target.scrollView = null;
            target.tvNull = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public BrandActivity_ViewBinding(BrandActivity target, View source) {
        super(target, source);
        this.target = target;
        // A required lookup fails if the layout has no view with this id or its type does not
        // match.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GridView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }
}
