/*
 * Connects SpellGoodsListActivity's fields and click handler to its layout. The search box, the
 * empty-state text and the RecyclerView are looked up by id and assigned. The add button and the
 * voice button both forward clicks to onClick through debounced listeners, so rapid repeat taps
 * are dropped. unbind undoes this and may run only once.
 */
package com.valbevik.zspfsc.service.ui.spellgroup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class SpellGoodsListActivity_ViewBinding extends FxActivity_ViewBinding {
    private SpellGoodsListActivity target;

    private View speechOrderView;
    private View toolRightView;

    @UiThread
    public SpellGoodsListActivity_ViewBinding(SpellGoodsListActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpellGoodsListActivity_ViewBinding(final SpellGoodsListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.inputOrder = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputOrder'", ClearEditText.class);
        target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // Click targets are kept in fields so that unbind can detach their listeners later.
        view = Utils.findRequiredView(source, R.id.tool_right, "method 'onClick'");
        toolRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vSpeechOrder, "method 'onClick'");
        speechOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpellGoodsListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already cleared.
        this.target = null;

        target.inputOrder = null;
        target.tv_null = null;
        target.recycler = null;

        toolRightView.setOnClickListener(null);
        toolRightView = null;
        speechOrderView.setOnClickListener(null);
        speechOrderView = null;

        // The parent's bindings are released last, after this class's own.
        super.unbind();
    }
}
