/*
 * Connects FrIndex to its inflated layout: the constructor looks up each required view by id,
 * stores toolRight and tvMessage in the fragment, and routes clicks on five views to
 * FrIndex.onButClick. unbind reverses this, clearing the fragment fields and every click listener,
 * and then lets the base binding clear its own.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;

public class FrIndex_ViewBinding extends FxFragment_ViewBinding {
    /**
     * Null after unbind; a second unbind sees null and throws.
     */
    private FrIndex target;
    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View toolRightView;
    private View tvMessageView;
    private View tvCkView;
    private View tvSkView;
    private View imTwoView;

    @UiThread
    public FrIndex_ViewBinding(final FrIndex target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView throws if the layout lacks the id, using this description to name the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
        target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
        toolRightView = view;
        // The debouncing listener ignores further clicks on bound views until the main thread runs
        // its re-enable step, so a fast double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onButClick'");
        target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        tvMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
        // tv_ck, tv_sk and im_two have no fields in FrIndex, so they are looked up only to attach
        // the click handler.
        view = Utils.findRequiredView(source, R.id.tv_ck, "method 'onButClick'");
        tvCkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sk, "method 'onButClick'");
        tvSkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_two, "method 'onButClick'");
        imTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FrIndex target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolRight = null;
        target.tvMessage = null;
        // Removing the listeners stops these views from holding the fragment through the anonymous
        // listener instances.
        toolRightView.setOnClickListener(null);
        toolRightView = null;
        tvMessageView.setOnClickListener(null);
        tvMessageView = null;
        tvCkView.setOnClickListener(null);
        tvCkView = null;
        tvSkView.setOnClickListener(null);
        tvSkView = null;
        imTwoView.setOnClickListener(null);
        imTwoView = null;
        // The base class's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
