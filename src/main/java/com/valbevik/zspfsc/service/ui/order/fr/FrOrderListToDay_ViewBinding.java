/*
 * Binds FrOrderListToDay's views for ButterKnife. The constructor looks up each id in the source
 * view and stores the tabs and tvMessage into the fragment's fields. It also attaches debounced
 * click listeners that forward the seven tabs and the batch button to fxOnclick, and the message
 * and billing entries to Onclick. Each clicked view is kept in a private field so that unbind can
 * detach its listener. unbind clears the fragment's fields and listeners, then lets the base
 * binding clean up; calling it twice throws.
 */
package com.valbevik.zspfsc.service.ui.order.fr;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;

public class FrOrderListToDay_ViewBinding extends FrOrderBase_ViewBinding {
  /**
   * Fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private FrOrderListToDay target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the other view fields
   * below.
   */
  private View viewStayAll;

  private View viewStayPay;

  private View viewStayDistribution;

  private View viewStaySend;

  private View viewOrderOver;

  private View viewOutMoney;

  private View viewStayReceive;

  private View viewTvBilling;

  private View viewTvMessage;

  private View viewToolRight;

  @UiThread
  public FrOrderListToDay_ViewBinding(final FrOrderListToDay target, View source) {
    // The base binding runs first with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.stay_all, "field 'stayAll' and method 'fxOnclick'");
    // castView checks that the found view is a CheckedTextView before it is stored in the
    // fragment.
    target.stayAll = Utils.castView(view, R.id.stay_all, "field 'stayAll'", CheckedTextView.class);
    viewStayAll = view;
    // DebouncingOnClickListener ignores clicks on any bound view until the main thread next runs,
    // so a quick double tap calls fxOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stay_pay, "field 'stayPay' and method 'fxOnclick'");
    target.stayPay = Utils.castView(view, R.id.stay_pay, "field 'stayPay'", CheckedTextView.class);
    viewStayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stay_distribution, "field 'stayDistribution' and method 'fxOnclick'");
    target.stayDistribution = Utils.castView(view, R.id.stay_distribution, "field 'stayDistribution'", CheckedTextView.class);
    viewStayDistribution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stay_send, "field 'staySend' and method 'fxOnclick'");
    target.staySend = Utils.castView(view, R.id.stay_send, "field 'staySend'", CheckedTextView.class);
    viewStaySend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_over, "field 'orderOver' and method 'fxOnclick'");
    target.orderOver = Utils.castView(view, R.id.order_over, "field 'orderOver'", CheckedTextView.class);
    viewOrderOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_money, "field 'outMoney' and method 'fxOnclick'");
    target.outMoney = Utils.castView(view, R.id.out_money, "field 'outMoney'", CheckedTextView.class);
    viewOutMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stay_receive, "field 'stayReceive' and method 'fxOnclick'");
    target.stayReceive = Utils.castView(view, R.id.stay_receive, "field 'stayReceive'", CheckedTextView.class);
    viewStayReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    // tvMessage is both a field and a click source, routed to Onclick rather than fxOnclick.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'Onclick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // tv_billing and tool_right are bound for clicks only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_billing, "method 'Onclick'");
    viewTvBilling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_right, "method 'fxOnclick'");
    viewToolRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FrOrderListToDay target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of the released layout.
    target.stayAll = null;
    target.stayPay = null;
    target.stayDistribution = null;
    target.staySend = null;
    target.orderOver = null;
    target.outMoney = null;
    target.stayReceive = null;
    target.tvMessage = null;

    // The anonymous listeners capture target, so they are detached from each view along with the
    // field.
    viewStayAll.setOnClickListener(null);
    viewStayAll = null;
    viewStayPay.setOnClickListener(null);
    viewStayPay = null;
    viewStayDistribution.setOnClickListener(null);
    viewStayDistribution = null;
    viewStaySend.setOnClickListener(null);
    viewStaySend = null;
    viewOrderOver.setOnClickListener(null);
    viewOrderOver = null;
    viewOutMoney.setOnClickListener(null);
    viewOutMoney = null;
    viewStayReceive.setOnClickListener(null);
    viewStayReceive = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvBilling.setOnClickListener(null);
    viewTvBilling = null;
    viewToolRight.setOnClickListener(null);
    viewToolRight = null;

    // Base cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
