/*
 * Binds the five views that StockHisActivity declares with BindView on top of the base bindings,
 * and clears them again in unbind; no click handlers are attached here.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class StockHisActivity_ViewBinding extends FxActivity_ViewBinding {
  private StockHisActivity target;

  @UiThread
  public StockHisActivity_ViewBinding(StockHisActivity target) {
    // Searches the whole window when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockHisActivity_ViewBinding(StockHisActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlistView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'xlistView'", ListView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    // search_view is stored as a plain View, so no cast is applied.
    target.search_layout = Utils.findRequiredView(source, R.id.search_view, "field 'search_layout'");
  }

  @Override
  public void unbind() {
    StockHisActivity target = this.target;
    // Binding twice and unbinding twice are not allowed; the second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlistView = null;
    target.startTime = null;
    target.endTime = null;
    target.numTv = null;
    target.search_layout = null;

    super.unbind();
  }
}
