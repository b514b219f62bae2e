/*
 * Butterknife binding for CategoryManagerActivity: the constructor looks up the five annotated
 * views by id in the given root, which defaults to the window's decor view, and stores them in the
 * activity's fields, and unbind clears them again.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class CategoryManagerActivity_ViewBinding extends FxActivity_ViewBinding {
  private CategoryManagerActivity target;

  @UiThread
  public CategoryManagerActivity_ViewBinding(CategoryManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryManagerActivity_ViewBinding(CategoryManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
    // contain all five ids.
    target.secondMenuList = Utils.findRequiredViewAsType(source, R.id.secondMenuList, "field 'secondMenuList'", ListView.class);
    target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
    target.toolRight1 = Utils.findRequiredViewAsType(source, R.id.tool_right1, "field 'toolRight1'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryManagerActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondMenuList = null;
    target.toolRight = null;
    target.toolRight1 = null;
    target.refresh = null;
    target.recycler = null;

    super.unbind();
  }
}
