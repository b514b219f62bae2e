/*
 * Binds the tv_all_num text view of an AdventWarningActivity on top of the base list bindings, and
 * nulls it again on unbind before the superclass unbinds.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity_ViewBinding;

public class AdventWarningActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private AdventWarningActivity target;

  @UiThread
  public AdventWarningActivity_ViewBinding(AdventWarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdventWarningActivity_ViewBinding(AdventWarningActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookup fails if the layout has no tv_all_num of type TextView. The description string names
    // the field in that error.
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
  }

  @Override
  public void unbind() {
    AdventWarningActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all_num = null;

    super.unbind();
  }
}
