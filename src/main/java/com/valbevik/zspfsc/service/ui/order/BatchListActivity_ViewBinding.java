/*
 * Butter Knife binding that finds the ListView with id xlistview in the given view, by default the
 * window's decor view, and stores it in BatchListActivity.xlistview. unbind clears that field and
 * then the parent binding's own fields.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class BatchListActivity_ViewBinding extends FxActivity_ViewBinding {
  private BatchListActivity target;

  @UiThread
  public BatchListActivity_ViewBinding(BatchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchListActivity_ViewBinding(BatchListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when source has no view of this id and type.
    target.xlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xlistview'", ListView.class);
  }

  @Override
  public void unbind() {
    BatchListActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlistview = null;

    super.unbind();
  }
}
