/*
 * Shows the paged stock-in history, which can be narrowed to a date range chosen in a dialog.
 * HisStockRequest does the queries, and its answers come back through showListResult and
 * showError. The base class holds the page counter: page 1 replaces stockList and later pages add
 * to it, and the adapter reads that same list. Once a range is picked, every later load, refresh
 * and paging step uses it. Tapping a row opens the detail screen for that record's id and add
 * time.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.dialog.DateRangeDialog;
import com.valbevik.zspfsc.service.request.stock.HisStockRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.HisStockAdapter;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeHisStock;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 入库历史
 */
public class StockHisActivity extends FxActivity {

    @BindView(R.id.xlist_view)
    ListView xlistView;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.search_view)
    View search_layout;
    /**
     * Chooses which query loadData sends; the range dialog sets it to true and nothing here sets
     * it back.
     */
    private boolean isFiltered = false;
    private String startDate;
    private String endDate;
    private HisStockRequest presenter;
    /**
     * The adapter is built on this same list, so it is changed in place and then the adapter is
     * notified.
     */
    private List<BeHisStock> stockList = new ArrayList<>();
    private HisStockAdapter stockAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_his);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("入库记录");
        // Must exist before the first loadData; it is detached in onDestroy.
        presenter = new HisStockRequest(this);
        TextView toolRight = (TextView) findViewCached(R.id.tool_right);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_search, 0);
        toolRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A picked range resets page to 1, so the first filtered result replaces the
                // unfiltered rows instead of being added to them.
                new DateRangeDialog(context, new DateRangeDialog.OnRangeSelectedListener() {
                    @Override
                    public void onRangeSelected(String startDate, String endDate) {
                        isFiltered = true;
                        StockHisActivity.this.startDate = startDate;
                        StockHisActivity.this.endDate = endDate;
                        page = 1;
                        showLoading();
                        loadData();
                    }
                }).show();
            }
        });
        stockAdapter = new HisStockAdapter(context, stockList);
        xlistView.setAdapter(stockAdapter);
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is used as an index into stockList, so list positions must
                // match the list's order.
                BeHisStock stock = stockList.get(i);
                ActivityNavigator.getInstance().openInStockDetail(StockHisActivity.this.context, stock.getId(), stock.getAddTime());
            }
        });


        TextView tv_null = (TextView) findViewCached(R.id.tv_null);
        tv_null.setText("暂无记录");
        // The list view shows tv_null whenever the adapter has no rows.
        xlistView.setEmptyView(tv_null);
        setupRefresh();
        showLoading();
        loadData();
    }

    @Override
    public void loadData() {
        // page comes from the base class; the same page counter serves both the filtered and the
        // unfiltered query.
        if (isFiltered)
            presenter.queryHisStockByRange(page, startDate, endDate);
        else
            presenter.queryHisStockByType(page);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showError(int type, String msg) {
        super.showError(type, msg);
        finishRefresh(1);
    }

    @Override
    public void showListResult(int type, List list, int total) {
        super.showListResult(type, list, total);
        // The total count from the response is passed on to the refresh handling.
        finishRefresh(total);
        // 1: unfiltered list, 2: list filtered by date range
        if (type == 1) {
            // Unfiltered results hide the range header.
            search_layout.setVisibility(View.GONE);
            if (page == 1) {
                stockList.clear();
            }
            if (null != list && list.size() > 0) {
                stockList.addAll(list);
            }
            stockAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            search_layout.setVisibility(View.VISIBLE);
            // Shows the stored range strings in MM/dd form in the header.
            startTime.setText(DateUtil.formatMillisString(startDate, "MM/dd"));
            endTime.setText(DateUtil.formatMillisString(endDate, "MM/dd"));
            // The count is the size of this page's list, so a page of 20 rows shows 20 whatever
            // the full total is.
            numTv.setText(Html.fromHtml(getString(R.string.fx_html_stock_his, String.valueOf(list.size()))));
            if (page == 1) {
                stockList.clear();
            }
            if (null != list && list.size() > 0) {
                stockList.addAll(list);
            }
            stockAdapter.notifyDataSetChanged();
        }
    }

}
