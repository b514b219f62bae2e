/*
 * Connects OnlineSupplierDetailsActivity's annotated fields to views in its layout and routes
 * clicks on the save view to onViewClicked. The one-argument constructor searches the window's
 * decor view. The two-argument constructor does the lookups, which throw if a required view id is
 * missing or has the wrong type. unbind reverses every assignment, removes the click listener,
 * then lets the superclass release its own bindings.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class OnlineSupplierDetailsActivity_ViewBinding extends FxActivity_ViewBinding {
    private OnlineSupplierDetailsActivity target;

    private View viewTvSave;

    @UiThread
    public OnlineSupplierDetailsActivity_ViewBinding(OnlineSupplierDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineSupplierDetailsActivity_ViewBinding(final OnlineSupplierDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // The tv_save view is looked up once and used for both the field and the listener. Its
        // description names both, so a missing view reports what needed it.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        // Kept so unbind can detach the listener after the target's field has been cleared.
        viewTvSave = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineSupplierDetailsActivity target = this.target;
        // Nulling target right after this check makes a second unbind call fail here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPic = null;
        target.tv_shopName = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.tv_save = null;

        viewTvSave.setOnClickListener(null);
        viewTvSave = null;

        super.unbind();
    }
}
