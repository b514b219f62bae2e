/*
 * Assigns SpellGroupActivity's ListView and empty-state text from the layout by id. Both are
 * cleared again on unbind, which may run only once.
 */
package com.valbevik.zspfsc.service.ui.spellgroup;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SpellGroupActivity_ViewBinding extends FxActivity_ViewBinding {
    private SpellGroupActivity target;

    @UiThread
    public SpellGroupActivity_ViewBinding(SpellGroupActivity target) {
        // The decor view is the lookup root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpellGroupActivity_ViewBinding(SpellGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws, naming the field, if the id is missing or the view has another type.
        target.xlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xlistview'", ListView.class);
        target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    }

    @Override
    public void unbind() {
        SpellGroupActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any repeat unbind throw.
        this.target = null;

        target.xlistview = null;
        target.tv_null = null;

        super.unbind();
    }
}
