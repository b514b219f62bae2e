/*
 * Binds PledgeRecordActivity's annotated fields to views from its layout and routes clicks on the
 * right toolbar button and both tab labels to the activity's onClick. The constructor looks up
 * every view and fails if one is missing or of the wrong type, and it keeps the three clickable
 * views so that unbind can remove their listeners. unbind reverses this and may run only once per
 * binding, clearing the activity's view fields before handing off to the base binding.
 */
package com.valbevik.zspfsc.service.ui.pledge;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class PledgeRecordActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private PledgeRecordActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private android.view.View toolRightView;
  private android.view.View dealTabView;
  private android.view.View refundTabView;

  @UiThread
  public PledgeRecordActivity_ViewBinding(PledgeRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PledgeRecordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolRight = null;
    target.ckTvDeal = null;
    target.ckTvRefund = null;
    target.tvDepositAmount = null;
    target.tvDebtAmount = null;
    target.tvDepositNum = null;
    target.listview = null;
    target.refresh = null;
    target.textView = null;
    target.listview2 = null;
    target.refresh2 = null;
    target.textView2 = null;

    toolRightView.setOnClickListener(null);
    toolRightView = null;
    dealTabView.setOnClickListener(null);
    dealTabView = null;
    refundTabView.setOnClickListener(null);
    refundTabView = null;

    super.unbind();
  }

  @UiThread
  public PledgeRecordActivity_ViewBinding(PledgeRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent under source, and castView
    // then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_tv_deal, "field 'ckTvDeal' and method 'onClick'");
    target.ckTvDeal = Utils.castView(view, R.id.ck_tv_deal, "field 'ckTvDeal'", CheckedTextView.class);
    dealTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_tv_refund, "field 'ckTvRefund' and method 'onClick'");
    target.ckTvRefund = Utils.castView(view, R.id.ck_tv_refund, "field 'ckTvRefund'", CheckedTextView.class);
    refundTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling are looked up and cast in a single step.
    target.tvDepositAmount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tvDepositAmount'", TextView.class);
    target.tvDebtAmount = Utils.findRequiredViewAsType(source, R.id.tv_debtAmount, "field 'tvDebtAmount'", TextView.class);
    target.tvDepositNum = Utils.findRequiredViewAsType(source, R.id.tv_depositNum, "field 'tvDepositNum'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh1, "field 'refresh'", MaterialRefreshLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_null1, "field 'textView'", TextView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListView.class);
    target.refresh2 = Utils.findRequiredViewAsType(source, R.id.refresh2, "field 'refresh2'", MaterialRefreshLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.tv_null2, "field 'textView2'", TextView.class);
  }
}
