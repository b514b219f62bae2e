/*
 * Assigns FocusListactivity's list view from a root view, by default the window's decor view, and
 * clears it again in unbind. The lookup fails when the id is absent or is not a ListView.
 */
package com.valbevik.zspfsc.service.ui.client;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class FocusListactivity_ViewBinding extends FxActivity_ViewBinding {
  private FocusListactivity target;

  @UiThread
  public FocusListactivity_ViewBinding(FocusListactivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusListactivity_ViewBinding(FocusListactivity target, View source) {
    super(target, source);

    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    FocusListactivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    super.unbind();
  }
}
