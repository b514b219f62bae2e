/*
 * Binds the category title, image and summary grid of GoodsStatisticsDetailsActivity on top of the
 * base list bindings, and clears them again in unbind.
 */
package com.valbevik.zspfsc.service.ui.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity_ViewBinding;

public class GoodsStatisticsDetailsActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private GoodsStatisticsDetailsActivity target;

    @UiThread
    public GoodsStatisticsDetailsActivity_ViewBinding(GoodsStatisticsDetailsActivity activity) {
        // Uses the window's decor view as the root, so all three ids are searched across the whole
        // activity content.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        GoodsStatisticsDetailsActivity target = this.target;
        // A second unbind throws instead of clearing twice. super.unbind runs last, after this
        // class's fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycler_classify = null;
        target.tv_classifyName = null;
        target.img = null;
        super.unbind();
    }

    @UiThread
    public GoodsStatisticsDetailsActivity_ViewBinding(GoodsStatisticsDetailsActivity target, View view) {
        super(target, view);
        this.target = target;
        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type.
        target.recycler_classify = Utils.findRequiredViewAsType(view, R.id.recycler_classify, "field 'recycler_classify'", RecyclerView.class);
        target.tv_classifyName = Utils.findRequiredViewAsType(view, R.id.tv_classifyName, "field 'tv_classifyName'", TextView.class);
        target.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
    }
}
