/*
 * Connects ResidualActivit's annotated fields to the views in its layout and sends clicks on the
 * toolbar's right button to setOnClick. The constructor finds each required view in the source
 * tree and stores it on the target. unbind reverses this: it nulls the fields, removes the click
 * listener and then lets the base binding clean up. unbind can run only once.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class ResidualActivit_ViewBinding extends FxActivity_ViewBinding {
  private ResidualActivit target;

  private View toolRightView;

  @UiThread
  public ResidualActivit_ViewBinding(ResidualActivit target) {
    // Uses the window's decor view as the search root, so every bound view must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResidualActivit_ViewBinding(final ResidualActivit target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout. The text names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'setOnClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    // Kept so that unbind can remove the listener from this same view.
    toolRightView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap opens the
    // refill screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvResidualC = Utils.findRequiredViewAsType(source, R.id.tv_residual_c, "field 'tvResidualC'", TextView.class);
    target.tvResidualZ = Utils.findRequiredViewAsType(source, R.id.tv_residual_z, "field 'tvResidualZ'", TextView.class);
    target.scrollTitleBar = Utils.findRequiredViewAsType(source, R.id.scrollTitleBar, "field 'scrollTitleBar'", TabLayout.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ResidualActivit target = this.target;
    // target is cleared below, so a second unbind call fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolRight = null;
    target.tvMoney = null;
    target.tvResidualC = null;
    target.tvResidualZ = null;
    target.scrollTitleBar = null;
    target.contentPager = null;

    toolRightView.setOnClickListener(null);
    toolRightView = null;

    super.unbind();
  }
}
