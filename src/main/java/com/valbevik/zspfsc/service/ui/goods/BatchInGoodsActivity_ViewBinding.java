/*
 * Binds BatchInGoodsActivity's "select all" and OK views, which have no fields, to debounced
 * listeners that call the activity's onButClick. The parent binding attaches its own views first.
 * unbind detaches both listeners before handing off to the parent, and a second call throws
 * IllegalStateException.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.goods.base.BaseSelGoodsActivity_ViewBinding;

public class BatchInGoodsActivity_ViewBinding extends BaseSelGoodsActivity_ViewBinding {
    /**
     * Used only as the "already unbound" marker; no fields of the activity are cleared through it
     * here.
     */
    private BatchInGoodsActivity target;
    private View viewAllSelect;
    private View viewOk;

    @UiThread
    public BatchInGoodsActivity_ViewBinding(BatchInGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            // Each listener is detached before its view reference is dropped, so these views stop
            // calling back into the activity.
            this.viewAllSelect.setOnClickListener(null);
            this.viewAllSelect = null;
            this.viewOk.setOnClickListener(null);
            this.viewOk = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public BatchInGoodsActivity_ViewBinding(final BatchInGoodsActivity target, View source) {
        super(target, source);
        this.target = target;
        // Both views route to the same onButClick, which tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.tvAllSelect, "method 'onButClick'");
        this.viewAllSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tvOk, "method 'onButClick'");
        this.viewOk = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButClick(p0);
            }
        });
    }
}
