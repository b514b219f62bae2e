/*
 * Shows a centered three-button dialog. The first two buttons call abstract hooks that a subclass
 * must supply, and the third button dismisses the dialog. The constructor sizes the window before
 * it inflates the layout and binds the clicks.
 */
package com.valbevik.zspfsc.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.util.KeyboardUtil;

public abstract class DgSelWarning extends Dialog {
    public abstract void onFirstAction();

    public abstract void onSecondAction();

    public DgSelWarning(Context context) {
        super(context, R.style.transparentDialog);
        setupWindow();
        setContentLayout(R.layout.dialog_sel_warning);
    }

    private void setContentLayout(int contentLayout) {
        setCanceledOnTouchOutside(false);
        View v = getLayoutInflater().inflate(contentLayout, null);
        setContentView(v);
        // Binding runs after setContentView because binding a Dialog searches its window's decor
        // view, and that view holds the layout only from this point on.
        ButterKnife.bind(this);
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 80% of KeyboardUtil.getScreenWidth, truncated to an int; 1080 gives 864.
        params.width = (int) (KeyboardUtil.getScreenWidth(getContext()) * 0.8f);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @OnClick({R.id.dialog_one, R.id.dialog_two, R.id.dialog_three})
    public void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_one:
                // Neither hook dismisses the dialog; closing it is left to the override.
                this.onFirstAction();
                break;
            case R.id.dialog_two:
                this.onSecondAction();
                break;
            case R.id.dialog_three:
                this.dismiss();
                break;
        }
    }
}
