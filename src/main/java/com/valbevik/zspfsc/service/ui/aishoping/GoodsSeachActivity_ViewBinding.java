/*
 * Binds GoodsSeachActivity's five view fields to its layout and clears them again on unbind. No
 * click listeners are set here; the activity attaches its own in onCreate.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class GoodsSeachActivity_ViewBinding extends FxActivity_ViewBinding {
  private GoodsSeachActivity target;

  @UiThread
  public GoodsSeachActivity_ViewBinding(GoodsSeachActivity target) {
    // The decor view is the root, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSeachActivity_ViewBinding(GoodsSeachActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type, so the layout must contain all five views.
    target.inputOrder = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
    target.vSpeechOrder = Utils.findRequiredViewAsType(source, R.id.vSpeechOrder, "field 'vSpeechOrder'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
    target.tv_Null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_Null'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsSeachActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOrder = null;
    target.vSpeechOrder = null;
    target.listview = null;
    target.toolRight = null;
    target.tv_Null = null;

    // The parent's bindings are released after this class's fields.
    super.unbind();
  }
}
