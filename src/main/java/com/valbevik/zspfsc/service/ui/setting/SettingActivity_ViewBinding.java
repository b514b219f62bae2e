/*
 * Wires SettingActivity's layout. The five ItemView rows are cast into its fields, and those five
 * plus set_logout, btn_exitapp, set_print, agreement and policy each get a click listener that
 * forwards to onClick. tool_title forwards clicks to onImgClicked and long presses to
 * onImgLongClicked. Every view is kept in a private field so unbind can remove its listeners and
 * drop it, and the base binding runs first in the constructor and last in unbind.
 */
package com.valbevik.zspfsc.service.ui.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ItemView;

public class SettingActivity_ViewBinding extends FxActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Held only so unbind can detach the listeners set here; each is assigned once in the
   * constructor.
   */
  private View aboutView;
  private View alertPwdView;
  private View opinionView;
  private View serviceView;
  private View updateView;
  private View logoutView;
  private View exitView;
  private View printView;
    private View titleView;
    private View agreementView;
    private View policyView;


    @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base class binds its own views from the same root before any of the lookups below.
    super(target, source);

    this.target = target;

    // One local is reused for every lookup, and each view is stored in its own field and given its
    // listener before the next lookup.
    View view;
    // The description string only appears in the error raised when the id is missing, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.set_about, "field 'setAbout' and method 'onClick'");
    target.setAbout = Utils.castView(view, R.id.set_about, "field 'setAbout'", ItemView.class);
    aboutView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_pwd, "field 'alertPwd' and method 'onClick'");
    target.alertPwd = Utils.castView(view, R.id.alert_pwd, "field 'alertPwd'", ItemView.class);
    alertPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_opinion, "field 'setOpinion' and method 'onClick'");
    target.setOpinion = Utils.castView(view, R.id.set_opinion, "field 'setOpinion'", ItemView.class);
    opinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_service, "field 'setService' and method 'onClick'");
    target.setService = Utils.castView(view, R.id.set_service, "field 'setService'", ItemView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_updata, "field 'setUpdata' and method 'onClick'");
    target.setUpdata = Utils.castView(view, R.id.set_updata, "field 'setUpdata'", ItemView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five rows have no field in SettingActivity, so only the click is bound and no cast is
    // made.
    view = Utils.findRequiredView(source, R.id.set_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exitapp, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_print, "method 'onClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
      agreementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.policy, "method 'onClick'");
      policyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });

      // A required lookup under the same root, so the toolbar title must be inside it; this is the
      // only view given two listeners.
      view = Utils.findRequiredView(source, R.id.tool_title, "method 'onImgClicked' and method 'onImgLongClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    // The long-click listener is not debounced, and it returns the activity's result, which
    // decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onImgLongClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five bound fields are nulled, because the other views have no field in the
    // activity.
    target.setAbout = null;
    target.alertPwd = null;
    target.setOpinion = null;
    target.setService = null;
    target.setUpdata = null;

    aboutView.setOnClickListener(null);
    aboutView = null;
    alertPwdView.setOnClickListener(null);
    alertPwdView = null;
    opinionView.setOnClickListener(null);
    opinionView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    printView.setOnClickListener(null);
    printView = null;
      agreementView.setOnClickListener(null);
      agreementView = null;
      policyView.setOnClickListener(null);
      policyView = null;
      // The title holds two listeners, so both are removed before the reference is dropped.
      titleView.setOnClickListener(null);
    titleView.setOnLongClickListener(null);
    titleView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
