/*
 * Binds TowCodeActivity's code image and shop name views from a root view, which is the window's
 * decor view unless one is given, and clears both on unbind. Both lookups are required, so a
 * missing id or a wrong view type throws during construction.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.img.SquareImageView;

public class TowCodeActivity_ViewBinding extends FxActivity_ViewBinding {
  private TowCodeActivity target;

  @UiThread
  public TowCodeActivity_ViewBinding(TowCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TowCodeActivity_ViewBinding(TowCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.codeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", SquareImageView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TowCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails fast instead of nulling the fields again.
    this.target = null;

    target.codeImg = null;
    target.companyNameTv = null;

    super.unbind();
  }
}
