/*
 * Binds MarketsActivity's list and empty-view fields to the layout, routes taps on the empty view
 * to onClickView, and clears both on unbind.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class MarketsActivity_ViewBinding extends FxActivity_ViewBinding {
    private MarketsActivity target;

    private View viewTvNull;

    @UiThread
    public MarketsActivity_ViewBinding(MarketsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketsActivity_ViewBinding(final MarketsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // tv_null is found once and serves as both field and click target. The View is kept so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_null, "field 'tv_null' and method 'onClickView'");
        target.tv_null = Utils.castView(view, R.id.tv_null, "field 'tv_null'", TextView.class);
        viewTvNull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Throws at bind time if xlist_view is missing or is not a ListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        MarketsActivity target = this.target;
        // Unbinding twice throws, because target is null after the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_null = null;
        target.listView = null;

        // Only tv_null has a listener, so it is the only view detached before the parent unbinds.
        viewTvNull.setOnClickListener(null);
        viewTvNull = null;

        super.unbind();

    }
}
