/*
 * Binds the profit statistics screen's views to fields of ProfitStatisticsActivity, and releases
 * them, on top of what the BaseTabActivity binding sets up. The constructor finds each required
 * view by id in the given root and stores it on the activity. It also sends clicks on the time
 * view to the activity's onClick through a debouncing listener. unbind undoes all of this and then
 * calls the parent's unbind; it works only once per instance, because the first call clears the
 * activity reference.
 */
package com.valbevik.zspfsc.service.ui.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseTabActivity_ViewBinding;

public class ProfitStatisticsActivity_ViewBinding extends BaseTabActivity_ViewBinding {

  /**
   * Held only so unbind can clear the activity's fields; it is null after unbind, which is how a
   * second unbind call is detected.
   */
  private ProfitStatisticsActivity activity;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View timeView;

  @UiThread
  public ProfitStatisticsActivity_ViewBinding(ProfitStatisticsActivity activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ProfitStatisticsActivity_ViewBinding(ProfitStatisticsActivity bindActivity, View view) {
    super(bindActivity,view);
    activity = bindActivity;
    // Throws if tv_time is absent; the description names both the field and the onClick method, so
    // the error says what needed the view.
    View view1 = Utils.findRequiredView(view, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    bindActivity.tv_time = Utils.castView(view1,R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        bindActivity.onClick(clickedView);
      }
    });
    bindActivity.tv_profitAmount = Utils.findRequiredViewAsType(view,R.id.tv_profitAmount, "field 'tv_profitAmount'", TextView.class);
    bindActivity.tv_averageRateDes = Utils.findRequiredViewAsType(view,R.id.tv_averageRateDes, "field 'tv_averageRateDes'", TextView.class);
    bindActivity.orderAmount = Utils.findRequiredViewAsType(view,R.id.orderAmount, "field 'orderAmount'", TextView.class);
    bindActivity.tv_purchaseAmount = Utils.findRequiredViewAsType(view,R.id.tv_purchaseAmount, "field 'tv_purchaseAmount'", TextView.class);
    bindActivity.tv_refundAmount = Utils.findRequiredViewAsType(view,R.id.tv_refundAmount, "field 'tv_refundAmount'", TextView.class);
    bindActivity.tv_pledge = Utils.findRequiredViewAsType(view,R.id.tv_pledge, "field 'tv_pledge'", TextView.class);
    bindActivity.tv_credit = Utils.findRequiredViewAsType(view,R.id.tv_credit, "field 'tv_credit'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfitStatisticsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      activity.tv_time = null;
      activity.tv_profitAmount = null;
      activity.tv_averageRateDes = null;
      activity.orderAmount = null;
      activity.tv_purchaseAmount = null;
      activity.tv_refundAmount = null;
      activity.tv_pledge = null;
      activity.tv_credit = null;
      // Removing the listener drops the anonymous listener's reference to the activity.
      timeView.setOnClickListener(null);
      timeView = null;
      super.unbind();
    }
  }
}
