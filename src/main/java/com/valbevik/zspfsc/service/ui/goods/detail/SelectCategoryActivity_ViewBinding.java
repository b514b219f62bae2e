/*
 * Binds SelectCategoryActivity's list view and the toolbar's right-hand text view by id in the
 * constructor. unbind clears both fields and throws if called a second time. Neither view gets a
 * listener here, because the activity sets its own.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SelectCategoryActivity_ViewBinding extends FxActivity_ViewBinding {

    private SelectCategoryActivity target;

    /**
     * Uses the window's decor view as the root, so the layout with both ids must already be set,
     * and a missing id throws.
     */
    @UiThread
    public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SelectCategoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.secondMenuList = null;
            target.toolRight = null;
            super.unbind();
        }
    }

    @UiThread
    public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target, View source) {
        super(target, source);
        this.target = target;
        target.secondMenuList = Utils.findRequiredViewAsType(source, R.id.secondMenuList, "field 'secondMenuList'", ListView.class);
        target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
    }
}
