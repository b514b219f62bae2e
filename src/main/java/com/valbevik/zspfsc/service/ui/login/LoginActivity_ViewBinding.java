/*
 * Connects LoginActivity's annotated fields and handlers to the inflated layout and later removes
 * those links. The constructor finds each required view under the source view and assigns it to
 * the activity's field. It attaches debounced click listeners that forward to onClick or
 * onImgClicked, plus a long-click listener for onImgLongClicked. The View references kept here let
 * unbind detach those listeners. unbind nulls the activity's fields and may run only once.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class LoginActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Held until unbind and null afterwards; unbind uses the null to detect a second call.
     */
    private LoginActivity target;

    private View viewBtnIn;

    private View viewBtnLogin;

    private View viewForgetPwd;

    private View viewDial;

    private View viewLogo;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequired lookups throw if an id is missing or has the wrong type, so a mismatched
        // layout fails here at bind time.
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCheckcode = Utils.findRequiredViewAsType(source, R.id.ed_checkcode, "field 'edCheckcode'", EditText.class);
        target.rbYan = Utils.findRequiredViewAsType(source, R.id.rb_yan, "field 'rbYan'", CheckBox.class);
        target.rbPwd = Utils.findRequiredViewAsType(source, R.id.rb_pwd, "field 'rbPwd'", CheckBox.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // tv_dial is both a field and a click target, so it is found once, cast, and kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_dial, "field 'dial' and method 'onClick'");
        target.dial = Utils.castView(view, R.id.tv_dial, "field 'dial'", TextView.class);
        viewDial = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.personReg = Utils.findRequiredViewAsType(source, R.id.person_reg, "field 'personReg'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.btn_in, "method 'onClick'");

        viewBtnIn = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onClick(v);

            }

        });

        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");

        viewBtnLogin = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onClick(v);

            }

        });

        view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");

        viewForgetPwd = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onClick(v);

            }

        });

        // The logo view gets two listeners. Taps go through the debouncer, long presses do not,
        // and the long press's return value comes from onImgLongClicked.
        view = Utils.findRequiredView(source, R.id.logo, "method 'onImgClicked' and method 'onImgLongClicked'");

        viewLogo = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onImgClicked(v);

            }

        });

        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                return target.onImgLongClicked(v);

            }

        });

    }


    @Override

    public void unbind() {

        LoginActivity target = this.target;

        // A second unbind throws instead of passing silently.
        if (target == null)

            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.edPhone = null;
        target.edCheckcode = null;
        target.rbYan = null;
        target.rbPwd = null;
        target.rl = null;
        target.dial = null;
        target.personReg = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        viewDial.setOnClickListener(null);
        viewDial = null;

        viewBtnIn.setOnClickListener(null);

        viewBtnIn = null;

        viewBtnLogin.setOnClickListener(null);

        viewBtnLogin = null;

        viewForgetPwd.setOnClickListener(null);

        viewForgetPwd = null;

        viewLogo.setOnClickListener(null);

        viewLogo.setOnLongClickListener(null);

        viewLogo = null;

        // Parent bindings are released last.
        super.unbind();

    }

}
