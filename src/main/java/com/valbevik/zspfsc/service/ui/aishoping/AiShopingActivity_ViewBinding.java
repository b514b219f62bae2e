/*
 * Connects AiShopingActivity's view fields and its click handler to the views under source using
 * ButterKnife helpers, after the base binding has done the same for the inherited views. The
 * constructor looks up each required view and stores it on the activity. It also wires eight views
 * so that their clicks reach the single onButClick method, which has to tell them apart by the
 * view it receives. The clickable views are also kept in this binding's own fields so that unbind
 * can detach their listeners. unbind may run only once, and it clears the activity's fields before
 * releasing the base binding.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;

public class AiShopingActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private AiShopingActivity target;

    /**
     * Each clickable view is held here only so that unbind can remove its listener, even for views
     * the activity itself never stores.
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
    public AiShopingActivity_ViewBinding(final AiShopingActivity target, View source) {
        // Binds the base class's views first, so the fields below are set on top of an already
        // bound base.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.selectVoice = Utils.findRequiredViewAsType(source, R.id.selectVoice, "field 'selectVoice'", TextView.class);
        target.tv_goods_zhongshu = Utils.findRequiredViewAsType(source, R.id.tv_goods_zhongshu, "field 'tv_goods_zhongshu'", TextView.class);
        target.speechView = Utils.findRequiredViewAsType(source, R.id.speechView, "field 'speechView'", SpeechView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        // tool_right is both stored as a field and made clickable, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
        target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
        viewToolRight = view;
        // ButterKnife's debouncing listener drops rapid repeat taps before they reach onButClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        // llnum is kept as a plain View with no type check.
        target.llnum = Utils.findRequiredView(source, R.id.llnum, "field 'llnum'");
        target.imageClient = Utils.findRequiredViewAsType(source, R.id.img_client, "field 'imageClient'", ImageView.class);
        target.srss = Utils.findRequiredViewAsType(source, R.id.rl_srss, "field 'srss'", RelativeLayout.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.edt_ai_input, "field 'input'", EditText.class);
        // Click-only views such as this one get no activity field, just a listener.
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
        AiShopingActivity target = this.target;
        // A second unbind fails here instead of silently clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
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

        // Listeners are removed because each one refers back to the activity through target.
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

        // The base binding is released last, mirroring the constructor, which bound it first.
        super.unbind();
    }
}
