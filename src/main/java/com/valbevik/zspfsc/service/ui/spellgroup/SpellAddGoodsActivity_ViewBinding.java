/*
 * Connects the activity's views for the view-injection library. The constructor finds each
 * required view in the given root, casts it to its field type and assigns it straight into the
 * activity. For the clickable views it also installs a debouncing listener that forwards to
 * target.onClick. Those views are kept in fields so that unbind can detach their listeners after
 * nulling every injected field. Construction must come after the layout is set, since any missing
 * required view fails the lookup.
 */
package com.valbevik.zspfsc.service.ui.spellgroup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SpellAddGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SpellAddGoodsActivity target;

    /**
     * One reference per view that gets a click listener, eleven in all, kept only so unbind can
     * remove those listeners.
     */
    private View viewPurchaseType1;
    private View viewPurchaseType0;
    private View viewPurchaseFlag1;
    private View viewPurchaseFlag0;
    private View viewPurchaseFlag2;
    private View viewJoinType1;
    private View viewJoinType2;
    private View viewComment;
    private View viewSelGoods;
    private View viewBeginTimeStr;
    private View viewEndTimeStr;

    @UiThread
    public SpellAddGoodsActivity_ViewBinding(SpellAddGoodsActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpellAddGoodsActivity_ViewBinding(final SpellAddGoodsActivity target, View source) {
        // The parent's bindings are set up first.
        super(target, source);

        this.target = target;

        // A reused holder for the view just found, so the same instance is both cast into the
        // field and stored for unbind.
        View view;
        // findRequiredView throws with the quoted description when the id is absent from the
        // layout, and castView checks that the view is a TextView. Every click on these views
        // lands in the single onClick, which switches on the view id.
        target.tvPurchaseType1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_purchaseType1, "field 'tvPurchaseType1' and method 'onClick'"), R.id.tv_purchaseType1, "field 'tvPurchaseType1'", TextView.class);
        viewPurchaseType1 = view;
        // The debouncing listener drops a click that follows another too quickly, so one quick
        // double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvPurchaseType0 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_purchaseType0, "field 'tvPurchaseType0' and method 'onClick'"), R.id.tv_purchaseType0, "field 'tvPurchaseType0'", TextView.class);
        viewPurchaseType0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvPurchaseFlag1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_purchaseFlag1, "field 'tvPurchaseFlag1' and method 'onClick'"), R.id.tv_purchaseFlag1, "field 'tvPurchaseFlag1'", TextView.class);
        viewPurchaseFlag1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvPurchaseFlag0 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_purchaseFlag0, "field 'tvPurchaseFlag0' and method 'onClick'"), R.id.tv_purchaseFlag0, "field 'tvPurchaseFlag0'", TextView.class);
        viewPurchaseFlag0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvPurchaseFlag2 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_purchaseFlag2, "field 'tvPurchaseFlag2' and method 'onClick'"), R.id.tv_purchaseFlag2, "field 'tvPurchaseFlag2'", TextView.class);
        viewPurchaseFlag2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvJoinType1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_joinType1, "field 'tvJoinType1' and method 'onClick'"), R.id.tv_joinType1, "field 'tvJoinType1'", TextView.class);
        viewJoinType1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvJoinType2 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_joinType2, "field 'tvJoinType2' and method 'onClick'"), R.id.tv_joinType2, "field 'tvJoinType2'", TextView.class);
        viewJoinType2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The submit button is bound as a Button; its click goes to the same onClick.
        target.btnComment = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onClick'"), R.id.btn_comment, "field 'btnComment'", Button.class);
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvSelGoods = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_selGoods, "field 'tvSelGoods' and method 'onClick'"), R.id.tv_selGoods, "field 'tvSelGoods'", TextView.class);
        viewSelGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Plain input fields need only lookup and a type check, with no listener and so nothing to
        // detach in unbind.
        target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsPrice, "field 'etGoodsPrice'", EditText.class);
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
        target.etTotalNum = Utils.findRequiredViewAsType(source, R.id.et_totalNum, "field 'etTotalNum'", EditText.class);
        // The time labels are clickable too; onClick opens the matching picker from them.
        target.tvBeginTimeStr = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_beginTimeStr, "field 'tvBeginTimeStr' and method 'onClick'"), R.id.tv_beginTimeStr, "field 'tvBeginTimeStr'", TextView.class);
        viewBeginTimeStr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvEndTimeStr = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_endTimeStr, "field 'tvEndTimeStr' and method 'onClick'"), R.id.tv_endTimeStr, "field 'tvEndTimeStr'", TextView.class);
        viewEndTimeStr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etLimitTime = Utils.findRequiredViewAsType(source, R.id.et_limitTime, "field 'etLimitTime'", EditText.class);
        target.etJoinNum = Utils.findRequiredViewAsType(source, R.id.et_joinNum, "field 'etJoinNum'", EditText.class);
        // The join-count container has no listener; the activity only shows or hides it.
        target.ll_joinNum = Utils.findRequiredViewAsType(source, R.id.ll_joinNum, "field 'll_joinNum'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the target and clearing the field first makes a second unbind fail with
        // IllegalStateException instead of touching released views.
        SpellAddGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the injected fields drops the activity's references to the views.
        target.tvPurchaseType1 = null;
        target.tvPurchaseType0 = null;
        target.tvPurchaseFlag1 = null;
        target.tvPurchaseFlag0 = null;
        target.tvPurchaseFlag2 = null;
        target.tvJoinType1 = null;
        target.tvJoinType2 = null;
        target.btnComment = null;
        target.tvSelGoods = null;
        target.etGoodsPrice = null;
        target.etUnit = null;
        target.etTotalNum = null;
        target.tvBeginTimeStr = null;
        target.tvEndTimeStr = null;
        target.etLimitTime = null;
        target.etJoinNum = null;
        target.ll_joinNum = null;

        // Removing the listeners stops each view from holding an anonymous listener that captures
        // the activity.
        viewPurchaseType1.setOnClickListener(null);
        viewPurchaseType1 = null;
        viewPurchaseType0.setOnClickListener(null);
        viewPurchaseType0 = null;
        viewPurchaseFlag1.setOnClickListener(null);
        viewPurchaseFlag1 = null;
        viewPurchaseFlag0.setOnClickListener(null);
        viewPurchaseFlag0 = null;
        viewPurchaseFlag2.setOnClickListener(null);
        viewPurchaseFlag2 = null;
        viewJoinType1.setOnClickListener(null);
        viewJoinType1 = null;
        viewJoinType2.setOnClickListener(null);
        viewJoinType2 = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewSelGoods.setOnClickListener(null);
        viewSelGoods = null;
        viewBeginTimeStr.setOnClickListener(null);
        viewBeginTimeStr = null;
        viewEndTimeStr.setOnClickListener(null);
        viewEndTimeStr = null;

        // The parent's bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
