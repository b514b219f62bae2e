/*
 * Connects CashPledgeActivity's three view fields and its speech-button click to views found in
 * the given root. The constructor fills the fields and installs a debounced click listener, and
 * unbind reverses each step and then releases the parent bindings.
 */
package com.valbevik.zspfsc.service.ui.pledge;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class CashPledgeActivity_ViewBinding extends FxActivity_ViewBinding {
  private CashPledgeActivity target;

  private View speechOrderView;

  @UiThread
  public CashPledgeActivity_ViewBinding(CashPledgeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashPledgeActivity_ViewBinding(final CashPledgeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputOrder = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'textView'", TextView.class);
    // Routes the click through DebouncingOnClickListener to target.onClick and keeps the view so
    // unbind can remove the listener.
    speechOrderView = Utils.findRequiredView(source, R.id.vSpeechOrder, "method 'onClick'");
    speechOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashPledgeActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOrder = null;
    target.listview = null;
    target.textView = null;

    speechOrderView.setOnClickListener(null);
    speechOrderView = null;

    // Parent bindings are released last, after this class's fields and listener.
    super.unbind();
  }
}
