/*
 * Shows money totals for a time range, split into all, 散客, 常客 and 买家 parts with credit and deposit
 * notes, above a paged order list filtered by a status chosen on a rotary view. Loading is
 * chained: onCreate and applyDateRange ask the presenter for amounts. The amount result (pageIndex
 * 2) sets loaded, resets the filter and calls loadData, and the order list result (pageIndex 1)
 * then fills orderList. Status picks reload the list only after loaded is set by the first amount
 * result or by any error. startTime, endTime, status and page are shared across these paths.
 */
package com.valbevik.zspfsc.service.ui.financial;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.custom.library.view.LoopRotarySwitchView;
import com.valbevik.zspfsc.service.dialog.DateRangeDialog;
import com.valbevik.zspfsc.service.presenter.OrderCustomerPresenter;
import com.valbevik.zspfsc.service.ui.order.adapter.OrderListAdapter;
import com.valbevik.zspfsc.service.ui.order.bean.BeFinancialAmount;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderCustomer;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.util.ArrayList;
import java.util.List;

public class FinancialManagerActivity extends FxPresenterActivity<OrderCustomerPresenter> {

    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.sk_price)
    TextView skPrice;
    @BindView(R.id.ck_price)
    TextView ckPrice;
    @BindView(R.id.user_price)
    TextView userPrice;

    @BindView(R.id.mLoopRotarySwitchView)
    LoopRotarySwitchView mLoopRotarySwitchView;

    @BindView(R.id.store_group)
    ListView storeGroup;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_Num)
    TextView orderNum;
    @BindView(R.id.tool_right)
    TextView tool_right;

    private OrderListAdapter orderAdapter;

    private String startTime = "";
    private String endTime = "";
    private String status = "";
    private List<BeOrderList> orderList = new ArrayList<>();

    @BindView(R.id.sz_total_price)
    TextView szTotalPrice;
    @BindView(R.id.sz_ck_price)
    TextView szCkPrice;
    @BindView(R.id.sz_user_price)
    TextView szUserPrice;

    @BindView(R.id.yj_totalDeposit)
    TextView yj_totalDeposit;
    @BindView(R.id.yj_sk_Deposit)
    TextView yj_sk_Deposit;
    @BindView(R.id.yj_ck_price)
    TextView yj_ck_price;

    @BindView(R.id.yj_user_price)
    TextView yj_user_price;
    /**
     * Until this is true, a status pick only updates status and its label without requesting the
     * list.
     */
    boolean loaded = false;
    private DateRangeDialog dateDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_financial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fx_tit_financial);
        showLeftButton();
        tool_right.setVisibility(View.VISIBLE);
        tool_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_search, 0);
        tool_right.setOnClickListener(this::showDateDialog);

        // The default range runs from the start of today to now, both in SECOND_FORMAT.
        startTime = DateUtil.formatMillis(DateUtil.getTodayStartMillis(), DateUtil.SECOND_FORMAT);
        endTime = DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.SECOND_FORMAT);

        TextView viewNull = (TextView) findViewCached(R.id.tv_null);
        tvNull.setText("暂无数据");
        storeGroup.setEmptyView(viewNull);
        setupRefresh();
        orderAdapter = new OrderListAdapter(context, orderList, null);
        storeGroup.setAdapter(orderAdapter);
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay().getMetrics(metric);
        int dtv = metric.widthPixels;

        // The radius is a third of the screen width; a 1080 px wide screen gives 360. Automatic
        // rotation is off.
        mLoopRotarySwitchView.setR(dtv / 3).setAutoRotation(false).setAutoRotationTime(2000L);

        mLoopRotarySwitchView.setOnItemSelectedListener(this::onStatusSelected);
        // Only amounts are requested here; the order list loads once their result arrives in
        // showResult.
        presenter = new OrderCustomerPresenter(this);
        presenter.loadFinancialAmount(startTime, endTime);
        orderTime.setText("今日");
    }

    private void showDateDialog(View view) {
        // The dialog is created once and reused, so later openings keep what was last shown. On
        // first creation it is seeded with the current time and the start of today.
        if (dateDialog == null) {
            dateDialog = new DateRangeDialog(context, this::applyDateRange);
            dateDialog.setTimeType(new boolean[]{true, true, true, true, true, true});
            dateDialog.updateTime(System.currentTimeMillis(), false);
            dateDialog.updateTime(DateUtil.getTodayStartMillis(), true);
        }
        dateDialog.show();
    }

    private void applyDateRange(String beginTime, String endTime) {
        startTime = DateUtil.toFullDateTime(beginTime);
        FinancialManagerActivity.this.endTime = DateUtil.toFullDateTime(endTime);
        // Only the begin date is compared with today, so any range that starts today shows 今日
        // whatever its end.
        if (DateUtil.isSameDate(beginTime, System.currentTimeMillis(), DateUtil.DATE_FORMAT))
            orderTime.setText("今日");
        else {
            orderTime.setText(DateUtil.formatMillisString(beginTime, "MM/dd HH:mm"));
            orderTime.append("-");
            orderTime.append(DateUtil.formatMillisString(endTime, "MM/dd HH:mm"));
        }
        // page goes back to 1 so the list reload that follows the amount result replaces the old
        // rows.
        page = 1;
        // Only amounts are requested here; showResult then chains the order list reload.
        presenter.loadFinancialAmount(startTime, FinancialManagerActivity.this.endTime);
    }

    /**
     * Maps the rotary position to a status code: 0 gives "" (all), 1 gives "2", 2 gives "3", and
     * any other position gives "9". For example, position 5 selects 买家订单 with "9".
     */
    private void onStatusSelected(final int pos, View view) {
        page = 1;
        if (pos == 0) {
            status = "";
            orderStatus.setText("全部订单");
        } else if (pos == 1) {
            status = "2";
            orderStatus.setText("散客订单");
        } else if (pos == 2) {
            status = "3";
            orderStatus.setText("常客订单");
        } else {
            status = "9";
            orderStatus.setText("买家订单");
        }
        if (loaded) loadData();
    }

    @Override
    public void showError(int pageIndex, String content) {
        super.showError(pageIndex, content);
        // Any failure, whether for amounts or the list, counts as loaded, so later status picks
        // can still reload the list.
        loaded = true;
        // 1: order list request
        if (pageIndex == 1) {
            finishRefresh(1);
        }
    }

    @Override
    public void loadData() {
        // Sends the current range, status code and page. The result arrives in showResult with
        // pageIndex 1.
        this.presenter.loadOrderCustomers(startTime, endTime, status, page);
    }

    @Override
    public void showResult(int pageIndex, Object content) {
        super.showResult(pageIndex, content);

        // 1: order list request
        if (pageIndex == 1 && content instanceof BeOrderCustomer) {
            BeOrderCustomer customer = (BeOrderCustomer) content;
            // Whether the refresh finishes depends on isLastPage from the response.
            finishRefresh(customer.isLastPage);
            // Page 1 replaces the rows and later pages are appended. The count label uses
            // orderCount from the response, not the size of orderList.
            if (page == 1) orderList.clear();
            orderNum.setText(customer.orderCount + "单");
            if (customer.list != null && customer.list.size() > 0) {
                orderList.addAll(customer.list);
            }
            orderAdapter.notifyDataSetChanged();
            return;
        }

        // 2: financial amount request
        if (pageIndex == 2 && content instanceof BeFinancialAmount) {
            loaded = true;
            BeFinancialAmount amount = (BeFinancialAmount) content;
            if (amount != null) {
                //总的
                totalPrice.setText(getString(R.string.fx_goods_price, amount.getTotalAmount()));
                // The credit (赊) and deposit (押) texts are written only when the rounded value is
                // non-zero. A zero value clears the text.
                if (NumberParser.toRoundedDouble(amount.getRepayTotalAmount()) != 0) {
                    szTotalPrice.setText("(赊:");
                    szTotalPrice.append(getString(R.string.fx_goods_price, amount.getRepayTotalAmount()));
                    szTotalPrice.append(")");
                } else szTotalPrice.setText("");
                if (NumberParser.toRoundedDouble(amount.getAllDepositAmount()) != 0) {
                    yj_totalDeposit.setText("(押:" + getString(R.string.fx_goods_price, amount.getAllDepositAmount()) + ")");
                } else yj_totalDeposit.setText("");
                //散客
                skPrice.setText(getString(R.string.fx_goods_price, amount.getSanAmount()));
                if (NumberParser.toRoundedDouble(amount.getSanDepositAmount()) != 0) {
                    yj_sk_Deposit.setText("(押:" + getString(R.string.fx_goods_price, amount.getSanDepositAmount()) + ")");
                } else yj_sk_Deposit.setText("");

                //常客
                ckPrice.setText(getString(R.string.fx_goods_price, amount.getChangeAmount()));
                if (NumberParser.toRoundedDouble(amount.getRepayChangeAmount()) != 0) {
                    szCkPrice.setText("(赊:");
                    szCkPrice.append(getString(R.string.fx_goods_price, amount.getRepayChangeAmount()));
                    szCkPrice.append(")");
                } else szCkPrice.setText("");
                if (NumberParser.toRoundedDouble(amount.getChangeDepositAmount()) != 0) {
                    yj_ck_price.setText("(押:" + getString(R.string.fx_goods_price, amount.getChangeDepositAmount()) + ")");
                } else yj_ck_price.setText("");

                //买家
                userPrice.setText(getString(R.string.fx_goods_price, amount.getUserAmount()));
                if (NumberParser.toRoundedDouble(amount.getRepayUserAmount()) != 0) {
                    szUserPrice.setText("(赊:");
                    szUserPrice.append(getString(R.string.fx_goods_price, amount.getRepayUserAmount()));
                    szUserPrice.append(")");
                } else szUserPrice.setText("");
                if (NumberParser.toRoundedDouble(amount.getUserDepositAmount()) != 0) {
                    yj_user_price.setText("(押:" + getString(R.string.fx_goods_price, amount.getUserDepositAmount()) + ")");
                } else yj_user_price.setText("");
                // Each amount result sets the filter back to all orders before the list reload
                // below, so a new date range always starts with the full list.
                status = "";
                orderStatus.setText("全部订单");
            }
            // Chains the order list request after the amounts; this is how both onCreate and date
            // changes fill the list.
            loadData();
        }
    }
}
