/*
 * Adds a single-field input view to a CommonDialog the first time showInputDialog runs, and reuses
 * that view on later calls. label is only stored here, and the class stays abstract for
 * subclasses.
 */
package com.valbevik.zspfsc.service.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.valbevik.zspfsc.service.R;

public abstract class BaseInputDialog extends CommonDialog {
    private View inflatedView;
    private String label;
    public EditText inputField;

    public BaseInputDialog(Context context) {
        super(context);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void showInputDialog() {
        // Inflate the input view only once, when the content panel holds nothing else yet
        if (this.inflatedView == null && this.getContentPanel().getChildCount() == 1) {
            this.inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_input, null);
            this.inputField = inflatedView.findViewById(R.id.back_number);
            this.addCustomView(inflatedView);
        }
        // Clears text left over from an earlier showing, so each call opens with an empty field.
        this.inputField.setText("");
        this.show();
    }

    @Override
    public boolean shouldDismissOnClick() {
        return true;
    }
}
