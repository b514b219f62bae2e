/*
 * Lists statements grouped by customer for a date range, which starts as the first of the current
 * month through today and is narrowed by a keyword typed or spoken into the search box. Each
 * change of range or keyword sets page to 1 and calls loadData, and showResult then replaces or
 * appends rows and updates the totals bar. Tapping a row opens that customer's detail screen with
 * the same range.
 */
package com.valbevik.zspfsc.service.ui.statements;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.dialog.DateRangeDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.StatementPresenter;
import com.valbevik.zspfsc.service.ui.statements.adapter.StatementsCustomerAdapter;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.ui.statements.bean.BeSunStsClient;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 供应商收到的多少客户的对账单
 */
public class StatementsListActivity extends FxActivity {


    @BindView(R.id.goods_listview)
    ListView goodsListview;
    @BindView(R.id.buttonView)
    FrameLayout buttonView;
    @BindView(R.id.tv_order_size)
    TextView tv_order_size;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_time)
    TextView tv_time;
    public String startDate;
    public String endDate;
    private List<BeStsClient> clients = new ArrayList<>();
    StatementPresenter presenter;
    DateRangeDialog dateDialog;

    @BindView(R.id.inputSearchText)
    ClearEditText inputSearchText;
    @BindView(R.id.vSpeech)
    ImageView vSpeech;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    private StatementsCustomerAdapter adapter;
    private String keyword = "";


    private VoiceRecognizer voiceInput;
    private long lastRequestTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new StatementPresenter(this);

        searchLayout.setVisibility(View.VISIBLE);

        TextView emptyView = (TextView) findViewCached(R.id.tv_null);

        setupRefresh();
        Date date = new Date();
        // MONTH_FORMAT gives the year and month of now, and adding "-01" makes the first day of
        // that month; the end date is today in DATE_FORMAT.
        startDate = DateUtil.formatMillis(date.getTime(), DateUtil.MONTH_FORMAT) + "-01";
        endDate = DateUtil.formatMillis(date.getTime(), DateUtil.DATE_FORMAT);
        tv_time.setText(startDate + " ～ " + endDate);

        emptyView.setText("暂无对账单");
        goodsListview.setEmptyView(emptyView);
        adapter = new StatementsCustomerAdapter(context, clients);

        goodsListview.setAdapter(adapter);
        goodsListview.setOnItemClickListener(itemClickListener);

        // setText on the search box also fires searchWatcher, which reloads with the spoken text.
        voiceInput = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                inputSearchText.setText(result);
                keyword = result;
                inputSearchText.setSelection(inputSearchText.getText().length());
                page = 1;
            }
        });

        // Added after all setup, so each edit from here on sets page to 1 and sends one request.
        inputSearchText.addTextChangedListener(searchWatcher);

        showLoading();

        // The first load uses the default month range and an empty keyword.
        loadData();
    }

    @OnClick({R.id.tv_time, R.id.vSpeech})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The dialog is built once and seeded with the range shown at that moment; later
                // opens reuse it as it is.
                if (dateDialog == null) {
                    dateDialog = new DateRangeDialog(context, (start, end) -> applyDateRange(start, end));
                    dateDialog.updateTime(DateUtil.parseDateToMillis(startDate), true);
                    dateDialog.updateTime(DateUtil.parseDateToMillis(endDate), false);
                }
                dateDialog.show();
                break;
            case R.id.vSpeech:
                voiceInput.requestRecordPermission(activity);
                break;
            default:
                break;
        }
    }

    /**
     * 应用新选择的日期范围并刷新列表
     */
    private void applyDateRange(String start, String end) {
        startDate = DateUtil.formatMillisString(start, DateUtil.DATE_FORMAT);
        endDate = DateUtil.formatMillisString(end, DateUtil.DATE_FORMAT);
        tv_time.setText(startDate + " ～ " + endDate);
        showLoading();
        // Page 1 makes showResult replace the rows instead of appending to them.
        page = 1;
        loadData();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_statements);
    }

    @Override
    public void showError(int requestCode, String error) {
        super.showError(requestCode, error);
        finishRefresh(1);
    }

    @Override
    public void loadData() {
        // Sends the current range, page and keyword; both the date and search paths reset page
        // before calling this.
        presenter.loadClientDetail(startDate, endDate, page, keyword);
    }

    @Override
    public void showResult(int requestCode, Object obj) {
        super.showResult(requestCode, obj);
        // Casts without checking requestCode, so every result here must be a BeSunStsClient.
        BeSunStsClient sunData = (BeSunStsClient) obj;
        finishRefresh(sunData.isLastPage);
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) clients.clear();
        if (sunData.list != null && sunData.list.size() > 0) {
            clients.addAll(sunData.list);
        }
        adapter.notifyDataSetChanged();

        // An order count that parses to 0 hides the totals bar; otherwise it shows the amount and
        // the count.
        if (NumberParser.toInt(sunData.getOrderCount()) == 0) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            tv_order_amount.setText("总金额：¥" + sunData.getOrderAmount());
            tv_order_size.setText("总单数：" + sunData.getOrderCount());
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the range currently shown together with the tapped row's customer.
            ActivityNavigator.getInstance().openStatementsDetail(activity, startDate, endDate, clients.get(position));
        }
    };

    private SimpleTextWatcher searchWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke, deleted characters included, reloads from page 1 without calling
            // showLoading, unlike a date change.
            keyword = s.toString();
            page = 1;
            loadData();
        }
    };

}
