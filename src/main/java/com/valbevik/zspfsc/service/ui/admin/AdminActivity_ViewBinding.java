/*
 * Connects AdminActivity to its layout. It looks up the grid and the exit button under the given
 * root view and sends exit taps to fxOnclick through a debouncing listener. unbind reverses all of
 * this and may run only once.
 */
package com.valbevik.zspfsc.service.ui.admin;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class AdminActivity_ViewBinding extends FxActivity_ViewBinding {
  private AdminActivity target;

  private View viewExitApp;

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    super(target, source);

    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_exitapp, "method 'fxOnclick'");
    viewExitApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdminActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;

    viewExitApp.setOnClickListener(null);
    viewExitApp = null;

    // The parent's bindings are cleared last, after this class's own field and listener.
    super.unbind();
  }
}
