/*
 * Adds a click binding for the vSpeechOrder view on top of the base list bindings and routes it to
 * `onButClick`. `unbind` detaches that listener and then lets the superclass release the rest. The
 * one-argument constructor searches the window's decor view.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity_ViewBinding;

public class WarnsManagerActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private WarnsManagerActivity target;
    /**
     * Holds the vSpeechOrder view so `unbind` can remove its listener.
     */
    private View deleteView;

    @UiThread
    public WarnsManagerActivity_ViewBinding(WarnsManagerActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // A second `unbind` throws, so the binding must be released exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            deleteView.setOnClickListener(null);
            deleteView = null;
            super.unbind();
        }
    }

    @UiThread
    public WarnsManagerActivity_ViewBinding(final WarnsManagerActivity target, View view) {
        super(target, view);
        this.target = target;
        // This is a method binding only, so no activity field is assigned; the click goes to
        // `onButClick`.
        View view2 = Utils.findRequiredView(view, R.id.vSpeechOrder, "method 'onButClick'");
        deleteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButClick(clicked);
            }
        });
    }
}
