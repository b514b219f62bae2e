/*
 * Binds SecurityGainCodeActivity's phone label, resend link, next-step button and code input from
 * a root view, and sends taps on the link and the button to onViewClicked; unbind clears the
 * fields and the listeners. The one-argument constructor binds against the window's decor view.
 */
package com.valbevik.zspfsc.service.ui.security;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.ui.security.view.PasswordInputEdt;

public class SecurityGainCodeActivity_ViewBinding extends FxActivity_ViewBinding {
  private SecurityGainCodeActivity target;

  private View gainCodeView;

  private View nextStepView;

  @UiThread
  public SecurityGainCodeActivity_ViewBinding(SecurityGainCodeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SecurityGainCodeActivity_ViewBinding(final SecurityGainCodeActivity activity, View source) {
    super(activity, source);

    this.target = activity;

    View view;
    // Required lookups throw when an id is absent, and castView also checks the view's type, so
    // the activity can use these fields without null checks.
    activity.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gain_code, "field 'tvGainCode' and method 'onViewClicked'");
    activity.tvGainCode = Utils.castView(view, R.id.tv_gain_code, "field 'tvGainCode'", TextView.class);
    gainCodeView = view;
    // Debouncing drops a tap that follows the previous one too quickly, so a double tap does not
    // send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_next_step, "field 'butNextStep' and method 'onViewClicked'");
    activity.butNextStep = Utils.castView(view, R.id.but_next_step, "field 'butNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.inputEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'inputEdt'", PasswordInputEdt.class);
  }

  @Override
  public void unbind() {
    SecurityGainCodeActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvGainCode = null;
    target.butNextStep = null;
    target.inputEdt = null;

    // The listeners hold the activity, so removing them after clearing the fields releases the
    // activity from these views.
    gainCodeView.setOnClickListener(null);
    gainCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    super.unbind();
  }
}
