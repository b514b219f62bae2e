/*
 * Connects GoodsFr's category list and goods grid to views in the inflated layout, and clears them
 * again on unbind.
 */
package com.valbevik.zspfsc.service.ui.goods.fr;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;

public class GoodsFr_ViewBinding extends FxFragment_ViewBinding {
  private GoodsFr target;

  @UiThread
  public GoodsFr_ViewBinding(GoodsFr target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.listviewMenu = Utils.findRequiredViewAsType(source, R.id.listview_menu, "field 'listviewMenu'", ListView.class);
    target.gridviewGoods = Utils.findRequiredViewAsType(source, R.id.gridview_goods, "field 'gridviewGoods'", GridView.class);
  }

  @Override
  public void unbind() {
    GoodsFr target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewMenu = null;
    target.gridviewGoods = null;

    super.unbind();
  }
}
