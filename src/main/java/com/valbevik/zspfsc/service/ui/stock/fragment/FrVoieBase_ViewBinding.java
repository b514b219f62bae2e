/*
 * Butter Knife binding that assigns FrVoieBase's four view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.valbevik.zspfsc.service.ui.stock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class FrVoieBase_ViewBinding extends FxFragment_ViewBinding {
  private FrVoieBase target;

  @UiThread
  public FrVoieBase_ViewBinding(FrVoieBase target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave the field null when the layout has no such id, whereas required
    // lookups throw.
    target.inputOrder = Utils.findOptionalViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
    target.vSpeechOrder = Utils.findOptionalViewAsType(source, R.id.vSpeechOrder, "field 'vSpeechOrder'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  public void unbind() {
    FrVoieBase target = this.target;
    // A second unbind throws instead of silently doing nothing; the target reference is dropped
    // before the fields are nulled, and then the parent bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOrder = null;
    target.vSpeechOrder = null;
    target.recycler = null;
    target.tvNull = null;

    super.unbind();
  }
}
