/*
 * Binds OfflineSupplierAddActivity's form fields and save button to views found under a source
 * view, and sends save clicks to onViewClicked. unbind clears every bound field and the click
 * listener, and it may run only once per binding.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class OfflineSupplierAddActivity_ViewBinding extends FxActivity_ViewBinding {
    private OfflineSupplierAddActivity target;

    private View saveView;

    @UiThread
    public OfflineSupplierAddActivity_ViewBinding(OfflineSupplierAddActivity target) {
        // Binds against the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineSupplierAddActivity_ViewBinding(final OfflineSupplierAddActivity target, View source) {
        // The parent binding runs first, so the base class views are bound before these.
        super(target, source);
        this.target = target;

        target.et_shopName = Utils.findRequiredViewAsType(source, R.id.et_shopName, "field 'et_shopName'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        saveView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OfflineSupplierAddActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_shopName = null;
        target.et_name = null;
        target.et_phone = null;
        target.et_address = null;
        target.et_remark = null;
        target.tv_save = null;

        this.saveView.setOnClickListener(null);
        this.saveView = null;

        super.unbind();
    }
}
