/*
 * Wires SettingMineActivity's view fields to views found by id under a root view, and sends clicks
 * on two of them to the activity's onClick. The constructor fills the fields and attaches the
 * listeners, and it keeps the two clickable views in its own fields. unbind later undoes both
 * steps. unbind may run only once per binding; after it, the activity holds no view references
 * from this binding.
 */
package com.valbevik.zspfsc.service.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.widget.ScrollChangedScrollView;
import com.google.android.material.tabs.TabLayout;

public class SettingMineActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which treats null as the sign that the bindings are
     * already gone.
     */
    private SettingMineActivity target;
    /**
     * Held apart from target.tool_right so that unbind can still detach the listener after it has
     * cleared the activity's fields.
     */
    private View toolRightView;
    private View msgView;

    @UiThread
    public SettingMineActivity_ViewBinding(SettingMineActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SettingMineActivity settingMineActivity = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (settingMineActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so any repeated call hits the check above.
            this.target = null;
            settingMineActivity.tool_right = null;
            settingMineActivity.tvMyMine = null;
            settingMineActivity.lyMyMine = null;
            settingMineActivity.tv_msg = null;
            settingMineActivity.myFunction = null;
            settingMineActivity.scrollTitleBar = null;
            settingMineActivity.allLayout = null;
            settingMineActivity.my_layout = null;
            settingMineActivity.scrollView = null;
            // Removing the listener drops the anonymous listener's reference to the activity,
            // which would otherwise stay reachable through the view.
            this.toolRightView.setOnClickListener(null);
            this.toolRightView = null;
            this.msgView.setOnClickListener(null);
            this.msgView = null;
            super.unbind();
        }
    }

    @UiThread
    public SettingMineActivity_ViewBinding(final SettingMineActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws IllegalStateException with this description if the id is absent under source; the
        // one view object serves as both field and click source.
        View toolRight = Utils.findRequiredView(source, R.id.tool_right, "field 'tool_right' and method 'onClick'");
        target.tool_right = Utils.castView(toolRight, R.id.tool_right, "field 'tool_right'", TextView.class);
        this.toolRightView = toolRight;
        // The debouncing listener suppresses rapid repeated clicks before forwarding one to the
        // activity.
        toolRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Typed lookups fail with the description if the view is missing or is not of the given
        // class.
        target.tvMyMine = Utils.findRequiredViewAsType(source, R.id.tv_my_mine, "field 'tvMyMine'", TextView.class);
        target.lyMyMine = Utils.findRequiredViewAsType(source, R.id.ly_my_mine, "field 'lyMyMine'", LinearLayout.class);
        View msg = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
        target.tv_msg = Utils.castView(msg, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        this.msgView = msg;
        // Both clickable views share the activity's single onClick, which has to tell them apart
        // by the view's id.
        msg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.myFunction = Utils.findRequiredViewAsType(source, R.id.my_function, "field 'myFunction'", LinearLayout.class);
        target.scrollTitleBar = Utils.findRequiredViewAsType(source, R.id.scrollTitleBar, "field 'scrollTitleBar'", TabLayout.class);
        target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
        target.my_layout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'my_layout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollChangedScrollView.class);
    }
}
