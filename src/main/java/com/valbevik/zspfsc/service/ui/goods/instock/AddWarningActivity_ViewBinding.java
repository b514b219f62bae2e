/*
 * Binds the views of an AddWarningActivity. The constructor looks up four edit texts, a delete
 * button, a goods-selection text view, a refresh layout and a recycler under the source view, and
 * stores each one in the activity's fields. It routes clicks on the delete button, the goods
 * selector and the tool_right view to the activity's OnClick. unbind undoes this: it nulls those
 * fields, detaches the three click listeners and then lets the superclass unbind its own views.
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

public class AddWarningActivity_ViewBinding extends FxActivity_ViewBinding {
  private AddWarningActivity target;

  /**
   * Click-bearing views are kept so unbind can remove their listeners after the activity's fields
   * have been nulled.
   */
  private View viewButDelete;

  private View viewSelGoods;

  private View viewToolRight;

  @UiThread
  public AddWarningActivity_ViewBinding(AddWarningActivity target) {
    // The window's decor view is used as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWarningActivity_ViewBinding(final AddWarningActivity target, View source) {
    // The superclass binds the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_war_name, "field 'edtName'", EditText.class);
    target.edtlv1 = Utils.findRequiredViewAsType(source, R.id.edt_war_lv1, "field 'edtlv1'", EditText.class);
    target.edtlv2 = Utils.findRequiredViewAsType(source, R.id.edt_war_lv2, "field 'edtlv2'", EditText.class);
    target.edtlv3 = Utils.findRequiredViewAsType(source, R.id.edt_war_lv3, "field 'edtlv3'", EditText.class);
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.but_delete, "field 'but_delete' and method 'OnClick'");
    target.but_delete = Utils.castView(view, R.id.but_delete, "field 'but_delete'", Button.class);
    viewButDelete = view;
    // DebouncingOnClickListener ignores a click that arrives in quick succession after another, so
    // one tap cannot trigger OnClick twice.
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // tool_right only gets a click handler and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tool_right, "method 'OnClick'");
    viewToolRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWarningActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtlv1 = null;
    target.edtlv2 = null;
    target.edtlv3 = null;
    target.but_delete = null;
    target.tv_sel_goods = null;
    target.refreshLayout = null;
    target.recycler = null;

    viewButDelete.setOnClickListener(null);
    viewButDelete = null;
    viewSelGoods.setOnClickListener(null);
    viewSelGoods = null;
    viewToolRight.setOnClickListener(null);
    viewToolRight = null;

    super.unbind();
  }
}
