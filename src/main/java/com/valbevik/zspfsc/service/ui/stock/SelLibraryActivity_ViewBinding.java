/*
 * Wires SelLibraryActivity to its layout through ButterKnife. The constructor finds each required
 * view by id, casts it into the matching activity field, and gives five of them a debouncing click
 * listener that forwards to onSelClick. The clickable views are also kept here, so that unbind can
 * detach their listeners. unbind clears the target first, throws when called a second time, nulls
 * every field and listener, and then lets the base class unbind its own views.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.ui.stock.view.SeatTable;

public class SelLibraryActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SelLibraryActivity target;

  /**
   * Kept only so unbind can remove the click listeners that were set on these views.
   */
  private View toolRightView;
  private View goodsNameView;
  private View libraryView;
  private View sendView;
  private View nullView;

  @UiThread
  public SelLibraryActivity_ViewBinding(SelLibraryActivity activity) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SelLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolRight = null;
    target.tvLibTime = null;
    target.tvGoodsName = null;
    target.tvLibrary = null;
    target.tvLibraryTxt = null;
    target.btnSend = null;
    target.seatTableView = null;
    target.textView = null;

    this.toolRightView.setOnClickListener(null);
    this.toolRightView = null;
    this.goodsNameView.setOnClickListener(null);
    this.goodsNameView = null;
    this.libraryView.setOnClickListener(null);
    this.libraryView = null;
    this.sendView.setOnClickListener(null);
    this.sendView = null;
    this.nullView.setOnClickListener(null);
    this.nullView = null;

    super.unbind();
  }

  @UiThread
  public SelLibraryActivity_ViewBinding(final SelLibraryActivity target, View source) {
    // The base class binds its own views before this class binds the screen's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onSelClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    this.toolRightView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then calls onSelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelClick(v);
      }
    });
    target.tvLibTime = Utils.findRequiredViewAsType(source, R.id.tvLibTime, "field 'tvLibTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName' and method 'onSelClick'");
    target.tvGoodsName = Utils.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    this.goodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLibrary, "field 'tvLibrary' and method 'onSelClick'");
    target.tvLibrary = Utils.castView(view, R.id.tvLibrary, "field 'tvLibrary'", TextView.class);
    this.libraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelClick(v);
      }
    });
    target.tvLibraryTxt = Utils.findRequiredViewAsType(source, R.id.tv_library_txt, "field 'tvLibraryTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSelClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    this.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelClick(v);
      }
    });
    target.seatTableView = Utils.findRequiredViewAsType(source, R.id.seatView, "field 'seatTableView'", SeatTable.class);
    // The empty-area hint is bound both as a field and as a click source, which onSelClick treats
    // as the area label.
    view = Utils.findRequiredView(source, R.id.tv_null, "field 'textView' and method 'onSelClick'");
    target.textView = Utils.castView(view, R.id.tv_null, "field 'textView'", TextView.class);
    this.nullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelClick(v);
      }
    });
  }

}
