/*
 * Fragment that lists today's orders, filtered by a status tab and an optional batch. A tab click
 * or a returned batch pick sets status or batchId, resets page to 1, clears the list and calls
 * loadData. loadData asks the inherited presenter for per-status counts and the order page. The
 * counts come back through showOrderNum into badges made on first use, and the warning count comes
 * back through showResult, which shows or hides the message entry. onViewCreated must run before
 * loadData or createBadge, since it creates presenter2 and reads badgeColor.
 */
package com.valbevik.zspfsc.service.ui.order.fr;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.custom.BadgeView;
import com.valbevik.zspfsc.service.presenter.VoicePresenter;
import com.valbevik.zspfsc.service.ui.aishoping.AiShoppingActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.WarningActivity;
import com.valbevik.zspfsc.service.ui.main.bean.BeOrderNum;
import com.valbevik.zspfsc.service.ui.order.BatchListActivity;
import com.valbevik.zspfsc.service.ui.order.adapter.OrderListAdapter;
import com.valbevik.zspfsc.service.ui.order.bean.BeBatch;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 今日订单
 */

public class FrOrderListToDay extends FrOrderBase {

    /**
     * Batch filter passed to loadOrderList; it is set from the batch picker result and reset to an
     * empty string when the picked batch has no id.
     */
    public String batchId;
    @BindView(R.id.stay_pay)
    CheckedTextView stayPay;
    @BindView(R.id.stay_send)
    CheckedTextView staySend;
    @BindView(R.id.stay_distribution)
    CheckedTextView stayDistribution;
    @BindView(R.id.stay_receive)
    CheckedTextView stayReceive;
    @BindView(R.id.out_money)
    CheckedTextView outMoney;
    @BindView(R.id.stay_all)
    CheckedTextView stayAll;
    @BindView(R.id.order_over)
    CheckedTextView orderOver;

    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * One badge per tab, null until the first showOrderNum call creates it, then reused so later
     * counts only replace its text.
     */
    private BadgeView payBadge, sendBadge, receiveBadge, distributionBadge, allBadge, moneyBadge, overBadge;
    /**
     * Status code sent to loadOrderList for the selected tab; the all-orders tab sets it to an
     * empty string, and showOrderItem reads it to decide whether an updated item stays in the
     * list.
     */
    private String status;
    /**
     * Badge background color, read in onViewCreated; a badge created before then would get 0.
     */
    private int badgeColor;
    /**
     * Created in onViewCreated and used only by loadData to request the warning count.
     */
    VoicePresenter presenter2;

    /**
     * Attaches a badge to the top-right corner of the given tab, filled with badgeColor.
     */
    private BadgeView createBadge(View view) {
        BadgeView badgeView = new BadgeView(getContext());
        badgeView.setTargetView(view);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeBackground(12, badgeColor);
        return badgeView;
    }

    /**
     * Unchecks all seven tabs and then checks the given one, so exactly one tab shows as selected.
     */
    private void selectTab(CheckedTextView textView) {
        stayPay.setChecked(false);
        staySend.setChecked(false);
        stayDistribution.setChecked(false);
        stayReceive.setChecked(false);
        outMoney.setChecked(false);
        stayAll.setChecked(false);
        orderOver.setChecked(false);
        textView.setChecked(true);
    }

    @Override
    public void loadData() {
        // Counts are refreshed on every load so the badges follow the list.
        presenter.loadOrderCounts(true);
        presenter.loadOrderList(status, batchId, searchKey, page, true, keyword,"");
        // The warning count is requested only when the inventory audit module is registered;
        // otherwise tvMessage keeps whatever visibility it had.
        if (ModuleRegistry.getInstance()
                .hasModule(ModuleRegistry.getInstance().inventoryAuditModule)){
            presenter2.loadWarnCount();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return LayoutInflater.from(activity).inflate(R.layout.fr_oder_list_today, null);
    }

    /**
     * Handles the billing and message entries; neither changes the list or its filters.
     */
    @OnClick({ R.id.tv_message, R.id.tv_billing})
    public void Onclick(View view) {
        switch (view.getId()){

            case R.id.tv_billing:
                openActivity(AiShoppingActivity.class);
                break;
            case R.id.tv_message:
                ActivityNavigator.getInstance().startActivity(activity, WarningActivity.class);
                break;
        }
    }

    @OnClick({R.id.stay_pay, R.id.stay_send, R.id.stay_distribution, R.id.stay_all, R.id.stay_receive, R.id.out_money, R.id.order_over, R.id.tool_right})
    public void fxOnclick(View view) {
        // Stays true for the seven status tabs; the batch button clears it because its reload
        // happens later in onActivityResult, after a batch is picked.
        boolean select = true;
        // Each tab maps to the status code that loadData passes on; for example, tapping stay_send
        // sets status to "9" and checks only staySend.
        switch (view.getId()) {
            case R.id.stay_pay: // 当天新增订单

                status = "0";
                selectTab(stayPay);
                break;
            case R.id.stay_send: // 待发货
                status = "9";
                selectTab(staySend);
                break;
            case R.id.stay_distribution: // 待配送
                status = "1";
                selectTab(stayDistribution);
                break;
            case R.id.stay_receive: // 待收货
                status = "2";
                selectTab(stayReceive);
                break;
            case R.id.out_money: // 退款中
                status = "4";
                selectTab(outMoney);
                break;
            case R.id.stay_all: // 订单总计
                status = "";
                selectTab(stayAll);
                break;
            case R.id.order_over: // 完成订单
                status = "5";
                selectTab(orderOver);
                break;
            case R.id.tool_right: // 批次
                ActivityNavigator.getInstance().openBatchListForResult(this, BatchListActivity.class);
                select = false;
                break;
        }
        // A new filter starts again at page 1 with an emptied list, so rows from the old filter
        // are not mixed in.
        if (select) {
            page = 1;
            resetList();
            loadData();
        }
    }

    @Override
    public void showOrderNum(BeOrderNum orderNum) {
        // Badges are created here on first use, once the tab views are bound.
        if (payBadge == null) {
            payBadge = createBadge(stayPay);
        }
        if (sendBadge == null) {
            sendBadge = createBadge(staySend);
        }
        if (receiveBadge == null) {
            receiveBadge = createBadge(stayReceive);
        }
        if (distributionBadge == null) {
            distributionBadge = createBadge(stayDistribution);
        }
        if (allBadge == null) {
            allBadge = createBadge(stayAll);
        }
        if (moneyBadge == null) {
            moneyBadge = createBadge(outMoney);
        }
        if (overBadge == null) {
            overBadge = createBadge(orderOver);
        }
        // A null result leaves the badge texts unchanged; the refund tab shows beCancel and the
        // new-orders tab shows beConfirm.
        if (orderNum != null) {
            payBadge.setText(orderNum.beConfirm);
            sendBadge.setText(orderNum.beSend);
            receiveBadge.setText(orderNum.beForThe);
            distributionBadge.setText(orderNum.beDistribution);
            allBadge.setText(orderNum.beAll);
            moneyBadge.setText(orderNum.beCancel);
            overBadge.setText(orderNum.beOver);
        }
    }

    @Override
    public void showResult(int what, Object obj) {
        super.showResult(what, obj);
        // Casts the result to a String and shows the message entry only for a positive count: "3"
        // makes it visible, "0" hides it.
        if (NumberParser.toInt((String)obj)>0){
            tvMessage.setVisibility(View.VISIBLE);
        }else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderItem(BeOrderList beOrderList, int position) {
        // Under a status filter the changed item is removed at its position; on the all-orders
        // tab, where status is empty, it stays and is only redrawn.
        if (!StringUtils.isEmpty(status)) {
            orderList.remove(position);
        }
        adapter.notifyDataSetChanged();
        // 更新订单数量
        presenter.loadOrderCounts(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing; request code 1 is
        // handled as the batch pick from the toolbar button.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1: // 批次
                    // The picked batch arrives as a Serializable extra under "_object"; a batch
                    // with a null id clears both the batch filter and the title suffix.
                    BeBatch batch = (BeBatch) data.getSerializableExtra("_object");
                    if (batch.getId() != null) {
                        setTitleText("今日订单" + "(" + batch.getName() + ")");
                        batchId = batch.getId();
                    } else {
                        setTitleText("今日订单");
                        batchId = "";
                    }
                    // Reloads from page 1 with the new batchId, keeping the current status tab.
                    page = 1;
                    resetList();
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown, this reloads page 1 without calling resetList, unlike
        // onResume.
        if (!this.hidden) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden; otherwise the list is cleared and reloaded from page 1 each time
        // the fragment resumes.
        if (!hidden) {
            resetList();
            page = 1;
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here so that later loadData and createBadge calls find them.
        presenter2 = new VoicePresenter(this);
        badgeColor = ContextCompat.getColor(getContext(), R.color.fx_app_bg);
        setTitleText("今日订单");
        toolRight.setText("批次");
        toolRight.setVisibility(View.VISIBLE);
        // The all-orders tab is checked at start, but status is not set here and keeps its current
        // value.
        selectTab(stayAll);
        // The adapter is made once over the inherited orderList; when the view is created again,
        // the existing adapter is only notified.
        if (adapter == null) {
            adapter = new OrderListAdapter(getActivity(), orderList, this, null);
            mStoreGroup.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
