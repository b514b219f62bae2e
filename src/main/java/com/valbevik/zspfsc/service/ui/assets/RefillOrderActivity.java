/*
 * Runs a top-up purchase screen: the user picks a package from a grid and a payment method from a
 * list, sees the resulting message and total, and pays. Packages arrive from AssetsApi through
 * showListResult, which preselects the first one. Pressing pay asks AssetsApi for an order; for
 * the order-creation result handled in showResult, the returned order string goes to PaymentTask,
 * and its outcome arrives in payCallback as a dialog or a toast. selectedPackage and
 * selectedPayInfo are the shared state, and updatePayButton enables paying only when both are set.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.api.assets.AssetsApi;
import com.valbevik.zspfsc.service.custom.listview.BasicGridView;
import com.valbevik.zspfsc.service.custom.listview.NoScrollListView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.assets.adapter.PayTypeAdapter;
import com.valbevik.zspfsc.service.ui.assets.adapter.RefillPackageAdapter;
import com.valbevik.zspfsc.service.ui.assets.bean.BePayInfo;
import com.valbevik.zspfsc.service.ui.assets.bean.BeRefillPackage;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.pay.PayCallback;
import com.valbevik.zspfsc.service.util.pay.PayErrorParser;
import com.valbevik.zspfsc.service.util.pay.task.PaymentTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值订单页
 */
public class RefillOrderActivity extends FxActivity {

    @BindView(R.id.tvRefillMsg)
    TextView tvRefillMsg;
    @BindView(R.id.gridview)
    BasicGridView gridview;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_pay)
    TextView tvPay;


    /**
     * Only one entry is added, in onCreate, and it has type 2; the pay handler also recognises
     * type 1.
     */
    private List<BePayInfo> payInfos = new ArrayList<>();
    private PayTypeAdapter payInfoAdapter;
    private List<BeRefillPackage> refillPackages = new ArrayList<>();
    private RefillPackageAdapter packageAdapter;
    private AssetsApi presenter;
    /**
     * Set by a grid tap or by showListResult's preselection, and null before either happens.
     */
    private BeRefillPackage selectedPackage;
    /**
     * Set only by a tap on the payment list.
     */
    private BePayInfo selectedPayInfo;
    /**
     * Created on the first payment result and reused for later ones.
     */
    private CommonDialog payDialog;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_refill);
    }


    /**
     * Greys out and disables the pay button when either choice is missing; otherwise it gives the
     * button the app colour and enables it. Callers run this last, after updateRefillMessage has
     * disabled the button.
     */
    public void updatePayButton() {

        if (selectedPayInfo == null || selectedPackage == null) {
            tvPay.setClickable(false);
            tvPay.setBackgroundResource(R.color.fx_cdcdcd);
        } else {
            tvPay.setBackgroundResource(R.color.fx_app_bg);
            tvPay.setClickable(true);
        }

    }

    /**
     * Builds the package sentence only for a non-empty amount, formats it into fx_assets_msg and
     * renders the result as HTML. For example, amount "10" and extra "2" give 目前购买10单,额外赠送2单,
     * while a null or empty amount inserts an empty string. It always disables the pay button, so
     * updatePayButton must follow to enable it again.
     */
    public void updateRefillMessage(String amount, String extraAmount) {
        String msg = "";
        if (!StringUtils.isEmpty(amount)) {
            msg = "目前购买" + amount + "单,额外赠送" + extraAmount + "单";
        }
        tvPay.setClickable(false);
        tvRefillMsg.setText(Html.fromHtml(getString(R.string.fx_assets_msg, msg)));
    }

    /**
     * The amount is a format argument of fx_refill_pay, so its appearance depends on that string's
     * placeholder; the result is rendered as HTML.
     */
    public void updateTotal(double money) {
        tvTotal.setText(Html.fromHtml(getString(R.string.fx_refill_pay, money)));
    }

    @Override
    public void showResult(int actionType, Object data) {
        // Base handling runs first, and only the order-creation result is acted on here.
        super.showResult(actionType, data);
        switch (actionType) {
            case AssetsApi.CREATE_ALI_ORDER:
                // Without order data no payment starts; the user only sees a toast.
                if (data == null) {
                    ToastUtil.showShort(context, "支付信息获取非法");
                    return;
                }
                PaymentTask paymentTask = new PaymentTask(this, payCallback);
                // The order data is passed to PaymentTask in its string form, and the result comes
                // back through payCallback.
                paymentTask.pay(data.toString());
                break;
            default:
                break;
        }
    }


    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onPayResult(int status, String error) {
            // The dialog's negative action finishes the activity whatever the status.
            if (payDialog == null) {
                payDialog = new CommonDialog(context) {
                    @Override
                    public void onNegativeClick(int actionCode) {
                        RefillOrderActivity.this.finishActivity();
                    }
                };
            }
            // The status is stored as the dialog's action code, which onNegativeClick receives.
            payDialog.setActionCode(status);
            if (status == 0) {
                // paid
                payDialog.setTitleText("支付");
                payDialog.setMessage("支付成功！");
                payDialog.show();
            } else if (status == -1) {
                // failed
                payDialog.setTitleText("支付");
                payDialog.setMessage(new PayErrorParser().parse(error));
                payDialog.show();
                payDialog.setPositiveVisibility(View.GONE);
            } else if (status == 1) {
                // cancelled
                ToastUtil.showShort(context, "取消支付");
            } else if (status == 2) {
                // paid, still being processed
                payDialog.setTitleText("支付");
                payDialog.setMessage("支付成功！支付宝正在处理中。请稍后查询");
                payDialog.show();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        // The presenter gets this activity as its view and is detached in onDestroy.
        presenter = new AssetsApi(this);
        setTitleText("充值");
        // The pay button starts disabled until both a package and a method are chosen.
        tvPay.setClickable(false);

        payInfos.add(new BePayInfo(R.drawable.ico_refill_zfb, getString(R.string.fx_zfb), 2));
        // Single-choice mode lets the list itself mark one payment row.
        listview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        payInfoAdapter = new PayTypeAdapter(context, payInfos);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // The item is taken from the adapter by position, so the selection follows the
                // adapter's data.
                selectedPayInfo = (BePayInfo) payInfoAdapter.getItem(position);
                updatePayButton();
            }
        });
        // Fills the message area with the format applied to an empty sentence, before any package
        // is known.
        updateRefillMessage("", "");
        listview.setAdapter(payInfoAdapter);

        packageAdapter = new RefillPackageAdapter(context, refillPackages);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Storing the position in the adapter and then refreshing lets it mark the tapped
                // package. The message, the total and the button state are then updated in that
                // order.
                packageAdapter.selectedPosition = position;
                selectedPackage = refillPackages.get(position);
                packageAdapter.notifyDataSetChanged();
                updateRefillMessage(selectedPackage.getRechargeOrderNum(), selectedPackage.getGiftOrderNum());
                updateTotal(selectedPackage.getPayAmount());
                updatePayButton();
            }
        });
        gridview.setAdapter(packageAdapter);
        // Setting a click listener makes the view clickable again, which the reset below undoes.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks match updatePayButton and show a toast for whichever choice is
                // missing, checking the method first.
                if (selectedPayInfo == null) {
                    ToastUtil.showShort(context, "请选择支付方式");
                } else if (selectedPackage == null) {
                    ToastUtil.showShort(context, "请选择购买套餐");
                } else {
                    // Type 2 and type 1 each request their own kind of order by package id; any
                    // other type does nothing.
                    if (selectedPayInfo.type == 2) {
                        presenter.createAlipayOrder(selectedPackage.getId());
                    } else if (selectedPayInfo.type == 1) {
                        presenter.createWxOrder(selectedPackage.getId());
                    }
                }
            }
        });
        // Resets the message and the total to the empty state; this also disables the button that
        // setOnClickListener made clickable.
        updateRefillMessage(null, null);
        updateTotal(0d);
        // showListResult treats any list result as the package list, whatever its actionType.
        presenter.loadRefillPackages();
    }

    @Override
    protected void onDestroy() {
        // presenter is still null if the activity is destroyed before onCreate assigns it.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }


    /**
     * The raw list is expected to hold BeRefillPackage items, which is why the unchecked warning
     * is suppressed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void showListResult(int actionType, List data, int pageCount) {
        super.showListResult(actionType, data, pageCount);
        // Each list result replaces the packages entirely, and null or empty data only clears the
        // list.
        refillPackages.clear();
        if (data != null && data.size() > 0) {
            refillPackages.addAll(data);
            // A non-empty result preselects index 0. For example, with three packages the first is
            // highlighted, its counts and amount are shown, and the button state is then checked
            // again.
            packageAdapter.selectedPosition = 0;
            selectedPackage = refillPackages.get(0);
            packageAdapter.notifyDataSetChanged();

            updateRefillMessage(selectedPackage.getRechargeOrderNum(), selectedPackage.getGiftOrderNum());
            updateTotal(selectedPackage.getPayAmount());
            updatePayButton();
        }

    }
}
