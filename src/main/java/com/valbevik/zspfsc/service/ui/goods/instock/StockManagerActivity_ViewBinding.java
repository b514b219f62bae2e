/*
 * Binds the nine menu entries of StockManagerActivity into its fields and connects ten click
 * targets to fxOnclick; the advent-warning view is only clickable and has no field. Each clickable
 * view is kept in a private field so unbind can remove its listener. The order is: the base class
 * binds first, then this screen's views, and on unbind this screen's views are cleared before the
 * base class unbinds. A missing id or a wrong view type throws while binding, and a second unbind
 * throws too.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class StockManagerActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null so that it runs only once.
   */
  private StockManagerActivity target;

  /**
   * Each of these holds a view only to detach its click listener in unbind.
   */
  private View goodsWarningView;

  private View locationPushStockView;

  private View inSotckVoiceView;

  private View locationPullStockView;

  private View locationStockView;

  private View warningManagerView;

  private View inSotckView;

  private View goodsInventoryView;

  private View locationAdventView;

  private View adventWarningView;

  @UiThread
  public StockManagerActivity_ViewBinding(StockManagerActivity target) {
    // With no source given, the decor view is used so that any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockManagerActivity_ViewBinding(final StockManagerActivity target, View source) {
    // The base binding runs first, so the base class's views are ready before these.
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click; the description string names both in
    // any error message.
    view = Utils.findRequiredView(source, R.id.goods_warning, "field 'goodsWarning' and method 'fxOnclick'");
    target.goodsWarning = Utils.castView(view, R.id.goods_warning, "field 'goodsWarning'", TextView.class);
    goodsWarningView = view;
    // All ten listeners call fxOnclick, which picks the action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.location_push_stock, "field 'locationPushStock' and method 'fxOnclick'");
    target.locationPushStock = Utils.castView(view, R.id.location_push_stock, "field 'locationPushStock'", TextView.class);
    locationPushStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.in_sotck_voice, "field 'in_sotck_voice' and method 'fxOnclick'");
    target.in_sotck_voice = Utils.castView(view, R.id.in_sotck_voice, "field 'in_sotck_voice'", TextView.class);
    inSotckVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.location_pull_stock, "field 'locationPullStock' and method 'fxOnclick'");
    target.locationPullStock = Utils.castView(view, R.id.location_pull_stock, "field 'locationPullStock'", TextView.class);
    locationPullStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.location_stock, "field 'locationStock' and method 'fxOnclick'");
    target.locationStock = Utils.castView(view, R.id.location_stock, "field 'locationStock'", TextView.class);
    locationStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.warning_manager, "field 'warning_manager' and method 'fxOnclick'");
    target.warning_manager = Utils.castView(view, R.id.warning_manager, "field 'warning_manager'", TextView.class);
    warningManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.in_sotck, "field 'inSotck' and method 'fxOnclick'");
    target.inSotck = Utils.castView(view, R.id.in_sotck, "field 'inSotck'", TextView.class);
    inSotckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.goods_inventory, "field 'goodsInventory' and method 'fxOnclick'");
    target.goodsInventory = Utils.castView(view, R.id.goods_inventory, "field 'goodsInventory'", TextView.class);
    goodsInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.location_advent, "field 'location_advent' and method 'fxOnclick'");
    target.location_advent = Utils.castView(view, R.id.location_advent, "field 'location_advent'", TextView.class);
    locationAdventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });

    // Only the click is bound here, so unbind has no field to clear for this view.
    view = Utils.findRequiredView(source, R.id.tv_adventWarning, "method 'fxOnclick'");
    adventWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StockManagerActivity target = this.target;
    // Stops a second unbind before it reaches the null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard catches any later call.
    this.target = null;

    // Nulls the nine view fields so the activity no longer holds views after unbind.
    target.goodsWarning = null;
    target.locationPushStock = null;
    target.in_sotck_voice = null;
    target.locationPullStock = null;
    target.locationStock = null;
    target.warning_manager = null;
    target.inSotck = null;
    target.goodsInventory = null;
    target.location_advent = null;

    // Removing each listener drops its reference to the activity along with the stored view.
    goodsWarningView.setOnClickListener(null);
    goodsWarningView = null;
    locationPushStockView.setOnClickListener(null);
    locationPushStockView = null;
    inSotckVoiceView.setOnClickListener(null);
    inSotckVoiceView = null;
    locationPullStockView.setOnClickListener(null);
    locationPullStockView = null;
    locationStockView.setOnClickListener(null);
    locationStockView = null;
    warningManagerView.setOnClickListener(null);
    warningManagerView = null;
    inSotckView.setOnClickListener(null);
    inSotckView = null;
    goodsInventoryView.setOnClickListener(null);
    goodsInventoryView = null;
    locationAdventView.setOnClickListener(null);
    locationAdventView = null;
    adventWarningView.setOnClickListener(null);
    adventWarningView = null;

    // The base class unbinds last.
    super.unbind();
  }
}
