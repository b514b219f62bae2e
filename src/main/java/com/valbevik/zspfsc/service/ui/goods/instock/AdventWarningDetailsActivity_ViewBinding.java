/*
 * Connects the layout views of AdventWarningDetailsActivity to its @BindView fields. The
 * constructors first let the base binding attach its own fields, then look up each required id
 * under the given root with a checked type. unbind clears the same fields in the reverse
 * direction.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity_ViewBinding;

public class AdventWarningDetailsActivity_ViewBinding extends BaseListActivity_ViewBinding {
	private AdventWarningDetailsActivity target;

	@UiThread
	public AdventWarningDetailsActivity_ViewBinding(AdventWarningDetailsActivity target) {
		// The decor view is used as the root, so the views are found only if the activity's
		// content was set before this binding is created.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AdventWarningDetailsActivity_ViewBinding(AdventWarningDetailsActivity target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType fails when an id is missing from the layout or has another view
		// type, and names the quoted field in the error.
		target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
		target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
		target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'goodsName'", TextView.class);
		target.tvJJ = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJJ'", TextView.class);
		target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
		target.tv_expiration = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'tv_expiration'", TextView.class);
	}

	@Override
    public void unbind() {
		AdventWarningDetailsActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_check = null;
		target.img = null;
		target.goodsName = null;
		target.tvJJ = null;
		target.tvYj = null;
		target.tv_expiration = null;

		// The base binding's fields are released after this class's own fields.
		super.unbind();
	}
}
