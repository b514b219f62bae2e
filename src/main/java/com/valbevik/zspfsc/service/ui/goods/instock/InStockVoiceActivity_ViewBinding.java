/*
 * Binds the voice stock-in screen's views into fields of InStockVoiceActivity and sends clicks on
 * seven views to its single onButClick handler. The constructor looks up each view by id and,
 * where a field exists, casts it to the field's type; a missing view or a wrong type fails right
 * then. Each click view is kept in a private field so that unbind can later remove its listener.
 * unbind must run at most once: it clears the activity's fields, removes the listeners and then
 * lets the base class unbind its own views.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;

public class InStockVoiceActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Reference to the bound activity, used by unbind; setting it to null marks the binding as
   * cleared.
   */
  private InStockVoiceActivity target;

  /**
   * Kept only so unbind can remove the listener; tool_right is both a field and a click target.
   */
  private View toolRightView;

  private View voiceLayoutView;

  private View clearView;

  private View keyboardView;

  private View scanView;

  private View voiceView;

  private View seelView;

  @UiThread
  public InStockVoiceActivity_ViewBinding(InStockVoiceActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InStockVoiceActivity_ViewBinding(final InStockVoiceActivity target, View source) {
    // The base class binds its own views first, so this class only adds the views of this screen.
    super(target, source);

    this.target = target;

    View view;
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    target.tv_goods_zhongshu = Utils.findRequiredViewAsType(source, R.id.tv_goods_zhongshu, "field 'tv_goods_zhongshu'", TextView.class);
    target.speechView = Utils.findRequiredViewAsType(source, R.id.speechView, "field 'speechView'", SpeechView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // Throws if tool_right is absent; the description string names both the field and the method
    // so the error says what needed it.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    // Every click target here calls the same onButClick, so that method has to tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });

    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // llnum is bound as a plain View with no cast, so any view type in the layout will do.
    target.llnum = Utils.findRequiredView(source, R.id.llnum, "field 'llnum'");
    target.srss = Utils.findRequiredViewAsType(source, R.id.rl_srss, "field 'srss'", RelativeLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.edt_ai_input, "field 'input'", EditText.class);

    // voice_layout has a click handler but no field, so only the view reference is stored.
    view = Utils.findRequiredView(source, R.id.voice_layout, "method 'onButClick'");
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_qingkong, "method 'onButClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_jianpan, "method 'onButClick'");
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_zxing, "method 'onButClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_yuyin, "method 'onButClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.but_seel, "method 'onButClick'");
    seelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InStockVoiceActivity target = this.target;
    // A second unbind fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call hits the guard above.
    this.target = null;

    target.tv_voice = null;
    target.tv_goods_zhongshu = null;
    target.speechView = null;
    target.listView = null;
    target.toolRight = null;
    target.tvNull = null;
    target.llnum = null;
    target.srss = null;
    target.input = null;

    // Removing each listener drops the anonymous listener's hold on the activity as well as the
    // stored view.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    seelView.setOnClickListener(null);
    seelView = null;

    // The base class unbinds last, after this screen's own bindings are gone.
    super.unbind();
  }
}
