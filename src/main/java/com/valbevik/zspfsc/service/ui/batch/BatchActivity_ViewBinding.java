/*
 * Binds BatchActivity's annotated fields and click handler to views found under a source view, and
 * releases them on unbind. The base binding runs first through super. Then inputOrder, listview,
 * textView, toolRight and refresh are looked up by id. Clicks on tool_right and vSpeechOrder both
 * go to onButClick through debouncing listeners. unbind clears these fields and listeners, then
 * the base bindings, and throws if it is called a second time.
 */
package com.valbevik.zspfsc.service.ui.batch;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class BatchActivity_ViewBinding extends FxActivity_ViewBinding {
    private BatchActivity target;

    private View speechOrderView;
    private View toolRightView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public BatchActivity_ViewBinding(BatchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BatchActivity_ViewBinding(final BatchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.inputOrder = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'textView'", TextView.class);
        View view;
        // tool_right is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
        target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
        toolRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.vSpeechOrder, "method 'onButClick'");
        speechOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BatchActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputOrder = null;
        target.listview = null;
        target.textView = null;
        target.toolRight = null;
        target.refresh = null;

        // Detaching the listeners stops these views from holding the activity through their click
        // callbacks.
        toolRightView.setOnClickListener(null);
        toolRightView = null;
        speechOrderView.setOnClickListener(null);
        speechOrderView = null;

        super.unbind();
    }
}
