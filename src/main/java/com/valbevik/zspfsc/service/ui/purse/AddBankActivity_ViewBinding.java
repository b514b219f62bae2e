/*
 * Connects AddBankActivity's annotated fields to the views under a root view, routes clicks on
 * five views to fxOnclick, and undoes all of this in unbind. The one-argument constructor uses the
 * window's decor view as that root. Each clickable view is kept in its own field so that unbind
 * can detach its listener after clearing the target's view fields. The target reference is nulled
 * first, so a second unbind throws.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class AddBankActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind. A null value afterwards marks the bindings as
     * released.
     */
    private AddBankActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners. saveView
     * has no matching field on the activity.
     */
    private View codeBtnView;
    private View bankNameView;
    private View saveView;
    private View noteStatusView;
    private View noteView;

    @UiThread
    public AddBankActivity_ViewBinding(AddBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing from source or the
        // view has the wrong type.
        target.ed_bnak_num = Utils.findRequiredViewAsType(source, R.id.ed_bnak_num, "field 'ed_bnak_num'", EditText.class);
        target.ed_bank_account_name = Utils.findRequiredViewAsType(source, R.id.ed_bank_account_name, "field 'ed_bank_account_name'", EditText.class);
        // For a view that is both a field and a click target, the view is found once, cast for the
        // field, stored for unbind, and given a listener that forwards to fxOnclick, which
        // branches on the view id.
        view = Utils.findRequiredView(source, R.id.ed_bank_name, "field 'ed_bank_name' and method 'fxOnclick'");
        target.ed_bank_name = Utils.castView(view, R.id.ed_bank_name, "field 'ed_bank_name'", TextView.class);
        bankNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        target.ed_bank_name1 = Utils.findRequiredViewAsType(source, R.id.ed_bank_name1, "field 'ed_bank_name1'", TextView.class);
        target.ed_bank_phone = Utils.findRequiredViewAsType(source, R.id.ed_bank_phone, "field 'ed_bank_phone'", EditText.class);
        target.ed_bank_code = Utils.findRequiredViewAsType(source, R.id.ed_bank_code, "field 'ed_bank_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.code_btn, "field 'code_btn' and method 'fxOnclick'");
        target.code_btn = Utils.castView(view, R.id.code_btn, "field 'code_btn'", TextView.class);
        codeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_note_status, "field 'img_note_status' and method 'fxOnclick'");
        target.img_note_status = Utils.castView(view, R.id.img_note_status, "field 'img_note_status'", ImageView.class);
        noteStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_note, "field 'tv_note' and method 'fxOnclick'");
        target.tv_note = Utils.castView(view, R.id.tv_note, "field 'tv_note'", TextView.class);
        noteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
        // tv_save is bound only for its click, so no activity field is set.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'fxOnclick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fxOnclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_bnak_num = null;
        target.ed_bank_account_name = null;
        target.ed_bank_name = null;
        target.ed_bank_name1 = null;
        target.ed_bank_phone = null;
        target.ed_bank_code = null;
        target.code_btn = null;
        target.img_note_status = null;
        target.tv_note = null;

        // Removing the listeners stops the released views from calling back into the activity.
        bankNameView.setOnClickListener(null);
        bankNameView = null;
        codeBtnView.setOnClickListener(null);
        codeBtnView = null;
        noteStatusView.setOnClickListener(null);
        noteStatusView = null;
        noteView.setOnClickListener(null);
        noteView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        // The base class's bindings are released last.
        super.unbind();
    }
}
