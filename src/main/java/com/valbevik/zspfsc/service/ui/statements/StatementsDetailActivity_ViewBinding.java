/*
 * ButterKnife view binding for the statement detail screen. The constructor finds each required
 * view under the source view, assigns it to the activity's field, and gives the share, print and
 * select-print views debouncing click listeners that all call activity.onClick. unbind undoes
 * this: it nulls the activity's view fields, removes those listeners and drops its own references,
 * then unbinds the base class. It can run only once.
 */
package com.valbevik.zspfsc.service.ui.statements;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class StatementsDetailActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks an already cleared binding.
   */
  private StatementsDetailActivity target;
  /**
   * Kept only so unbind can detach the listener it installed.
   */
  private View toolRightClickView;
  private View toolRight1ClickView;
  private View tvSelPrintlnClickView;

  @UiThread
  public StatementsDetailActivity_ViewBinding(StatementsDetailActivity activity) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StatementsDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first makes a second unbind throw instead of running the cleanup twice.
      this.target = null;
      target.goodsListview = null;
      target.monthTv = null;
      target.buttonView = null;
      target.tv_order_size = null;
      target.tv_order_amount = null;
      target.toolRight = null;
      target.toolRight1 = null;
      target.tvSelPrintln = null;
      target.tab = null;
      target.viewPager = null;
      target.ll = null;
      // Removing each listener breaks the link from the view back to the activity held by the
      // anonymous listener.
      this.toolRightClickView.setOnClickListener((View.OnClickListener)null);
      this.toolRightClickView = null;
      this.toolRight1ClickView.setOnClickListener((View.OnClickListener)null);
      this.toolRight1ClickView = null;
      this.tvSelPrintlnClickView.setOnClickListener((View.OnClickListener)null);
      this.tvSelPrintlnClickView = null;
      super.unbind();
    }
  }

  @UiThread
  public StatementsDetailActivity_ViewBinding(final StatementsDetailActivity activity, View source) {
    // The base binding runs first, so the inherited fields are bound before this class's fields.
    super(activity, source);
    this.target = activity;
    // findRequiredViewAsType throws when the id is absent or has another type, and the message
    // names the field.
    activity.goodsListview = Utils.<ListView>findRequiredViewAsType(source, R.id.goods_listview, "field 'goodsListview'", ListView.class);
    activity.monthTv = Utils.<TextView>findRequiredViewAsType(source, R.id.month_Tv, "field 'monthTv'", TextView.class);
    activity.buttonView = Utils.<FrameLayout>findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", FrameLayout.class);
    activity.tv_order_size = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_order_size, "field 'tv_order_size'", TextView.class);
    activity.tv_order_amount = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    // The view is fetched and cast in separate steps because the uncast view is also needed to
    // attach the listener.
    View view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    activity.toolRight = Utils.<TextView>castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    this.toolRightClickView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        activity.onClick(arg0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_right1, "field 'toolRight1' and method 'onClick'");
    activity.toolRight1 = Utils.<TextView>castView(view, R.id.tool_right1, "field 'toolRight1'", TextView.class);
    this.toolRight1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        activity.onClick(arg0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_println, "field 'tvSelPrintln' and method 'onClick'");
    activity.tvSelPrintln = Utils.<TextView>castView(view, R.id.tv_sel_println, "field 'tvSelPrintln'", TextView.class);
    this.tvSelPrintlnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        activity.onClick(arg0);
      }
    });
    activity.tab = Utils.<TabLayout>findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    activity.viewPager = Utils.<ViewPager>findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    activity.ll = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }
}
