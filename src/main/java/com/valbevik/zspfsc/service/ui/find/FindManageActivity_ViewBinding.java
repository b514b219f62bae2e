/*
 * Connects FindManageActivity's view fields to views found under a source view and routes taps on
 * the add button and speech view to fxOnclick through debouncing listeners; unbind reverses all of
 * it so the activity holds no view references afterwards.
 */
package com.valbevik.zspfsc.service.ui.find;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class FindManageActivity_ViewBinding extends FxActivity_ViewBinding {

    private FindManageActivity target;


    /**
     * Kept so unbind can remove the click listeners installed in the constructor.
     */
    private View viewFindAdd;
    private View viewSpeechOrder;

    @UiThread
    public FindManageActivity_ViewBinding(FindManageActivity target) {
        // The one-argument form searches the whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    /*取消绑定*/
    @Override
    public void unbind() {
        //实例变量为null异常
        FindManageActivity target = this.target;
        // target is cleared right after this check, so a second unbind fails fast instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields must not be used after this point; each reference is dropped.
        target.listview = null;
        target.refresh = null;
        target.textView = null;
        target.rlAdd = null;
        target.liFind = null;
        target.goodsName = null;
        target.goodsPrice = null;
        target.inputOrder = null;
        target.serach_edit = null;

        // Listeners are removed before the stored views are dropped, so those views no longer call
        // back into the activity.
        viewFindAdd.setOnClickListener(null);
        viewFindAdd = null;
        viewSpeechOrder.setOnClickListener(null);
        viewSpeechOrder = null;

        // The base class unbinds its own views last, after this class's fields and listeners.
        super.unbind();
    }
    @UiThread
    public FindManageActivity_ViewBinding(FindManageActivity target, View source) {
        // The base constructor binds the inherited views before this class binds its own.
        super(target, source);

        this.target = target;

        View view;

        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type; the quoted text names the field in that error.
        target.listview = Utils.findRequiredViewAsType(
                source, R.id.listview, "field 'listview'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(
                source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.textView = Utils.findRequiredViewAsType(
                source, R.id.tv_null, "field 'textView'", TextView.class);
        target.rlAdd = Utils.findRequiredViewAsType(
                source, R.id.rl_add_goods, "field 'rlAdd'", RelativeLayout.class);
        target.liFind = Utils.findRequiredViewAsType(
                source, R.id.li_find, "field 'liFind'", LinearLayout.class);
        target.goodsName = Utils.findRequiredViewAsType(
                source, R.id.et_goods_name, "field 'goodsName'", EditText.class);
        target.goodsPrice = Utils.findRequiredViewAsType(
                source, R.id.et_goods_price, "field 'goodsPrice'", EditText.class);
        target.inputOrder = Utils.findRequiredViewAsType(
                source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
        target.serach_edit = Utils.findRequiredViewAsType(
                source, R.id.serach_edit, "field 'serach_edit'", RelativeLayout.class);

        // The quoted text names the handler method in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_find_add, "method 'fxOnclick'");
        viewFindAdd = view;
        // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a
        // double tap does not send the add request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fxOnclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.vSpeechOrder, "method 'fxOnclick'");
        viewSpeechOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fxOnclick(p0);
            }
        });
    }

}
