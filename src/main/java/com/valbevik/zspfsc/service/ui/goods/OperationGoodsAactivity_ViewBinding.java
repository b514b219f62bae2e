/*
 * Connects six views of the goods operation layout to the activity's single fxOnclick handler. The
 * constructor finds each view by id under the given root, keeps a reference to it and installs a
 * debouncing listener that passes the clicked view to fxOnclick. No views are stored on the
 * activity itself. unbind detaches all six listeners, drops the references and then calls the
 * parent's unbind. A second call throws because target is already null.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class OperationGoodsAactivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Serves only as the bound/cleared marker, which unbind checks and then nulls.
     */
    private OperationGoodsAactivity target;
    /**
     * Each of these six references exists only so unbind can remove the listener installed on that
     * view.
     */
    private View alertPriceView;
    private View mineGoodsView;
    private View tvCategoryView;
    private View tvVoiceView;
    private View tvQueryCodeView;
    private View tvFindGoodsView;

    @UiThread
    public OperationGoodsAactivity_ViewBinding(OperationGoodsAactivity activity) {
        // Binds against the window's decor view, so every id must exist in the activity's full
        // view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.alertPriceView.setOnClickListener(null);
        this.alertPriceView = null;
        this.mineGoodsView.setOnClickListener(null);
        this.mineGoodsView = null;
        this.tvCategoryView.setOnClickListener(null);
        this.tvCategoryView = null;
        this.tvVoiceView.setOnClickListener(null);
        this.tvVoiceView = null;
        this.tvQueryCodeView.setOnClickListener(null);
        this.tvQueryCodeView = null;
        this.tvFindGoodsView.setOnClickListener(null);
        this.tvFindGoodsView = null;
        super.unbind();
    }

    @UiThread
    public OperationGoodsAactivity_ViewBinding(final OperationGoodsAactivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if its id is missing, with a message naming fxOnclick. A layout
        // lacking any of these six ids therefore fails at bind time rather than on a click.
        View view = Utils.findRequiredView(source, R.id.alert_price, "method 'fxOnclick'");
        this.alertPriceView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // processed, so a quick double tap reaches fxOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.fxOnclick(view2);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mine_goods, "method 'fxOnclick'");
        this.mineGoodsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view3) {
                target.fxOnclick(view3);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_category, "method 'fxOnclick'");
        this.tvCategoryView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view4) {
                target.fxOnclick(view4);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_voice, "method 'fxOnclick'");
        this.tvVoiceView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view5) {
                target.fxOnclick(view5);
            }
        });
        // The query-code entry goes through the same handler, and fxOnclick tells all six views
        // apart by the clicked view's id.
        View view5 = Utils.findRequiredView(source, R.id.tv_queryCode, "method 'fxOnclick'");
        this.tvQueryCodeView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view6) {
                target.fxOnclick(view6);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_find_goods, "method 'fxOnclick'");
        this.tvFindGoodsView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view7) {
                target.fxOnclick(view7);
            }
        });
    }
}
