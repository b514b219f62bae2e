/*
 * Binds WebActivity's WebView and progress bar to views in its layout. unbind clears both fields
 * and then calls the parent unbind; a second call throws, because target is set to null the first
 * time.
 */
package com.valbevik.zspfsc.service.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class WebActivity_ViewBinding extends FxActivity_ViewBinding {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this the activity's onDestroy finds webView null and skips destroy, so the order
        // of unbind and onDestroy matters.
        target.webView = null;
        target.pb = null;
        super.unbind();
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        super(target, source);
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.wb, "field 'webView'", WebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'pb'", ProgressBar.class);
    }
}
