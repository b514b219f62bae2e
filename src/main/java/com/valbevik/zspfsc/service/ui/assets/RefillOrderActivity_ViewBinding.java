/*
 * Finds the five views of RefillOrderActivity under a root view and stores them in its fields. It
 * throws an exception if any id is missing or the view has the wrong type. No click listeners are
 * attached here, because the activity sets its own. unbind clears the fields once and then lets
 * the parent binding clear its part.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.listview.BasicGridView;
import com.valbevik.zspfsc.service.custom.listview.NoScrollListView;

public class RefillOrderActivity_ViewBinding extends FxActivity_ViewBinding {
	private RefillOrderActivity target;

	@UiThread
	public RefillOrderActivity_ViewBinding(RefillOrderActivity target) {
		// Uses the window's decor view as the search root.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RefillOrderActivity_ViewBinding(RefillOrderActivity target,
			View source) {
		super(target, source);
		this.target = target;

		target.tvRefillMsg = Utils.findRequiredViewAsType(source,
				R.id.tvRefillMsg, "field 'tvRefillMsg'", TextView.class);
		target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview,
				"field 'gridview'", BasicGridView.class);
		target.listview = Utils.findRequiredViewAsType(source, R.id.listview,
				"field 'listview'", NoScrollListView.class);
		target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total,
				"field 'tvTotal'", TextView.class);
		target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay,
				"field 'tvPay'", TextView.class);
	}

	@Override
	public void unbind() {
		RefillOrderActivity target = this.target;
		// Guards against a second unbind.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvRefillMsg = null;
		target.gridview = null;
		target.listview = null;
		target.tvTotal = null;
		target.tvPay = null;

		// Parent cleanup runs last.
		super.unbind();
	}
}
