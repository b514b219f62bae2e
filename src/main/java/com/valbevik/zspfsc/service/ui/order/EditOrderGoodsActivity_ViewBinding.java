/*
 * Binds EditOrderGoodsActivity to its layout in the ButterKnife manner. The constructor looks up
 * the list layout, scroll view, speech view and tool_right into the activity's fields. It also
 * attaches debounced click listeners to tool_right, img_jianpan and img_zxing, and each one
 * forwards to activity.onClick. unbind detaches the listeners and clears every reference the
 * constructor set.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;

public class EditOrderGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
    private EditOrderGoodsActivity target;

    private View toolRightView;

    private View keyboardView;

    private View scanView;

    @UiThread
    public EditOrderGoodsActivity_ViewBinding(EditOrderGoodsActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        EditOrderGoodsActivity activity = target;
        // A second unbind throws, because target is cleared on the first.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        activity.goodsListLayout = null;
        activity.scroll = null;
        activity.speechView = null;
        activity.toolRight = null;
        toolRightView.setOnClickListener(null);
        toolRightView = null;
        keyboardView.setOnClickListener(null);
        keyboardView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        super.unbind();
    }

    @UiThread
    public EditOrderGoodsActivity_ViewBinding(final EditOrderGoodsActivity activity, View view) {
        super(activity, view);
        target = activity;
        activity.goodsListLayout = Utils.findRequiredViewAsType(view, R.id.goods_list, "field 'goodsListLayout'", LinearLayout.class);
        activity.scroll = Utils.findRequiredViewAsType(view, R.id.scroll, "field 'scroll'", ScrollView.class);
        activity.speechView = Utils.findRequiredViewAsType(view, R.id.speechView, "field 'speechView'", SpeechView.class);
        // Throws when the layout lacks this view, so the layout must contain each bound id.
        View view1 = Utils.findRequiredView(view, R.id.tool_right, "field 'toolRight' and method 'onClick'");
        activity.toolRight = Utils.castView(view1, R.id.tool_right, "field 'toolRight'", TextView.class);
        toolRightView = view1;
        // The debouncing listener drops rapid repeat clicks, such as a double tap on submit.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.img_jianpan, "method 'onClick'");
        keyboardView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.img_zxing, "method 'onClick'");
        scanView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }
}
