/*
 * Shows one customer's deposit records for one goods item in two switchable lists, deal records
 * and refund records, each paged with pull-to-refresh and load-more. It also shows a summary of
 * deposit and credit totals and offers a dialog for returning part of them. onCreate reads the
 * customer from the intent, wires adapters and refresh listeners, and requests page 1 of both
 * lists through the presenter, which answers through showPledgeRecordDetail, showPledgeRecords and
 * showError. Page 1 of either list replaces its rows and redraws the summary, whose stored totals
 * the refund dialog then uses as upper limits for what may be entered.
 */
package com.valbevik.zspfsc.service.ui.pledge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.callback.PledgeRecordView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.PledgeRecordPresenter;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.refresh.RefreshListener;
import com.valbevik.zspfsc.service.ui.pledge.adapter.OrderRecordAdapter;
import com.valbevik.zspfsc.service.ui.pledge.adapter.PayRecordAdapter;
import com.valbevik.zspfsc.service.ui.pledge.bean.BeOrderRecordList;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePayRecorditem;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeList;
import com.valbevik.zspfsc.service.ui.pledge.bean.BeRecordItem;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//保证金记录
public class PledgeRecordActivity extends FxActivity implements PledgeRecordView {
    /**
     * Receives the load and save requests and answers through the PledgeRecordView callbacks;
     * created in onCreate and detached in onDestroy.
     */
    private PledgeRecordPresenter presenter;
    private OrderRecordAdapter dealAdapter;
    private PayRecordAdapter refundAdapter;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.ck_tv_deal)
    CheckedTextView ckTvDeal;
    @BindView(R.id.ck_tv_refund)
    CheckedTextView ckTvRefund;
    @BindView(R.id.tv_deposit_amount)
    TextView tvDepositAmount;
    @BindView(R.id.tv_debtAmount)
    TextView tvDebtAmount;
    @BindView(R.id.tv_depositNum)
    TextView tvDepositNum;

    @BindView(R.id.listview1)
    ListView listview;
    @BindView(R.id.refresh1)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_null1)
    TextView textView;
    @BindView(R.id.listview2)
    ListView listview2;
    @BindView(R.id.refresh2)
    MaterialRefreshLayout refresh2;
    @BindView(R.id.tv_null2)
    TextView textView2;

    /**
     * Handed to the adapters in onCreate; they are cleared and appended in place and each change
     * is followed by notifyDataSetChanged, so they must not be reassigned.
     */
    private List<BeRecordItem> dealRecords = new ArrayList<>();
    private List<BePayRecorditem> refundRecords = new ArrayList<>();
    private String userId;
    private String customerName;
    private String sessionKey;
    private String customerUserId;//投保用户id
    private String customerType;//投保用户类型
    private String goodsId;//投保商品id
    private BePledgeList pledgeList;
    /**
     * Pages start at 1, and an answer for page 1 replaces the list instead of appending to it.
     */
    private int dealPage = 1;// 交易
    private int refundPage = 1;// 退款
    private Dialog refundDialog;

    private EditText depositNumInput;// 押金个数
    private EditText depositAmountInput;// 押金金额
    private EditText debtNumInput;// 赊账个数
    private EditText debtAmountInput;// 赊账金额

    /**
     * Totals copied by showSummary; the dialog compares entries against them, so until a first
     * page arrives they are 0 and any positive entry is rejected.
     */
    private double debtNum = 0;
    private double depositNum = 0;
    private double depositAmount = 0;
    private double debtAmount = 0;
    /**
     * Per-unit deposit that the two text watchers multiply by a typed count to fill the matching
     * amount field.
     */
    private double oneAmount;// 单个保证金
    /**
     * Parsed on submit and sent to the presenter by double-to-string concatenation, so an entry of
     * 3 is sent as "3.0".
     */
    private double inputDepositNum;
    private double inputDepositAmount;
    private double inputDebtNum;
    private double inputDebtAmount = 0;

    @OnClick({R.id.tool_right, R.id.ck_tv_deal, R.id.ck_tv_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                // 退还保证金
                showRefundDialog();
                break;
            case R.id.ck_tv_deal:
                ckTvDeal.setChecked(true);
                ckTvRefund.setChecked(false);
                refresh.setVisibility(View.VISIBLE);
                refresh2.setVisibility(View.GONE);
                break;
            case R.id.ck_tv_refund:
                ckTvDeal.setChecked(false);
                ckTvRefund.setChecked(true);
                refresh.setVisibility(View.GONE);
                refresh2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Keeps the deposit amount field in step with the typed count: with oneAmount 50 and count 3
     * the field gets the MoneyFormat.multiply2 result for 50 and 3, and clearing the count clears
     * the amount.
     */
    private SimpleTextWatcher depositNumWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (StringUtils.isEmpty(s.toString())) {
                depositAmountInput.setText("");
            } else {
                BigDecimal sumAmount = MoneyFormat.multiply2(oneAmount, NumberParser.toDouble(s.toString().trim()));
                depositAmountInput.setText(sumAmount + "");
            }
        }
    };

    /**
     * Same rule for the credit count and credit amount fields, using the same per-unit amount.
     */
    private SimpleTextWatcher debtNumWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (StringUtils.isEmpty(s.toString())) {
                debtAmountInput.setText("");
            } else {
                BigDecimal sumAmount = MoneyFormat.multiply2(oneAmount, NumberParser.toDouble(s.toString().trim()));
                debtAmountInput.setText(sumAmount + "");
            }
        }
    };

    public View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.im_del:
                    refundDialog.dismiss();
                    break;
                case R.id.tv_commit:
                    inputDepositNum = NumberParser.toDouble(depositNumInput.getText().toString().trim());
                    inputDepositAmount = NumberParser.toDouble(depositAmountInput.getText().toString().trim());
                    inputDebtNum = NumberParser.toDouble(debtNumInput.getText().toString().trim());
                    inputDebtAmount = NumberParser.toDouble(debtAmountInput.getText().toString().trim());

                    // Checks run in this order and stop at the first limit exceeded, showing a
                    // toast and leaving the dialog open with its inputs; with depositNum 5, an
                    // entry of 6 is rejected before either amount is compared.
                    if (inputDepositNum > depositNum) {
                        ToastUtil.showShort(context, "输入的押金数量大于实际数量");
                        return;
                    }
                    if (inputDepositAmount > depositAmount) {
                        ToastUtil.showShort(context, "输入的押金金额大于实际金额");
                        return;
                    }
                    if (inputDebtNum > debtNum) {
                        ToastUtil.showShort(context, "输入的赊账数量大于实际数量");
                        return;
                    }
                    if (inputDebtAmount > debtAmount) {
                        ToastUtil.showShort(context, "输入的赊账金额大于实际金额");
                        return;
                    }
                    // The save is sent only when all four checks pass, and the dialog closes
                    // without waiting for the presenter's answer.
                    presenter.saveDebtRecord(userId, goodsId, customerUserId, customerType, inputDebtAmount + "",
                            inputDebtNum + "", inputDepositAmount + "", inputDepositNum + "", sessionKey);
                    refundDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Opens the order detail for the tapped row; position indexes dealRecords directly, which
     * matches because no header rows are added to this list.
     */
    public AdapterView.OnItemClickListener dealItemClickListener = new AdapterView.OnItemClickListener() {// 进入详情页

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ActivityNavigator.getInstance().openOrderDetailByFlag(context, dealRecords.get(position).getOrderId(), true);
        }
    };

    @Override
    public void showPledgeRecords(BeOrderRecordList list) {  // 退款记录
        // The refresh state is closed first, so the layout stops its spinner even when the page
        // holds no rows.
        finishRefresh(list.isLastPage, refresh2);
        // On page 1 the old rows are dropped and the summary is redrawn from this answer's
        // deposit; later pages only append.
        if (refundPage == 1) {
            refundRecords.clear();
            showSummary(list.getDeposit());
        }
        if (list.getList().size() > 0) {
            refundRecords.addAll(list.getList());
        }
        refundAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPledgeRecordDetail(BeOrderRecordList list) {// 交易记录
        finishRefresh(list.isLastPage, refresh);
        if (dealPage == 1) {
            showSummary(list.getDeposit());
            dealRecords.clear();
        }
        if (list.getList().size() > 0) {
            dealRecords.addAll(list.getList());
        }
        dealAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int str, String error) {
        super.showError(str, error);
        if (str == 1) {// 刷新数据
            dealPage = refundPage = 1;
            loadDealRecords();
            loadRefundRecords();
            depositNumInput.setText("");
            depositAmountInput.setText("");
            debtNumInput.setText("");
            debtAmountInput.setText("");
        } else if (str == 2) {
            finishRefresh(1, refresh);
        } else {
            finishRefresh(1, refresh2);
        }
    }

    /**
     * Builds the dialog once and then reuses it, so the inputs keep earlier text between openings;
     * the credit row is shown only if the credit label was visible when the dialog was first
     * built.
     */
    public void showRefundDialog() {
        if (refundDialog == null) {
            refundDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_refund, null);
            refundDialog.setContentView(view);
            Window window = refundDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            ImageView del = (ImageView) view.findViewById(R.id.im_del);
            depositNumInput = (EditText) view.findViewById(R.id.input_depositNum);
            depositAmountInput = (EditText) view.findViewById(R.id.input_depositAmount);
            debtNumInput = (EditText) view.findViewById(R.id.input_debtNum);
            debtAmountInput = (EditText) view.findViewById(R.id.input_debtAmount);
            // 输入框监听
            depositNumInput.addTextChangedListener(depositNumWatcher);
            debtNumInput.addTextChangedListener(debtNumWatcher);
            TextView send = (TextView) view.findViewById(R.id.tv_commit);
            LinearLayout llcradit = (LinearLayout) view.findViewById(R.id.llcradit);
            if (tvDebtAmount.getVisibility() == View.VISIBLE) {
                llcradit.setVisibility(View.VISIBLE);
            } else {
                llcradit.setVisibility(View.GONE);
            }
            // set回调
            del.setOnClickListener(dialogClickListener);
            send.setOnClickListener(dialogClickListener);
        }
        refundDialog.show();
    }

    /**
     * Ends both refresh and load-more animations and resets the layout; load more stays enabled
     * only when lastPage is 0, and any other value marks the last page.
     */
    public void finishRefresh(int lastPage, MaterialRefreshLayout refresh) {
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            refresh.resetState();
            if (lastPage == 0) {
                refresh.setLoadMore(true);
            } else {
                refresh.setLoadMore(false);
            }
        }
    }

    /**
     * Stores the five totals, then shows deposit plus credit as the total amount and count; with
     * depositAmount 100 and debtAmount 20 the amount label gets "¥" followed by the
     * MoneyFormat.add2 result for 100 and 20. The credit label is hidden when debtAmount is 0 or
     * less and is not made visible again here.
     */
    public void showSummary(BePledgeList deposit) {

        debtNum = deposit.getDebtNum();
        depositNum = deposit.getDepositNum();
        depositAmount = deposit.getDepositAmount();
        debtAmount = deposit.getDebtAmount();
        oneAmount = deposit.getOneAmount();

        tvDepositAmount.setText("¥" + MoneyFormat.add2(depositAmount, debtAmount));
        if (debtAmount > 0) {
            // debtAmount is concatenated as a raw double, so 20 appears as 20.0.
            tvDebtAmount.setText("（赊账：¥" + debtAmount + ")");
        } else {
            tvDebtAmount.setVisibility(View.GONE);
        }
        tvDepositNum.setText(MoneyFormat.add2(depositNum, debtNum) + "");
    }

    /**
     * Pull-to-refresh resets to page 1 and turns load more off until the answer's isLastPage
     * enables it again; load more advances the page and requests it, and showPledgeRecordDetail
     * then appends the rows.
     */
    public void initDealRefresh() {
        if (refresh == null) {
            return;
        }
        refresh.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                dealPage = 1;
                refresh.setLoadMore(false);
                loadDealRecords();
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                dealPage += 1;
                loadDealRecords();
            }
        });
    }

    /**
     * Same paging rules for the refund list, whose pages arrive in showPledgeRecords.
     */
    public void initRefundRefresh() {
        if (refresh2 == null) {
            return;
        }

        refresh2.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refundPage = 1;
                refresh2.setLoadMore(false);
                loadRefundRecords();
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                refundPage += 1;
                loadRefundRecords();
            }
        });
    }

    /**
     * Requests the current dealPage with the customer and goods keys read from the intent, passing
     * null as the third argument.
     */
    public void loadDealRecords() {
        presenter.loadDebtRecords(userId, dealPage, null, customerUserId, customerType, goodsId);
    }

    public void loadRefundRecords() {
        presenter.loadPayRecords(userId, refundPage, null, customerUserId, customerType, goodsId);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_pledge_record);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bound views and the context are used right after this call, so they must be ready once
        // the base class's onCreate returns.
        super.onCreate(savedInstanceState);
        presenter = new PledgeRecordPresenter(this, this);
        // userId is filled from getShopId2 and sessionKey from getUserId; sessionKey is sent only
        // with the save request.
        userId = UserSession.getInstance().getShopId2();
        sessionKey = UserSession.getInstance().getUserId();
        // The activity must be started with a BePledgeList under "_object"; the customer id, type,
        // name and goods id are all read from it.
        pledgeList = (BePledgeList) getIntent().getSerializableExtra("_object");
        customerUserId = pledgeList.getCustomerUserId();
        customerType = pledgeList.getCustomerType();
        customerName = pledgeList.getName();
        goodsId = pledgeList.getGoodsId();
        showLeftButton();
        setTitleText(customerName);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setText("退还");
        listview.setEmptyView(textView);
        dealAdapter = new OrderRecordAdapter(context, dealRecords);
        listview.setAdapter(dealAdapter);
        listview.setOnItemClickListener(dealItemClickListener);
        listview2.setEmptyView(textView2);
        refundAdapter = new PayRecordAdapter(context, refundRecords);
        listview2.setAdapter(refundAdapter);
        initDealRefresh();
        initRefundRefresh();
        // Both lists are requested together under one loading indicator, and whichever answers
        // with page 1 redraws the summary.
        showLoading();
        loadDealRecords();
        loadRefundRecords();
    }

    @Override
    protected void onDestroy() {
        // Detaches the activity from the presenter before the base class tears it down.
        presenter.detachView();
        super.onDestroy();
    }

}
