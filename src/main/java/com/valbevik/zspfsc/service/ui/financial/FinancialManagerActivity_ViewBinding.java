/*
 * Butter Knife view binding for FinancialManagerActivity. The constructor finds each of the
 * seventeen bound views by id in the root view and casts it to its field's type. unbind clears
 * target and all seventeen fields, then lets the base binding unbind.
 */
package com.valbevik.zspfsc.service.ui.financial;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.library.view.LoopRotarySwitchView;

public class FinancialManagerActivity_ViewBinding extends FxActivity_ViewBinding {
  private FinancialManagerActivity target;

  @UiThread
  public FinancialManagerActivity_ViewBinding(FinancialManagerActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialManagerActivity_ViewBinding(FinancialManagerActivity target, View source) {
    // The base binding runs first, then this class binds its own views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the layout and the field declarations must stay in step.
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.skPrice = Utils.findRequiredViewAsType(source, R.id.sk_price, "field 'skPrice'", TextView.class);
    target.ckPrice = Utils.findRequiredViewAsType(source, R.id.ck_price, "field 'ckPrice'", TextView.class);
    target.userPrice = Utils.findRequiredViewAsType(source, R.id.user_price, "field 'userPrice'", TextView.class);
    target.mLoopRotarySwitchView = Utils.findRequiredViewAsType(source, R.id.mLoopRotarySwitchView, "field 'mLoopRotarySwitchView'", LoopRotarySwitchView.class);
    target.storeGroup = Utils.findRequiredViewAsType(source, R.id.store_group, "field 'storeGroup'", ListView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_Num, "field 'orderNum'", TextView.class);
    target.tool_right = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'tool_right'", TextView.class);
    target.szTotalPrice = Utils.findRequiredViewAsType(source, R.id.sz_total_price, "field 'szTotalPrice'", TextView.class);
    target.szCkPrice = Utils.findRequiredViewAsType(source, R.id.sz_ck_price, "field 'szCkPrice'", TextView.class);
    target.szUserPrice = Utils.findRequiredViewAsType(source, R.id.sz_user_price, "field 'szUserPrice'", TextView.class);
    target.yj_totalDeposit = Utils.findRequiredViewAsType(source, R.id.yj_totalDeposit, "field 'yj_totalDeposit'", TextView.class);
    target.yj_sk_Deposit = Utils.findRequiredViewAsType(source, R.id.yj_sk_Deposit, "field 'yj_sk_Deposit'", TextView.class);
    target.yj_ck_price = Utils.findRequiredViewAsType(source, R.id.yj_ck_price, "field 'yj_ck_price'", TextView.class);
    target.yj_user_price = Utils.findRequiredViewAsType(source, R.id.yj_user_price, "field 'yj_user_price'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied and then nulled, so a second unbind throws instead of clearing twice.
    FinancialManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; adding a bound field needs a line in
    // both places.
    target.totalPrice = null;
    target.skPrice = null;
    target.ckPrice = null;
    target.userPrice = null;
    target.mLoopRotarySwitchView = null;
    target.storeGroup = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.orderNum = null;
    target.tool_right = null;
    target.szTotalPrice = null;
    target.szCkPrice = null;
    target.szUserPrice = null;
    target.yj_totalDeposit = null;
    target.yj_sk_Deposit = null;
    target.yj_ck_price = null;
    target.yj_user_price = null;

    // Base views are unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
