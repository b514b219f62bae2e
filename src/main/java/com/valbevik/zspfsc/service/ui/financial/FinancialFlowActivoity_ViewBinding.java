/*
 * Butter Knife view binding for FinancialFlowActivoity. The constructor finds tvTime, recyclerView
 * and tvNull in the root view, which is the window's decor view by default, and assigns them to
 * the activity. unbind clears them and then lets the base binding unbind its own views.
 */
package com.valbevik.zspfsc.service.ui.financial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class FinancialFlowActivoity_ViewBinding extends FxActivity_ViewBinding {
  private FinancialFlowActivoity target;

  @UiThread
  public FinancialFlowActivoity_ViewBinding(FinancialFlowActivoity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialFlowActivoity_ViewBinding(FinancialFlowActivoity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  public void unbind() {
    FinancialFlowActivoity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.recyclerView = null;
    target.tvNull = null;

    super.unbind();
  }
}
