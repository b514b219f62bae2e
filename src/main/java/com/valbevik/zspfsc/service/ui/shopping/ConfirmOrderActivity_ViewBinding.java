/*
 * Binds ConfirmOrderActivity's views: the constructor finds each required view in source, casts
 * it, assigns it to the target's field, and attaches debouncing click listeners on send_time,
 * shop_credit and shopCartContinue, each forwarding to target.onClick. The three clickable views
 * are kept so unbind can detach their listeners. unbind clears the target's fields and listeners
 * before calling super, and a second call throws IllegalStateException.
 */
package com.valbevik.zspfsc.service.ui.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ItemView;
import com.valbevik.zspfsc.service.custom.textview.SizeAdjustingTextView;

public class ConfirmOrderActivity_ViewBinding extends FxActivity_ViewBinding {
  private ConfirmOrderActivity activity;

  private View sendTimeView;
  private View creditView;
  private View continueView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set before
    // binding or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_time, "field 'vSendTime' and method 'onClick'");
    target.vSendTime = Utils.castView(view, R.id.send_time, "field 'vSendTime'", ItemView.class);
    sendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeGroup = Utils.findRequiredViewAsType(source, R.id.store_group, "field 'storeGroup'", LinearLayout.class);
    target.devider = Utils.findRequiredView(source, R.id.devider, "field 'devider'");
    view = Utils.findRequiredView(source, R.id.shop_credit, "field 'credit' and method 'onClick'");
    target.credit = Utils.castView(view, R.id.shop_credit, "field 'credit'", Button.class);
    creditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopCartSumMoney = Utils.findRequiredViewAsType(source, R.id.shopCartSumMoney, "field 'shopCartSumMoney'", SizeAdjustingTextView.class);
    // shopCartContinue has no field on the target; only its listener is bound, and continueView
    // keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.shopCartContinue, "method 'onClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = activity;
    // activity also marks whether bindings are live: nulling it first makes any later unbind throw
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.vSendTime = null;
    target.storeGroup = null;
    target.devider = null;
    target.credit = null;
    target.shopCartSumMoney = null;

    // Removing the listeners stops the views holding references back to the target after unbind.
    sendTimeView.setOnClickListener(null);
    sendTimeView = null;
    creditView.setOnClickListener(null);
    creditView = null;
    continueView.setOnClickListener(null);
    continueView = null;

    super.unbind();
  }
}
