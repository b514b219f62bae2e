/*
 * Wires FrComm to its inflated layout. Each required view is found by id and assigned to the
 * fragment's field, and clicks on six views are routed to FrComm.onClick through debouncing
 * listeners. The clickable views are also kept here so unbind can remove their listeners. unbind
 * nulls the fragment's fields, detaches each listener and then unbinds the base class. A second
 * unbind throws IllegalStateException.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;
import com.valbevik.zspfsc.service.custom.PinnedHeaderListView;
import com.valbevik.zspfsc.service.custom.listview.MyLetterListView;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class FrComm_ViewBinding extends FxFragment_ViewBinding {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private FrComm target;

  private View nullView;

  private View toolRightView;

  private View waggleView;

  private View ckView;

  private View focusView;

  private View speechView;

  @UiThread
  public FrComm_ViewBinding(final FrComm target, View source) {
    // The base binding runs first, for the views the base fragment declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_null, "field 'tvNUll' and method 'onClick'");
    target.tvNUll = Utils.castView(view, R.id.tv_null, "field 'tvNUll'", TextView.class);
    nullView = view;
    // The debouncing listener drops further clicks until the main thread has processed the
    // previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'filterEdit'", ClearEditText.class);
    target.pinListview = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinListview'", PinnedHeaderListView.class);
    target.LetterListView = Utils.findRequiredViewAsType(source, R.id.LetterListView, "field 'LetterListView'", MyLetterListView.class);
    target.tvLetterNum = Utils.findRequiredViewAsType(source, R.id.tv_letter_num, "field 'tvLetterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound for clicks only and have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_waggle, "method 'onClick'");
    waggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ck, "method 'onClick'");
    ckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_foucs, "method 'onClick'");
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vSpeechOrder, "method 'onClick'");
    speechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrComm target = this.target;
    // Guards against a second unbind, after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNUll = null;
    target.filterEdit = null;
    target.pinListview = null;
    target.LetterListView = null;
    target.tvLetterNum = null;
    target.toolRight = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // fragment.
    nullView.setOnClickListener(null);
    nullView = null;
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    waggleView.setOnClickListener(null);
    waggleView = null;
    ckView.setOnClickListener(null);
    ckView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    speechView.setOnClickListener(null);
    speechView = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
