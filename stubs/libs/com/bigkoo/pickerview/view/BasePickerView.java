package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for Android-PickerView, which no registry serves: the pickers are rebuilt as an
 * AlertDialog around platform NumberPickers. The dialog closes after OK, as the library's picker
 * does after its confirm button. Own code, not the vendor's.
 */
public class BasePickerView {
    protected AlertDialog dialog;

    protected void initDialog(Context context, String title, View content, DialogInterface.OnClickListener onSubmit) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, onSubmit).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
