/*
 * Fills the title and input fields of an EditInputDialog, sends its two buttons to onClick, and
 * undoes both on unbind. A required lookup throws when an id is missing, and
 * findRequiredViewAsType also casts the view to the given class. Each button gets a debouncing
 * listener that passes the clicked view on.
 */
package com.valbevik.zspfsc.service.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;

public class EditInputDialog_ViewBinding implements Unbinder {
    private EditInputDialog target;

    @UiThread
    public EditInputDialog_ViewBinding(EditInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInputDialog_ViewBinding(final EditInputDialog target, View source) {
        this.target = target;

        // These assignments give EditInputDialog its tvTitle and editInput, which its own
        // constructor and setters then use.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_one, "method 'onClick'");
        firstButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_two, "method 'onClick'");
        secondButton = view;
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
        // Keeps a local copy so the dialog's fields can still be cleared after this.target is set
        // to null.
        EditInputDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After unbind the dialog's fields are null, so its setters and show() can no longer be
        // used.
        target.tvTitle = null;
        target.editInput = null;

        this.firstButton.setOnClickListener(null);
        this.firstButton = null;
        this.secondButton.setOnClickListener(null);
        this.secondButton = null;
    }

    private View firstButton;

    private View secondButton;
}
