package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.goods.base.BaseSelGoodsActivity_ViewBinding;

/**
 * Adds click bindings for tvAllSelect and tvOk on top of the base binding. Both call onButClick.
 */
public class WarningSelGoodsActivity_ViewBinding extends BaseSelGoodsActivity_ViewBinding {
    private WarningSelGoodsActivity target;
    private View allSelectView;
    private View okView;

    @UiThread
    public WarningSelGoodsActivity_ViewBinding(WarningSelGoodsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Unbinding twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            // Listeners are detached before the base unbind, so these views drop the activity
            // reference.
            allSelectView.setOnClickListener(null);
            allSelectView = null;
            okView.setOnClickListener(null);
            okView = null;
            super.unbind();
        }
    }

    @UiThread
    public WarningSelGoodsActivity_ViewBinding(final WarningSelGoodsActivity target, View view) {
        super(target, view);
        this.target = target;
        // Both views must exist under the root, or construction throws.
        View view2 = Utils.findRequiredView(view, R.id.tvAllSelect, "method 'onButClick'");
        allSelectView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButClick(clicked);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tvOk, "method 'onButClick'");
        okView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButClick(clicked);
            }
        });
    }
}
