/*
 * Binds GoodsDetailActivity's layout to its fields. The two-argument constructor looks up each
 * required view by id under a root view, casts it to the field's type and assigns it. For nine
 * clickable views it also installs a debouncing listener that forwards to the activity's one
 * onClick method. Four of those views (category, brand, platform category and add-details) are
 * both stored in fields and listened to, while the other five only get listeners. The binding
 * keeps its own references to all nine so unbind can detach their listeners, null every bound
 * field and then let the base binding clear its part.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class GoodsDetailActivity_ViewBinding extends FxActivity_ViewBinding {

    /**
     * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
     * spent.
     */
    private GoodsDetailActivity target;
    /**
     * These views are kept only so unbind can remove the click listeners installed on them.
     */
    private View catView;
    private View brandView;
    private View platformCatView;
    private View addGoodsDetailsView;
    private View detailsButtonView;
    private View unitIconView;
    private View catIconView;
    private View brandIconView;
    private View zxingButtonView;

    /**
     * Searches the window's decor view, so the content view holding all these ids must be set
     * before binding.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Must run at most once. The null check on target turns a second call into an
     * IllegalStateException rather than a null pointer failure on the listener views.
     */
    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After this block the activity holds no references to the layout's views.
            target.xcList = null;
            target.etName = null;
            target.etInitMoney = null;
            target.etMoney = null;
            target.etMoneyVip = null;
            target.tvCat = null;
            target.etUnit = null;
            target.etSpec = null;
            target.spSaleflag = null;
            target.cbSaleflag = null;
            target.spWxSaleFlag = null;
            target.cbWxSaleFlag = null;
            target.spNumflag = null;
            target.cbNumflag = null;
            target.spBrand = null;
            target.cb_expiration = null;
            target.ll_expiration = null;
            target.et_expiration = null;
            target.etSn = null;
            target.pinyinCode = null;
            target.llFl = null;
            target.ll_cash = null;
            target.etPledge = null;
            target.tvPlatformCat = null;
            target.tvAddGoodsDetails = null;
            target.ll_weight = null;
            target.ll_tare = null;
            target.cb_tare = null;
            target.tv_tare = null;
            target.et_unit_weight = null;
            target.et_tare = null;
            // Listeners are detached before the references are dropped, because afterwards this
            // binding could no longer reach the views.
            catView.setOnClickListener(null);
            catView = null;
            brandView.setOnClickListener(null);
            brandView = null;
            platformCatView.setOnClickListener(null);
            platformCatView = null;
            addGoodsDetailsView.setOnClickListener(null);
            addGoodsDetailsView = null;
            detailsButtonView.setOnClickListener(null);
            detailsButtonView = null;
            unitIconView.setOnClickListener(null);
            unitIconView = null;
            catIconView.setOnClickListener(null);
            catIconView = null;
            brandIconView.setOnClickListener(null);
            brandIconView = null;
            zxingButtonView.setOnClickListener(null);
            zxingButtonView = null;
            // The base binding is cleared last, after this class's own fields.
            super.unbind();
        }
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        // The base binding runs first and binds whatever the shared activity base declares, before
        // this class's fields are filled.
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted description names the field in that error.
        target.xcList = Utils.findRequiredViewAsType(source, R.id.xcList, "field 'xcList'", RecyclerView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etInitMoney = Utils.findRequiredViewAsType(source, R.id.et_init_money, "field 'etInitMoney'", EditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etMoneyVip = Utils.findRequiredViewAsType(source, R.id.et_money_vip, "field 'etMoneyVip'", EditText.class);
        // Looked up once as a plain View so the same instance can be cast into the field, given a
        // listener and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_cat, "field 'tvCat' and method 'onClick'");
        // castView checks the type separately, so a wrong widget class fails here with the field
        // named rather than later when it is used.
        target.tvCat = Utils.castView(view, R.id.tv_cat, "field 'tvCat'", TextView.class);
        catView = view;
        // Every listener forwards to the same onClick, so the activity decides what to do from the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
        target.etSpec = Utils.findRequiredViewAsType(source, R.id.et_spec, "field 'etSpec'", EditText.class);
        // The sale flags are bound in pairs, a TextView from an sp_ id and a Switch from a cb_ id,
        // and both of each pair must exist in the layout.
        target.spSaleflag = Utils.findRequiredViewAsType(source, R.id.sp_saleflag, "field 'spSaleflag'", TextView.class);
        target.cbSaleflag = Utils.findRequiredViewAsType(source, R.id.cb_saleflag, "field 'cbSaleflag'", Switch.class);
        target.spWxSaleFlag = Utils.findRequiredViewAsType(source, R.id.sp_wxSaleFlag, "field 'spWxSaleFlag'", TextView.class);
        target.cbWxSaleFlag = Utils.findRequiredViewAsType(source, R.id.cb_wxSaleFlag, "field 'cbWxSaleFlag'", Switch.class);
        target.spNumflag = Utils.findRequiredViewAsType(source, R.id.sp_numflag, "field 'spNumflag'", TextView.class);
        target.cbNumflag = Utils.findRequiredViewAsType(source, R.id.cb_numflag, "field 'cbNumflag'", Switch.class);
        // Same pattern as the category view: one lookup feeds the field, the listener and the
        // unbind reference.
        View view2 = Utils.findRequiredView(source, R.id.sp_brand, "field 'spBrand' and method 'onClick'");
        target.spBrand = Utils.castView(view2, R.id.sp_brand, "field 'spBrand'", TextView.class);
        brandView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The expiration switch, its container and its input are separate fields, and each id must
        // be present in the layout.
        target.cb_expiration = Utils.findRequiredViewAsType(source, R.id.cb_expiration, "field 'cb_expiration'", Switch.class);
        target.ll_expiration = Utils.findRequiredViewAsType(source, R.id.ll_expiration, "field 'll_expiration'", LinearLayout.class);
        target.et_expiration = Utils.findRequiredViewAsType(source, R.id.et_expiration, "field 'et_expiration'", EditText.class);
        target.etSn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", EditText.class);
        target.pinyinCode = Utils.findRequiredViewAsType(source, R.id.pinyin_code, "field 'pinyinCode'", EditText.class);
        target.llFl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "field 'llFl'", LinearLayout.class);
        target.ll_cash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'll_cash'", LinearLayout.class);
        // The field etPledge is bound from the id ed_cash_pledge; the names differ, so renaming
        // either side must keep this mapping.
        target.etPledge = Utils.findRequiredViewAsType(source, R.id.ed_cash_pledge, "field 'etPledge'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_platformCat, "field 'tvPlatformCat' and method 'onClick'");
        target.tvPlatformCat = Utils.castView(view3, R.id.tv_platformCat, "field 'tvPlatformCat'", TextView.class);
        platformCatView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same shared lookup as the other clickable fields; its listener also lands in the common
        // onClick.
        View view4 = Utils.findRequiredView(source, R.id.tv_addGoodsDetails, "field 'tvAddGoodsDetails' and method 'onClick'");
        target.tvAddGoodsDetails = Utils.castView(view4, R.id.tv_addGoodsDetails, "field 'tvAddGoodsDetails'", TextView.class);
        addGoodsDetailsView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The weight and tare groups are bound as containers plus their switch, label and inputs,
        // each looked up on its own.
        target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", LinearLayout.class);
        target.ll_tare = Utils.findRequiredViewAsType(source, R.id.ll_tare, "field 'll_tare'", LinearLayout.class);
        target.cb_tare = Utils.findRequiredViewAsType(source, R.id.cb_tare, "field 'cb_tare'", Switch.class);
        target.tv_tare = Utils.findRequiredViewAsType(source, R.id.tv_tare, "field 'tv_tare'", TextView.class);
        target.et_unit_weight = Utils.findRequiredViewAsType(source, R.id.et_unit_weight, "field 'et_unit_weight'", EditText.class);
        target.et_tare = Utils.findRequiredViewAsType(source, R.id.et_tare, "field 'et_tare'", EditText.class);
        // From here on the views only receive listeners and the activity has no fields for them,
        // so onClick sees them only through the view passed in.
        View view5 = Utils.findRequiredView(source, R.id.btn_details, "method 'onClick'");
        detailsButtonView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.iv_unit, "method 'onClick'");
        unitIconView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_cat, "method 'onClick'");
        catIconView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.iv_brand, "method 'onClick'");
        brandIconView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last required lookup; a missing id anywhere above stops construction with an
        // exception before later views are bound.
        View view9 = Utils.findRequiredView(source, R.id.btn_zxing, "method 'onClick'");
        zxingButtonView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
