/*
 * Binds OrderDetailActivity's views by id into its fields. It wires the contace_server, callPerson
 * and tool_right views to the activity's onClick through Butter Knife's DebouncingOnClickListener.
 * The constructor binds the base class first, then looks up each view with Butter Knife's
 * required-view helpers, which throw when a view is missing or of the wrong type. The three
 * clickable views are kept in fields so unbind can remove their listeners, then every bound field
 * is nulled. unbind may run only once per instance.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.layout.CustomRightToLiftView;
import com.valbevik.zspfsc.service.custom.listview.NoScrollListView;

public class OrderDetailActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * A null value marks the binding as already cleared. unbind checks it first.
   */
  private OrderDetailActivity target;
  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View contactServerView;
  private View callPersonView;
  private View toolRightView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Binds the base activity's views before this class's own.
    super(target, source);

    this.target = target;

    // Reused for each view that is both a field and a click target, and for tool_right.
    View view;
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.ico = Utils.findRequiredViewAsType(source, R.id.ico, "field 'ico'", ImageView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.skOrder = Utils.findRequiredViewAsType(source, R.id.sk_order, "field 'skOrder'", TextView.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", NoScrollListView.class);
    target.sendPrice = Utils.findRequiredViewAsType(source, R.id.send_price, "field 'sendPrice'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    // Looked up as a plain View first, because the same view is cast into the field and also gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.contace_server, "field 'contaceServer' and method 'onClick'");
    target.contaceServer = Utils.castView(view, R.id.contace_server, "field 'contaceServer'", TextView.class);
    contactServerView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callPerson, "field 'callPerson' and method 'onClick'");
    target.callPerson = Utils.castView(view, R.id.callPerson, "field 'callPerson'", TextView.class);
    callPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'orderTimeLayout'", LinearLayout.class);
    // Bound as a plain View with no type check, because the field is declared as View.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", CustomRightToLiftView.class);
    target.ic_adds = Utils.findRequiredViewAsType(source, R.id.ic_adds, "field 'ic_adds'", RelativeLayout.class);
    target.erasePrice = Utils.findRequiredViewAsType(source, R.id.erase_price, "field 'erasePrice'", TextView.class);
    target.pledgePrice = Utils.findRequiredViewAsType(source, R.id.pledge_price, "field 'pledgePrice'", TextView.class);
    // vErase and reaseline are also plain Views, only shown or hidden by refreshView.
    target.vErase = Utils.findRequiredView(source, R.id.eraseView, "field 'vErase'");
    target.tvEraseMsg = Utils.findRequiredViewAsType(source, R.id.tvEraseMsg, "field 'tvEraseMsg'", TextView.class);
    target.reaseline = Utils.findRequiredView(source, R.id.reaseline, "field 'reaseline'");
    target.storeNameType = Utils.findRequiredViewAsType(source, R.id.store_name_type, "field 'storeNameType'", TextView.class);
    target.pledgeView = Utils.findRequiredViewAsType(source, R.id.pledgeView, "field 'pledgeView'", RelativeLayout.class);
    target.selfDeliveryUserName = Utils.findRequiredViewAsType(source, R.id.selfDeliveryUserName, "field 'selfDeliveryUserName'", TextView.class);
    target.pledgeUserPhonece = Utils.findRequiredViewAsType(source, R.id.selfUserPhone, "field 'pledgeUserPhonece'", TextView.class);
    target.selfDeliveryName = Utils.findRequiredViewAsType(source, R.id.selfDeliveryName, "field 'selfDeliveryName'", TextView.class);
    target.selfDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.selfDeliveryPhone, "field 'selfDeliveryPhone'", TextView.class);
    target.deli_address = Utils.findRequiredViewAsType(source, R.id.deli_address, "field 'deli_address'", TextView.class);
    target.deliAdds = Utils.findRequiredViewAsType(source, R.id.ic_deli_adds, "field 'deliAdds'", RelativeLayout.class);
    // tool_right has only a method binding, so there is no field to set. The view is stored just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tool_right, "method 'onClick'");
    toolRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    // Nulls every bound field, so the activity no longer holds views after unbind.
    target.orderStatus = null;
    target.ico = null;
    target.person = null;
    target.contactPerson = null;
    target.location = null;
    target.imageView2 = null;
    target.skOrder = null;
    target.rl_shop = null;
    target.message = null;
    target.goodsList = null;
    target.sendPrice = null;
    target.payMoney = null;
    target.contaceServer = null;
    target.callPerson = null;
    target.orderTimeLayout = null;
    target.lineTop = null;
    target.btnStatus = null;
    target.ic_adds = null;
    target.erasePrice = null;
    target.pledgePrice = null;
    target.vErase = null;
    target.tvEraseMsg = null;
    target.reaseline = null;
    target.storeNameType = null;
    target.pledgeView = null;
    target.selfDeliveryUserName = null;
    target.pledgeUserPhonece = null;
    target.selfDeliveryName = null;
    target.selfDeliveryPhone = null;
    target.deli_address = null;
    target.deliAdds = null;

    // Removes each click listener so the views no longer call back into the activity.
    contactServerView.setOnClickListener(null);
    contactServerView = null;
    callPersonView.setOnClickListener(null);
    callPersonView = null;
    toolRightView.setOnClickListener(null);
    toolRightView = null;

    // The base class unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
