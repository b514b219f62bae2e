/*
 * Connects StockLocHisActivity to its layout. The constructor finds each required view under the
 * given root and stores it in the activity's fields. It wires the two time labels and the speech
 * view to onHisOnClick through debounced listeners. It keeps its own references to those three
 * views so that unbind can detach their listeners after clearing the activity's fields. unbind may
 * run only once; a second call throws.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class StockLocHisActivity_ViewBinding extends FxActivity_ViewBinding {
    private StockLocHisActivity target;
    private View startTimeView;
    private View endTimeView;
    private View speechOrderView;

    @UiThread
    public StockLocHisActivity_ViewBinding(StockLocHisActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockLocHisActivity_ViewBinding(final StockLocHisActivity target, View source) {
        super(target, source);

        this.target = target;

        target.inputOrder = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        View view;
        // This view is both the tcStartTime field and a click source, so it is found once and then
        // cast instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tcStartTime' and method 'onHisOnClick'");
        target.tcStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tcStartTime'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHisOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tcEndTime' and method 'onHisOnClick'");
        target.tcEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tcEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHisOnClick(v);
            }
        });
        // The speech view has no field in the activity; it is kept only here so its listener can
        // be dropped later.
        view = Utils.findRequiredView(source, R.id.vSpeechOrder, "method 'onHisOnClick'");
        speechOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHisOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StockLocHisActivity target = this.target;
        // target doubles as the bound flag: it is nulled first, so a repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputOrder = null;
        target.recycler = null;
        target.tvNull = null;
        target.tcStartTime = null;
        target.tcEndTime = null;

        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        speechOrderView.setOnClickListener(null);
        speechOrderView = null;

        // The base class is unbound last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
