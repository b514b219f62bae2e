/*
 * Limits typed decimals to two places by deleting any third digit after the point.
 */
package com.valbevik.zspfsc.service.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 保留小数点后两位的 TextWatcher
 */
public class DecimalInputWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        int index = content.indexOf(".");
        // Text with no point, or a point in the first position, is left alone. For example,
        // "1.234" has index 1 and three decimals, so delete(4,5) leaves "1.23".
        if (index <= 0) return;
        int len = content.length() - index - 1;
        if (len > 2) {
            s.delete(index + 3, index + 4);
        }
    }
}
