/*
 * Binds a BaseListActivity's list views after the FxActivity bindings and clears them on unbind.
 * The constructor looks up each view by id in source. recycler must exist and be a RecyclerView.
 * The search row, search field, voice button and submit button may be absent, and their fields
 * then stay null. unbind can run only once: it nulls these fields first and then lets the parent
 * clear its own.
 */
package com.valbevik.zspfsc.service.base;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;

/**
 * Binds the list views into a BaseListActivity on top of the FxActivity bindings. Only recycler is
 * required; the search row and submit button are optional.
 */
public class BaseListActivity_ViewBinding extends FxActivity_ViewBinding {
    private BaseListActivity target;

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
        // The parent binds the FxActivity views first, and the list fields are added on top of
        // them.
        super(target, source);

        this.target = target;

        // A layout without recycler throws IllegalStateException here, before initList can use the
        // field.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.rl_edit = Utils.findOptionalViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
        target.etSeek = Utils.findOptionalViewAsType(source, R.id.et_seek, "field 'etSeek'", EditText.class);
        target.vSpeechOrder = Utils.findOptionalViewAsType(source, R.id.vSpeechOrder, "field 'vSpeechOrder'", View.class);
        target.tvSubmit = Utils.findOptionalViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseListActivity target = this.target;
        // A second unbind throws, because the first unbind set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.rl_edit = null;
        target.etSeek = null;
        target.vSpeechOrder = null;
        target.tvSubmit = null;

        // The parent's unbind runs last; it clears the FxActivity fields in the same way.
        super.unbind();
    }
}
