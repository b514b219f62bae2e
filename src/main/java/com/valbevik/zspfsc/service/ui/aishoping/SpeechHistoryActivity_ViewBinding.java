/*
 * Binds SpeechHistoryActivity's recycler field to the R.id.recycler view under a given root and
 * clears it again on unbind, on top of the bindings the parent class handles.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SpeechHistoryActivity_ViewBinding extends FxActivity_ViewBinding {
    private SpeechHistoryActivity target;

    @UiThread
    public SpeechHistoryActivity_ViewBinding(SpeechHistoryActivity target) {
        // Without an explicit root, the activity's window decor view is searched, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SpeechHistoryActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recycler = null;
            super.unbind();
        }
    }

    @UiThread
    public SpeechHistoryActivity_ViewBinding(SpeechHistoryActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }
}
