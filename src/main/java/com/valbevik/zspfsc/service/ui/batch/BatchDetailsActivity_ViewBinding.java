/*
 * Binds BatchDetailsActivity's et_name field and its two click targets to views under a source
 * view, after the base binding runs through super. Clicks on tool_right and rl_sel_order both go
 * through debouncing listeners to onButClick, which tells them apart by view id. unbind clears
 * et_name and both listeners, then the base bindings, and throws if the bindings were already
 * cleared.
 */
package com.valbevik.zspfsc.service.ui.batch;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class BatchDetailsActivity_ViewBinding extends FxActivity_ViewBinding {
    private BatchDetailsActivity target;

    private View toolRightView;
    private View selOrderView;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    @UiThread
    public BatchDetailsActivity_ViewBinding(BatchDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BatchDetailsActivity_ViewBinding(final BatchDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        View view;
        // tool_right is looked up here only for its click; this class sets no field from it.
        view = Utils.findRequiredView(source, R.id.tool_right, "method 'onButClick'");
        toolRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sel_order, "method 'onButClick'");
        selOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BatchDetailsActivity target = this.target;
        // Fails fast on a second unbind, because target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;

        toolRightView.setOnClickListener(null);
        toolRightView = null;
        selOrderView.setOnClickListener(null);
        selOrderView = null;

        super.unbind();
    }
}
