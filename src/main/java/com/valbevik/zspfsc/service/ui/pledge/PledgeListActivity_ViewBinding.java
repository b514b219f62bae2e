/*
 * Connects PledgeListActivity's six view fields and its speech-button click to views found in the
 * given root. The speech button is looked up once and used both as the vSpeechOrder field and as
 * the click source, with clicks debounced into target.onClick. unbind nulls every field, removes
 * the listener and then releases the parent bindings, and it can run only once.
 */
package com.valbevik.zspfsc.service.ui.pledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class PledgeListActivity_ViewBinding extends FxActivity_ViewBinding {
  private PledgeListActivity target;

  private View speechOrderView;

  @UiThread
  public PledgeListActivity_ViewBinding(PledgeListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PledgeListActivity_ViewBinding(final PledgeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputOrder = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
    // One lookup serves both the field and the click target; castView then requires that view to
    // be an ImageView.
    View view = Utils.findRequiredView(source, R.id.vSpeechOrder, "field 'vSpeechOrder' and method 'onClick'");
    target.vSpeechOrder = Utils.castView(view, R.id.vSpeechOrder, "field 'vSpeechOrder'", ImageView.class);
    speechOrderView = view;
    // Debounced clicks go to target.onClick, which acts only on the vSpeechOrder id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serachEdit = Utils.findRequiredViewAsType(source, R.id.serach_edit, "field 'serachEdit'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    PledgeListActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOrder = null;
    target.vSpeechOrder = null;
    target.serachEdit = null;
    target.listview = null;
    target.refresh = null;
    target.textView = null;

    // The listener is removed through the view kept at bind time, because the target's field has
    // already been nulled above.
    speechOrderView.setOnClickListener(null);
    speechOrderView = null;

    super.unbind();
  }
}
