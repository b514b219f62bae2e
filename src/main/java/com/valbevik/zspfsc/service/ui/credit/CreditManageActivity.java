/*
 * Debt management screen that shows daily and overall debt, repayment and order totals for one
 * date, plus a list of customer debt entries that can be printed. Requests go through
 * CreditPresenter.loadCreditMsg with the current search text, formatted date and page, and answers
 * return to showResult, which fills the summary views and replaces the list. The search comes from
 * typing or dictation into inputOrder and the date from a date picker built on first use. Tapping
 * a row opens RefundActivity, and the toolbar button hands the list to a receipt printer.
 */
package com.valbevik.zspfsc.service.ui.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.CreditPresenter;
import com.valbevik.zspfsc.service.ui.credit.adapter.CreditVipAdapter;
import com.valbevik.zspfsc.service.ui.credit.bean.BeCreditMsg;
import com.valbevik.zspfsc.service.ui.credit.bean.BeCteditItem;
import com.valbevik.zspfsc.service.ui.print.BasePrinterActivity;
import com.valbevik.zspfsc.service.ui.print.receipt.CreditReceiptPrinter;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 欠账管理
 */
public class CreditManageActivity extends BasePrinterActivity {
    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    @BindView(R.id.tv_credit_money)
    TextView tvCreditMoney;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_sum_money)
    TextView tvRefundSumMoney;
    @BindView(R.id.tv_deal_money)
    TextView tvDealMoney;
    @BindView(R.id.tv_deal_sum_money)
    TextView tvDealSumMoney;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_null)
    TextView textView;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private TimePickerView timePicker;
    /**
     * Selected day in epoch milliseconds; starts at the current time and presets the picker when
     * it is reopened.
     */
    private long selectedTime;
    /**
     * selectedTime formatted with DateUtil.DATE_FORMAT; this string, not the millis, is what the
     * presenter and the printer receive.
     */
    private String dateText;
    private CreditPresenter presenter;
    private String searchText = "";
    private ArrayList<BeCteditItem> items = new ArrayList<>();
    private CreditVipAdapter adapter;

    private CreditReceiptPrinter printHelper2;
    private VoiceRecognizer speechHelper;
    /**
     * Daily debt amount from the last BeCreditMsg; it stays null until the first result arrives
     * and is passed to the printer.
     */
    private String creditAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before loadData runs a few lines below, because loadData calls
        // it directly.
        presenter = new CreditPresenter(this);
        showLeftButton();
        initPrintButton(null);

        selectedTime = System.currentTimeMillis();
        dateText = DateUtil.formatMillis(selectedTime, DateUtil.DATE_FORMAT);
        tvTime.setText(dateText);
        setTitle(R.string.fx_action_credit);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_goods_dy, 0, 0, 0);
        toolRight.setVisibility(View.VISIBLE);

        // The adapter wraps the same items list that showResult refills, so notifyDataSetChanged
        // is enough to redraw it, and the empty view shows whenever items is empty.
        adapter = new CreditVipAdapter(context, items);
        listview.setEmptyView(textView);
        listview.setAdapter(adapter);
        setupRefresh();
        resetPage();
        loadData();

        // Dictated text is written into inputOrder, and that setText fires searchTextWatcher,
        // which stores the text, resets page to 1 and calls loadData, so the callback needs no
        // load call of its own. The cursor is then moved to the end of the new text.
        speechHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String text) {
                inputOrder.setText(text);
                searchText = text;
                inputOrder.setSelection(inputOrder.getText().length());
                page = 1;
            }
        });

        inputOrder.addTextChangedListener(searchTextWatcher);
        listview.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        resetPage();
        loadData();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes items directly, which matches the adapter because both use the same
            // list. The entry's id, name and customer type go to RefundActivity under the keys
            // _ids, _name and _type.
            BeCteditItem item = items.get(position);
            Bundle b = new Bundle();
            b.putString("_ids", item.getId());
            b.putString("_name", item.getName());
            b.putString("_type", item.getCustomerType());
            openActivityWithBundle(RefundActivity.class, b);
        }
    };

    @Override
    public void loadData() {
        presenter.loadCreditMsg(searchText, dateText, page);
    }

    @Override
    public void showResult(int flag, Object result) {
        super.showResult(flag, result);
        // finishRefresh runs before the type check, so it is called for every result, even null or
        // other types; only a BeCreditMsg updates the screen.
        finishRefresh(1);
        if (result == null || !(result instanceof BeCreditMsg)) return;

        BeCreditMsg msg = (BeCreditMsg) result;
        showCreditMsg(msg);

        // The list is cleared and refilled rather than appended, so after each load items holds
        // exactly the latest response's entries; a null list leaves it empty.
        items.clear();
        if (msg.getList() != null) {
            items.addAll(msg.getList());
        }
        adapter.notifyDataSetChanged();
    }

    private void showCreditMsg(BeCreditMsg msg) {
        // Daily figures get a leading "+" and amounts a trailing "¥": a day debt of 50 shows as
        // "+50¥", while a day order count of 3 shows as "+3".
        creditAmount = msg.getDayDebtAmount();
        tvCreditMoney.setText("+" + creditAmount + "¥");
        tvRefundMoney.setText("+" + msg.getDayRepaymentAmount() + "¥");
        tvDealMoney.setText("+" + msg.getDayOrderCount());
        tvSumMoney.setText(msg.getAllDebtAmount() + "¥");
        tvRefundSumMoney.setText(msg.getAllRepaymentAmount() + "¥");
        tvDealSumMoney.setText(msg.getAllOrderCount());
    }


    private SimpleTextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change sends a new request for page 1 with the full current text, with no
            // delay or batching between requests.
            searchText = s.toString();
            page = 1;
            loadData();
        }
    };

    private void showTimePicker() {
        // The picker is built once. Its range runs from 1 January 2015 (Calendar months start at
        // 0) to the moment it was built, and later openings only move it to the last chosen date.
        if (timePicker == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(2015, 0, 1);
            timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A chosen date updates selectedTime, dateText and the label, then reloads
                    // from a reset page before the picker closes.
                    selectedTime = date.getTime();
                    dateText = DateUtil.formatMillis(selectedTime, DateUtil.DATE_FORMAT);
                    tvTime.setText(dateText);
                    resetPage();
                    loadData();
                    timePicker.dismiss();
                }
            }).isCyclic(false).setType(new boolean[]{true, true, true, false, false, false})//设置哪些需要显示，，此处只显示年月日
                    .setTitleText("赊账日期").setRangDate(startDate, Calendar.getInstance()).build();
            timePicker.setDate(Calendar.getInstance());
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(selectedTime));
            timePicker.setDate(c);
        }
        timePicker.show();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_credit_manage);
    }

    /**
     * All three clicks arrive here through the binding class. The print branch creates its printer
     * helper once from the inherited printHelper and printerInfo, then loads it with the current
     * items, creditAmount and dateText before each send.
     */
    @OnClick({R.id.tool_right, R.id.tv_time, R.id.vSpeechOrder})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.vSpeechOrder:
                speechHelper.requestRecordPermission(activity);
                break;
            case R.id.tool_right:
                if (printHelper2 == null) {
                    printHelper2 = new CreditReceiptPrinter(printHelper,printerInfo);
                }
                printHelper2.setDebtData(items, creditAmount, dateText);
                sendPrintData(printHelper2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class tears the activity down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
