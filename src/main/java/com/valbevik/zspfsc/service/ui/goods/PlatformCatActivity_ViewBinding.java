/*
 * Binds the platform category screen's two lists and its picture to the activity's fields, looking
 * each one up by id under the root and casting it to the field's type. No click listeners are
 * installed. unbind nulls the three fields and then defers to the parent, and a second call throws
 * because target is already null.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.refresh.EmptyRecyclerView;

public class PlatformCatActivity_ViewBinding extends FxActivity_ViewBinding {
    private PlatformCatActivity target;

    @UiThread
    public PlatformCatActivity_ViewBinding(PlatformCatActivity activity) {
        // The root is the decor view, so each id is searched for in the full window tree.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        PlatformCatActivity platformCatActivity = this.target;
        if (platformCatActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        platformCatActivity.recyclerClassify = null;
        platformCatActivity.rcvGoodsList = null;
        platformCatActivity.img = null;
        super.unbind();
    }

    @UiThread
    public PlatformCatActivity_ViewBinding(PlatformCatActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
        // The field is typed EmptyRecyclerView, so binding fails immediately if the layout's view
        // with this id is of another type.
        target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rcvGoodsList'", EmptyRecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }
}
