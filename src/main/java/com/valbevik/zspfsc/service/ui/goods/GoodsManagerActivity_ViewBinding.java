/*
 * Binds the goods manager screen's views to the activity's fields and wires three of them to click
 * handling. The constructor looks each view up by id under the given root, casts it to the field's
 * type and stores it on the activity. For tool_right, tv_quet and tv_batch it also keeps the view
 * here and installs a debouncing listener that forwards to the activity's onClick. unbind reverses
 * this: it nulls the activity's fields, detaches the three listeners and then lets the parent
 * binding clean up.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class GoodsManagerActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, and its null state is what marks the bindings as
     * cleared.
     */
    private GoodsManagerActivity target;
    /**
     * These three views are held only so unbind can detach the listeners installed on them, since
     * the activity's matching fields are nulled first.
     */
    private View toolRightView;
    private View tvQuetView;
    private View tvBatchView;

    @UiThread
    public GoodsManagerActivity_ViewBinding(GoodsManagerActivity activity) {
        // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
        // activity's full view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        GoodsManagerActivity goodsManagerActivity = this.target;
        if (goodsManagerActivity == null) {
            // A second unbind fails here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        goodsManagerActivity.inputSearchText = null;
        goodsManagerActivity.vSpeech = null;
        goodsManagerActivity.searchLayout = null;
        goodsManagerActivity.toolRight = null;
        goodsManagerActivity.searchListview = null;
        goodsManagerActivity.tvQuet = null;
        goodsManagerActivity.tvBatch = null;
        goodsManagerActivity.tvNull = null;
        goodsManagerActivity.tvlist_null = null;
        goodsManagerActivity.tv_quet_layout = null;
        this.toolRightView.setOnClickListener(null);
        this.toolRightView = null;
        this.tvQuetView.setOnClickListener(null);
        this.tvQuetView = null;
        this.tvBatchView.setOnClickListener(null);
        this.tvBatchView = null;
        super.unbind();
    }

    @UiThread
    public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
        super(target, source);
        this.target = target;
        target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearchText, "field 'inputSearchText'", ClearEditText.class);
        target.vSpeech = Utils.findRequiredViewAsType(source, R.id.vSpeech, "field 'vSpeech'", ImageView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        // Lookup and cast are split because the same view is also needed untyped for the listener.
        // Either call throws an exception naming the field if the id is missing or the view has
        // another type.
        View view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
        target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
        this.toolRightView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        target.searchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", GridView.class);
        // tv_quet and tv_batch follow the same pattern, so all three clickable views share one
        // onClick, which receives the clicked view.
        View view2 = Utils.findRequiredView(source, R.id.tv_quet, "field 'tvQuet' and method 'onClick'");
        target.tvQuet = Utils.castView(view2, R.id.tv_quet, "field 'tvQuet'", TextView.class);
        this.tvQuetView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view3) {
                target.onClick(view3);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onClick'");
        target.tvBatch = Utils.castView(view3, R.id.tv_batch, "field 'tvBatch'", TextView.class);
        this.tvBatchView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view4) {
                target.onClick(view4);
            }
        });
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        target.tvlist_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'tvlist_null'", TextView.class);
        target.tv_quet_layout = Utils.findRequiredViewAsType(source, R.id.tv_quet_layout, "field 'tv_quet_layout'", LinearLayout.class);
    }
}
