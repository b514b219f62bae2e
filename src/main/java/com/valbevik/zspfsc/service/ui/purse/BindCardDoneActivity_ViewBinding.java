/*
 * Finds the sure and tv_message views in the source tree and assigns them to BindCardDoneActivity.
 * Clicks on sure go to onFxClick through a DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears both fields and removes the listener.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class BindCardDoneActivity_ViewBinding extends FxActivity_ViewBinding {
  private BindCardDoneActivity target;

  private View sureView;

  @UiThread
  public BindCardDoneActivity_ViewBinding(BindCardDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardDoneActivity_ViewBinding(final BindCardDoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // sure is looked up as a plain View and then cast, so the same reference can be kept for the
    // listener and later removed.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onFxClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    // The view is kept here because unbind nulls target.sure before it detaches the listener.
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFxClick(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  public void unbind() {
    BindCardDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.tv_message = null;

    // Removing the listener drops the view's link to the anonymous class, which holds the final
    // target reference.
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
