/*
 * Connects CreditManageActivity's annotated fields and click method to its layout views, and later
 * disconnects them. The constructor finds each required view by id, casts it into the matching
 * activity field, and wraps clicks on tool_right, tv_time and vSpeechOrder in debouncing listeners
 * that forward to target.onClick. unbind reverses this by clearing the fields and listeners, then
 * hands off to the base binding.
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
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

/**
 * Butterknife辅助绑定类，使findViewById更简洁
 */
public class CreditManageActivity_ViewBinding extends FxActivity_ViewBinding {
  private CreditManageActivity target;

  @UiThread
  public CreditManageActivity_ViewBinding(CreditManageActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }
  
  @Override
  public void unbind() {
    CreditManageActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOrder = null;
    target.tvCreditMoney = null;
    target.tvSumMoney = null;
    target.tvRefundMoney = null;
    target.tvRefundSumMoney = null;
    target.tvDealMoney = null;
    target.tvDealSumMoney = null;
    target.listview = null;
    target.textView = null;
    target.toolRight = null;
    target.tvTime = null;

    // Listener views are kept in fields so their click handlers can be removed here; vSpeechOrder
    // has only this reference and no activity field.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    speechOrderView.setOnClickListener(null);
    speechOrderView = null;

    super.unbind();
  }

  @UiThread
  public CreditManageActivity_ViewBinding(final CreditManageActivity target, View source) {
    // The base binding runs first, then this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the given field description if the id is missing or the
    // view has the wrong type.
    target.inputOrder = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
    target.tvCreditMoney = Utils.findRequiredViewAsType(source, R.id.tv_credit_money, "field 'tvCreditMoney'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_sum_money, "field 'tvRefundSumMoney'", TextView.class);
    target.tvDealMoney = Utils.findRequiredViewAsType(source, R.id.tv_deal_money, "field 'tvDealMoney'", TextView.class);
    target.tvDealSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_deal_sum_money, "field 'tvDealSumMoney'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    // The debouncing wrapper drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vSpeechOrder is bound only for its click, so it is looked up without a cast into a field.
    view = Utils.findRequiredView(source, R.id.vSpeechOrder, "method 'onClick'");
    speechOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
  
  /**
   * Views carrying click listeners, kept only so unbind can detach them.
   */
  private View toolRightView;

  private View tvTimeView;

  private View speechOrderView;
}
