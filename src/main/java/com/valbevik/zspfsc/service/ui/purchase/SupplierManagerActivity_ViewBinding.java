/*
 * Binds SupplierManagerActivity after the base list binding has done its part. It assigns
 * titleBar, recycler and ll_buyer, and routes clicks on ll_buyer, ll_offline and ll_online to
 * onViewClicked through debouncing listeners. The three clickable views are kept as fields so that
 * unbind can detach their listeners before the base bindings are cleared.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.TitleBar;

public class SupplierManagerActivity_ViewBinding extends BaseListActivity_ViewBinding {

    private SupplierManagerActivity target;
    private View buyerView;
    private View offlineView;
    private View onlineView;

    @UiThread
    public SupplierManagerActivity_ViewBinding(SupplierManagerActivity target) {
        // The one-argument form binds against the activity's decor view, so ids anywhere in its
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierManagerActivity_ViewBinding(SupplierManagerActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is of the wrong type. The
        // quoted description is used in the error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'titleBar'", TitleBar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // ll_buyer is looked up once and serves both the field and the click handler, then
        // castView checks that it is a LinearLayout.
        View buyerLayout = Utils.findRequiredView(source, R.id.ll_buyer, "field 'll_buyer' and method 'onViewClicked'");
        target.ll_buyer = Utils.castView(buyerLayout, R.id.ll_buyer, "field 'll_buyer'", LinearLayout.class);
        this.buyerView = buyerLayout;
        buyerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_offline and ll_online have no fields. Only their click handlers are wired, and the
        // views are kept for unbind.
        View offlineLayout = Utils.findRequiredView(source, R.id.ll_offline, "method 'onViewClicked'");
        this.offlineView = offlineLayout;
        offlineLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View onlineLayout = Utils.findRequiredView(source, R.id.ll_online, "method 'onViewClicked'");
        this.onlineView = onlineLayout;
        onlineLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SupplierManagerActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleBar = null;
            target.recycler = null;
            target.ll_buyer = null;
            // Detaching the listeners drops their references to the activity through target.
            this.buyerView.setOnClickListener(null);
            this.buyerView = null;
            this.offlineView.setOnClickListener(null);
            this.offlineView = null;
            this.onlineView.setOnClickListener(null);
            this.onlineView = null;
            // The parent bindings are cleared last.
            super.unbind();
        }
    }
}
