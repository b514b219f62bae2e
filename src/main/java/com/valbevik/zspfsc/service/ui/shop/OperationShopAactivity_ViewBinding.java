/*
 * Connects OperationShopAactivity's three menu buttons to fxOnclick through ButterKnife. No fields
 * are set on the activity; each view is kept only so unbind can remove its listener, and a second
 * unbind throws.
 */
package com.valbevik.zspfsc.service.ui.shop;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class OperationShopAactivity_ViewBinding extends FxActivity_ViewBinding {
  private OperationShopAactivity target;

  private View viewStoreSetting;

  private View viewStoreConfirm;

  private View viewBusinessSetting;

  @UiThread
  public OperationShopAactivity_ViewBinding(final OperationShopAactivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each button gets its own debouncing listener that passes the clicked view on, so fxOnclick
    // tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.store_setting, "method 'fxOnclick'");
    viewStoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_confirm, "method 'fxOnclick'");
    viewStoreConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_setting, "method 'fxOnclick'");
    viewBusinessSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fxOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no activity fields to clear here, so only the listeners are removed before the
    // parent unbinds.
    target = null;

    viewStoreSetting.setOnClickListener(null);
    viewStoreSetting = null;
    viewStoreConfirm.setOnClickListener(null);
    viewStoreConfirm = null;
    viewBusinessSetting.setOnClickListener(null);
    viewBusinessSetting = null;

    super.unbind();
  }
}
