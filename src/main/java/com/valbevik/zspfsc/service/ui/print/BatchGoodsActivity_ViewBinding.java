/*
 * Connects a BatchGoodsActivity to its layout: the constructor looks up each required view by id
 * and stores it in the activity's fields, then wires five views to the activity's single
 * onBatchOnClick handler, and unbind later reverses all of this. Every lookup is required, so the
 * layout must already hold each id before construction, and unbind may run only once.
 */
package com.valbevik.zspfsc.service.ui.print;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class BatchGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BatchGoodsActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can detach their
   * listeners; button2View and toolRightView have no activity field at all.
   */
  private View startTimeView;

  private View pichiView;

  private View printView;

  private View button2View;

  private View toolRightView;

  @UiThread
  public BatchGoodsActivity_ViewBinding(BatchGoodsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchGoodsActivity_ViewBinding(final BatchGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.bootomView = Utils.findRequiredView(source, R.id.scroll_view, "field 'bootomView'");
    target.xlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xlistview'", ListView.class);
    // One lookup serves both the tvTime field and the click wiring; a missing id fails with this
    // description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvTime' and method 'onBatchOnClick'");
    target.tvTime = Utils.castView(view, R.id.tvStartTime, "field 'tvTime'", TextView.class);
    startTimeView = view;
    // All five listeners call the same onBatchOnClick, so the activity must tell them apart by the
    // id of the view it receives; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatchOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPichi, "field 'tvPichil' and method 'onBatchOnClick'");
    target.tvPichil = Utils.castView(view, R.id.tvPichi, "field 'tvPichil'", TextView.class);
    pichiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatchOnClick(p0);
      }
    });
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.editText, "field 'etGoodsName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.daying, "field 'btnPrintln' and method 'onBatchOnClick'");
    target.btnPrintln = Utils.castView(view, R.id.daying, "field 'btnPrintln'", Button.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatchOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onBatchOnClick'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatchOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_right, "method 'onBatchOnClick'");
    toolRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatchOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchGoodsActivity target = this.target;
    // A second unbind fails here rather than reaching the views that were already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNull = null;
    target.bootomView = null;
    target.xlistview = null;
    target.tvTime = null;
    target.tvPichil = null;
    target.etGoodsName = null;
    target.btnPrintln = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    pichiView.setOnClickListener(null);
    pichiView = null;
    printView.setOnClickListener(null);
    printView = null;
    button2View.setOnClickListener(null);
    button2View = null;
    toolRightView.setOnClickListener(null);
    toolRightView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
