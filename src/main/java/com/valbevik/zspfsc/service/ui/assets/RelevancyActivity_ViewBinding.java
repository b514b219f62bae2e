/*
 * Fills RelevancyActivity's two text fields from the views with ids imZfb2 and imWeiX2 and sends
 * their clicks, debounced, to setOnClick. Both views are kept so unbind can remove their
 * listeners. unbind clears the fields and listeners once and then calls the parent's unbind.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class RelevancyActivity_ViewBinding extends FxActivity_ViewBinding {
	private RelevancyActivity target;

	/**
	 * These hold the views bound to tvZfb and tvWeiX, whose names differ from their layout ids.
	 */
	private View tvZfbView;
	private View tvWeiXView;

	@UiThread
	public RelevancyActivity_ViewBinding(RelevancyActivity target) {
		// Searches from the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RelevancyActivity_ViewBinding(final RelevancyActivity target,
			View source) {
		super(target, source);
		this.target = target;

		View view;
		// The id imZfb2 fills the field tvZfb; a missing id or a view that is not a TextView
		// throws with this description.
		view = Utils.findRequiredView(source, R.id.imZfb2,
				"field 'tvZfb' and method 'setOnClick'");
		target.tvZfb = Utils.castView(view, R.id.imZfb2, "field 'tvZfb'",
				TextView.class);
		this.tvZfbView = view;
		// Debouncing drops a rapid repeat click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.imWeiX2,
				"field 'tvWeiX' and method 'setOnClick'");
		target.tvWeiX = Utils.castView(view, R.id.imWeiX2, "field 'tvWeiX'",
				TextView.class);
		this.tvWeiXView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOnClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		RelevancyActivity target = this.target;
		// A second unbind throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvZfb = null;
		target.tvWeiX = null;

		// Removing the listeners ends their hold on the activity.
		this.tvZfbView.setOnClickListener(null);
		this.tvZfbView = null;
		this.tvWeiXView.setOnClickListener(null);
		this.tvWeiXView = null;

		super.unbind();
	}
}
