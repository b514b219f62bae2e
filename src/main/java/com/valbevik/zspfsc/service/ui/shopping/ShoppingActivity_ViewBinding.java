/*
 * Binds the shopping screen's eleven views onto a ShoppingActivity by id, on top of the base
 * activity binding, and clears them on unbind. findRequiredViewAsType requires each id to exist in
 * the layout set in initViews with a matching type; otherwise binding fails.
 */
package com.valbevik.zspfsc.service.ui.shopping;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.cart.ShopCartView;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;

public class ShoppingActivity_ViewBinding extends FxActivity_ViewBinding {
    private ShoppingActivity target;

    @UiThread
    public ShoppingActivity_ViewBinding(ShoppingActivity target) {
        // With no explicit source view, the views are looked up in the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ShoppingActivity target = this.target;
        if (target == null) {
            // unbind may run only once; a second call finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The own fields are cleared before super.unbind, so the base binding clears its fields
        // last.
        target.inputSearchText = null;
        target.vSpeech = null;
        target.searchLayout = null;
        target.toolRight = null;
        target.selectUser = null;
        target.searchListview = null;
        target.userAvator = null;
        target.userName = null;
        target.shopcartView = null;
        target.refresh = null;
        target.tvNull = null;

        super.unbind();
    }

    @UiThread
    public ShoppingActivity_ViewBinding(ShoppingActivity target, View source) {
        // The base binding runs first. ShoppingActivity.onCreate reads these fields right after
        // super.onCreate, so they must be bound by then.
        super(target, source);

        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has another type.
        target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearchText, "field 'inputSearchText'", ClearEditText.class);
        target.vSpeech = Utils.findRequiredViewAsType(source, R.id.vSpeech, "field 'vSpeech'", ImageView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
        target.selectUser = Utils.findRequiredViewAsType(source, R.id.selectUser, "field 'selectUser'", TextView.class);
        target.searchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", GridView.class);
        target.userAvator = Utils.findRequiredViewAsType(source, R.id.user_avator, "field 'userAvator'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.shopcartView = Utils.findRequiredViewAsType(source, R.id.shopcartView, "field 'shopcartView'", ShopCartView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }
}
