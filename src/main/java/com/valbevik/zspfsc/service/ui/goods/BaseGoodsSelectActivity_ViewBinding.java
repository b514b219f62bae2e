/*
 * Binds the views of a BaseGoodsSelectActivity with ButterKnife: the constructor looks up each
 * required view under a root view, stores it in the activity's fields, and routes the "check all"
 * and "submit" taps through debounced listeners to the activity's single onButClick handler. The
 * base FxActivity_ViewBinding is bound first and unbound last. unbind clears every field and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseGoodsSelectActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Null once unbind has run; unbind uses this to tell a second call from the first.
     */
    private BaseGoodsSelectActivity target;
    /**
     * Kept only so unbind can detach the listener set on the "check all" view.
     */
    private View viewCheckAll;
    private View viewSubmit;

    @UiThread
    public BaseGoodsSelectActivity_ViewBinding(BaseGoodsSelectActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        BaseGoodsSelectActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.inputSearchText = null;
            target.vSpeech = null;
            target.searchLayout = null;
            target.recycler_menu = null;
            target.recycler = null;
            target.refreshLayout = null;
            target.tv_checkAll = null;
            // Listeners are detached before the view reference is dropped, so a detached view no
            // longer calls back into the activity.
            this.viewCheckAll.setOnClickListener(null);
            this.viewCheckAll = null;
            this.viewSubmit.setOnClickListener(null);
            this.viewSubmit = null;
            super.unbind();
            return;
        }
        // Reached when unbind is called again after the bindings are already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public BaseGoodsSelectActivity_ViewBinding(final BaseGoodsSelectActivity target, View source) {
        // The parent binding runs first and fills the fields it owns before this class binds its
        // own.
        super(target, source);
        this.target = target;
        target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearchText, "field 'inputSearchText'", ClearEditText.class);
        target.vSpeech = Utils.findRequiredViewAsType(source, R.id.vSpeech, "field 'vSpeech'", ImageView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.recycler_menu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recycler_menu'", RecyclerView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // A single lookup serves both the field and the click handler; the description string
        // names both so that a failed lookup reports which binding was missing.
        View view = Utils.findRequiredView(source, R.id.tv_checkAll, "field 'tv_checkAll' and method 'onButClick'");
        // castView checks that the found view is a TextView before storing it in the field.
        target.tv_checkAll = Utils.castView(view, R.id.tv_checkAll, "field 'tv_checkAll'", TextView.class);
        this.viewCheckAll = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so onButClick is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButClick(p0);
            }
        });
        // The submit view gets no field, only a listener; both taps reach the same onButClick,
        // which must tell them apart by view id.
        View view2 = Utils.findRequiredView(source, R.id.tv_submit, "method 'onButClick'");
        this.viewSubmit = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButClick(p0);
            }
        });
    }
}
