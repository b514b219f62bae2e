/*
 * Shows the wallet's payment history as a paged ListView with a balance header, filtered by a pay
 * type. Loads go through PayHistoryPresenter.loadPayHistory(page, payType), and the presenter
 * answers through the PurseView callbacks: showPayHistory appends a page or replaces the rows when
 * page is 1, showPayError fills the totals, and showError ends a refresh. payHisList is the list
 * shared with PayHisAdapter, and changes to it are pushed to the adapter through updateItems. A
 * type bar appears once the header scrolls off, and tapping a transaction row opens its detail
 * screen.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.presenter.PayHistoryPresenter;
import com.valbevik.zspfsc.service.callback.PurseView;
import com.valbevik.zspfsc.service.ui.purse.adapter.PayHisAdapter;
import com.valbevik.zspfsc.service.ui.purse.bean.BePayHis;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class MoneyActivity extends FxActivity implements PurseView {

    @BindView(R.id.xlist_view)
    ListView listView;

    /**
     * Lives inside the list header rather than the content layout, and shows the formatted total
     * from showPayError.
     */
    private TextView balanceView;

    private List<BePayHis> payHisList = new ArrayList<>();
    private PayHisAdapter payHisAdapter;

    public PayHistoryPresenter presenter;
    private View typeLayout;

    private String payType = "";// 支出 1，收入 2
    private TextView emptyView;

    /**
     * Switches the filter and restarts from page 1, so the next showPayHistory clears the old rows
     * instead of appending. Example: the income button calls this with "2", page becomes 1, and
     * loadData requests page 1 of type 2.
     */
    public void loadByType(String str) {
        payType = str;
        page = 1;
        showLoading();
        loadData();
    }

    @Override
    public void showPayHistory(List<BePayHis> list, int page) {
        finishRefresh(page);
        // Clearing depends on the activity's page field, which loadByType sets to 1, so a new
        // filter replaces the rows rather than adding to them.
        if (this.page == 1) {
            payHisList.clear();
        }
        // A null list leaves both the rows and the empty view as they were. An empty list on page
        // 1 leaves payHisList empty, so the empty view is shown.
        if (list != null) {
            payHisList.addAll(list);
            if (payHisList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            payHisAdapter.updateItems(payHisList);
        }
    }

    @Override
    public void showError(int code, String errorMsg) {
        super.showError(code, errorMsg);
        // Only code 1 closes the refresh indicator, and it does so as if for page 1. Other codes
        // get just the base handling.
        if (code == 1) {// 结束刷新
            finishRefresh(1);
        }
    }

    @Override
    public void showPayError(String totalAmount, String totalBalance) {
        // Only the adapter is null-checked. The header label always gets totalAmount through the
        // fx_html_purse format string.
        if (payHisAdapter != null){
            payHisAdapter.setCountAndCardId(totalBalance, totalAmount);
        }
        balanceView.setText(getString(R.string.fx_html_purse, totalAmount));
    }

    @Override
    public void loadData() {
        // Uses whatever page and payType are current, so callers set those first. Results come
        // back through the PurseView callbacks.
        presenter.loadPayHistory(page, payType);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_tit_money_detail);
        // Created before loadData, further down, which calls into it.
        presenter = new PayHistoryPresenter(this, this);
        emptyView = (TextView) findViewCached(R.id.tv_null);
        emptyView.setText(R.string.fx_null_pay_his);
        typeLayout = findViewCached(R.id.ll_type);
        // buttonClickListener is a field set when the activity is constructed, so it is already
        // non-null here.
        findViewCached(R.id.tv_get_money).setOnClickListener(buttonClickListener);
        findViewCached(R.id.tv_pay_money).setOnClickListener(buttonClickListener);
        emptyView.setOnClickListener(buttonClickListener);
        // The header holds the balance label and is added before setAdapter, since older ListView
        // versions reject addHeaderView once an adapter is set. It takes list position 0.
        View headerView = View.inflate(context, R.layout.item_header_listview, null);
        balanceView = headerView.findViewById(R.id.tv_yu_e);
        listView.addHeaderView(headerView);
        payHisAdapter = new PayHisAdapter(this, payHisList);
        listView.setAdapter(payHisAdapter);
        setupRefresh();
        // The first load runs with payType still "", meaning no type filter.
        loadData();
        listView.setOnItemClickListener(itemClickListener);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int index, int top, int lastItem) {
                // Position 0 is the header, so the type bar shows once the header has scrolled out
                // of view. INVISIBLE keeps its layout space, so the list does not shift.
                if (listView.getFirstVisiblePosition() >= 1) {
                    typeLayout.setVisibility(View.VISIBLE);
                } else {
                    typeLayout.setVisibility(View.INVISIBLE);
                }

            }
        });
        typeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // 这样返回true,那么事件就不会继续传递下去,这样就不会影响到其他的对象了!
            }
        });

    }

    // 按钮点击事件
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_get_money:// 收入
                    loadByType("2");

                    break;
                case R.id.tv_pay_money:// 支出
                    loadByType("1");

                    break;
                case R.id.tv_null:// 无数据的时候
                    // Unlike loadByType, this sets payType to null and keeps page unchanged,
                    // retrying the current page with no type.
                    payType = null;
                    showLoading();
                    loadData();

                    break;
                default:
                    break;
            }
        }
    };

    // listview点击事件
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header view, so row n maps to payHisList[n - 1]. Position 1 is
            // PayHisAdapter's count and apply row (the empty item it puts at payHisList[0]);
            // position 2 opens payHisList[1], the first transaction.
            if (position >= 2) {
                BePayHis payHis = payHisList.get(position - 1);
                ActivityNavigator.getInstance().openDealDetail(MoneyActivity.this, payHis.getType(), payHis.getId());
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the presenter's hold on this view before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }
}
