/*
 * Attaches CertificationActivity's views and click handlers through ButterKnife and releases them
 * in unbind. The constructor looks up each required view in source and fills the activity's
 * fields. It also routes tool_right and to_cert to onClick through debouncing listeners. unbind
 * clears all of this, and a second call throws.
 */
package com.valbevik.zspfsc.service.ui.shop;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.certification.CertView;

public class CertificationActivity_ViewBinding extends FxActivity_ViewBinding {
  private CertificationActivity target;

  private View viewToolRight;

  private View viewToCert;

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.statusMsg = Utils.findRequiredViewAsType(source, R.id.status_msg, "field 'statusMsg'", TextView.class);
    target.certYyzz = Utils.findRequiredViewAsType(source, R.id.cert_yyzz, "field 'certYyzz'", CertView.class);
    target.certSwz = Utils.findRequiredViewAsType(source, R.id.cert_swz, "field 'certSwz'", CertView.class);
    target.certDmz = Utils.findRequiredViewAsType(source, R.id.cert_dmz, "field 'certDmz'", CertView.class);
    target.certScz = Utils.findRequiredViewAsType(source, R.id.cert_scz, "field 'certScz'", CertView.class);
    target.layoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'layoutNull'", LinearLayout.class);
    target.certLayout = Utils.findRequiredViewAsType(source, R.id.cert_layout, "field 'certLayout'", ScrollView.class);
    // tool_right is both a field and a click target, so the one view found is cast for the field
    // and also kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.tool_right, "field 'right_btn'", TextView.class);
    viewToolRight = view;
    // DebouncingOnClickListener ignores further clicks that follow in quick succession after one
    // it has handled, so a fast double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // to_cert has no field and only gets a listener.
    view = Utils.findRequiredView(source, R.id.to_cert, "method 'onClick'");
    viewToCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind fail here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusMsg = null;
    target.certYyzz = null;
    target.certSwz = null;
    target.certDmz = null;
    target.certScz = null;
    target.layoutNull = null;
    target.certLayout = null;
    target.right_btn = null;

    viewToolRight.setOnClickListener(null);
    viewToolRight = null;
    viewToCert.setOnClickListener(null);
    viewToCert = null;

    // The parent bindings are released last, after this class's own.
    super.unbind();
  }
}
