/*
 * Connects SalesCountActivity's toolbar buttons, list, filter drawer widgets and empty view to the
 * views under a source view. It routes seven clickable views to the activity's single onClick,
 * which tells them apart by id. Each clickable view is kept in its own field so unbind can remove
 * its listener; unbind then nulls the activity fields and the stored views and hands on to the
 * base class. The binding is single-use: unbind throws once target32 is cleared.
 */
package com.valbevik.zspfsc.service.ui.count;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SalesCountActivity_ViewBinding extends FxActivity_ViewBinding {

    private SalesCountActivity target32;
    /**
     * One stored view per click-bound id; unbind needs these because it nulls the activity's
     * fields before detaching listeners, and tv_null has no activity field at all.
     */
    private View toolRightView, toolRight1View, clearView, sureView, startTimeView, endTimeView, nullView;

    @UiThread
    public SalesCountActivity_ViewBinding(SalesCountActivity target) {
        // Every id is searched in the whole window content; findRequiredView throws if an id is
        // missing, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SalesCountActivity target = target32;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target32 = null;
        target.toolRight = null;
        target.toolRight1 = null;
        target.listview = null;
        target.contentLl = null;
        target.tvClear = null;
        target.tvSure = null;
        target.edName = null;
        target.vName = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.vTime = null;
        target.drawerLayout = null;

        // Listeners are removed through the stored views rather than the activity fields, which
        // were nulled above.
        toolRightView.setOnClickListener(null);
        toolRightView = null;
        toolRight1View.setOnClickListener(null);
        toolRight1View = null;
        clearView.setOnClickListener(null);
        clearView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        nullView.setOnClickListener(null);
        nullView = null;
        super.unbind();
    }

    @UiThread
    public SalesCountActivity_ViewBinding(final SalesCountActivity target, View source) {
        // The base binding runs first, then this class fills the fields the activity declares.
        super(target, source);
        target32 = target;

        // findRequiredView throws with this description when the layout lacks the id, naming the
        // field and the method that needed it.
        View view2 = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
        target.toolRight = Utils.castView(view2, R.id.tool_right, "field 'toolRight'", TextView.class);
        toolRightView = view2;
        // Every listener calls the same target.onClick; the view passed in lets its switch on
        // getId choose the action.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tool_right1, "field 'toolRight1' and method 'onClick'");
        target.toolRight1 = Utils.castView(view3, R.id.tool_right1, "field 'toolRight1'", TextView.class);
        toolRight1View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which looks up and casts in one
        // step.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view4, R.id.tv_clear, "field 'tvClear'", TextView.class);
        clearView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view5, R.id.tv_sure, "field 'tvSure'", TextView.class);
        sureView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.vName = Utils.findRequiredViewAsType(source, R.id.vName, "field 'vName'", LinearLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = Utils.castView(view6, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        startTimeView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = Utils.castView(view7, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        endTimeView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vTime = Utils.findRequiredViewAsType(source, R.id.vTime, "field 'vTime'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        // tv_null has only a click binding and no field; the activity finds it itself with
        // findViewCached and keeps it as emptyView.
        View view8 = Utils.findRequiredView(source, R.id.tv_null, "method 'onClick'");
        nullView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });
    }
}
