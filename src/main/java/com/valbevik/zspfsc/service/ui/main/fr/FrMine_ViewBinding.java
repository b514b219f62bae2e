/*
 * Binds FrMine's views for ButterKnife. The constructor looks up each required view by id and
 * assigns it to the matching FrMine field. It wires four clickable views to FrMine.fxOnclick
 * through debouncing listeners. unbind reverses this once: it nulls the fields, detaches the
 * listeners and then lets the superclass clear its own bindings.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;

public class FrMine_ViewBinding extends FxFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private FrMine target;

  /**
   * These four view references are kept only so unbind can remove their click listeners. order_all
   * and person have no field on FrMine.
   */
  private View toolRightView;

  private View zxingIconView;

  private View orderAllView;

  private View personView;

  @UiThread
  public FrMine_ViewBinding(FrMine target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or has the wrong
    // type. The quoted text only names the field in that error message.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.textView, "field 'name'", TextView.class);
    target.stayPay = Utils.findRequiredViewAsType(source, R.id.stay_pay, "field 'stayPay'", TextView.class);
    target.staySend = Utils.findRequiredViewAsType(source, R.id.stay_send, "field 'staySend'", TextView.class);
    target.stayReceive = Utils.findRequiredViewAsType(source, R.id.stay_receive, "field 'stayReceive'", TextView.class);
    target.outMoney = Utils.findRequiredViewAsType(source, R.id.out_money, "field 'outMoney'", TextView.class);
    // This view is both stored in a field and made clickable, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'fxOnclick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    // The debouncing listener drops rapid repeat clicks. Each of the four views hands the clicked
    // view to the same fxOnclick, which receives the view so it can tell the four apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxing_icon, "field 'zxingIcon' and method 'fxOnclick'");
    target.zxingIcon = Utils.castView(view, R.id.zxing_icon, "field 'zxingIcon'", ImageView.class);
    zxingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    target.stayDistribution = Utils.findRequiredViewAsType(source, R.id.stay_distribution, "field 'stayDistribution'", TextView.class);
    // The stayOver field is bound to the order_over id, not a stay_over id.
    target.stayOver = Utils.findRequiredViewAsType(source, R.id.order_over, "field 'stayOver'", TextView.class);
    target.line_mine = Utils.findRequiredViewAsType(source, R.id.line_mine, "field 'line_mine'", LinearLayout.class);
    // Bound only for its click handler; FrMine keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.order_all, "method 'fxOnclick'");
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person, "method 'fxOnclick'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrMine target = this.target;
    // unbind works only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.name = null;
    target.stayPay = null;
    target.staySend = null;
    target.stayReceive = null;
    target.outMoney = null;
    target.toolRight = null;
    target.zxingIcon = null;
    target.stayDistribution = null;
    target.stayOver = null;
    target.line_mine = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the old
    // target.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    zxingIconView.setOnClickListener(null);
    zxingIconView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    personView.setOnClickListener(null);
    personView = null;

    // The superclass is unbound last, after this class has cleared everything it set up.
    super.unbind();
  }
}
