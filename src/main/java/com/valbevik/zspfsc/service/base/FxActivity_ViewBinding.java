/*
 * Fills the optional view fields of FxActivity from a view tree and clears them again. The
 * one-argument constructor searches the activity's window decor view. Each lookup is optional, so
 * a missing id leaves that field null, and unbind nulls all eight fields and may run only once.
 */
package com.valbevik.zspfsc.service.base;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class FxActivity_ViewBinding implements Unbinder {
    private FxActivity target;

    @UiThread
    public FxActivity_ViewBinding(FxActivity target) {
        // The decor view holds the whole window content, so ids anywhere in the activity's layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FxActivity_ViewBinding(FxActivity target, View source) {
        this.target = target;

        // Returns null when the id is absent; the quoted field name is used in the error if the
        // view found has the wrong type.
        target.titleBar = Utils.findOptionalViewAsType(source, R.id.mTitleBar, "field 'titleBar'", TitleBar.class);
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleView = Utils.findOptionalViewAsType(source, R.id.tool_title, "field 'titleView'", TextView.class);
        target.toolLeft = Utils.findOptionalViewAsType(source, R.id.tool_left, "field 'toolLeft'", TextView.class);
        target.toolRight = Utils.findOptionalViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
        target.mRefresh = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
        target.listview = Utils.findOptionalViewAsType(source,  R.id.listview, "field 'listview'", ListView.class);
        target.tvNull = Utils.findOptionalViewAsType(source,  R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FxActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.toolbar = null;
        target.titleView = null;
        target.toolLeft = null;
        target.toolRight = null;
        target.mRefresh = null;
        target.listview = null;
        target.tvNull = null;
    }
}
