/*
 * Base for dialogs built from a layout resource. The constructor inflates the layout, binds
 * annotated views on this instance with ButterKnife, sets the view as content and then sizes the
 * window. Window setup defaults to a centered window at 80% of display width, and subclasses can
 * override setupWindow to call setWindowGravityAndWidth with other values. focusInput gives an
 * EditText focus, opens the soft keyboard and sends its editor actions to handleEditorAction,
 * which closes the keyboard on the search action through hideKeyboard.
 */
package com.valbevik.zspfsc.service.base.m;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.valbevik.zspfsc.service.R;

public abstract class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(@NonNull Context context, int layout) {
        super(context, R.style.ActionSheetDialogStyle);
        // The layout is inflated with a null parent, so its root gets no layout params from a
        // container; the window width is set separately in setupWindow.
        View view = LayoutInflater.from(getContext()).inflate(layout, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Runs from the constructor, so an overriding setupWindow executes before any subclass
        // field initializers have run.
        setupWindow();
    }

    /**
     * Returning true marks the search action as consumed; any other action returns false so the
     * default editor handling goes on.
     */
    private boolean handleEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    public void hideKeyboard() {
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setupWindow() {
        setWindowGravityAndWidth(Gravity.CENTER, 80);
    }

    /**
     * The multiplication happens before the division. For a 1079 px wide display at 80%, the width
     * is 1079 * 80 / 100 = 863.
     */
    protected void setWindowGravityAndWidth(int gravity, int widthPercent) {
        Window window = getWindow();
        window.setGravity(gravity);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point point = new Point();
        display.getSize(point);
        layoutParams.width = point.x * widthPercent / 100;
        window.setAttributes(layoutParams);
    }

    public void focusInput(EditText editText) {
        // The listener is attached before focus is requested, so the search key works as soon as
        // the keyboard appears.
        editText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 asks for the keyboard with no extra options.
        im.showSoftInput(editText, 0);
    }

}
