/*
 * Binds FrMoney's tv_money field and routes clicks on the set_print view to setOnClick through a
 * debouncing listener. It keeps the clicked view so unbind can detach the listener. unbind nulls
 * the field, removes the listener, then calls the base unbind; a second call throws
 * IllegalStateException.
 */
package com.valbevik.zspfsc.service.ui.assets.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;

public class FrMoney_ViewBinding extends FxFragment_ViewBinding {
    private FrMoney target;

    private View setPrintView;

    @UiThread
    public FrMoney_ViewBinding(final FrMoney target, View source) {
        super(target, source);
        this.target = target;

        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.set_print, "method 'setOnClick'");
        setPrintView = view;
        // DebouncingOnClickListener ignores taps that arrive right after one it has handled, so a
        // rapid double tap opens the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FrMoney target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_money = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // stops keeping it reachable.
        setPrintView.setOnClickListener(null);
        setPrintView = null;

        super.unbind();
    }
}
