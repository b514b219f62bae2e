/*
 * Binds MyHongBaoActivity's toolbar button, tab strip and pager from a root view into its fields.
 * It sends toolbar clicks to setOnClick through a debouncing listener. unbind clears the three
 * fields and removes the listener, and it may run only once.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MyHongBaoActivity_ViewBinding extends FxActivity_ViewBinding {
	private MyHongBaoActivity target;

	/**
	 * Kept only so unbind can detach the click listener.
	 */
	private View toolRightView;

	@UiThread
	public MyHongBaoActivity_ViewBinding(MyHongBaoActivity target) {
		// Searches from the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyHongBaoActivity_ViewBinding(final MyHongBaoActivity target,
			View source) {
		super(target, source);
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tool_right,
				"field 'toolRight' and method 'setOnClick'");
		target.toolRight = Utils.castView(view, R.id.tool_right,
				"field 'toolRight'", TextView.class);
		toolRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOnClick(p0);
			}
		});
		// Throws if the id is missing or the view is not a TabLayout.
		target.scrollTitleBar = Utils.findRequiredViewAsType(source,
				R.id.scrollTitleBar, "field 'scrollTitleBar'", TabLayout.class);
		target.contentPager = Utils.findRequiredViewAsType(source,
				R.id.content_pager, "field 'contentPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		MyHongBaoActivity target = this.target;
		// A second unbind throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolRight = null;
		target.scrollTitleBar = null;
		target.contentPager = null;

		// Detaching the listener drops its reference to the activity.
		this.toolRightView.setOnClickListener(null);
		this.toolRightView = null;

		super.unbind();
	}
}
