/*
 * Connects FrOrderBase's search box, toolbar button and list view to views found in the layout
 * with ButterKnife, after the superclass has bound its own fields. Each lookup is required, so a
 * missing view or a wrong type fails at bind time instead of leaving a null field.
 */
package com.valbevik.zspfsc.service.ui.order.fr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class FrOrderBase_ViewBinding extends FxFragment_ViewBinding {
    private FrOrderBase target;

    @UiThread
    public FrOrderBase_ViewBinding(FrOrderBase target, View source) {
        super(target, source);
        this.target = target;

        target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputSearchText'", ClearEditText.class);
        target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
        target.mStoreGroup = Utils.findRequiredViewAsType(source, R.id.store_group, "field 'mStoreGroup'", ListView.class);
    }

    @Override
    public void unbind() {
        FrOrderBase target = this.target;
        // A second unbind throws, because the first call clears the target reference. The subclass
        // fields are nulled before the superclass unbinds its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputSearchText = null;
        target.toolRight = null;
        target.mStoreGroup = null;

        super.unbind();
    }
}
