/*
 * Binds FrOrderList's views for ButterKnife. Plain lookups fill vSpeech, serachEdit,
 * layoutIsCompile and status. toolRight1, radio and the tool_right button get debounced listeners
 * that forward to fxOnclick. unbind clears these fields, detaches the three listeners kept in
 * private fields, then runs the base cleanup; a second call throws.
 */
package com.valbevik.zspfsc.service.ui.order.fr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.layout.CustomRightToLiftView;

public class FrOrderList_ViewBinding extends FrOrderBase_ViewBinding {
  private FrOrderList target;

  private View viewRadio;

  private View viewToolRight1;

  private View viewToolRight;

  @UiThread
  public FrOrderList_ViewBinding(final FrOrderList target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType finds and type-checks in one step, and throws if the id is missing or
    // the view has another type.
    target.vSpeech = Utils.findRequiredViewAsType(source, R.id.vSpeechOrder, "field 'vSpeech'", ImageView.class);
    target.serachEdit = Utils.findRequiredViewAsType(source, R.id.serach_edit, "field 'serachEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_right1, "field 'toolRight1' and method 'fxOnclick'");
    target.toolRight1 = Utils.castView(view, R.id.tool_right1, "field 'toolRight1'", TextView.class);
    viewToolRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    target.layoutIsCompile = Utils.findRequiredViewAsType(source, R.id.layout_is_compile, "field 'layoutIsCompile'", RelativeLayout.class);
    // Here the field named status holds a CustomRightToLiftView view.
    target.status = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'status'", CustomRightToLiftView.class);
    view = Utils.findRequiredView(source, R.id.tv_radio, "field 'radio' and method 'fxOnclick'");
    target.radio = Utils.castView(view, R.id.tv_radio, "field 'radio'", TextView.class);
    viewRadio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
    // tool_right is bound for clicks only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.tool_right, "method 'fxOnclick'");
    viewToolRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FrOrderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind throw.
    this.target = null;

    target.vSpeech = null;
    target.serachEdit = null;
    target.toolRight1 = null;
    target.layoutIsCompile = null;
    target.status = null;
    target.radio = null;

    // Only the three clickable views are kept, so only they need their listeners removed.
    viewToolRight1.setOnClickListener(null);
    viewToolRight1 = null;
    viewRadio.setOnClickListener(null);
    viewRadio = null;
    viewToolRight.setOnClickListener(null);
    viewToolRight = null;

    super.unbind();
  }
}
