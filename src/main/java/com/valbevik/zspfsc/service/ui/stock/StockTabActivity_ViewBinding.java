/*
 * Binds the tab bar, pager and tab container of the stock tab screen into the activity's fields,
 * and nulls them on unbind. The tab bar is required, while the pager and container are optional
 * and stay null if the layout lacks them. unbind works once: it clears its own target reference
 * before nulling the fields and calling the parent.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class StockTabActivity_ViewBinding extends FxActivity_ViewBinding {
  private StockTabActivity target;

  @UiThread
  public StockTabActivity_ViewBinding(StockTabActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StockTabActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTitleBar = null;
    target.contentPager = null;
    target.ll_tab = null;

    super.unbind();
  }

  @UiThread
  public StockTabActivity_ViewBinding(StockTabActivity target, View source) {
    super(target, source);
    this.target = target;

    target.scrollTitleBar = Utils.findRequiredViewAsType(source, R.id.scrollTitleBar, "field 'scrollTitleBar'", TabLayout.class);
    // An optional lookup returns null when the id is absent, but StockTabActivity.setupPager calls
    // contentPager without a check, so its layouts still need content_pager.
    target.contentPager = Utils.findOptionalViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
    target.ll_tab = Utils.findOptionalViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
  }
}
