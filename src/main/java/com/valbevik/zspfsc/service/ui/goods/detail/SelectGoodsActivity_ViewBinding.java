/*
 * Binds the views of SelectGoodsActivity's layout into its fields and routes clicks on the commit,
 * select-all and speech views to its onClick. The constructor looks up each id under the given
 * root, failing through Utils when a required view is absent, and keeps the clickable views so
 * unbind can detach their listeners. unbind clears the target's fields and listeners and throws if
 * called a second time.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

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

public class SelectGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    private SelectGoodsActivity target;

    /**
     * Kept only so unbind can remove the listeners set on them.
     */
    private View tvCommitView;
    private View tvAllSelectView;
    private View speechView;


    @UiThread
    public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SelectGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputSearchText = null;
        target.listview = null;
        target.tvNull = null;
        target.tvCommit = null;
        target.tv_all_select = null;
        target.refresh = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that call into the target.
        this.tvCommitView.setOnClickListener(null);
        this.tvCommitView = null;
        this.tvAllSelectView.setOnClickListener(null);
        this.tvAllSelectView = null;
        this.speechView.setOnClickListener(null);
        this.speechView = null;

        super.unbind();
    }

    @UiThread
    public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View view) {
        super(target, view);
        this.target = target;

        target.inputSearchText = Utils.findRequiredViewAsType(view, R.id.inputOrder,
                "field 'inputSearchText'", ClearEditText.class);
        target.listview = Utils.findRequiredViewAsType(view, R.id.listview,
                "field 'listview'", ListView.class);
        target.tvNull = Utils.findRequiredViewAsType(view, R.id.tv_null,
                "field 'tvNull'", TextView.class);
        // Looked up untyped first because the same view serves as a field and a click source;
        // castView then checks that it is a TextView.
        View commitButton = Utils.findRequiredView(view, R.id.tv_commit,
                "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(commitButton, R.id.tv_commit,
                "field 'tvCommit'", TextView.class);
        tvCommitView = commitButton;
        // DebouncingOnClickListener forwards to onClick through doClick; onClick tells the views
        // apart by id.
        commitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View allSelectButton = Utils.findRequiredView(view, R.id.tv_all_select,
                "field 'tv_all_select' and method 'onClick'");
        target.tv_all_select = Utils.castView(allSelectButton, R.id.tv_all_select,
                "field 'tv_all_select'", TextView.class);
        tvAllSelectView = allSelectButton;
        allSelectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(view,
                R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);

        // The speech view has no field in the activity, only a click handler.
        speechView = Utils.findRequiredView(view, R.id.vSpeechOrder, "method 'onClick'");
        speechView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }
}
