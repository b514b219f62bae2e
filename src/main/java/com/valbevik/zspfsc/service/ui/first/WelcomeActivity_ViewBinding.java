/*
 * Binds the pager and indicator fields of WelcomeActivity to views found by id, and clears them
 * again. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails when a view is missing or has a different type. unbind drops the target first, so a second
 * call throws instead of clearing twice, and it then clears the inherited bindings.
 */
package com.valbevik.zspfsc.service.ui.first;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.viewpage.CirclePageIndicator;

public class WelcomeActivity_ViewBinding extends FxActivity_ViewBinding {

    private WelcomeActivity target;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.wlPager = null;
            target.wlIndicator = null;
            super.unbind();
        }
    }


    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        super(target, source);
        this.target = target;
        target.wlPager = Utils.findRequiredViewAsType(source, R.id.wl_pager, "field 'wlPager'",
                ViewPager.class);
        target.wlIndicator = Utils.findRequiredViewAsType(source, R.id.wl_indicator,
                "field 'wlIndicator'", CirclePageIndicator.class);
    }

}
