/*
 * Form for adding a new offline supplier or editing an existing one, chosen by the _ids extra.
 * With an id, the presenter loads the supplier and request code 104 fills the form. Saving checks
 * the required fields and sends them together with the id, and request code 1 shows a success
 * dialog.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.presenter.SupplierPresenter;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;

/**
 * 线下供应商管理
 */
public class OfflineSupplierAddActivity extends FxActivity {

    @BindView(R.id.et_shopName)
    EditText et_shopName;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Null or empty means add mode; otherwise the value is sent back with the save.
     */
    private String ids;//供应商Id
    SupplierPresenter presenter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_offline_supplier_add);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (intentExtras != null) {
            ids = intentExtras.getString("_ids");
        }
        presenter = new SupplierPresenter(this);
        // StringUtils.isEmpty decides the mode, so an empty id is treated as a new supplier.
        if (StringUtils.isEmpty(ids)) {
            titleBar.setTitle("");
            tv_save.setText("");
        } else {
            titleBar.setTitle("");
            tv_save.setText("");
            presenter.loadSupplier(ids);
        }
    }

    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Shop name, contact name, phone and address must be filled, while remark may stay
                // empty; returning here means no loading indicator is shown.
                if (!TextViewHelper.validateNotEmpty(context, et_shopName, et_name, et_phone, et_address)) {
                    return;
                }
                showLoading();
                // Arguments go in the order shop name, name, remark, address, phone, id, which
                // differs from the order of the form fields, so keep it matching saveSupplier when
                // editing this call.
                presenter.saveSupplier(TextViewHelper.getTrimmedText(et_shopName),
                        TextViewHelper.getTrimmedText(et_name),
                        TextViewHelper.getTrimmedText(et_remark),
                        TextViewHelper.getTrimmedText(et_address),
                        TextViewHelper.getTrimmedText(et_phone), ids);
                break;
        }
    }

    @Override
    public void showResult(int requestCode, Object result) {
        super.showResult(requestCode, result);
        if (requestCode == 1) {//添加和修改供应商
            new HintDialog(context) {
                @Override
                public void onButtonTwoClick(int button) {
                    super.onButtonTwoClick(button);
                    finishActivity();
                }
            }.setDismissable(false).hideButtons().setTitleText("供应商信息操作成功").show();

        } else if (requestCode == 104) {//加载供应商
            // Result 104 carries a SupplierBean: supplierName fills the shop name, supplyUserName
            // the contact name and introduce the remark.
            SupplierBean supplierBean = (SupplierBean) result;
            et_shopName.setText(supplierBean.supplierName);
            et_name.setText(supplierBean.supplyUserName);
            et_address.setText(supplierBean.address);
            et_phone.setText(supplierBean.phone);
            et_remark.setText(supplierBean.introduce);
        }
    }
}
