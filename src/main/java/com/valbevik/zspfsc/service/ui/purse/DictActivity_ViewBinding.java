/*
 * Binds DictActivity's views to its fields and sends taps on the toolbar's right text to
 * DictActivity.onClick. Lookups run against the given source view, which defaults to the
 * activity's decor view. unbind clears every field and the click listener, so neither the activity
 * nor this object keeps the views.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class DictActivity_ViewBinding extends FxActivity_ViewBinding {
  private DictActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View toolRightClickView;

  @UiThread
  public DictActivity_ViewBinding(DictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictActivity_ViewBinding(final DictActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // This id is looked up as a plain view first because it serves both as the toolRight field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.tvTixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    target.imgAvtor = Utils.findRequiredViewAsType(source, R.id.img_avtor, "field 'imgAvtor'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankChoose = Utils.findRequiredViewAsType(source, R.id.tv_bank_choose, "field 'tvBankChoose'", TextView.class);
    target.edNote = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
  }

  @Override
  public void unbind() {
    DictActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolRight = null;
    target.tvMyMoney = null;
    target.tvTixian = null;
    target.edMoney = null;
    target.imgAvtor = null;
    target.tvBank = null;
    target.tvBankChoose = null;
    target.edNote = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity reachable.
    toolRightClickView.setOnClickListener(null);
    toolRightClickView = null;

    super.unbind();
  }
}
