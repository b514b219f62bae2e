/*
 * Binds StockGoodsDetailActivity's views by id into its fields and sends clicks on the toolbar's
 * right button and the commit button to onViewClicked. Each lookup under the root view fails
 * through Utils if the id is missing or of the wrong type. The two clickable views are kept so
 * unbind can detach their listeners before clearing the target's fields; unbind throws on a second
 * call.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.widget.SwitchButton;

public class StockGoodsDetailActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private StockGoodsDetailActivity target;

    private View toolRightView;
    private View commitView;

    @UiThread
    public StockGoodsDetailActivity_ViewBinding(StockGoodsDetailActivity target) {
        // Looks up views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        StockGoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All bound fields, including toolRight, are set back to null so the activity holds no
        // views after unbinding.
        target.imGoods = null;
        target.tvGoodsName = null;
        target.stockCalc = null;
        target.tvGoodsSales = null;
        target.switch1 = null;
        target.edNumber = null;
        target.edReason = null;
        target.toolRight = null;

        this.toolRightView.setOnClickListener(null);
        this.toolRightView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }

    @UiThread
    public StockGoodsDetailActivity_ViewBinding(final StockGoodsDetailActivity target, View view) {
        super(target, view);
        this.target = target;

        target.imGoods = Utils.findRequiredViewAsType(view, R.id.im_goods,
                "field 'imGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(view, R.id.tv_goods_name,
                "field 'tvGoodsName'", TextView.class);
        target.stockCalc = Utils.findRequiredViewAsType(view, R.id.tv_stock,
                "field 'stockCalc'", TextView.class);
        target.tvGoodsSales = Utils.findRequiredViewAsType(view, R.id.tv_goods_sales,
                "field 'tvGoodsSales'", TextView.class);
        target.switch1 = Utils.findRequiredViewAsType(view, R.id.switch1,
                "field 'switch1'", SwitchButton.class);
        target.edNumber = Utils.findRequiredViewAsType(view, R.id.edNumber,
                "field 'edNumber'", EditText.class);
        target.edReason = Utils.findRequiredViewAsType(view, R.id.edReason,
                "field 'edReason'", EditText.class);
        // Fetched untyped first because tool_right is both a field and a click source; castView
        // then requires a TextView.
        View toolRightButton = Utils.findRequiredView(view, R.id.tool_right,
                "field 'toolRight' and method 'onViewClicked'");
        target.toolRight = Utils.castView(toolRightButton, R.id.tool_right,
                "field 'toolRight'", TextView.class);
        toolRightView = toolRightButton;
        // Clicks go through DebouncingOnClickListener to onViewClicked, which dispatches on the
        // view id.
        toolRightButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The commit button has no field, only a click handler.
        commitView = Utils.findRequiredView(view, R.id.btn_detail_commit,
                "method 'onViewClicked'");
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }
}
