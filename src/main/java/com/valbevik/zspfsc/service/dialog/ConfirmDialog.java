package com.valbevik.zspfsc.service.dialog;

import android.content.Context;

/**
 * Yes/no question: 确定 calls onConfirm, 取消 calls onCancel; both get the action code.
 */
public class ConfirmDialog extends CommonDialog {

    public ConfirmDialog(Context context) {
        super(context);
        setTitleText("提示");
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    @Override
    public void onPositiveClick(int actionCode) {
        onCancel(actionCode);
    }

    @Override
    public void onNegativeClick(int actionCode) {
        onConfirm(actionCode);
    }

    public void onConfirm(int confirmFlag) {

    }

    public void onCancel(int confirmFlag) {

    }
}
