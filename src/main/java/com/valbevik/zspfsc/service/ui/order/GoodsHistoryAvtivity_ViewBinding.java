/*
 * Connects GoodsHistoryAvtivity's list and empty-state views to the views under source using
 * ButterKnife helpers, after the base binding runs. It routes taps on the order-price and
 * goods-price buttons through a debouncing listener to the same onClick method, which
 * distinguishes them by view id. unbind may run once and undoes the constructor in reverse, ending
 * with the base.
 */
package com.valbevik.zspfsc.service.ui.order;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class GoodsHistoryAvtivity_ViewBinding extends FxActivity_ViewBinding {
    private GoodsHistoryAvtivity target;

    /**
     * These two views are held only so that unbind can remove their listeners; the activity keeps
     * no fields for them.
     */
    private View viewOrderMoney;

    private View viewGoodsMoney;

    @UiThread
    public GoodsHistoryAvtivity_ViewBinding(final GoodsHistoryAvtivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is absent or the view has the
        // wrong type.
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_money, "method 'onClick'");
        viewOrderMoney = view;
        // Rapid repeated taps are dropped before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_money, "method 'onClick'");
        viewGoodsMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsHistoryAvtivity target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNull = null;
        target.listview = null;

        // Clearing the listeners releases their references to the activity.
        viewOrderMoney.setOnClickListener(null);
        viewOrderMoney = null;
        viewGoodsMoney.setOnClickListener(null);
        viewGoodsMoney = null;

        super.unbind();
    }
}
