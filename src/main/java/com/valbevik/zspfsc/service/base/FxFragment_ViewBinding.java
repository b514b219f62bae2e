/*
 * Fills four optional view fields of FxFragment from the view tree passed in and clears them
 * again. Each field stays null when that tree lacks its id, and unbind nulls the fields and throws
 * if called a second time.
 */
package com.valbevik.zspfsc.service.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class FxFragment_ViewBinding implements Unbinder {
    private FxFragment target;

    @UiThread
    public FxFragment_ViewBinding(FxFragment target, View source) {
        // source is the tree searched, the fragment's rootView.
        this.target = target;

        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleView = Utils.findOptionalViewAsType(source, R.id.tool_title, "field 'titleView'", TextView.class);
        target.toolLeft = Utils.findOptionalViewAsType(source, R.id.tool_left, "field 'toolLeft'", TextView.class);
        target.mRefresh = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets a repeated unbind be caught above.
        this.target = null;

        target.toolbar = null;
        target.titleView = null;
        target.toolLeft = null;
        target.mRefresh = null;
    }
}
