/*
 * Binds the goods screen's right toolbar button, tab bar and pager onto the activity, and routes
 * taps on the button to its setOnClick method. unbind nulls those fields and removes the click
 * listener.
 */
package com.valbevik.zspfsc.service.ui.buyer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.google.android.material.tabs.TabLayout;

public class MyBuyerActivity_ViewBinding extends com.valbevik.zspfsc.service.base.FxActivity_ViewBinding {
  private com.valbevik.zspfsc.service.ui.buyer.MyBuyerActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View toolRightView;

  @UiThread
  public MyBuyerActivity_ViewBinding(com.valbevik.zspfsc.service.ui.buyer.MyBuyerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuyerActivity_ViewBinding(final com.valbevik.zspfsc.service.ui.buyer.MyBuyerActivity target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // Lookup and cast are split because the raw view is also needed for the listener below.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'setOnClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    // Butter Knife's debouncing listener ignores a second tap arriving before the first is
    // handled, so one quick double tap opens the printer screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.scrollTitleBar = Utils.findRequiredViewAsType(source, R.id.scrollTitleBar, "field 'scrollTitleBar'",
        TabLayout.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'",
        ViewPager.class);
  }

  @Override
  public void unbind() {
    com.valbevik.zspfsc.service.ui.buyer.MyBuyerActivity target=this.target;
    // Same one-shot rule as other bindings: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.toolRight = null;
    target.scrollTitleBar = null;
    target.contentPager = null;

    // Removing the listener drops the listener's reference to the activity held by the anonymous
    // class.
    toolRightView.setOnClickListener(null);
    toolRightView = null;

    super.unbind();
  }
}
