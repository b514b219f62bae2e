/*
 * ButterKnife binding for BaseTabActivity. The one-argument constructor binds against the window's
 * decor view, and the two-argument one assigns the title bar, tab layout and pager. The tab layout
 * is looked up as optional and may be null, while the title bar and pager must exist. unbind sets
 * all three to null before releasing the parent binding, and throws if called twice.
 */
package com.valbevik.zspfsc.service.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.google.android.material.tabs.TabLayout;

public class BaseTabActivity_ViewBinding extends FxActivity_ViewBinding {
  private BaseTabActivity target;

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target, View view) {
    super(target, view);
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.tab = Utils.findOptionalViewAsType(view, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaseTabActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.tab = null;
    target.viewPager = null;

    super.unbind();
  }
}
