/*
 * Connects StoreInActivity's bound fields and click handler to the views of its layout, and undoes
 * that in unbind. The constructor finds each required view by id, casts it to the field's declared
 * type and assigns it into the activity. The six clickable views also get a debouncing listener
 * that forwards to fxOnclick, and each is kept in a private field so unbind can remove its
 * listener. unbind clears the target reference first, so a second call throws; it then nulls every
 * field and listener before the parent binding releases its own.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class StoreInActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * The activity being bound; null after unbind, which is how a repeated unbind is detected.
     */
    private StoreInActivity target;

    /**
     * The view holders exist only so unbind can remove their listeners; the submit and location
     * views have no matching activity field.
     */
    private View viewCodeBtn;

    private View viewAgree;

    private View viewLocationIcon;

    private View viewCommitStoreInfo;

    private View viewStoreAddress;

    private View viewTextProtocol;

    @UiThread
    public StoreInActivity_ViewBinding(StoreInActivity target) {
        // Uses the window's decor view as the root for all lookups, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreInActivity_ViewBinding(final StoreInActivity target, View source) {
        // The parent binding handles the members declared by the base activity.
        super(target, source);

        this.target = target;

        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", EditText.class);
        // The description string appears in the exception thrown when the id is missing or the
        // view has the wrong type.
        View view = Utils
                .findRequiredView(source, R.id.store_address, "field 'storeAddress' and method 'fxOnclick'");
        target.storeAddress = Utils.castView(view, R.id.store_address, "field 'storeAddress'", TextView.class);
        viewStoreAddress = view;
        // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so
        // rapid taps reach fxOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.fxOnclick(clicked);
            }
        });
        target.storeAddrDetail =
                Utils.findRequiredViewAsType(source, R.id.store_addr_detail, "field 'storeAddrDetail'", EditText.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.rbYan1 = Utils.findRequiredViewAsType(source, R.id.rb_yan1, "field 'rbYan1'", CheckBox.class);
        target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'passwordConfirm'"
                , EditText.class);
        target.rbYan2 = Utils.findRequiredViewAsType(source, R.id.rb_yan2, "field 'rbYan2'", CheckBox.class);
        target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'",
                EditText.class);
        target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", EditText.class);
        target.codeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'codeText'", EditText.class);
        View view2 = Utils
                .findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'fxOnclick'");
        target.codeBtn = Utils.castView(view2, R.id.code_btn, "field 'codeBtn'", TextView.class);
        viewCodeBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.fxOnclick(clicked);
            }
        });
        target.recommendedCode =
                Utils.findRequiredViewAsType(source, R.id.recommended_code, "field 'recommendedCode'", EditText.class);
        View view3 = Utils
                .findRequiredView(source, R.id.agree, "field 'agree' and method 'fxOnclick'");
        target.agree = Utils.castView(view3, R.id.agree, "field 'agree'", ImageView.class);
        viewAgree = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.fxOnclick(clicked);
            }
        });
        View view4 = Utils
                .findRequiredView(source, R.id.text_protocol, "field 'textProtocol' and method 'fxOnclick'");
        target.textProtocol = Utils.castView(view4, R.id.text_protocol, "field 'textProtocol'", TextView.class);
        viewTextProtocol = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.fxOnclick(clicked);
            }
        });
        // The submit and location views are looked up only to attach click listeners; no activity
        // field receives them.
        View view5 = Utils
                .findRequiredView(source, R.id.commit_store_info, "method 'fxOnclick'");
        viewCommitStoreInfo = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.fxOnclick(clicked);
            }
        });
        View view6 = Utils
                .findRequiredView(source, R.id.location_icon, "method 'fxOnclick'");
        viewLocationIcon = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.fxOnclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after the instance reference is reset.
        StoreInActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.storeName = null;
        target.storeAddress = null;
        target.storeAddrDetail = null;
        target.username = null;
        target.password = null;
        target.rbYan1 = null;
        target.passwordConfirm = null;
        target.rbYan2 = null;
        target.contactPerson = null;
        target.contactPhone = null;
        target.codeText = null;
        target.codeBtn = null;
        target.recommendedCode = null;
        target.agree = null;
        target.textProtocol = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        viewStoreAddress.setOnClickListener(null);
        viewStoreAddress = null;
        viewCodeBtn.setOnClickListener(null);
        viewCodeBtn = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewTextProtocol.setOnClickListener(null);
        viewTextProtocol = null;
        viewCommitStoreInfo.setOnClickListener(null);
        viewCommitStoreInfo = null;
        viewLocationIcon.setOnClickListener(null);
        viewLocationIcon = null;

        // The parent's cleanup runs last, after this class has released its own fields.
        super.unbind();
    }
}
