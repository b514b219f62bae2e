/*
 * Binds the seven views of the stock-value screen with Butterknife after the base activity's
 * views, and clears them again on unbind.
 */
package com.valbevik.zspfsc.service.ui.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LibraryValueActivity_ViewBinding extends FxActivity_ViewBinding {
    private LibraryValueActivity target;

    @UiThread
    public LibraryValueActivity_ViewBinding(LibraryValueActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LibraryValueActivity_ViewBinding(LibraryValueActivity target, View source) {
        // The base class binds first, so its views are ready before these.
        super(target, source);

        this.target = target;

        // Each required lookup throws with the quoted field name if the id is absent or the view
        // has another type; the recycler_classify id is stored in the recyclerClassify field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
        target.tv_top_left = Utils.findRequiredViewAsType(source, R.id.tv_top_left, "field 'tv_top_left'", TextView.class);
        target.tv_top_right = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tv_top_right'", TextView.class);
        target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
        target.recycler_statistics = Utils.findRequiredViewAsType(source, R.id.recycler_statistics, "field 'recycler_statistics'", RecyclerView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LibraryValueActivity target = this.target;
        // target is nulled before the fields, so calling unbind twice throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.tv_center = null;
        target.tv_top_left = null;
        target.tv_top_right = null;
        target.recyclerClassify = null;
        target.recycler_statistics = null;
        target.recycler = null;

        // Base bindings are released last, the reverse of the order in which they were bound.
        super.unbind();
    }
}
