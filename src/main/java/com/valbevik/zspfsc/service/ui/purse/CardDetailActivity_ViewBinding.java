/*
 * Assigns CardDetailActivity's thirteen view fields from their ids in the source tree. Clicks on
 * tool_right and save both go to the activity's onClick, each through a DebouncingOnClickListener
 * that drops rapid repeat clicks. Each lookup is required, and the description string passed with
 * it names the field. unbind nulls every field and then removes both listeners.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class CardDetailActivity_ViewBinding extends FxActivity_ViewBinding {
  private CardDetailActivity target;

  /**
   * The two clickable views are kept in their own fields because unbind nulls the activity's
   * references before it removes the listeners.
   */
  private View toolRightView;

  private View saveView;

  /**
   * This constructor searches the window's decor view, so it only works after setContentView has
   * placed the layout.
   */
  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Click targets are found as plain Views and then cast, so the same reference can be stored
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardAdd = Utils.findRequiredViewAsType(source, R.id.tv_card_add, "field 'tvCardAdd'", TextView.class);
    target.tvCardPhone = Utils.findRequiredViewAsType(source, R.id.tv_card_phone, "field 'tvCardPhone'", TextView.class);
    target.tvBankMoney = Utils.findRequiredViewAsType(source, R.id.tv_bank_money, "field 'tvBankMoney'", TextView.class);
    target.edBankMoney = Utils.findRequiredViewAsType(source, R.id.ed_bank_money, "field 'edBankMoney'", EditText.class);
    target.reMoney = Utils.findRequiredViewAsType(source, R.id.re_money, "field 'reMoney'", RelativeLayout.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
    target.edBankCode = Utils.findRequiredViewAsType(source, R.id.ed_bank_code, "field 'edBankCode'", EditText.class);
    target.reCode = Utils.findRequiredViewAsType(source, R.id.re_code, "field 'reCode'", RelativeLayout.class);
    // save is bound like tool_right; the single onClick switches on the view id to tell the two
    // apart.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching nulled state.
    this.target = null;

    target.toolRight = null;
    target.tvCardNum = null;
    target.tvCardName = null;
    target.tvCardAdd = null;
    target.tvCardPhone = null;
    target.tvBankMoney = null;
    target.edBankMoney = null;
    target.reMoney = null;
    target.tvBankCode = null;
    target.edBankCode = null;
    target.reCode = null;
    target.save = null;
    target.llWait = null;

    // Listeners are removed through the saved views, because the target's fields were nulled just
    // above.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
