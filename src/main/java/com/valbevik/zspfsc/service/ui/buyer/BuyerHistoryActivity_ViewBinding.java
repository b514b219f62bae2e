/*
 * Finds the history screen's recycler view and empty-state text under a root view and assigns them
 * to the activity's fields, on top of the base class's bindings, and nulls them again in unbind.
 */
package com.valbevik.zspfsc.service.ui.buyer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;

public class BuyerHistoryActivity_ViewBinding extends com.valbevik.zspfsc.service.base.FxActivity_ViewBinding {
  private com.valbevik.zspfsc.service.ui.buyer.BuyerHistoryActivity target;

  @UiThread
  public BuyerHistoryActivity_ViewBinding(com.valbevik.zspfsc.service.ui.buyer.BuyerHistoryActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerHistoryActivity_ViewBinding(com.valbevik.zspfsc.service.ui.buyer.BuyerHistoryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's required lookup throws if the id is missing from the layout or the view is
    // not of the given type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
        RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  public void unbind() {
    com.valbevik.zspfsc.service.ui.buyer.BuyerHistoryActivity target = this.target;
    // unbind works once: target is nulled first, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNull = null;

    super.unbind();
  }
}
