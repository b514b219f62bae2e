/*
 * Attaches the header time label and the goods list view of InStockDetailActivity to its fields.
 * Each id is looked up under the given root with a checked type after the base binding runs, and
 * unbind clears both fields.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class InStockDetailActivity_ViewBinding extends FxActivity_ViewBinding {
	private InStockDetailActivity target;

	@UiThread
	public InStockDetailActivity_ViewBinding(InStockDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public InStockDetailActivity_ViewBinding(InStockDetailActivity target, View source) {
		super(target, source);

		this.target = target;

		target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
		target.goodsListview = Utils.findRequiredViewAsType(source, R.id.goods_listview, "field 'goodsListview'", ListView.class);
	}

	@Override
    public void unbind() {
		InStockDetailActivity target = this.target;
		// A repeated unbind throws, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.orderTimeTv = null;
		target.goodsListview = null;

		super.unbind();
	}
}
