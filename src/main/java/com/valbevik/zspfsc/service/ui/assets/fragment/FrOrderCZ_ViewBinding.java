/*
 * Connects FrOrderCZ's recyclerView and tvNull fields to views in the source view; unbind nulls
 * them and then calls the base unbind. Calling unbind twice throws IllegalStateException, because
 * the first call clears target.
 */
package com.valbevik.zspfsc.service.ui.assets.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;

public class FrOrderCZ_ViewBinding extends FxFragment_ViewBinding {
    private FrOrderCZ target;

    @UiThread
    public FrOrderCZ_ViewBinding(FrOrderCZ target, View source) {
        super(target, source);
        this.target = target;

        // Both lookups fail if the layout lacks the id or holds a different view type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    public void unbind() {
        FrOrderCZ target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvNull = null;

        super.unbind();
    }
}
