/*
 * Attaches tv_totalPurchaseOrderCount and tv_totalPurchaseOrderPrice of
 * ClientReconciliationGoodsListFragment to their views once the base binding has set up the list
 * views, and detaches them on unbind. Each lookup throws if the id is absent from the inflated
 * layout or is not a TextView.
 */
package com.valbevik.zspfsc.service.ui.statements;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListFragment_ViewBinding;

public class ClientReconciliationGoodsListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ClientReconciliationGoodsListFragment target;

  @UiThread
  public ClientReconciliationGoodsListFragment_ViewBinding(ClientReconciliationGoodsListFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.tv_totalPurchaseOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_totalPurchaseOrderCount, "field 'tv_totalPurchaseOrderCount'", TextView.class);
    target.tv_totalPurchaseOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPurchaseOrderPrice, "field 'tv_totalPurchaseOrderPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientReconciliationGoodsListFragment target = this.target;
    // target also serves as the bound flag: it is set to null below, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totalPurchaseOrderCount = null;
    target.tv_totalPurchaseOrderPrice = null;

    // The base unbind runs last, after this class has cleared its two fields.
    super.unbind();
  }
}
