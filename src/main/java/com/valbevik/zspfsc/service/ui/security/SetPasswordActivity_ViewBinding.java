/*
 * Binds SetPasswordActivity's phone label, hint, next-step button and password input from a root
 * view, and sends button taps to onViewClicked; unbind reverses this. The one-argument constructor
 * uses the window's decor view.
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

public class SetPasswordActivity_ViewBinding extends FxActivity_ViewBinding {
  private SetPasswordActivity target;

  private View nextStepView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity activity, View source) {
    super(activity, source);

    this.target = activity;

    View view;
    activity.phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'phoneNum'", TextView.class);
    activity.hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hint'", TextView.class);
    // The button is fetched once as a plain view for the listener and then cast, so a wrong type
    // in the layout fails here with the field name in the message.
    view = Utils.findRequiredView(source, R.id.but_next_step, "field 'nextStep' and method 'onViewClicked'");
    activity.nextStep = Utils.castView(view, R.id.but_next_step, "field 'nextStep'", Button.class);
    nextStepView = view;
    // Debouncing ignores a second tap right after the first, so a double tap does not submit the
    // password twice.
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
    SetPasswordActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.hint = null;
    target.nextStep = null;
    target.inputEdt = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;

    super.unbind();
  }
}
