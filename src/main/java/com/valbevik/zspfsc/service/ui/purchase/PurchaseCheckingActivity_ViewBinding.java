/*
 * Binds PurchaseCheckingActivity's img_calender and tv_time fields to views in its layout and
 * sends clicks on tv_time to onClick through a debouncing listener. Lookups in the two-argument
 * constructor throw if a required id is missing or has the wrong type; the one-argument form
 * searches the window's decor view. unbind clears both fields and the listener, then calls the
 * superclass, and throws if called a second time.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseTabActivity_ViewBinding;

public class PurchaseCheckingActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    private PurchaseCheckingActivity target;

    private View viewTvTime;

    @UiThread
    public PurchaseCheckingActivity_ViewBinding(PurchaseCheckingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseCheckingActivity_ViewBinding(final PurchaseCheckingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.img_calender = Utils.findRequiredViewAsType(source, R.id.img_calender, "field 'img_calender'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        // Kept separately so unbind can remove the listener after the target's field is nulled.
        viewTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseCheckingActivity target = this.target;
        // target is cleared right after this check, which is what makes repeated unbind calls
        // fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_calender = null;
        target.tv_time = null;

        viewTvTime.setOnClickListener(null);
        viewTvTime = null;

        super.unbind();
    }
}
