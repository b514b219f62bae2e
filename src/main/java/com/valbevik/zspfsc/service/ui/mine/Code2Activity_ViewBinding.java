/*
 * Binds Code2Activity's views for ButterKnife. It binds toolRight with a debounced click that
 * calls onClick, plus the four views that display the collection code. unbind clears them exactly
 * once.
 */
package com.valbevik.zspfsc.service.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class Code2Activity_ViewBinding extends FxActivity_ViewBinding {
  private Code2Activity target;

  private View toolRightView;

  @UiThread
  public Code2Activity_ViewBinding(Code2Activity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Code2Activity_ViewBinding(Code2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    // Kept only so unbind can detach the click listener.
    toolRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.collcetionCode = Utils.findRequiredViewAsType(source, R.id.collcetion_code, "field 'collcetionCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    Code2Activity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolRight = null;
    target.storeImg = null;
    target.storeName = null;
    target.personName = null;
    target.collcetionCode = null;

    // Detaching the listener stops the view from keeping the anonymous listener, and with it the
    // activity, reachable.
    toolRightView.setOnClickListener(null);
    toolRightView = null;

    super.unbind();
  }
}
