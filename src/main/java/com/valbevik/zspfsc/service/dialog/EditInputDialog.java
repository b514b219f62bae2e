/*
 * Shows an action-sheet dialog with a title and a text field that keeps at most two decimal places
 * while the user types. Callers set the text, title and hint through chained setters. On show, the
 * caret moves to the end and a keyboard focus call is posted. Cancel dismisses the dialog. Confirm
 * checks the field, passes the trimmed text to onConfirm and then dismisses.
 */
package com.valbevik.zspfsc.service.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.m.ActionSheetDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.util.TextViewHelper;

public class EditInputDialog extends ActionSheetDialog {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edit_input)
    EditText editInput;

    public EditInputDialog(Context context) {
        super(context, R.layout.dialog_input_edit);
        // editInput must already be bound when the superclass constructor returns, because the
        // watcher is attached right here.
        editInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keep at most two decimal places; a leading dot becomes "0."
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    // Deletes one character just past the second decimal: for "12.345", posDot is
                    // 2 and 6 - 2 - 1 = 3 > 2, so index 5 is removed and "12.34" remains.
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else if (posDot == 0) {
                    // Typing "." into an empty field therefore gives "0.".
                    s.clear();
                    s.append("0.");
                }
            }
        });
    }

    private void showKeyboard() {
        focusInput(editInput);
    }

    public EditInputDialog setInputText(String text) {
        editInput.setText(text);
        return this;
    }

    public EditInputDialog setTitleAndHint(String title, String hint) {
        tvTitle.setText(title);
        editInput.setHint(hint);
        return this;
    }

    @OnClick({R.id.dialog_one, R.id.dialog_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_one:
                this.dismiss();
                break;
            case R.id.dialog_two:
                // An empty field stops here and the dialog stays open; otherwise onConfirm runs
                // before dismiss.
                if (!TextViewHelper.validateNotEmpty(getContext(), editInput))
                    return;
                this.onConfirm(TextViewHelper.getTrimmedText(editInput));
                this.dismiss();
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Posted on editInput with a 200 ms delay, so it runs after show() has returned.
        editInput.postDelayed(() -> this.showKeyboard(), 200);
        editInput.setSelection(editInput.getText().length());
    }

    public void onConfirm(String inputText) {
    }
}
