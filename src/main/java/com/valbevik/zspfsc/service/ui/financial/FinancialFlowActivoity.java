/*
 * Shows a paged list of financial flow records, which a range picked in a dialog can narrow.
 * onCreate wires the adapter to flowList, creates the presenter and calls loadData, which asks the
 * presenter for startDate, endDate and the current page. Results return through showListResult: it
 * clears the list on page 1, appends the new page and refreshes the adapter. Picking a range sets
 * both dates, resets page to 1 and reloads, and onDestroy detaches the presenter.
 */
package com.valbevik.zspfsc.service.ui.financial;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.dialog.DateRangeDialog;
import com.valbevik.zspfsc.service.presenter.FinancialFlowPresenter;
import com.valbevik.zspfsc.service.ui.financial.adapter.FinancialFlowAdapter;
import com.valbevik.zspfsc.service.ui.financial.bean.BeFinanicalFlow;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务流水
 *
 */
public class FinancialFlowActivoity extends FxPresenterActivity<FinancialFlowPresenter> {

    /**
     * Shared with the adapter by reference. It changes only in showListResult, which then calls
     * notifyDataSetChanged so the rows match the list.
     */
    private List<BeFinanicalFlow> flowList = new ArrayList<>();
    private FinancialFlowAdapter adapter;
    /**
     * Both null means no range is sent and the label reads 今日. The range dialog always sets the
     * two together.
     */
    private String startDate = null, endDate = null;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;

    @Override
    public void showError(int pageIndex, String content) {
        super.showError(pageIndex, content);
        // Ends the refresh state, passing 1 as the total page count, so a failed request still
        // closes the refresh.
        finishRefresh(1);
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadFinancialFlow(startDate, endDate, page);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_financial_flow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_text_cwgl);
        setupRefresh();
        adapter = new FinancialFlowAdapter(context, flowList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        tvNull.setText(R.string.fx_null_flow);
        tvTime.setText("截至时间：今日");
        // presenter must be assigned before the loadData call below, because loadData dereferences
        // it.
        presenter = new FinancialFlowPresenter(this);
        showLoading();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.right_btn).setTitle("筛选");
        return true;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onToolbarItemClick(MenuItem item) {
        super.onToolbarItemClick(item);
        new DateRangeDialog(context, new DateRangeDialog.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(String beginDate, String endDate) {
                tvTime.setText("截止时间:");
                // If begin and end convert to the same full date-time, both fields are cleared and
                // the view falls back to the unfiltered 今日 list. Otherwise both are formatted with
                // DATE_FORMAT and shown as "start~end".
                if (DateUtil.toFullDateTime(beginDate).equals(DateUtil.toFullDateTime(endDate))) {
                    tvTime.append("今日");
                    startDate = null;
                    // The listener's endDate parameter shadows the field, so the field is reached
                    // through the outer instance.
                    FinancialFlowActivoity.this.endDate = null;
                } else {
                    startDate = DateUtil.formatMillisString(beginDate, DateUtil.DATE_FORMAT);
                    FinancialFlowActivoity.this.endDate = DateUtil.formatMillisString(endDate, DateUtil.DATE_FORMAT);
                    tvTime.append(startDate);
                    tvTime.append("~");
                    tvTime.append(FinancialFlowActivoity.this.endDate);
                }
                showLoading();
                // Resetting page to 1 makes showListResult drop the old rows before it adds the
                // first page of the new range.
                page = 1;
                loadData();
            }
        }).show();
    }

    @Override
    public void showListResult(int pageIndex, List content, int totalPage) {
        super.showListResult(pageIndex, content, totalPage);
        finishRefresh(totalPage);
        if (page == 1) flowList.clear();
        if (content != null) flowList.addAll(content);
        adapter.notifyDataSetChanged();
    }
}
