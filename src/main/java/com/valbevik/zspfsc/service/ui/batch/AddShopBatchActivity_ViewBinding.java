/*
 * Connects AddShopBatchActivity to its layout. Each marked field is looked up in the source view
 * and assigned, and nine views get click listeners that all forward to onButClick, which then
 * switches on the view id. The views carrying listeners are kept in fields so that unbind can
 * detach them and drop every reference to the activity's views.
 */
package com.valbevik.zspfsc.service.ui.batch;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class AddShopBatchActivity_ViewBinding extends FxActivity_ViewBinding {
  private AddShopBatchActivity target;

  /**
   * The listener-holding views are kept here, not only on the activity, because tv_clear and
   * tv_sure have no activity field and unbind still needs them.
   */
  private View viewToolRight;

  private View viewRefund;

  private View viewCheckAll;

  private View viewStartTime;

  private View viewEndTime;

  private View viewDeliveryStartTime;

  private View viewDeliveryEndTime;

  private View viewClear;

  private View viewSure;

  @UiThread
  public AddShopBatchActivity_ViewBinding(AddShopBatchActivity target) {
    // Uses the window's decor view as the source, so lookups cover the whole window, including the
    // drawer contents.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopBatchActivity_ViewBinding(final AddShopBatchActivity target, View source) {
    // The base binding runs first, before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, using the quoted
    // description in the message, and castView fails the same way when the view has the wrong
    // type. A layout change therefore surfaces at bind time rather than as a later null pointer.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    viewToolRight = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onButClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    // Views used only for display, with no listener, are looked up and typed in one step.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'refund' and method 'onButClick'");
    target.refund = Utils.castView(view, R.id.tv_refund, "field 'refund'", TextView.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'checkAll' and method 'onButClick'");
    target.checkAll = Utils.castView(view, R.id.tv_check_all, "field 'checkAll'", TextView.class);
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onButClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onButClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_start_time, "field 'tvDeliveryStartTime' and method 'onButClick'");
    target.tvDeliveryStartTime = Utils.castView(view, R.id.tv_delivery_start_time, "field 'tvDeliveryStartTime'", TextView.class);
    viewDeliveryStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_end_time, "field 'tvDeliveryEndTime' and method 'onButClick'");
    target.tvDeliveryEndTime = Utils.castView(view, R.id.tv_delivery_end_time, "field 'tvDeliveryEndTime'", TextView.class);
    viewDeliveryEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    target.vTime = Utils.findRequiredViewAsType(source, R.id.vTime, "field 'vTime'", LinearLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    // tv_clear and tv_sure are bound for clicks only, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onButClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onButClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is nulled just below.
    AddShopBatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first; then each listener is removed so the views no longer
    // reach target through the anonymous listeners.
    target.toolRight = null;
    target.listview = null;
    target.textView = null;
    target.refund = null;
    target.checkAll = null;
    target.drawerLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDeliveryStartTime = null;
    target.tvDeliveryEndTime = null;
    target.vTime = null;
    target.edName = null;

    viewToolRight.setOnClickListener(null);
    viewToolRight = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewDeliveryStartTime.setOnClickListener(null);
    viewDeliveryStartTime = null;
    viewDeliveryEndTime.setOnClickListener(null);
    viewDeliveryEndTime = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    // The base unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
