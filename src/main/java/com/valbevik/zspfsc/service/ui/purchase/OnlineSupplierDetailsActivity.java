/*
 * Shows one supplier's logo, shop name, contact person, phone and address in one of two modes,
 * chosen by the boolean "_type" extra. In editable mode the data comes straight from a serialized
 * BeStoreMana passed in the intent, and a save button is shown. In view mode the "_ids" extra goes
 * to SupplierPresenter.loadSupplier, and the views are filled later, when showResult receives
 * request code 104 with a SupplierBean. Pressing save calls updateSupplier with the store's id;
 * result code 1 then opens a hint dialog whose second-button callback closes the activity.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.presenter.SupplierPresenter;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

public class OnlineSupplierDetailsActivity extends FxActivity {

    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_save)
    TextView tv_save;

    SupplierPresenter supplierPresenter;
    private BeStoreMana storeMana;
    /**
     * False when the "_type" extra is absent, because Bundle.getBoolean defaults to false, and
     * that selects the remote-load path.
     */
    private boolean isEditable;
    private String supplierIds;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_online_supplier_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEditable = intentExtras.getBoolean("_type");
        supplierIds = intentExtras.getString("_ids");
        // Created before either branch because both the load call below and the later save click
        // go through it.
        supplierPresenter = new SupplierPresenter(this);
        if (isEditable) {
            storeMana = (BeStoreMana) intentExtras.getSerializable("_object");
            showSupplierDetails();
        } else {

            supplierPresenter.loadSupplier(supplierIds);
        }

        // The save button is the only route to onViewClicked. Hiding it outside editable mode
        // means storeMana, which only the editable branch sets, is never read while null.
        tv_save.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }

    public void showSupplierDetails() {

        ImageLoader.loadImage(context, storeMana.getLogoUrl(), imgPic, R.drawable.ico_default_image);

        tv_shopName.setText(storeMana.getShopName());
        tv_name.setText(storeMana.getContcatPerson());
        tv_phone.setText(storeMana.getContcatPhone());
        tv_address.setText(storeMana.getAddress());
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            supplierPresenter.updateSupplier(storeMana.getId());
        }
    }

    @Override
    public void showResult(int requestCode, Object object) {
        super.showResult(requestCode, object);
        // 104: supplier details loaded
        if (requestCode == 104) {
            // The cast assumes code 104 carries a SupplierBean. Its fields fill the same views
            // that showSupplierDetails fills from a BeStoreMana.
            SupplierBean supplierBean = (SupplierBean) object;
            ImageLoader.loadImage(context, supplierBean.logoUrl, imgPic, R.drawable.ico_default_image);

            tv_shopName.setText(supplierBean.supplierName);
            tv_name.setText(supplierBean.supplyUserName);
            tv_phone.setText(supplierBean.phone);
            tv_address.setText(supplierBean.address);
        } else if (requestCode == 1) {
            //成功
            new HintDialog(context) {
                @Override
                public void onButtonTwoClick(int btnId) {
                    super.onButtonTwoClick(btnId);
                    // Qualified with the outer instance so the activity, not the dialog, is
                    // finished.
                    OnlineSupplierDetailsActivity.this.finishActivity();
                }
            }.setDismissable(false).hideButtons().setTitleText("供应商添加成功").show();
        }
    }
}
