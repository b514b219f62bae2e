/*
 * Binds LogoutExplainActivity's WebView and routes clicks on tv_submit into target.onClick through
 * a debouncing listener. unbind clears the field and the listener and then calls the parent
 * unbind; calling it twice throws, because target is set to null the first time.
 */
package com.valbevik.zspfsc.service.ui.user;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class LogoutExplainActivity_ViewBinding extends FxActivity_ViewBinding {
    private LogoutExplainActivity target;
    /**
     * Kept only so unbind can detach its listener, since the activity holds no field for this
     * view.
     */
    private View viewTvSubmit;

    @UiThread
    public LogoutExplainActivity_ViewBinding(LogoutExplainActivity target) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        LogoutExplainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        // The listener is removed before the reference is dropped, so later clicks no longer reach
        // the activity.
        this.viewTvSubmit.setOnClickListener(null);
        this.viewTvSubmit = null;
        super.unbind();
    }

    @UiThread
    public LogoutExplainActivity_ViewBinding(final LogoutExplainActivity target, View source) {
        super(target, source);
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        this.viewTvSubmit = view;
        // Ignores a click that comes before the previous one has been handled, so a double tap
        // opens the confirmation dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
