/*
 * Lists the goods of sorting sheets matching a set of filters and prints them as a receipt. Filter
 * values live in string fields set by the radio groups, the date dialog, the batch picker and the
 * name box; buildQueryParams turns them into a sorted map that loadData hands to BatchGoodsApi,
 * whose callbacks showListResult and showError refill goodsList and end the refresh. The print
 * button builds a BatchPrintData from the current goodsList and sends it through the base class. A
 * filter panel opens from the toolbar and closes either by searching or by back.
 */
package com.valbevik.zspfsc.service.ui.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.DateRangeDialog;
import com.valbevik.zspfsc.service.f.batch.BatchGoodsApi;
import com.valbevik.zspfsc.service.ui.order.BatchListActivity;
import com.valbevik.zspfsc.service.ui.order.bean.BeBatch;
import com.valbevik.zspfsc.service.ui.print.adapter.BatchGoodsAdapter;
import com.valbevik.zspfsc.service.ui.print.bean.BeBatchGoods;
import com.valbevik.zspfsc.service.ui.print.receipt.BatchPrintData;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/**
 * 分拣单打印
 */
public class BatchGoodsActivity extends BasePrinterActivity {

    @BindView(R.id.xlistview)
    ListView xlistview;
    @BindView(R.id.tv_null)
    public TextView tvNull;
    /**
     * Created in onCreate and detached in onDestroy; every fetch goes through it.
     */
    BatchGoodsApi presenter;
    @BindView(R.id.daying)
    public Button btnPrintln;

    @BindView(R.id.tvPichi)
    public TextView tvPichil;

    @BindView(R.id.tvStartTime)
    public TextView tvTime;
    @BindView(R.id.editText)
    public EditText etGoodsName;

    //筛选面板
    @BindView(R.id.scroll_view)
    public View bootomView;
    private BatchGoodsAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private ArrayList<BeBatchGoods> goodsList = new ArrayList<>();
    /**
     * Built on first use and reused, so later clicks keep the same dialog and listener.
     */
    DateRangeDialog datePicker;
    /**
     * Filter values; empty or null ones are left out of the query, so "" means no filter.
     */
    protected String beginTime, endTime, speedFlag, orderStatus, batchId, goodsName;
    private BatchPrintData printTask;
    /**
     * True once a search has run since the last batch pick; finishActivity reads it to decide
     * whether an unsearched batch choice is discarded.
     */
    private boolean fromSearch = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.acitivity_batchgoods);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Result of the batch picker opened with request code 100; the chosen BeBatch arrives
            // as the "_object" extra. Resetting fromSearch means closing the panel without
            // searching clears this choice again.
            if (requestCode == 100) {
                BeBatch batch = (BeBatch) data.getSerializableExtra("_object");
                batchId = batch.getId();
                tvPichil.setText(batch.getName());
                fromSearch = false;
            }
        }
        // Request code 1 returning OK reopens the printer's device list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            printHelper.showDeviceList();
        }
    }

    @OnClick({R.id.daying, R.id.tvStartTime, R.id.tvPichi, R.id.tool_right, R.id.button2})
    public void onBatchOnClick(View view) {
        switch (view.getId()) {
            case R.id.daying: {
                // With no batch chosen, the receipt header falls back to the title, which is the
                // batch name after a search or the default title otherwise.
                String batch = tvPichil.getText().toString().trim();
                if (StringUtils.isEmpty(batch)) {
                    batch = titleView.getText().toString();
                }
                // A new print task is built on every click from whatever goodsList holds at that
                // moment.
                printTask = new BatchPrintData(printHelper, printerInfo);
                printTask.setBatchData(goodsList, batch);
                sendPrintData(printTask);
                break;
            }
            case R.id.tvStartTime:
                //显示时间选择器
                if (datePicker == null) {
                    datePicker = new DateRangeDialog(this, (begin, end) -> {
                        setTimeRange(begin, end);
                    });
                }
                datePicker.setTimeType(new boolean[]{true, true, true, true, true, false});
                datePicker.show();
                break;
            case R.id.tvPichi:
                Bundle bundle = new Bundle();
                // The current batchId goes along as "_ids"; the 100 request code links the answer
                // back to onActivityResult.
                bundle.putString("_ids", batchId);
                ActivityNavigator.getInstance().startActivityForResult(activity, BatchListActivity.class, bundle, 100);
                break;
            case R.id.tool_right: {
                // Opening the panel hides the print button so it cannot be pressed over the
                // filters.
                bootomView.setVisibility(View.VISIBLE);
                btnPrintln.setVisibility(View.GONE);
                break;
            }
            case R.id.button2: {
                bootomView.setVisibility(View.GONE);
                updateButtonVisibility();
                // The goods name is only read here, so text typed without searching never reaches
                // the query.
                goodsName = etGoodsName.getText().toString().trim();
                fromSearch = true;
                String pichi = tvPichil.getText().toString();
                if (!StringUtils.isEmpty(pichi)) {
                    setTitleText(pichi);
                }
                resetPage();
                loadData();
                break;
            }
        }
    }

    private void setTimeRange(String begin, String end) {
        // Both ends are reformatted to DateUtil.MINUTE_FORMAT and shown joined by "-", the same
        // form onCreate uses for its default range.
        beginTime = DateUtil.formatMillisString(begin, DateUtil.MINUTE_FORMAT);
        endTime = DateUtil.formatMillisString(end, DateUtil.MINUTE_FORMAT);
        tvTime.setText(beginTime + "-" + endTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        // Loaded here so printerInfo is set right before initPrintButton reads its line length.
        printerInfo = new AppPreferences(context).getPrinterInfo();
        setTitleText("分拣单");
        toolRight.setText("筛选");
        toolRight.setVisibility(View.VISIBLE);
        presenter = new BatchGoodsApi(this);
        adapter = new BatchGoodsAdapter(context, goodsList);
        xlistview.setAdapter(adapter);
        xlistview.setEmptyView(tvNull);
        setupRefresh();
        //设置单选监控
        RadioGroup group1 = (RadioGroup) findViewCached(R.id.group1);
        // One listener serves both groups; buttons 1-3 set speedFlag and 4-6 set orderStatus.
        group1.setOnCheckedChangeListener(filterListener);
        RadioGroup group2 = (RadioGroup) findViewCached(R.id.group2);
        group2.setOnCheckedChangeListener(filterListener);
        initPrintButton(btnPrintln);
        // The label reflects the connection state at start; showConnected changes it later once a
        // device connects.
        if (printHelper.connection.isConnected()) {
            btnPrintln.setText("打印");
        } else {
            btnPrintln.setText("打印机未连接");
        }
        RadioButton button6 = (RadioButton) findViewCached(R.id.radioButton6);
        // Done after the listener is attached, so the checked change sets orderStatus to "0"
        // before the first load.
        button6.setChecked(true);
        // Default window runs from 06:00 on the previous day up to now; opened at 14:30, it covers
        // the last 32.5 hours.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);
        beginTime = DateUtil.formatMillis(calendar.getTimeInMillis(), DateUtil.MINUTE_FORMAT);
        endTime = DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.MINUTE_FORMAT);
        tvTime.setText(beginTime + "-" + endTime);
        resetPage();
        loadData();
    }

    /**
     * Changing a radio choice only updates the field; nothing reloads until the search button is
     * pressed.
     */
    private RadioGroup.OnCheckedChangeListener filterListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            switch (id) {
                case R.id.radioButton1:
                    speedFlag = "";
                    break;
                case R.id.radioButton2:
                    speedFlag = "1";
                    break;
                case R.id.radioButton3:
                    speedFlag = "0";
                    break;
                case R.id.radioButton4:
                    orderStatus = "";
                    break;
                case R.id.radioButton5:
                    orderStatus = "1";
                    break;
                case R.id.radioButton6:
                    orderStatus = "0";
                    break;
            }
        }
    };

    /**
     * The print button shows only when there is at least one goods row to print.
     */
    private void updateButtonVisibility() {
        if (goodsList.size() > 0) {
            btnPrintln.setVisibility(View.VISIBLE);
        } else {
            btnPrintln.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity tears down, so late responses are not
        // delivered to this screen.
        presenter.detachView();
        super.onDestroy();
    }


    /**
     * Keys come out in alphabetical order because this is a TreeMap. With speedFlag "" and
     * orderStatus "0", the map holds enterBeginTime, enterEndTime, shopId, sortPurType and status;
     * sortPurType and shopId are always present.
     */
    protected TreeMap buildQueryParams() {
        TreeMap params = new TreeMap();
        if (!StringUtils.isEmpty(beginTime)) {
            params.put("enterBeginTime", beginTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            params.put("enterEndTime", endTime);
        }
        if (!StringUtils.isEmpty(speedFlag)) {
            params.put("speedFlag", speedFlag);
        }
        if (!StringUtils.isEmpty(orderStatus)) {
            params.put("status", orderStatus);
        }
        if (!StringUtils.isEmpty(batchId)) {
            params.put("batchId", batchId);
        }
        params.put("sortPurType", "S");
        params.put("shopId", UserSession.getInstance().getShopId2());
        if (!StringUtils.isEmpty(goodsName)) {
            params.put("goodsName", goodsName);
        }
        return params;
    }

    @Override
    public void finishRefresh(int end) {
        super.finishRefresh(end);
        // The empty-view text is set after each refresh, including error refreshes, since
        // showError calls this too.
        tvNull.setText("暂无分拣单");
    }

    @Override
    public void finishActivity() {
        // Back closes an open filter panel instead of leaving the screen, and drops a batch chosen
        // without a following search.
        if (bootomView.getVisibility() == View.VISIBLE) {
            bootomView.setVisibility(View.GONE);
            updateButtonVisibility();
            if (!fromSearch) {//未执行搜索时清除所选批次
                batchId = "";
                tvPichil.setText("");
            }
        } else {
            super.finishActivity();
        }
    }

    @Override
    public void showError(int end, String error) {
        super.showError(end, error);
        finishRefresh(1);
    }

    @Override
    public void showListResult(int end, List lists, int pageNum) {
        super.showListResult(end, lists, pageNum);
        finishRefresh(1);
        goodsList.clear();
        if (lists != null && lists.size() > 0) {
            goodsList.addAll(lists);
        }
        adapter.notifyDataSetChanged();
        updateButtonVisibility();
    }

    @Override
    public void loadData() {
        // Each load sends the filters as they stand now.
        presenter.fetchBatchGoods(buildQueryParams());
    }
}
