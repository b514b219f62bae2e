/*
 * Connects CertificationV2Activity's fields to the views in its layout and sends clicks on the
 * licence image and the add hint to its onClick. unbind reverses this and may run only once.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.TitleBar;

public class CertificationV2Activity_ViewBinding extends FxActivity_ViewBinding {
    private CertificationV2Activity target;

    private View addBusinessView;
    private View businessImageView;

    @UiThread
    public CertificationV2Activity_ViewBinding(CertificationV2Activity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationV2Activity_ViewBinding(final CertificationV2Activity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'titleBar'", TitleBar.class);
        target.statusMsg = Utils.findRequiredViewAsType(source, R.id.status_msg, "field 'statusMsg'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_add_business, "field 'tv_add_business' and method 'onClick'");
        target.tv_add_business = Utils.castView(view, R.id.tv_add_business, "field 'tv_add_business'", TextView.class);
        // The clicked view is kept so that unbind can remove its listener.
        addBusinessView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the first one
        // is handled, so one tap cannot open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_business, "field 'imgBusiness' and method 'onClick'");
        target.imgBusiness = Utils.castView(view, R.id.img_business, "field 'imgBusiness'", ImageView.class);
        businessImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        CertificationV2Activity target = this.target;
        // A second unbind fails here instead of clearing fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.statusMsg = null;
        target.tv_add_business = null;
        target.imgBusiness = null;
        target.recycler = null;
        target.scroll = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        addBusinessView.setOnClickListener(null);
        addBusinessView = null;
        businessImageView.setOnClickListener(null);
        businessImageView = null;

        super.unbind();
    }
}
