/*
 * Looks up FrManager's five required views by id and type when the binding is made and stores them
 * in the fragment's fields; no click listeners are attached. unbind nulls those fields before the
 * base binding clears its own, and throws IllegalStateException on a second call.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrManager_ViewBinding extends FxFragment_ViewBinding {
    private FrManager target;

    @UiThread
    public FrManager_ViewBinding(FrManager target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if a view is missing or of another class, so a layout
        // mismatch fails at bind time rather than on first use.
        target.tv_totalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_totalRevenue, "field 'tv_totalRevenue'", TextView.class);
        target.tv_generalIncome = Utils.findRequiredViewAsType(source, R.id.tv_generalIncome, "field 'tv_generalIncome'", TextView.class);
        target.tv_totalExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_totalExpenditure, "field 'tv_totalExpenditure'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FrManager target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_totalRevenue = null;
        target.tv_generalIncome = null;
        target.tv_totalExpenditure = null;
        target.recycler = null;
        target.refreshLayout = null;
        super.unbind();
    }
}
