/*
 * Connects BaseSelGoodsActivity to its views. The constructor looks up each required id under the
 * source view, stores it in the activity's fields and forwards debounced clicks on the voice view
 * to onButClickBase. unbind reverses this by nulling the fields and removing the listener, and it
 * may run only once per binding.
 */
package com.valbevik.zspfsc.service.ui.goods.base;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;

public class BaseSelGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
    private BaseSelGoodsActivity target;
    /**
     * Kept so unbind can remove the click listener, which holds a reference to the activity.
     */
    private View voiceButton;

    @UiThread
    public BaseSelGoodsActivity_ViewBinding(BaseSelGoodsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        final BaseSelGoodsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call fails the null check above.
        this.target = null;
        target.editText = null;
        target.spStandard = null;
        target.spBatch = null;
        target.goodsList = null;
        target.tvAll = null;
        target.tvOk = null;

        this.voiceButton.setOnClickListener(null);
        this.voiceButton = null;
        super.unbind();
    }

    @UiThread
    public BaseSelGoodsActivity_ViewBinding(final BaseSelGoodsActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // Each lookup fails with the quoted field name if the id is missing or has another view
        // type.
        target.editText = Utils.findRequiredViewAsType(source, R.id.inputOrder, "field 'editText'", ClearEditText.class);
        target.spStandard = Utils.findRequiredViewAsType(source, R.id.sp_standard, "field 'spStandard'", AppCompatSpinner.class);
        target.spBatch = Utils.findRequiredViewAsType(source, R.id.sp_batch, "field 'spBatch'", AppCompatSpinner.class);
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", GridView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAllSelect, "field 'tvAll'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vSpeechOrder, "method 'onButClickBase'");
        this.voiceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButClickBase(clickedView);
            }
        });
    }
}
