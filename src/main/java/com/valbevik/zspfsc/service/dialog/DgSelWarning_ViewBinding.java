/*
 * Connects the three buttons of a DgSelWarning to onDialogClick and removes those connections on
 * unbind. Each button is looked up as a required view, so a missing id throws. Each gets a
 * debouncing listener that passes the clicked view on. The views are kept in fields so that unbind
 * can remove their listeners.
 */
package com.valbevik.zspfsc.service.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;

public class DgSelWarning_ViewBinding implements Unbinder {
    private DgSelWarning target;

    @UiThread
    public DgSelWarning_ViewBinding(DgSelWarning target) {
        // The decor view holds the dialog's content only after setContentView, so this constructor
        // must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DgSelWarning_ViewBinding(final DgSelWarning target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_one, "method 'onDialogClick'");
        firstButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_two, "method 'onDialogClick'");
        secondButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_three, "method 'onDialogClick'");
        thirdButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first, so a second call hits the check above and throws.
        this.target = null;

        this.firstButton.setOnClickListener(null);
        this.firstButton = null;
        this.secondButton.setOnClickListener(null);
        this.secondButton = null;
        this.thirdButton.setOnClickListener(null);
        this.thirdButton = null;
    }

    private View firstButton;

    private View secondButton;

    private View thirdButton;
}
