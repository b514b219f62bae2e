/*
 * Binds the statement detail screen's views: the constructor looks up each required view in the
 * source view, assigns it to the activity's fields and routes tool_right and tv_sel_println clicks
 * to the activity's shared onClick. unbind reverses all of this and may run only once.
 */
package com.valbevik.zspfsc.service.ui.statements;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class StatementsDetailPrintActivity_ViewBinding extends FxActivity_ViewBinding {
    private StatementsDetailPrintActivity target;
    private View toolRightView;
    private View tvSelPrintlnView;

    @UiThread
    public StatementsDetailPrintActivity_ViewBinding(StatementsDetailPrintActivity target) {
        // Uses the window's decor view as the source, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        StatementsDetailPrintActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.goodsListview = null;
            target.monthTv = null;
            target.buttonView = null;
            target.tv_order_size = null;
            target.tv_order_amount = null;
            target.toolRight = null;
            target.toolRight1 = null;
            target.tvSelPrintln = null;
            target.tab = null;
            target.viewPager = null;
            target.ll = null;
            // Listeners are removed through the saved view references, because the matching target
            // fields were nulled just above.
            toolRightView.setOnClickListener(null);
            toolRightView = null;
            tvSelPrintlnView.setOnClickListener(null);
            tvSelPrintlnView = null;
            // The base class clears its own bindings last.
            super.unbind();
        }
    }

    @UiThread
    public StatementsDetailPrintActivity_ViewBinding(final StatementsDetailPrintActivity target, View source) {
        // The base class binds its own fields before this class binds the subclass's fields.
        super(target, source);
        this.target = target;
        target.goodsListview = (ListView) Utils.findRequiredViewAsType(source, R.id.goods_listview, "field 'goodsListview'", ListView.class);
        target.monthTv = (TextView) Utils.findRequiredViewAsType(source, R.id.month_Tv, "field 'monthTv'", TextView.class);
        target.buttonView = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", FrameLayout.class);
        target.tv_order_size = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_order_size, "field 'tv_order_size'", TextView.class);
        target.tv_order_amount = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
        // Throws if the id is missing from the layout; the message names the field and the method
        // that need it.
        View view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
        // The plain View is kept separately in toolRightView so unbind can detach its listener.
        target.toolRight = (TextView) Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
        toolRightView = view;
        // Both click listeners forward to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolRight1 = (TextView) Utils.findRequiredViewAsType(source, R.id.tool_right1, "field 'toolRight1'", TextView.class);
        // The local view variable is reused for the second clickable view.
        view = Utils.findRequiredView(source, R.id.tv_sel_println, "field 'tvSelPrintln' and method 'onClick'");
        target.tvSelPrintln = (TextView) Utils.castView(view, R.id.tv_sel_println, "field 'tvSelPrintln'", TextView.class);
        tvSelPrintlnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tab = (TabLayout) Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.viewPager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.ll = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }
}
