/*
 * Binds MoneyActivity's listView to the xlist_view ListView in a given root, which is the window's
 * decor view by default, and clears it again on unbind.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class MoneyActivity_ViewBinding extends FxActivity_ViewBinding {
  private MoneyActivity target;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a ListView, so the layout must contain xlist_view.
    target.listView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MoneyActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
