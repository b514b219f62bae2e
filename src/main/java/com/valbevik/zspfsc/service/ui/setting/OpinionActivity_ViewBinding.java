/*
 * Connects OpinionActivity's three view fields to views found under the window's decor view or a
 * given root, and clears them again on unbind. Each lookup is required, so a missing id or a view
 * of another type makes construction fail instead of leaving a null field.
 */
package com.valbevik.zspfsc.service.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class OpinionActivity_ViewBinding extends FxActivity_ViewBinding {
    private OpinionActivity target;

    @UiThread
    public OpinionActivity_ViewBinding(OpinionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.tvOpinionNum = Utils.findRequiredViewAsType(source, R.id.tv_opinion_num, "field 'tvOpinionNum'", TextView.class);
    }

    @Override
    public void unbind() {
        OpinionActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOpinion = null;
        target.et_contact = null;
        target.tvOpinionNum = null;

        super.unbind();
    }
}
