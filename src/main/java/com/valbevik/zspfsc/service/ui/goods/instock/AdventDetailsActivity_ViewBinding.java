/*
 * Binds the views of an AdventDetailsActivity. The constructor stores the two edit texts, the
 * refresh layout, the recycler, the delete button and the goods-selection text view in the
 * activity's fields. It also routes clicks on the delete button and the selector to the activity's
 * OnClick. unbind nulls those fields, removes both click listeners and then calls the superclass
 * unbind.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdventDetailsActivity_ViewBinding extends FxActivity_ViewBinding {
  private AdventDetailsActivity target;

  /**
   * Kept so unbind can detach this click listener after the activity's field is nulled.
   */
  private View viewButDelete;

  private View viewSelGoods;

  @UiThread
  public AdventDetailsActivity_ViewBinding(AdventDetailsActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdventDetailsActivity_ViewBinding(final AdventDetailsActivity target, View source) {
    // The base activity's views are bound first.
    super(target, source);

    this.target = target;

    View view;
    target.et_shopName = Utils.findRequiredViewAsType(source, R.id.et_shopName, "field 'et_shopName'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The same view fills the field and gets the click handler. The description string names both
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.but_delete, "field 'but_delete' and method 'OnClick'");
    target.but_delete = Utils.castView(view, R.id.but_delete, "field 'but_delete'", Button.class);
    viewButDelete = view;
    // The debouncing listener drops a click that follows another in quick succession, so OnClick
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_goods, "field 'tv_sel_goods' and method 'OnClick'");
    target.tv_sel_goods = Utils.castView(view, R.id.tv_sel_goods, "field 'tv_sel_goods'", TextView.class);
    viewSelGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdventDetailsActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_shopName = null;
    target.et_num = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.but_delete = null;
    target.tv_sel_goods = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewButDelete.setOnClickListener(null);
    viewButDelete = null;
    viewSelGoods.setOnClickListener(null);
    viewSelGoods = null;

    super.unbind();
  }
}
