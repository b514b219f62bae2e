/*
 * Binds AiShoppingActivity's fields and click targets to views in its layout. The constructor
 * looks up eleven view fields and eight clickable views. All eight send their taps to the
 * activity's single onButClick, which receives the tapped view and so can tell them apart by id.
 * Every click listener is debounced, so rapid repeated taps are dropped. unbind nulls the eleven
 * fields, detaches the eight listeners and then lets the parent unbind; a second call throws.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;

public class AiShoppingActivity_ViewBinding extends FxActivity_ViewBinding {
  private AiShoppingActivity target;

  /**
   * The clickable views are kept in these fields only so unbind can remove their listeners later.
   */
  private View viewToolRight;

  private View viewSelectUser;

  private View viewVoiceLayout;

  private View viewQingkong;

  private View viewJianpan;

  private View viewZxing;

  private View viewYuyin;

  private View viewButSeel;

  @UiThread
  public AiShoppingActivity_ViewBinding(AiShoppingActivity target) {
    // The decor view serves as the root, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiShoppingActivity_ViewBinding(final AiShoppingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent from the
    // layout or the view is of another type.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.selectVoice = Utils.findRequiredViewAsType(source, R.id.selectVoice, "field 'selectVoice'", TextView.class);
    target.tv_goods_zhongshu = Utils.findRequiredViewAsType(source, R.id.tv_goods_zhongshu, "field 'tv_goods_zhongshu'", TextView.class);
    target.speechView = Utils.findRequiredViewAsType(source, R.id.speechView, "field 'speechView'", SpeechView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    View view;
    // tool_right is both a field and a click target. It is looked up once as a plain View, then
    // cast to TextView for the field and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    viewToolRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // llnum is stored as a plain View without a cast, so any view type with that id fits.
    target.llnum = Utils.findRequiredView(source, R.id.llnum, "field 'llnum'");
    target.imageClient = Utils.findRequiredViewAsType(source, R.id.img_client, "field 'imageClient'", ImageView.class);
    target.srss = Utils.findRequiredViewAsType(source, R.id.rl_srss, "field 'srss'", RelativeLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.edt_ai_input, "field 'input'", EditText.class);
    // The remaining seven views are click-only. No activity field holds them, and each one routes
    // to onButClick just like tool_right.
    view = Utils.findRequiredView(source, R.id.selectUser, "method 'onButClick'");
    viewSelectUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout, "method 'onButClick'");
    viewVoiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qingkong, "method 'onButClick'");
    viewQingkong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jianpan, "method 'onButClick'");
    viewJianpan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zxing, "method 'onButClick'");
    viewZxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yuyin, "method 'onButClick'");
    viewYuyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_seel, "method 'onButClick'");
    viewButSeel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AiShoppingActivity target = this.target;
    // Calling unbind a second time fails here rather than nulling fields of an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.selectVoice = null;
    target.tv_goods_zhongshu = null;
    target.speechView = null;
    target.listView = null;
    target.toolRight = null;
    target.tvNull = null;
    target.llnum = null;
    target.imageClient = null;
    target.srss = null;
    target.input = null;

    // Listeners are removed so these views no longer hold a reference to the activity after
    // unbinding.
    viewToolRight.setOnClickListener(null);
    viewToolRight = null;
    viewSelectUser.setOnClickListener(null);
    viewSelectUser = null;
    viewVoiceLayout.setOnClickListener(null);
    viewVoiceLayout = null;
    viewQingkong.setOnClickListener(null);
    viewQingkong = null;
    viewJianpan.setOnClickListener(null);
    viewJianpan = null;
    viewZxing.setOnClickListener(null);
    viewZxing = null;
    viewYuyin.setOnClickListener(null);
    viewYuyin = null;
    viewButSeel.setOnClickListener(null);
    viewButSeel = null;

    // Parent bindings are cleared after this class's own.
    super.unbind();
  }
}
