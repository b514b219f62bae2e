/*
 * Assigns BankListActivity's bankList field to the ListView with id bankList in the given view
 * tree, and clears it again on unbind. The one-argument constructor searches the window's decor
 * view, so the layout must already be set.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class BankListActivity_ViewBinding extends FxActivity_ViewBinding {
  private BankListActivity target;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bankList = Utils.findRequiredViewAsType(source, R.id.bankList, "field 'bankList'", ListView.class);
  }

  @Override
  public void unbind() {
    BankListActivity target = this.target;
    // Clearing target on the first unbind makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankList = null;

    super.unbind();
  }
}
