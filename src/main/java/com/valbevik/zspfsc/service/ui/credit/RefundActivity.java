/*
 * Shows one customer's credit orders for batch repayment: orders load through RepaymentApi, the
 * user selects them in a list, may enter an erase amount, and all are repaid in one batchRepay
 * call. Selection lives on each BeRefundItem, and selectItems derives the count, the rounded total
 * and the comma-separated order numbers from it. The refund button opens the erase dialog, whose
 * confirm path asks AuthPresenter for auth info. showAuthInfo then either asks for a security
 * password, which comes back through onPasswordEntered, or repays at once. Every repay call sends
 * the selected total minus the erase amount as the amount to pay, and a reported repay error
 * reloads the list.
 */
package com.valbevik.zspfsc.service.ui.credit;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.callback.AuthView;
import com.valbevik.zspfsc.service.callback.RefundView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.dialog.SecurityPasswordHelper;
import com.valbevik.zspfsc.service.presenter.AuthPresenter;
import com.valbevik.zspfsc.service.presenter.RepaymentApi;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.ui.credit.adapter.CreditRefundAdapter;
import com.valbevik.zspfsc.service.ui.credit.bean.BeRefundItem;
import com.valbevik.zspfsc.service.ui.credit.bean.RefundBean;
import com.valbevik.zspfsc.service.ui.security.bean.AuthFlags;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DecimalInputWatcher;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.ShareUtils;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;

/**
 * 批量还款页面
 */
public class RefundActivity extends FxActivity implements RefundView, AuthView, SecurityPasswordHelper.PasswordCallback {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tool_right1)
    TextView toolRight1;

    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_check_all)
    TextView checkAll;
    @BindView(R.id.tv_refund)
    TextView refund;
    @BindView(R.id.tv_total)
    TextView total;
    @BindView(R.id.tv_null)
    TextView textView;
    /**
     * Only ever cleared and refilled, never reassigned, so it stays the same list that was handed
     * to the adapter in onCreate.
     */
    private ArrayList<BeRefundItem> refundItems = new ArrayList<>();
    private CreditRefundAdapter refundAdapter;
    private String customerIds;
    private String customerName;
    private String refundType;
    /**
     * Kept in step with refundItems by selectItems; showRefund resets it to 0, so the refund
     * button is refused until the user selects again.
     */
    private int selectedCount = 0;
    private double selectedTotal = 0;//结算总额
    /**
     * Snapshot of selectedTotal taken each time the erase dialog opens; the erase amount is
     * checked against it and subtracted from it to get the amount to pay.
     */
    private double maxEraseAmount;//实际能抹零的金额
    private RepaymentApi refundPresenter;
    /**
     * Comma-separated order numbers of the selected items, rebuilt by selectItems; orders S1 and
     * S2 give "S1,S2".
     */
    StringBuilder selectedOrderSns = new StringBuilder();

    AuthFlags authHelper = new AuthFlags();
    private SecurityPasswordHelper authDialog;
    private String userId;
    private String shopId;

    private AuthPresenter eraseVerifier;
    private String passwordFlag;
    private CommonDialog eraseDialog;
    private double eraseAmount;
    private String eraseReason;
    private EditText amountInput;
    private EditText reasonInput;
    private CheckedTextView mlCheckBox;
    private CheckedTextView qzCheckBox;

    //输入金额保留两位小数的小数部分
    private String formatFraction(double aDouble) {
        // Takes the fractional part, so 123.45 gives about 0.45 before
        // NumberParser.formatTwoDecimals formats it.
        return NumberParser.formatTwoDecimals(aDouble - Math.floor(aDouble));
    }

    //输入金额抹零
    private String formatRoundingDiff(double eraseAmount) {
        // Equals amount minus its rounded value: 123.45 rounds to 123 and gives 0.45, while 123.6
        // rounds to 124 and gives -0.4, a negative erase that raises the amount to pay.
        return NumberParser.formatTwoDecimals(-(Math.round(eraseAmount) - eraseAmount));
    }

    //设置输入密码弹框
    private void initShopSession() {
        // Must run before any repayment path, since showAuthInfo and onPasswordEntered read
        // authDialog, userId and shopId; onCreate calls it before the first load.
        authDialog = new SecurityPasswordHelper(context, this, this);
        authDialog.setVerifyMode(false);
        userId = UserSession.getInstance().getUserId();
        shopId = UserSession.getInstance().getShopId2();
    }

    @Override
    public void onPasswordEntered(String password) {
        // Example: a total of 123.45 with an erase of 0.45 gives 123.0 to pay; all amounts go to
        // batchRepay as strings built by concatenation.
        double needPay = MoneyFormat.subtract2(maxEraseAmount, eraseAmount).doubleValue();
        refundPresenter.batchRepay(userId, selectedOrderSns.toString(), eraseAmount + "", reasonInput.getText().toString().trim(), needPay + "", password, shopId, refundType);
    }

    private View.OnClickListener eraseTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Either option overwrites the amount field with a value derived from maxEraseAmount,
            // so the choice only pre-fills it and the user can still edit it.
            if (v.getId() == R.id.btn_erase_ml) {
                mlCheckBox.setChecked(true);
                qzCheckBox.setChecked(false);
                amountInput.setText(formatFraction(maxEraseAmount));
            } else {
                mlCheckBox.setChecked(false);
                qzCheckBox.setChecked(true);
                amountInput.setText(formatRoundingDiff(maxEraseAmount));
            }
        }
    };

    //展示抹零提示框
    public void showEraseDialog() {
        // The dialog and its views are built once and reused; amountInput, reasonInput and the two
        // option views are assigned only here, so they stay null until the dialog is first shown.
        if (eraseDialog == null) {
            eraseDialog = new CommonDialog(context) {
                @Override
                public void onPositiveClick(int requestCode) {
                    // The positive button only closes the dialog; the negative button is the one
                    // that validates and goes on to repay.
                    dismiss();
                }

                @Override
                public void onNegativeClick(int requestCode) {
                    eraseAmount = NumberParser.toDouble(amountInput.getText().toString().trim());
                    eraseReason = reasonInput.getText().toString().trim();
                    // A reason is required only when the erase amount exceeds 10 either way, e.g.
                    // 12 or -12; an amount above the selected total is refused.
                    if (Math.abs(eraseAmount) > 10 && StringUtils.isEmpty(eraseReason)) {
                        ToastUtil.showShortRes(RefundActivity.this.context, R.string.fx_erase_reson);
                    } else if (eraseAmount > maxEraseAmount) {
                        ToastUtil.showShortRes(RefundActivity.this.context, R.string.fx_erase_error);
                    } else {
                        dismiss();
                        // The answer arrives in showAuthInfo, which decides whether a password is
                        // needed.
                        eraseVerifier.loadAuthInfo();
                    }
                }

                @Override
                public boolean shouldDismissOnClick() {
                    // With this false, the handlers' own dismiss() calls decide closing, and the
                    // negative handler skips dismiss() when validation fails.
                    return false;
                }
            };
            View eraseView = View.inflate(context, R.layout.dialog_erase, eraseDialog.getContentPanel());
            amountInput = eraseView.findViewById(R.id.edAmount);
            amountInput.addTextChangedListener(new DecimalInputWatcher());
            reasonInput = eraseView.findViewById(R.id.edReason);
            mlCheckBox = eraseView.findViewById(R.id.btn_erase_ml);
            qzCheckBox = eraseView.findViewById(R.id.btn_erase_qz);
            mlCheckBox.setOnClickListener(eraseTypeListener);
            qzCheckBox.setOnClickListener(eraseTypeListener);
        }
        // Refreshed on every show so the cap matches the current selection; both inputs are
        // cleared so no earlier entry carries over.
        maxEraseAmount = selectedTotal;
        eraseDialog.getTitleView().setText(Html.fromHtml(context.getString(R.string.fx_erase_title, selectedTotal)));
        reasonInput.setText("");
        amountInput.setText("");
        eraseDialog.show();
    }

    @Override
    public void onRefundDone() {
        selectItems(0);
    }

    //选择订单逻辑处理，金额展示
    public void selectItems(int selectAll) {
        // Mode 0 tallies the items' existing selections, 1 selects every item, and any other value
        // (2 from the check-all toggle) deselects all; count, total and order list are rebuilt
        // from scratch each time.
        selectedCount = 0;
        selectedTotal = 0.0d;
        selectedOrderSns.delete(0, selectedOrderSns.length());
        for (BeRefundItem item : refundItems) {
            if (selectAll == 0) {
                if (item.isSelect()) {
                    selectedCount += 1;
                    selectedTotal = selectedTotal + NumberParser.toDouble(item.getOrderAmount());
                }
            } else if (selectAll == 1) {
                item.setSelect(true);
                selectedTotal = selectedTotal + NumberParser.toDouble(item.getOrderAmount());
                selectedCount += 1;
            } else {
                item.setSelect(false);
            }
            // Runs in every mode, so the order list always matches the final selection state.
            if (item.isSelect()) {
                if (selectedOrderSns.length() > 0) {
                    selectedOrderSns.append(",");
                }
                selectedOrderSns.append(item.getOrderSn());
            }
        }
        if (selectedCount != 0) {
            refund.setBackgroundColor(getResources().getColor(R.color.fx_app_bg));
        } else {
            refund.setBackgroundColor(getResources().getColor(R.color.fx_cdcdcd));
        }
        // With an empty list 0 equals 0, so the all-selected icon is shown.
        if (selectedCount == refundItems.size()) {
            checkAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose_yes, 0, 0, 0);
        } else {
            checkAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
        }
        // Summing doubles drifts, e.g. 10.1 + 20.2 gives 30.299999999999997; adding 0 through
        // MoneyFormat.add2 passes the total through that method's money arithmetic before it is
        // shown and capped.
        selectedTotal = MoneyFormat.add2(selectedTotal, 0).doubleValue();
        total.setText(Html.fromHtml(getString(R.string.fx_total, selectedTotal)));
        refundAdapter.notifyDataSetChanged();
    }

    //点击还款后，后台查询是否需要密码验证
    @Override
    public void showAuthInfo(BeAuthInfo authInfo) {
        passwordFlag = authInfo.getPassWordFlag();
        // A password is asked for only when the flag is "1" and the shop auth value carries the
        // AUTH_SZ flag; in every other case repayment goes ahead with an empty password.
        if (StringUtils.isEquals("1", passwordFlag)) {
            if (authHelper.hasFlag(authInfo.getShopAuth(), AuthFlags.AuthType.AUTH_SZ.getCode())) {
                // Repayment continues in onPasswordEntered once the password is entered.
                authDialog.startPasswordInput(authInfo.getPhone());
            } else {
                double needPay = MoneyFormat.subtract2(maxEraseAmount, eraseAmount).doubleValue();
                refundPresenter.batchRepay(userId, selectedOrderSns.toString(), eraseAmount + "", eraseReason, needPay + "", "", shopId, refundType);
            }
        } else {
            double needPay = MoneyFormat.subtract2(maxEraseAmount, eraseAmount).doubleValue();
            refundPresenter.batchRepay(userId, selectedOrderSns.toString(), eraseAmount + "", eraseReason, needPay + "", "", shopId, refundType);
        }
    }

    @OnClick({R.id.tool_right, R.id.tool_right1, R.id.tv_check_all, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_right://打印消费记录小票
                ActivityNavigator.getInstance().openPrinterWithList(RefundActivity.this, refundItems,
                        "v1/print/debtFrequentOrderInfo?shopId="
                                + UserSession.getInstance().getShopId2() + "&customerUserId=" + customerIds,
                        customerName, 6);
                break;
            case R.id.tool_right1:
                HintDialog dialog = new HintDialog(context) {
                    @Override
                    public void onButtonTwoClick(int requestCode) {
                        super.onButtonTwoClick(requestCode);
                        ShareUtils.shareAccountCredit(RefundActivity.this.context, customerIds, refundType, "1", "0", "0",customerName);
                    }
                };
                dialog.setTitleAndMessageText("温馨提示", "即将跳转至微信，发送订单详情").show();
                break;
            case R.id.tv_check_all://全选
                // Acts as a toggle: when every item is selected it clears all, otherwise it
                // selects all; an empty list takes the clear branch.
                if (selectedCount == refundItems.size()) {
                    selectItems(2);
                } else {
                    selectItems(1);
                }
                break;
            case R.id.tv_refund://还款
                // Blocks repayment with nothing selected, so the erase dialog always opens with at
                // least one order chosen.
                if (selectedCount == 0) {
                    ToastUtil.showShort(context, "请选择订单后在进行提交");
                    return;
                }
                showEraseDialog();
                break;
        }
    }

    //查询赊账订单列表信息
    @Override
    public void showRefund(RefundBean refundData) {
        // Replaces the whole list and resets the footer to nothing selected; a null list leaves it
        // empty.
        finishRefresh(1);
        tvRefundNum.setText("共" + refundData.total + "个");
        refundItems.clear();
        if (refundData.list != null) {
            refundItems.addAll(refundData.list);
        }
        refundAdapter.notifyDataSetChanged();
        checkAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
        total.setText(Html.fromHtml(getString(R.string.fx_total, 0.00)));
        refund.setBackgroundColor(getResources().getColor(R.color.fx_cdcdcd));
        selectedCount = 0;
    }

    @Override
    public void loadData() {
        refundPresenter.loadDebtRefunds(customerIds, refundType);
    }

    @Override
    public void showRefundError(String message) {
        ToastUtil.showShort(context, message);
        // A repay error reloads the list, which drops the current selection.
        loadData();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_refund);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters exist before loadData runs; the extras "_ids", "_name" and "_type" feed the
        // load, print, share and repay calls.
        refundPresenter = new RepaymentApi(this, this);
        eraseVerifier = new AuthPresenter(this, this);
        customerIds = getIntent().getStringExtra("_ids");
        customerName = getIntent().getStringExtra("_name");
        refundType = getIntent().getStringExtra("_type");

        showLeftButton();
        setTitleText(customerName);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_goods_dy, 0);
        toolRight1.setVisibility(View.VISIBLE);
        toolRight1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_share_white, 0);

        refundAdapter = new CreditRefundAdapter(context, refundItems, this);
        listview.setEmptyView(textView);
        listview.setAdapter(refundAdapter);
        setupRefresh();
        total.setText(Html.fromHtml(getString(R.string.fx_total, 0.00)));

        initShopSession();
        showLoading();
        loadData();
    }

    @Override
    public void onAuthDone() {

    }

    @Override
    protected void onDestroy() {
        refundPresenter.detachView();
        eraseVerifier.detachView();
        super.onDestroy();
    }
}
