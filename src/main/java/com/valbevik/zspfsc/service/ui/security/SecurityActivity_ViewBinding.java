/*
 * Connects SecurityActivity's annotated fields to views in a root view and routes taps on the
 * submit label and the code link to onButClick; unbind undoes both. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.valbevik.zspfsc.service.ui.security;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SecurityActivity_ViewBinding extends FxActivity_ViewBinding {
  private SecurityActivity target;

  private View toolRightView;

  private View setCodeView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity activity, View source) {
    super(activity, source);

    this.target = activity;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    activity.cbCZ = Utils.findRequiredViewAsType(source, R.id.cb_store_CZ, "field 'cbCZ'", Switch.class);
    activity.cbGJ = Utils.findRequiredViewAsType(source, R.id.cb_price_GJ, "field 'cbGJ'", Switch.class);
    activity.cbHK = Utils.findRequiredViewAsType(source, R.id.cb_safety_HK, "field 'cbHK'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
    activity.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    // DebouncingOnClickListener drops a tap that follows the previous one too closely, so a quick
    // double tap does not open the password dialog or the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_security_code, "field 'setCode' and method 'onButClick'");
    activity.setCode = Utils.castView(view, R.id.set_security_code, "field 'setCode'", TextView.class);
    setCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onButClick(p0);
      }
    });
    activity.noPass = Utils.findRequiredViewAsType(source, R.id.tv_no_pass, "field 'noPass'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // target doubles as a bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCZ = null;
    target.cbGJ = null;
    target.cbHK = null;
    target.toolRight = null;
    target.setCode = null;
    target.noPass = null;

    // The views are kept so that their listeners, which hold the activity, can be removed after
    // the fields are cleared.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    setCodeView.setOnClickListener(null);
    setCodeView = null;

    super.unbind();
  }
}
