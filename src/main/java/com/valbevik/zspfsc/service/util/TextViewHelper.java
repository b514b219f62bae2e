/*
 * Small TextView helpers for checking required fields and reading trimmed text with a null
 * fallback.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.widget.TextView;

public class TextViewHelper {

    public static boolean validateNotEmpty(Context ctx, TextView... textViews) {
        if (textViews != null) {
            // Fields are checked in order. The first one that is empty after trimming shows its
            // hint as a toast and ends the check. A null array passes.
            for (TextView v : textViews) {
                String value = v.getText().toString().trim();
                if (value.isEmpty()) {
                    ToastUtil.showShort(ctx, v.getHint().toString());
                    return false;
                }
            }
        }
        return true;
    }

    public static String getTrimmedText(TextView tv) {
        return (tv != null ? tv.getText().toString().trim() : "");
    }
}
