/*
 * Butter Knife binding for AlertPwdActivity. The constructor finds the six views by id under the
 * given root and writes them into the activity's package-private fields. It also wraps
 * btn_register in a DebouncingOnClickListener that calls the activity's onClick. unbind reverses
 * all of this and then runs the base unbind, and it may run only once.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class AlertPwdActivity_ViewBinding extends FxActivity_ViewBinding {
  private AlertPwdActivity target;

  private View clickView;

  @UiThread
  public AlertPwdActivity_ViewBinding(AlertPwdActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    AlertPwdActivity t = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.oldPwd = null;
    t.rbYan1 = null;
    t.newPwd = null;
    t.rbYan2 = null;
    t.newPwd1 = null;
    t.rbYan3 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    this.clickView.setOnClickListener(null);
    this.clickView = null;

    super.unbind();
  }

  @UiThread
  public AlertPwdActivity_ViewBinding(final AlertPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
    target.rbYan1 = Utils.findRequiredViewAsType(source, R.id.rb_yan1, "field 'rbYan1'", CheckBox.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    target.rbYan2 = Utils.findRequiredViewAsType(source, R.id.rb_yan2, "field 'rbYan2'", CheckBox.class);
    target.newPwd1 = Utils.findRequiredViewAsType(source, R.id.new_pwd1, "field 'newPwd1'", EditText.class);
    target.rbYan3 = Utils.findRequiredViewAsType(source, R.id.rb_yan3, "field 'rbYan3'", CheckBox.class);
    // findRequiredView throws if btn_register is missing; the reference is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    this.clickView = view;
    this.clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
