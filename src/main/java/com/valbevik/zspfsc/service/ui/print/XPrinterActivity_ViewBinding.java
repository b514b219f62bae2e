/*
 * Binds XPrinterActivity's tool_right view so that its clicks reach the activity's onClick through
 * a DebouncingOnClickListener, after the superclass has bound its own views. unbind clears the
 * target, removes the listener and drops the view reference. A second unbind throws
 * IllegalStateException.
 */
package com.valbevik.zspfsc.service.ui.print;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class XPrinterActivity_ViewBinding extends FxActivity_ViewBinding {

    private XPrinterActivity activityTarget;
    private View toolRightView;

    /**
     * Uses the window's decor view as the root in which tool_right is searched.
     */
    @UiThread
    public XPrinterActivity_ViewBinding(XPrinterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XPrinterActivity_ViewBinding(XPrinterActivity target, View source) {
        super(target, source);
        this.activityTarget = target;
        View view;
        // findRequiredView fails when tool_right is missing from the layout, and the text names
        // the bound method for that error.
        view = Utils.findRequiredView(source, R.id.tool_right, "method 'onClick'");
        this.toolRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings that are already cleared.
        if (this.activityTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activityTarget = null;
            this.toolRightView.setOnClickListener(null);
            this.toolRightView = null;
            super.unbind();
        }
    }
}
