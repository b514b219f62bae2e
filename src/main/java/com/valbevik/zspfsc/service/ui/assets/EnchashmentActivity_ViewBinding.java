/*
 * Connects an EnchashmentActivity to its views: it finds each view by id under a root view, stores
 * typed references in the activity's fields, and routes clicks on the toolbar button, both
 * checkable rows and the submit button to the activity's setOnClick. unbind reverses this once,
 * clearing the fields and detaching the listeners so the views no longer reach the activity. Both
 * construction and unbinding are marked for the UI thread.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class EnchashmentActivity_ViewBinding extends FxActivity_ViewBinding {
	/**
	 * Held until unbind; a null value marks the binding as already cleared.
	 */
	private EnchashmentActivity target;

	/**
	 * Views with click listeners are kept here only so unbind can detach those listeners.
	 */
	private View toolRightView;
	private View wxView;
	private View zfbView;
	private View enchashmentButtonView;

	@UiThread
	public EnchashmentActivity_ViewBinding(EnchashmentActivity target) {
		// Uses the window's decor view as the search root, so any view in the activity's layout
		// can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EnchashmentActivity_ViewBinding(final EnchashmentActivity target,
			View source) {
		super(target, source);
		this.target = target;

		View view;
		// Throws an exception quoting this description if the id is missing; castView then checks
		// that the view is a TextView.
		view = Utils.findRequiredView(source, R.id.tool_right,
				"field 'toolRight' and method 'setOnClick'");
		target.toolRight = Utils.castView(view, R.id.tool_right,
				"field 'toolRight'", TextView.class);
		this.toolRightView = view;
		// The debouncing listener drops a rapid repeat click, so a double tap reaches setOnClick
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOnClick(p0);
			}
		});
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money,
				"field 'tvMoney'", TextView.class);
		target.tvTxMsg = Utils.findRequiredViewAsType(source, R.id.tv_tx_msg,
				"field 'tvTxMsg'", TextView.class);
		target.tvTxAll = Utils.findRequiredViewAsType(source, R.id.tv_tx_all,
				"field 'tvTxAll'", TextView.class);
		view = Utils.findRequiredView(source, R.id.checktv_wx,
				"field 'checktvWx' and method 'setOnClick'");
		target.checktvWx = Utils.castView(view, R.id.checktv_wx,
				"field 'checktvWx'", CheckedTextView.class);
		this.wxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.checktv_zfb,
				"field 'checktvZfb' and method 'setOnClick'");
		target.checktvZfb = Utils.castView(view, R.id.checktv_zfb,
				"field 'checktvZfb'", CheckedTextView.class);
		this.zfbView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOnClick(p0);
			}
		});
		// This button has no field in the activity; it is looked up only to attach the click
		// handler and is kept so unbind can remove it.
		view = Utils.findRequiredView(source, R.id.btn_enchashment,
				"method 'setOnClick'");
		this.enchashmentButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setOnClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		EnchashmentActivity target = this.target;
		// A second unbind throws instead of clearing twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolRight = null;
		target.tvMoney = null;
		target.tvTxMsg = null;
		target.tvTxAll = null;
		target.checktvWx = null;
		target.checktvZfb = null;

		// Listeners are removed as well as references, because each anonymous listener holds the
		// activity.
		this.toolRightView.setOnClickListener(null);
		this.toolRightView = null;
		this.wxView.setOnClickListener(null);
		this.wxView = null;
		this.zfbView.setOnClickListener(null);
		this.zfbView = null;
		this.enchashmentButtonView.setOnClickListener(null);
		this.enchashmentButtonView = null;

		// The parent binding clears its own views after this class has cleared its views.
		super.unbind();
	}
}
