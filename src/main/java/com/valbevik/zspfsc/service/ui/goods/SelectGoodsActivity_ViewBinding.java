/*
 * Binds the goods selection screen's list, empty text, search box and search bar to the activity's
 * fields. It also wires the microphone view to the activity's onClick through a debouncing
 * listener. The microphone view is kept here only so unbind can remove that listener, and unbind
 * also nulls the four fields before calling the parent's unbind. A second unbind throws because
 * target has already been set to null.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class SelectGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
    private SelectGoodsActivity target;
    private View speechView;

    @UiThread
    public SelectGoodsActivity_ViewBinding(SelectGoodsActivity activity) {
        // Uses the decor view, so every id is searched for in the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SelectGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.xlistview = null;
        target.tv_null = null;
        target.inputSearchText = null;
        target.searchLayout = null;
        speechView.setOnClickListener(null);
        speechView = null;
        super.unbind();
    }

    @UiThread
    public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.xlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xlistview'", ListView.class);
        target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
        target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearchText, "field 'inputSearchText'", ClearEditText.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        // The microphone view has no field on the activity, so it is found untyped and kept only
        // for its listener, and a missing id throws at bind time.
        View view = Utils.findRequiredView(source, R.id.vSpeech, "method 'onClick'");
        this.speechView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
    }
}
