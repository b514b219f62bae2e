/*
 * Binds StatementsListActivity's views to its fields with ButterKnife helpers on top of
 * FxActivity_ViewBinding, and routes clicks on the time label and the speech icon to the
 * activity's onClick. The constructor looks up, casts and stores each view. unbind reverses this
 * by nulling those fields and detaching both listeners.
 */
package com.valbevik.zspfsc.service.ui.statements;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class StatementsListActivity_ViewBinding extends FxActivity_ViewBinding {

    /**
     * Set by the constructor and nulled by unbind; a null here marks the binding as already
     * released.
     */
    private StatementsListActivity target;
    private View timeView;
    private View speechView;

    @UiThread
    public StatementsListActivity_ViewBinding(StatementsListActivity target) {
        // With no root given, the window's decor view is searched, so ids anywhere in the
        // activity's content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatementsListActivity_ViewBinding(final StatementsListActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field and method when the id is
        // missing; castView does the same if the view is not a TextView.
        View timeView = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
        target.tv_time = Utils.castView(timeView, R.id.tv_time, "field 'tv_time'", TextView.class);
        this.timeView = timeView;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap gives one onClick.
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.goodsListview = Utils.findRequiredViewAsType(source, R.id.goods_listview, "field 'goodsListview'", ListView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", FrameLayout.class);
        target.tv_order_size = Utils.findRequiredViewAsType(source, R.id.tv_order_size, "field 'tv_order_size'", TextView.class);
        target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearchText, "field 'inputSearchText'", ClearEditText.class);

        View speechView = Utils.findRequiredView(source, R.id.vSpeech, "field 'vSpeech' and method 'onClick'");
        target.vSpeech = Utils.castView(speechView, R.id.vSpeech, "field 'vSpeech'", ImageView.class);
        this.speechView = speechView;
        speechView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StatementsListActivity target = this.target;
        // A second unbind call fails fast here instead of touching state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_time = null;
        target.goodsListview = null;
        target.buttonView = null;
        target.tv_order_size = null;
        target.tv_order_amount = null;
        target.searchLayout = null;
        target.inputSearchText = null;
        target.vSpeech = null;
        // Removing the listeners ends the views' references back to the activity through the
        // anonymous listener objects.
        timeView.setOnClickListener(null);
        this.timeView = null;

        speechView.setOnClickListener(null);
        this.speechView = null;
        super.unbind();
    }
}
