/*
 * Butter Knife binding for ForgetActivity. It finds the five views by id and casts tv_code to
 * TextView, because that view is both a field and a click target. Clicks on tv_code and
 * btn_register go through DebouncingOnClickListener to the activity's onClick, which tells them
 * apart by view id. unbind clears the fields and both listeners, and throws if it is called a
 * second time.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class ForgetActivity_ViewBinding extends FxActivity_ViewBinding {
  private ForgetActivity target;

  private View tvCodeView;

  private View registerView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ForgetActivity t = this.target;
    if (t == null) {
      // A null target means the bindings were already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.mUser_name = null;
    t.mEd_checkcode = null;
    t.mTv_code = null;
    t.mPassword = null;
    t.rbYan = null;

    // Detaching both listeners drops the anonymous classes' references to the activity.
    this.tvCodeView.setOnClickListener(null);
    this.tvCodeView = null;
    this.registerView.setOnClickListener(null);
    this.registerView = null;

    super.unbind();
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUser_name'", EditText.class);
    target.mEd_checkcode = Utils.findRequiredViewAsType(source, R.id.ed_checkcode, "field 'mEd_checkcode'", EditText.class);
    // One lookup serves both the field and the click handler, and castView checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTv_code' and method 'onClick'");
    target.mTv_code = Utils.castView(view, R.id.tv_code, "field 'mTv_code'", TextView.class);
    this.tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password1, "field 'mPassword'", EditText.class);
    target.rbYan = Utils.findRequiredViewAsType(source, R.id.rb_yan, "field 'rbYan'", CheckBox.class);
    // btn_register is only a click target, so no field is assigned; the reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    this.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
