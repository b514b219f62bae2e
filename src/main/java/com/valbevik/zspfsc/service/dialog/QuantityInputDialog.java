/*
 * Asks for a return quantity in a CommonDialog and caps the typed value at maxQuantity.
 * showQuantityInput adds the input layout to the content panel on first use, clears the field and
 * shows the dialog; button clicks leave it open for the subclass to dismiss.
 */
package com.valbevik.zspfsc.service.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.ToastUtil;

public abstract class QuantityInputDialog extends CommonDialog {
    public EditText quantityEdit;
    private View inputLayout;

    public QuantityInputDialog(Context context) {
        super(context);
    }

    @Override
    public boolean shouldDismissOnClick() {
        return false;
    }

    /**
     * Kept as text and parsed on every edit, so setMaxQuantity can be called after the dialog is
     * set up.
     */
    private String maxQuantity;

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void showQuantityInput() {
        if (inputLayout == null && getContentPanel().getChildCount() == 1) {
            inputLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);
            quantityEdit = inputLayout.findViewById(R.id.back_number);
            quantityEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example: with maxQuantity "5", typing 7 replaces the text with "5"; the
                    // replacement fires this method again, but 5 is not greater than 5, so it
                    // stops.
                    if (NumberParser.toDouble(s.toString()) > NumberParser.toDouble(maxQuantity)) {
                        quantityEdit.setText(maxQuantity);
                        ToastUtil.showShort(getContext(), "退货数量不能超过商品当前数量");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            addCustomView(inputLayout);
        }
        // Each showing starts with an empty field.
        quantityEdit.setText("");
        show();
    }

}
