/*
 * Butter Knife binding for RefundActivity: the constructor looks up each annotated view in the
 * given root, stores it in the activity's field and, for the four clickable views, installs a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are also kept in
 * this object so unbind can remove their listeners. unbind nulls every field it set and then
 * chains to the superclass, and it may run only once per binding.
 */
package com.valbevik.zspfsc.service.ui.credit;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class RefundActivity_ViewBinding extends FxActivity_ViewBinding {
  private RefundActivity target;

  private View toolRightView;

  private View toolRight1View;

  private View checkAllView;

  private View refundView;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity activity) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.toolRight = null;
    target.toolRight1 = null;
    target.tvRefundNum = null;
    target.listview = null;
    target.refresh = null;
    target.checkAll = null;
    target.refund = null;
    target.total = null;
    target.textView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the forwarding listeners.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    toolRight1View.setOnClickListener(null);
    toolRight1View = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    refundView.setOnClickListener(null);
    refundView = null;

    super.unbind();
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity activity, View view) {
    // The superclass binds its own views first.
    super(activity, view);
    target = activity;

    // findRequiredView throws when the id is absent from the layout; the description text names
    // the field and method in that error.
    View viewToolRight = Utils.findRequiredView(view, R.id.tool_right, "field 'toolRight' and method 'onViewClicked'");
    activity.toolRight = Utils.castView(viewToolRight, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = viewToolRight;
    // The debouncing listener drops a second click delivered before the first has been handled, so
    // a double tap does not run onViewClicked twice.
    viewToolRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View viewToolRight1 = Utils.findRequiredView(view, R.id.tool_right1, "field 'toolRight1' and method 'onViewClicked'");
    activity.toolRight1 = Utils.castView(viewToolRight1, R.id.tool_right1, "field 'toolRight1'", TextView.class);
    toolRight1View = viewToolRight1;
    viewToolRight1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.tvRefundNum = Utils.findRequiredViewAsType(view, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    activity.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ListView.class);
    activity.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    View viewCheckAll = Utils.findRequiredView(view, R.id.tv_check_all, "field 'checkAll' and method 'onViewClicked'");
    activity.checkAll = Utils.castView(viewCheckAll, R.id.tv_check_all, "field 'checkAll'", TextView.class);
    checkAllView = viewCheckAll;
    viewCheckAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View viewRefund = Utils.findRequiredView(view, R.id.tv_refund, "field 'refund' and method 'onViewClicked'");
    activity.refund = Utils.castView(viewRefund, R.id.tv_refund, "field 'refund'", TextView.class);
    refundView = viewRefund;
    viewRefund.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.total = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'total'", TextView.class);
    activity.textView = Utils.findRequiredViewAsType(view, R.id.tv_null, "field 'textView'", TextView.class);
  }
}
