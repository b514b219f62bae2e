/*
 * Binds CountDetailsActivity's list, empty text, print button and sales label to views found under
 * a source view, and routes clicks on the print button to its onClick. The one-argument
 * constructor uses the window's decor view as the source. unbind clears the same fields and the
 * listener, and may be called only once.
 */
package com.valbevik.zspfsc.service.ui.count;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class CountDetailsActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Non-null while bound; unbind treats null as "already cleared".
     */
    private CountDetailsActivity target31;
    private View toolRightView;

    @UiThread
    public CountDetailsActivity_ViewBinding(CountDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        CountDetailsActivity target3 = target31;
        // A second unbind throws instead of doing nothing, because the first call nulled target31.
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        target31 = null;
        target3.listview = null;
        target3.textView = null;
        target3.toolRight = null;
        target3.sales = null;
        toolRightView.setOnClickListener(null);
        toolRightView = null;
        super.unbind();
    }

    @UiThread
    public CountDetailsActivity_ViewBinding(final CountDetailsActivity target, View source) {
        super(target, source);
        target31 = target;
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'textView'", TextView.class);
        // The print view is looked up once, kept in toolRightView and cast separately, so unbind
        // can still detach its listener after the activity's field has been nulled.
        View view2 = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
        target.toolRight = Utils.castView(view2, R.id.tool_right, "field 'toolRight'", TextView.class);
        toolRightView = view2;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sales = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'sales'", TextView.class);
    }
}
