/*
 * Wires GoodsHistoryActivity's views and click handlers for ButterKnife. The constructor finds
 * each required view by id and stores it in the activity's fields. Both price buttons get
 * debouncing listeners that forward to onClick. unbind clears the fields and listeners, and it may
 * succeed only once per binding.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class GoodsHistoryActivity_ViewBinding extends FxActivity_ViewBinding {
  private GoodsHistoryActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these views.
   */
  private View orderMoneyView;
  private View goodsMoneyView;

  @UiThread
  public GoodsHistoryActivity_ViewBinding(GoodsHistoryActivity target) {
    // With no explicit root, binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsHistoryActivity_ViewBinding(GoodsHistoryActivity target, View source) {
    super(target, source);
    this.target = target;
    // The quoted text names the field or method in the error raised when the id is not found in
    // source.
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field \'tvNull\'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field \'listview\'", ListView.class);
    View orderMoney = Utils.findRequiredView(source, R.id.tv_order_money, "method \'onClick\'");
    this.orderMoneyView = orderMoney;
    orderMoney.setOnClickListener(new DebouncingOnClickListener() {
          @Override  // butterknife.internal.DebouncingOnClickListener
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    View goodsMoney = Utils.findRequiredView(source, R.id.tv_goods_money, "method \'onClick\'");
    this.goodsMoneyView = goodsMoney;
    goodsMoney.setOnClickListener(new DebouncingOnClickListener() {
          @Override  // butterknife.internal.DebouncingOnClickListener
          public void doClick(View view) {
            target.onClick(view);
          }
        });
  }

  @Override  // com.valbevik.zspfsc.service.base.FxActivity_ViewBinding
  public void unbind() {
    GoodsHistoryActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // twice.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.tvNull = null;
    target.listview = null;
    this.orderMoneyView.setOnClickListener(null);
    this.orderMoneyView = null;
    this.goodsMoneyView.setOnClickListener(null);
    this.goodsMoneyView = null;
    super.unbind();
  }
}
