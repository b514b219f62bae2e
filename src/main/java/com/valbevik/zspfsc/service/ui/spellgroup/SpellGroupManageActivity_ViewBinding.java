/*
 * Wires SpellGroupManageActivity's two entries, the order list and the goods list, to its onClick
 * method. Debounced listeners ignore quick repeat taps. No fields are bound. unbind removes both
 * listeners and may run only once.
 */
package com.valbevik.zspfsc.service.ui.spellgroup;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SpellGroupManageActivity_ViewBinding extends FxActivity_ViewBinding {
    private SpellGroupManageActivity target;

    private View groupOrderView;
    private View groupGoodsView;

    @UiThread
    public SpellGroupManageActivity_ViewBinding(SpellGroupManageActivity target) {
        // Looks up views from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpellGroupManageActivity_ViewBinding(final SpellGroupManageActivity target, View source) {
        // The parent binding runs first, so its own views are set up before these listeners.
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout lacks this id, naming onClick as the binding that needed it.
        view = Utils.findRequiredView(source, R.id.tv_group_order, "method 'onClick'");
        // Kept so that unbind can remove the listener.
        groupOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_goods, "method 'onClick'");
        groupGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpellGroupManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that a second call throws.
        this.target = null;

        // Both listeners are removed so the views no longer call into the activity.
        groupOrderView.setOnClickListener(null);
        groupOrderView = null;
        groupGoodsView.setOnClickListener(null);
        groupGoodsView = null;

        super.unbind();
    }
}
