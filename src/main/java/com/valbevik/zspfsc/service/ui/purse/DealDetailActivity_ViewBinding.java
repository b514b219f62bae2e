/*
 * Binds the layout views of DealDetailActivity to its annotated fields and releases them again.
 * The one-argument constructor searches the activity's decor view. The two-argument constructor
 * looks up each id in source and casts it. unbind nulls every field so the activity no longer
 * holds the views. The parent FxActivity_ViewBinding handles the base class's bindings: it is set
 * up first in the constructor and released last in unbind.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class DealDetailActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private DealDetailActivity target;

  /**
   * Uses the whole window's decor view as the search root, so the content view must be set before
   * this runs.
   */
  @UiThread
  public DealDetailActivity_ViewBinding(DealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealDetailActivity_ViewBinding(DealDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tvCardStatus'", TextView.class);
    target.tvDictType = Utils.findRequiredViewAsType(source, R.id.tv_dict_type, "field 'tvDictType'", TextView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    target.listProgress = Utils.findRequiredViewAsType(source, R.id.list_progress, "field 'listProgress'", ListView.class);
    target.tvTypeLeft = Utils.findRequiredViewAsType(source, R.id.tv_type_left, "field 'tvTypeLeft'", TextView.class);
    target.tvTypeRight = Utils.findRequiredViewAsType(source, R.id.tv_type_right, "field 'tvTypeRight'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.tvCreatNum = Utils.findRequiredViewAsType(source, R.id.tv_creat_num, "field 'tvCreatNum'", TextView.class);
    target.rlOrderNum = Utils.findRequiredViewAsType(source, R.id.rlorder_num, "field 'rlOrderNum'", RelativeLayout.class);
    target.cardRate = Utils.findRequiredViewAsType(source, R.id.cardRate, "field 'cardRate'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tv_cardRate = Utils.findRequiredViewAsType(source, R.id.tv_cardRate, "field 'tv_cardRate'", TextView.class);
  }

  @Override
  public void unbind() {
    DealDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCard = null;
    target.tvCardTitle = null;
    target.tvCardMoney = null;
    target.tvCardStatus = null;
    target.tvDictType = null;
    target.tvPro = null;
    target.listProgress = null;
    target.tvTypeLeft = null;
    target.tvTypeRight = null;
    target.tvCreatTime = null;
    target.tvCreatNum = null;
    target.rlOrderNum = null;
    target.cardRate = null;
    target.tvOrderNum = null;
    target.tv_cardRate = null;

    // The base class releases its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
