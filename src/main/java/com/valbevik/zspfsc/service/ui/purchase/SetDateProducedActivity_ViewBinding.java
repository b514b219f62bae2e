/*
 * Finds the three views of SetDateProducedActivity and assigns them to its fields. It routes
 * clicks on the date field and the commit button to onViewClicked through
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession. The two
 * clickable views are kept so that unbind can detach their listeners.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SetDateProducedActivity_ViewBinding extends FxActivity_ViewBinding {
    private SetDateProducedActivity target;

    private View dateView;
    private View commitView;

    @UiThread
    public SetDateProducedActivity_ViewBinding(SetDateProducedActivity target) {
        // Without an explicit root, lookups run from the window's decor view, so they cover the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetDateProducedActivity_ViewBinding(SetDateProducedActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tv_expiration = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'tv_expiration'", TextView.class);
        View view;
        // tv_date is looked up once and serves both the field and the click handler. castView then
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        this.dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_batch = Utils.findRequiredViewAsType(source, R.id.et_batch, "field 'et_batch'", EditText.class);
        // but_commit has no field, so only the handler is wired and the view is kept in
        // commitView.
        View commitButton = Utils.findRequiredView(source, R.id.but_commit, "method 'onViewClicked'");
        this.commitView = commitButton;
        commitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetDateProducedActivity target = this.target;
        // Calling unbind twice throws, because target was already cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_expiration = null;
            target.tv_date = null;
            target.et_batch = null;
            // The listeners are detached because each one holds the activity through target.
            this.dateView.setOnClickListener(null);
            this.dateView = null;
            this.commitView.setOnClickListener(null);
            this.commitView = null;
            super.unbind();
        }
    }
}
