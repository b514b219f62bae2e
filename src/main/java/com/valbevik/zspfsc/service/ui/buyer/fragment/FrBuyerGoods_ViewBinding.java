/*
 * Looks up the four view fields of FrBuyerGoods by id in its layout, following ButterKnife's
 * binding pattern, and clears them on unbind.
 */
package com.valbevik.zspfsc.service.ui.buyer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class FrBuyerGoods_ViewBinding extends FxFragment_ViewBinding {

    private FrBuyerGoods target;

    /**
     * The base binding runs first. Each lookup throws if its id is missing or the view is not of
     * the given class.
     */
    @UiThread
    public FrBuyerGoods_ViewBinding(FrBuyerGoods target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        target.vSpeech = Utils.findRequiredViewAsType(source, R.id.vSpeechOrder, "field 'vSpeech'", ImageView.class);
        target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'inputSearchText'", ClearEditText.class);
    }

    /**
     * Clearing target first makes a second unbind throw. The view fields are then nulled so the
     * fragment stops holding them, and the base unbind runs last.
     */
    @Override
    public void unbind() {
        FrBuyerGoods target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.tvNull = null;
        target.vSpeech = null;
        target.inputSearchText = null;
        super.unbind();
    }
}
