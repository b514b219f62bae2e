/*
 * Connects AddGoodsTextImgActivity to its layout. The constructor finds the recycler view and the
 * three buttons by id, stores the recycler view in the activity's field, and routes each button's
 * clicks to the activity's single onClick, which tells them apart by view id. unbind reverses this
 * and may run only once per binding.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.refresh.EmptyRecyclerView;

public class AddGoodsTextImgActivity_ViewBinding extends FxActivity_ViewBinding {

    private AddGoodsTextImgActivity target;
    private View addTextView;
    private View addPicView;
    private View issueView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public AddGoodsTextImgActivity_ViewBinding(AddGoodsTextImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AddGoodsTextImgActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of touching
        // null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            // Listeners are removed before the references are dropped so the views stop calling
            // back into the activity.
            addTextView.setOnClickListener(null);
            addTextView = null;
            addPicView.setOnClickListener(null);
            addPicView = null;
            issueView.setOnClickListener(null);
            issueView = null;
            super.unbind();
        }
    }

    @UiThread
    public AddGoodsTextImgActivity_ViewBinding(AddGoodsTextImgActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_addText, "method 'onClick'");
        addTextView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_addPic, "method 'onClick'");
        addPicView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_issue, "method 'onClick'");
        issueView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
