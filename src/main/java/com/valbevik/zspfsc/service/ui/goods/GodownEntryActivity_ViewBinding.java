/*
 * Butterknife binding for GodownEntryActivity: it puts a debouncing click listener on tv_submit
 * that forwards to onViewClicked, and keeps that view so unbind can remove the listener and
 * release both references.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity_ViewBinding;

public class GodownEntryActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private GodownEntryActivity target;

  private View submitView;

  @UiThread
  public GodownEntryActivity_ViewBinding(GodownEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GodownEntryActivity_ViewBinding(final GodownEntryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when tv_submit is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener ignores repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
