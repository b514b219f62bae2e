/*
 * Connects the four clickable views of an AgreementDialog to its onClick method and removes those
 * connections on unbind. The constructor looks up each view in a source view, keeps it in a field
 * and sets a debouncing listener that passes the clicked view to the dialog. unbind clears the
 * dialog reference, removes the listeners and drops the views. The one-argument constructor uses
 * the dialog window's decor view as the source.
 */
package com.valbevik.zspfsc.service.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;

public class AgreementDialog_ViewBinding implements Unbinder {
    private AgreementDialog target;

    @UiThread
    public AgreementDialog_ViewBinding(AgreementDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source, so the layout must contain all four
        // ids.
        view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
        agreementLink = view;
        // The debouncing listener ignores a click that arrives while clicks are still disabled
        // after an earlier one, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'onClick'");
        policyLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws here because target was already set to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        this.agreementLink.setOnClickListener(null);
        this.agreementLink = null;
        this.policyLink.setOnClickListener(null);
        this.policyLink = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.sureView.setOnClickListener(null);
        this.sureView = null;
    }

    private View agreementLink;

    private View policyLink;

    private View cancelView;

    private View sureView;
}
