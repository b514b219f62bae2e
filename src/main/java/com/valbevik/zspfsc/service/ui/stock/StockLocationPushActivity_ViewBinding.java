/*
 * Binds the extra title-bar text view of the location push screen on top of the stock tab
 * bindings, and releases it again on unbind. The one-argument constructor binds against the
 * window's decor view. unbind nulls this class's field first and then calls the parent, so the tab
 * bar and pager fields are cleared too.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;

public class StockLocationPushActivity_ViewBinding extends StockTabActivity_ViewBinding {
  private StockLocationPushActivity target;

  @UiThread
  public StockLocationPushActivity_ViewBinding(StockLocationPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StockLocationPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolRight = null;

    super.unbind();
  }

  @UiThread
  public StockLocationPushActivity_ViewBinding(StockLocationPushActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails at bind time if R.id.tool_right is missing from the layout or
    // is not a TextView.
    target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
  }
}
