/*
 * Wires PurseActivity's three TextView buttons and its grid to views found in the source root, and
 * routes each button's clicks to fxClick. The button views are also kept in fields of this
 * binding, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.listview.BasicGridView;

public class PurseActivity_ViewBinding extends FxActivity_ViewBinding {
  private PurseActivity target;

  private View viewPayClick;

  private View viewMoney;

  private View viewBank;

  @UiThread
  public PurseActivity_ViewBinding(PurseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners below capture it.
   */
  @UiThread
  public PurseActivity_ViewBinding(final PurseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each button is found, cast to TextView, remembered and given a click listener, and a missing
    // or wrongly typed view throws here. DebouncingOnClickListener drops further clicks on any
    // debounced view until the main thread next runs its queue after the first.
    view = Utils.findRequiredView(source, R.id.pay_click, "field 'payClick' and method 'fxClick'");
    target.payClick = Utils.castView(view, R.id.pay_click, "field 'payClick'", TextView.class);
    viewPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fxClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'fxClick'");
    target.money = Utils.castView(view, R.id.money, "field 'money'", TextView.class);
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fxClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "field 'bank' and method 'fxClick'");
    target.bank = Utils.castView(view, R.id.bank, "field 'bank'", TextView.class);
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fxClick(clicked);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", BasicGridView.class);
  }

  @Override
  public void unbind() {
    PurseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payClick = null;
    target.money = null;
    target.bank = null;
    target.gridView = null;

    // The listeners are removed because each one holds target. Without this, the views would keep
    // the finished activity reachable.
    viewPayClick.setOnClickListener(null);
    viewPayClick = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewBank.setOnClickListener(null);
    viewBank = null;

    super.unbind();
  }
}
