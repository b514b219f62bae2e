/*
 * Binds each annotated view field of ShopSettingActivity to its view in the layout and clears the
 * fields again on unbind. The two-argument constructor lets the base binding run first, then looks
 * up each id in the source view, failing when a view is missing or of the wrong type. The
 * one-argument form uses the activity window's decor view as the source. unbind nulls every field,
 * then calls the base unbind.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class ShopSettingActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ShopSettingActivity target;

  @UiThread
  public ShopSettingActivity_ViewBinding(ShopSettingActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ShopSettingActivity target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the guard above.
    this.target = null;
    target.checkBox = null;
    target.edSendPrice = null;
    target.edFee = null;
    target.edScope = null;
    target.tv_type = null;
    target.show_price = null;
    target.show_price_switch = null;
    target.online_pay = null;
    target.foucs_check = null;
    target.tvMinSum = null;
    target.online_pay__switch = null;
    target.foucs__switch = null;
    target.orderMinSum = null;
    target.ll_send = null;
    target.order_check = null;
    target.order_switch = null;
    super.unbind();
  }

  @UiThread
  public ShopSettingActivity_ViewBinding(ShopSettingActivity target, View source) {
    // Base class binds the inherited fields before this class binds its own.
    super(target, source);
    this.target = target;

    // The quoted field name appears in the exception thrown when the id is missing or the view has
    // another type; presenter has no annotation and is not bound here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.type_switch1, "field 'checkBox'", Switch.class);
    target.edSendPrice = Utils.findRequiredViewAsType(source, R.id.edSendPrice, "field 'edSendPrice'", EditText.class);
    target.edFee = Utils.findRequiredViewAsType(source, R.id.edFee, "field 'edFee'", EditText.class);
    target.edScope = Utils.findRequiredViewAsType(source, R.id.edScope, "field 'edScope'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.show_price = Utils.findRequiredViewAsType(source, R.id.show_price, "field 'show_price'", TextView.class);
    target.show_price_switch = Utils.findRequiredViewAsType(source, R.id.show_price_switch, "field 'show_price_switch'", Switch.class);
    target.online_pay = Utils.findRequiredViewAsType(source, R.id.online_pay, "field 'online_pay'", TextView.class);
    target.foucs_check = Utils.findRequiredViewAsType(source, R.id.foucs_check, "field 'foucs_check'", TextView.class);
    target.tvMinSum = Utils.findRequiredViewAsType(source, R.id.tv_minSum, "field 'tvMinSum'", TextView.class);
    target.online_pay__switch = Utils.findRequiredViewAsType(source, R.id.online_pay__switch, "field 'online_pay__switch'", Switch.class);
    target.foucs__switch = Utils.findRequiredViewAsType(source, R.id.foucs__switch, "field 'foucs__switch'", Switch.class);
    target.orderMinSum = Utils.findRequiredViewAsType(source, R.id.order_minSum, "field 'orderMinSum'", Switch.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.order_check = Utils.findRequiredViewAsType(source, R.id.order_check, "field 'order_check'", TextView.class);
    target.order_switch = Utils.findRequiredViewAsType(source, R.id.order_switch, "field 'order_switch'", Switch.class);
  }
}
