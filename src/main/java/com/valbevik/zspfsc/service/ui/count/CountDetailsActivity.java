/*
 * Shows the per-day sales of one goods item for the date range chosen in SalesCountActivity and
 * lets the user print them. onCreate reads the goods, start time and end time from the intent
 * extras, wires up the list and asks DaySalesPresenter for the first page. Each result arrives in
 * showListResult, which merges it into daySales and refreshes the printable report. The print
 * button only prints after at least one result has arrived, because printBuilder is created there.
 */
package com.valbevik.zspfsc.service.ui.count;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.presenter.DaySalesPresenter;
import com.valbevik.zspfsc.service.ui.count.adapter.DaySalesAdapter;
import com.valbevik.zspfsc.service.ui.count.bean.BeDaySales;
import com.valbevik.zspfsc.service.ui.count.bean.BeSalesGoods;
import com.valbevik.zspfsc.service.ui.print.BasePrinterActivity;
import com.valbevik.zspfsc.service.ui.print.receipt.DaySalesPrinter;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CountDetailsActivity extends BasePrinterActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_null)
    TextView textView;
    private String startTime;
    private String endTime;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_sales_volume)
    TextView sales;
    private DaySalesAdapter adapter;
    /**
     * Backing list shared with the adapter and the printer; it is changed in place and never
     * replaced, so both keep seeing the same rows.
     */
    private List<BeDaySales> daySales = new ArrayList<>();
    private DaySalesPresenter presenter;
    private DaySalesPrinter printBuilder;
    private BeSalesGoods goods;

    /**
     * Passes page 1 to finishRefresh so that a failed load ends the refresh the same way a
     * first-page result does.
     */
    @Override
    public void showError(int e, String msg) {
        super.showError(e, msg);
        finishRefresh(1);
    }

    private void setupHeader() {
        showLeftButton();
        setTitleText(goods.getGoodsName());
        sales.setText("今日销量:" + goods.getSaleNum() + " " + goods.getUnit());
    }

    @Override
    public void loadData() {
        presenter.loadDaySales(goods.getGoodsId(), startTime, endTime, page);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_count_details);
    }

    @OnClick(R.id.tool_right)
    public void onClick(View v) {
        // printBuilder stays null until the first showListResult, so a tap before any response
        // only shows a toast.
        if (printBuilder == null) {
            ToastUtil.showShort(context, "暂时无数据打印");
        } else {
            sendPrintData(printBuilder);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DaySalesPresenter(this);
        // The keys _object, _startTime and _endTime must match the ones SalesCountActivity puts in
        // its bundle; goods is dereferenced right away in setupHeader, so a missing _object throws
        // NullPointerException there.
        goods = (BeSalesGoods) getIntent().getSerializableExtra("_object");
        startTime = getIntent().getStringExtra("_startTime");
        endTime = getIntent().getStringExtra("_endTime");
        setupHeader();
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_goods_dy, 0, 0, 0);
        toolRight.setVisibility(View.VISIBLE);
        listview.setEmptyView(textView);
        // The adapter holds the same daySales instance, so notifyDataSetChanged after editing the
        // list is enough to redraw it.
        adapter = new DaySalesAdapter(context, daySales, goods.getUnit());
        listview.setAdapter(adapter);
        setupRefresh();
        loadData();
        initPrintButton(null);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showListResult(int cmd, List data, int page) {
        super.showListResult(cmd, daySales, page);
        finishRefresh(page);
        // this.page, not the page parameter, decides the reset: on the first page old rows are
        // dropped, on later pages the new rows are appended.
        if (this.page == 1) daySales.clear();
        if (data != null && data.size() > 0) {
            daySales.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // The printer is built lazily once and then fed the whole accumulated list on every page,
        // so a print covers all pages loaded so far, not only the last one.
        if (printBuilder == null) printBuilder = new DaySalesPrinter(printHelper, printerInfo);
        printBuilder.setSalesInfo(daySales, goods.getGoodsName(), startTime, endTime, goods.getUnit(), goods.getSaleNum());
    }
}
