/*
 * Binds and unbinds the three header views of the category value details screen with Butterknife,
 * on top of the base list activity's bindings.
 */
package com.valbevik.zspfsc.service.ui.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity_ViewBinding;

public class LibraryGoodsValueDetailsActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private LibraryGoodsValueDetailsActivity target;

    @UiThread
    public LibraryGoodsValueDetailsActivity_ViewBinding(LibraryGoodsValueDetailsActivity target) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LibraryGoodsValueDetailsActivity_ViewBinding(LibraryGoodsValueDetailsActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.recycler_classify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recycler_classify'", RecyclerView.class);
        target.tv_classifyName = Utils.findRequiredViewAsType(source, R.id.tv_classifyName, "field 'tv_classifyName'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        LibraryGoodsValueDetailsActivity target = this.target;
        // Clearing target first makes a second unbind fail instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_classify = null;
        target.tv_classifyName = null;
        target.img = null;

        super.unbind();
    }
}
