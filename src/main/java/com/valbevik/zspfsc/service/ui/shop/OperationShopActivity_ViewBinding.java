/*
 * Connects OperationShopActivity's three menu entries to fxOnclick without storing any view fields
 * on the activity. Each entry is looked up by id, gets a debounced click listener and is kept in a
 * field so unbind can detach it. unbind fails on a second call and clears the listeners before
 * handing off to the base binding.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class OperationShopActivity_ViewBinding extends FxActivity_ViewBinding {
    private OperationShopActivity target;

    private View businessSettingView;
    private View storeConfirmView;
    private View storeSettingView;

    @UiThread
    public OperationShopActivity_ViewBinding(OperationShopActivity target) {
        // Uses the activity window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperationShopActivity_ViewBinding(final OperationShopActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The view is looked up only to attach the listener, so a layout without this id fails
        // here.
        view = Utils.findRequiredView(source, R.id.store_setting, "method 'fxOnclick'");
        storeSettingView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the first one
        // is handled, so a quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.store_confirm, "method 'fxOnclick'");
        storeConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.business_setting, "method 'fxOnclick'");
        businessSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OperationShopActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing each listener releases the activity that the anonymous listeners reference.
        storeSettingView.setOnClickListener(null);
        storeSettingView = null;
        storeConfirmView.setOnClickListener(null);
        storeConfirmView = null;
        businessSettingView.setOnClickListener(null);
        businessSettingView = null;

        super.unbind();
    }
}
