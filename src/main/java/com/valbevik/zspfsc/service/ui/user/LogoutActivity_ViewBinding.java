/*
 * Binds LogoutActivity's fields and click handlers to views in its layout, and undoes this in
 * unbind. The constructor looks up the phone field, the code field and the code button, and routes
 * clicks on tv_code and tv_submit into target.onClick. unbind clears those fields and listeners,
 * then calls the parent unbind. A second unbind throws because target is set to null the first
 * time.
 */
package com.valbevik.zspfsc.service.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class LogoutActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private LogoutActivity target;
    /**
     * Kept only so unbind can detach its listener; the activity has no field for this view.
     */
    private View viewTvSubmit;
    private View viewTvCode;

    @UiThread
    public LogoutActivity_ViewBinding(LogoutActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        LogoutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.edPhone = null;
        target.et_authCode = null;
        target.tvCode = null;
        // Listeners are removed before the view references are dropped, so later clicks no longer
        // reach the activity.
        this.viewTvCode.setOnClickListener(null);
        this.viewTvCode = null;
        this.viewTvSubmit.setOnClickListener(null);
        this.viewTvSubmit = null;
        super.unbind();
    }

    @UiThread
    public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
        super(target, source);
        this.target = target;
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.et_authCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'et_authCode'", EditText.class);
        // One lookup serves both the field and the click binding, and the description names both
        // uses in the error if the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        this.viewTvCode = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // handled, so a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        this.viewTvSubmit = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
