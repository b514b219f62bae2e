/*
 * Collects a client's name and phone in a CommonDialog: showClientInfo adds a two-field layout to
 * the content panel on first use, fills both fields and shows the dialog. Button clicks leave the
 * dialog open, so the subclass's onPositiveClick or onNegativeClick must dismiss it.
 */
package com.valbevik.zspfsc.service.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.valbevik.zspfsc.service.R;

/**
 * 客户信息录入弹窗
 */
public abstract class ClientDialog extends CommonDialog {
    public EditText nameEdit;
    public EditText phoneEdit;
    private View clientLayout;

    public ClientDialog(Context context) {
        super(context);
    }

    @Override
    public boolean shouldDismissOnClick() {
        return false;
    }

    public void showClientInfo(String name, String phone) {
        // The layout is inflated once; later calls reuse nameEdit and phoneEdit and only refresh
        // their text.
        if (clientLayout == null && getContentPanel().getChildCount() == 1) {
            clientLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ck_client, null);
            nameEdit = clientLayout.findViewById(R.id.userName);
            phoneEdit = clientLayout.findViewById(R.id.userPhone);
            addCustomView(clientLayout);
        }
        nameEdit.setText(name);
        // Puts the cursor after the prefilled text so typing continues at the end.
        nameEdit.setSelection(nameEdit.getText().length());
        phoneEdit.setText(phone);
        phoneEdit.setSelection(phoneEdit.getText().length());
        show();
    }

    public ClientDialog(Context context, int layout) {
        super(context, layout);
    }
}
