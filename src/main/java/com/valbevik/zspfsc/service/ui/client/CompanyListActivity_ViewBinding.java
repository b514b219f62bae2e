/*
 * Looks up the three view fields of CompanyListActivity under a root view and assigns them; the
 * one-argument constructor uses the window's decor view as that root. Each lookup goes through
 * findRequiredViewAsType, which fails when the id is absent or has the wrong type. unbind nulls
 * those fields before handing over to the superclass.
 */
package com.valbevik.zspfsc.service.ui.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class CompanyListActivity_ViewBinding extends FxActivity_ViewBinding {
  private CompanyListActivity target;

  @UiThread
  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListActivity_ViewBinding(CompanyListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlistView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'xlistView'", ListView.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.ivSpeech = Utils.findRequiredViewAsType(source, R.id.ivSpeech, "field 'ivSpeech'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyListActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlistView = null;
    target.filterEdit = null;
    target.ivSpeech = null;

    super.unbind();
  }
}
