/*
 * Binds the fragment's category list and goods grid from the inflated view, failing if either id
 * is missing or has another type, and clears both fields on unbind.
 */
package com.valbevik.zspfsc.service.ui.shopping.fr;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;

public class FrShopping_ViewBinding extends FxFragment_ViewBinding {
    private FrShopping fragment;

    @UiThread
    public FrShopping_ViewBinding(FrShopping fragment, View view) {
        super(fragment, view);
        this.fragment = fragment;
        fragment.listviewMenu = Utils.findRequiredViewAsType(view, R.id.listview_menu, "field 'listviewMenu'", ListView.class);
        fragment.gridviewGoods = Utils.findRequiredViewAsType(view, R.id.gridview_goods, "field 'gridviewGoods'", GridView.class);

    }

    @Override
    public void unbind() {
        FrShopping fragment = this.fragment;
        // A second unbind throws, because the fragment reference is dropped the first time.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;
        fragment.listviewMenu = null;
        fragment.gridviewGoods = null;

        super.unbind();
    }
}
