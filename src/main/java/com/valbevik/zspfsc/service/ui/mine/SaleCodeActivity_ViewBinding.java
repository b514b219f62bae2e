/*
 * Binds SaleCodeActivity's code text view and its share button for ButterKnife. The button's
 * debounced click calls fxClick. unbind clears the binding once and detaches the click listener.
 */
package com.valbevik.zspfsc.service.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SaleCodeActivity_ViewBinding extends FxActivity_ViewBinding {
  private SaleCodeActivity target;

  private View shareBtnView;

  @UiThread
  public SaleCodeActivity_ViewBinding(SaleCodeActivity target) {
    // The decor view is used as the search root, so the layout must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleCodeActivity_ViewBinding(SaleCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.salesCode = Utils.findRequiredViewAsType(source, R.id.sales_code, "field 'salesCode'", TextView.class);
    // The share button is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'fxClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleCodeActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesCode = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    super.unbind();
  }
}
