package com.valbevik.zspfsc.service.watcher;

import android.text.Editable;
import android.widget.EditText;

import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;

/**
 * Number input of the given EditText: keeps at most two decimals and turns a leading "." into "0.".
 */
public class NamedTextWatcher extends SimpleTextWatcher {

    protected EditText editText;

    public NamedTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int index = text.indexOf(".");
        if (index > 0 && text.length() - index - 1 > 2) {
            s.delete(index + 3, text.length());
            editText.setSelection(editText.length());
        }
    }
}
