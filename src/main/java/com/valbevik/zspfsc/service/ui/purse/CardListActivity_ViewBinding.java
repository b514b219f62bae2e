/*
 * Assigns CardListActivity's toolRight, xlistView and tvNull fields from the source tree. Clicks
 * on tool_right and tv_null are both sent to the activity's onClick through a
 * DebouncingOnClickListener. unbind clears the fields and then removes both listeners.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class CardListActivity_ViewBinding extends FxActivity_ViewBinding {
  private CardListActivity target;

  private View toolRightView;

  private View tvNullView;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xlistView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'xlistView'", ListView.class);
    // tv_null is both a bound field and a click target; it is found as a View first so the
    // reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_null, "field 'tvNull' and method 'onClick'");
    target.tvNull = Utils.castView(view, R.id.tv_null, "field 'tvNull'", TextView.class);
    tvNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any second unbind throw.
    this.target = null;

    target.toolRight = null;
    target.xlistView = null;
    target.tvNull = null;

    // The saved view references are used because the activity's fields were already nulled above.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    tvNullView.setOnClickListener(null);
    tvNullView = null;

    super.unbind();
  }
}
