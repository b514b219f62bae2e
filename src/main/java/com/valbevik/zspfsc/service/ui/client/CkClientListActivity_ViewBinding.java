/*
 * Binds and clears the six view fields of CkClientListActivity in ButterKnife's style. The
 * one-argument constructor binds against the window's decor view, and the two-argument one looks
 * up each view by id after the base binding has run.
 */
package com.valbevik.zspfsc.service.ui.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.PinnedHeaderListView;
import com.valbevik.zspfsc.service.custom.listview.MyLetterListView;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class CkClientListActivity_ViewBinding extends FxActivity_ViewBinding {

    private CkClientListActivity target;

    @UiThread
    public CkClientListActivity_ViewBinding(CkClientListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Clearing target first makes a second call throw IllegalStateException. Only the six bound
     * views are nulled before the base unbind, and fields such as adapter are left untouched.
     */
    @Override
    public void unbind() {
        CkClientListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.filterEdit = null;
        target.vSpeech = null;
        target.pinListview = null;
        target.LetterListView = null;
        target.tvLetterNum = null;
        target.toolRight = null;
        super.unbind();
    }

    /**
     * findRequiredViewAsType throws when a view is absent or of another class, so the activity's
     * layout must contain all six ids.
     */
    @UiThread
    public CkClientListActivity_ViewBinding(CkClientListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
        target.vSpeech = Utils.findRequiredViewAsType(source, R.id.ivSpeech, "field 'vSpeech'", ImageView.class);
        target.pinListview = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinListview'", PinnedHeaderListView.class);
        target.LetterListView = Utils.findRequiredViewAsType(source, R.id.LetterListView, "field 'LetterListView'", MyLetterListView.class);
        target.tvLetterNum = Utils.findRequiredViewAsType(source, R.id.tv_letter_num, "field 'tvLetterNum'", TextView.class);
        target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
    }
}
