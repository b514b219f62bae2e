/*
 * Binds five views of WarningGoodsActivity onto its fields and routes clicks on the tool_right and
 * vSpeechOrder views to `onButClick`. `unbind` nulls the fields and detaches both click listeners
 * before the superclass releases its own bindings. The one-argument constructor searches the
 * window's decor view.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class WarningGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
    private WarningGoodsActivity target;
    /**
     * The clicked views are kept so that `unbind` can remove their listeners.
     */
    private View toolRightView;
    private View speechView;

    @UiThread
    public WarningGoodsActivity_ViewBinding(WarningGoodsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        WarningGoodsActivity target = this.target;
        if (target == null) {
            // A second `unbind` throws, so each binding is released once.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.listview = null;
            target.textView = null;
            target.toolRight = null;
            target.refresh = null;
            target.inputOrder = null;
            // Removing the listeners drops the anonymous listeners' references to the activity.
            this.toolRightView.setOnClickListener(null);
            this.toolRightView = null;
            this.speechView.setOnClickListener(null);
            this.speechView = null;
            super.unbind();
        }
    }

    @UiThread
    public WarningGoodsActivity_ViewBinding(final WarningGoodsActivity target, View view) {
        super(target, view);
        this.target = target;
        target.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ListView.class);
        target.textView = Utils.findRequiredViewAsType(view, R.id.tv_null, "field 'textView'", TextView.class);
        // A single lookup serves both the `toolRight` field and its click handler. The description
        // names both so a missing view is reported clearly.
        View view2 = Utils.findRequiredView(view, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
        target.toolRight = Utils.castView(view2, R.id.tool_right, "field 'toolRight'", TextView.class);
        this.toolRightView = view2;
        // The debouncing listener ignores a repeated click posted before the first is handled, so
        // a double tap does not open the selection screen twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButClick(clicked);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.inputOrder = Utils.findRequiredViewAsType(view, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
        // vSpeechOrder has only a method binding, so no activity field is set and just the view is
        // kept for `unbind`.
        View view3 = Utils.findRequiredView(view, R.id.vSpeechOrder, "method 'onButClick'");
        this.speechView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButClick(clicked);
            }
        });
    }
}
