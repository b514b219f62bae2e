/*
 * Lets the user restock one goods item: the item arrives as a serialized BeWarningGoods in the
 * intent, and that one object collects everything the submit needs. The two text watchers copy
 * quantity and purchase price into it as the user types. Supplier and production date come back as
 * EventBus events handled on the main thread. Tapping tv_quet checks the collected fields in a
 * fixed order and hands the object to ShockGoodsPresenter, and showResult then closes the screen.
 * Events are registered in onCreate and unregistered, with the presenter detached, in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.bean.EventSetDateInProduced;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.ShockGoodsPresenter;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarningGoods;
import com.valbevik.zspfsc.service.ui.purchase.SetDateProducedActivity;
import com.valbevik.zspfsc.service.ui.purchase.SupplierManagerActivity;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddStockGoodsActivity extends FxPresenterActivity<ShockGoodsPresenter> {

    /**
     * Shared draft read by submit validation and written by both text watchers and both event
     * handlers; it is set from the intent in onCreate and must be non-null before any of them run.
     */
    private BeWarningGoods warningGoods;

    @BindView(R.id.im_goods)
    ImageView imGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.stock_calc)
    TextView stockCalc;
    @BindView(R.id.in_stock)
    EditText inStock;
    @BindView(R.id.in_init_price)
    EditText inPrice;

    @BindView(R.id.tv_quet)
    TextView tvQuet;

    @BindView(R.id.stock_price)
    TextView tvPrice;

    @BindView(R.id.text2)
    TextView tvUnit;

    @BindView(R.id.ll_supplier)
    LinearLayout ll_supplier;

    @BindView(R.id.ll_expiration)
    LinearLayout ll_expiration;

    @BindView(R.id.tv_expiration)
    TextView tv_expiration;

    @BindView(R.id.tv_sel_supplier)
    TextView tv_sel_supplier;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(EventSelectSupplierBean bean) {
        if (StringUtils.isEquals(bean.supplierType, "2")) {
            warningGoods.setSupplier("1", bean.id, "", bean.name);
        } else {
            warningGoods.setSupplier("0", "", bean.id, bean.name);
        }
        tv_sel_supplier.setText(bean.name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataGoodsEvent(EventSetDateInProduced bean) {
        warningGoods.setDateInProduced(bean.getManufactureDate(), bean.getBatchName());
        tv_expiration.setText(bean.getManufactureDate());
    }

    @OnClick({R.id.tv_quet, R.id.ll_supplier, R.id.ll_expiration})
    public void fxOnclick(View view) {
        // One fresh Bundle is shared by every branch; only the two navigation branches fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_quet:
                // Checks run in the order quantity, price, supplier, production date, and only the
                // first failure is toasted; e.g. with quantity "5" and an empty price the user
                // sees the price prompt and nothing is submitted.
                if (StringUtils.isEmpty(warningGoods.getEditStock())) {
                    ToastUtil.showShort(context, "请输入入库数量");
                } else if (StringUtils.isEmpty(warningGoods.getNewPrice())) {
                    ToastUtil.showShort(context, "请输入入库进价");
                } else if (StringUtils.isEmpty(warningGoods.getSupplierId()) && StringUtils.isEmpty(warningGoods.getPurchaseId())) {
                    ToastUtil.showShort(context, "未选择供应商");
                } else if (StringUtils.isEquals(warningGoods.getExpirationFlag(), "1") && StringUtils.isEmpty(warningGoods.getManufactureDate())) {
                    ToastUtil.showShort(context, "未设置生产日期");
                } else {
                    presenter.submitShockGoods(warningGoods);
                }

                break;
            case R.id.ll_expiration:
                // Passes the goods' expiration number under "_time"; no result is requested, so a
                // date can come back only through DataGoodsEvent.
                bundle.putString("_time", warningGoods.getExpirationNumber());
                openActivityWithBundle(SetDateProducedActivity.class, bundle);
                break;

            case R.id.ll_supplier:
                //动作--供应商管理
                bundle.putInt("_type", 1);
                // Sends type 1 as an int under "_type"; like the date screen this opens without a
                // result request, and a supplier reaches this screen only through DataEvent.
                openActivityWithBundle(SupplierManagerActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showResult(int action, Object object) {
        super.showResult(action, object);
        ToastUtil.showShortObject(context, object);
        finishActivity();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_stock);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLeftButton();
        setTitleText("补货");
        tvQuet.setText(R.string.fx_in_stock);
        // The isRegistered guard keeps EventBus from throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is assigned only here, so nothing earlier in onCreate may use it.
        presenter = new ShockGoodsPresenter(this);

        // The intent must carry "_object"; every line below and every handler dereferences
        // warningGoods.
        warningGoods = (BeWarningGoods) getIntent().getSerializableExtra("_object");
        ImageLoader.loadImage(context, warningGoods.getPhotoUrl(),
                imGoods, R.drawable.ico_default_image);
        tvGoodsName.setText(warningGoods.getGoodsName());
        // Stock with unit, and purchase price, are formatted into HTML string resources and
        // rendered with Html.fromHtml.
        stockCalc.setText(Html.fromHtml(context.getString(R.string.fx_html_stock,
                warningGoods.getStock(), warningGoods.getUnit())));

        tvPrice.setText(Html.fromHtml(context.getString(R.string.fx_html_stock_price,
                warningGoods.getPurchasePrice())));
        tvUnit.setText(warningGoods.getUnit());

        inStock.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String temp = editable.toString();
                // 保留两位小数
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                warningGoods.setEditStock(charSequence.toString());
            }
        });
        inPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String temp = editable.toString();
                // 保留两位小数
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the price text into the draft on every change; submit validates this
                // copy, not the EditText.
                warningGoods.setNewPrice(charSequence.toString());
            }
        });
        ll_expiration.setVisibility(View.GONE);
        // The date row is visible only when the expiration flag is "1".
        if (StringUtils.isEquals(warningGoods.getExpirationFlag(), "1")) {
            ll_expiration.setVisibility(View.VISIBLE);
        } else {
            ll_expiration.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching and unregistering before super.onDestroy keeps late results and events from
        // reaching a destroyed activity.
        presenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
