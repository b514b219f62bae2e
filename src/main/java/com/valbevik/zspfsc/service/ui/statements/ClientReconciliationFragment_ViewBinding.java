/*
 * Binds the two total TextViews of ClientReconciliationFragment onto its fields after the base
 * class has bound the shared list views, and clears them on unbind. findRequiredViewAsType throws
 * if either id is missing from the layout or is not a TextView.
 */
package com.valbevik.zspfsc.service.ui.statements;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListFragment_ViewBinding;

public class ClientReconciliationFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ClientReconciliationFragment target;

  @UiThread
  public ClientReconciliationFragment_ViewBinding(ClientReconciliationFragment target, View source) {
    super(target, source);
    this.target = target;

    target.tv_totalPurchaseOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_totalPurchaseOrderCount, "field 'tv_totalPurchaseOrderCount'", TextView.class);
    target.tv_totalPurchaseOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPurchaseOrderPrice, "field 'tv_totalPurchaseOrderPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientReconciliationFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totalPurchaseOrderCount = null;
    target.tv_totalPurchaseOrderPrice = null;

    // The fragment's own fields are cleared before the base unbind runs.
    super.unbind();
  }
}
