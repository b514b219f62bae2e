/*
 * Shows a searchable, paged list of stock goods, filtered by a keyword, a start time, an end time
 * and the "_ids" extra. Every filter change resets page to 1 and calls loadData: typing, the
 * keyboard search key, a voice result or a picked time. loadData sends the current time label
 * texts, ids, page and keyword to StockManageRequest. Results come back through showListResult
 * with type 6, and failures through showError with code 6. Page 1 replaces the list and later
 * pages append to it. Both time pickers share one listener, so pickerType must be set before a
 * picker is shown.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.request.stock.StockManageRequest;
import com.valbevik.zspfsc.service.ui.stock.adapter.StockLocHisAdapter;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：库位历史
 */
public class StockLocHisActivity extends FxPresenterActivity<StockManageRequest> {
    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.tvStartTime)
    TextView tcStartTime;
    @BindView(R.id.tv_end_time)
    TextView tcEndTime;
    protected VoiceRecognizer voiceRecognizer;
    /**
     * Current search term; it starts as the "_str" extra and is then overwritten from the search
     * box.
     */
    protected String keyword;
    protected String text;
    private StockLocHisAdapter adapter;
    private TimePickerView startPicker, endPicker;
    /**
     * Backing list shared with the adapter, so it is changed in place and the adapter is notified
     * rather than the list being replaced.
     */
    private List<BeStockGoods> items = new ArrayList<>();
    private String ids;
    /**
     * 1 while the start picker is in use and 2 for the end picker; at 0, before any time label is
     * clicked, the time listener does nothing.
     */
    private int pickerType = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_loc_his);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_stock_loc_his);
        keyword = getIntent().getStringExtra("_str");
        ids = getIntent().getStringExtra("_ids");

        presenter = new StockManageRequest(this);
        // A recognized phrase is written into the search box, which fires the text watcher below
        // and so reloads page 1 with that phrase; the cursor is then put after the last character.
        voiceRecognizer = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String text) {
                inputOrder.setText(text);
                ClearEditText et = inputOrder;
                et.setSelection(et.getText().length());
            }
        });
        /**  搜索监听  */
        inputOrder.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                page = 1;
                loadData();
            }
        });
        setupRefresh();
        inputOrder.setOnEditorActionListener(editorActionListener);

        adapter = new StockLocHisAdapter(this, items);
        setupRecyclerView(recycler, adapter);
        inputOrder.setHint("根据商品名称查询");
        page = 1;
        tvNull.setText("暂无入仓记录");
        showLoading();
        loadData();
        // Both pickers use the same listener; pickerType, not the picker itself, tells it which
        // one fired.
        startPicker = new TimePickerBuilder(this, timeListener).setTitleText(getString(R.string.fx_startTime)).isCyclic(false).build();
        endPicker = new TimePickerBuilder(this, timeListener).setTitleText(getString(R.string.fx_endTime)).isCyclic(false).build();

    }

    private OnTimeSelectListener timeListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            // Start time chosen: an existing end time earlier than the new start is cleared rather
            // than refused, so the query then runs with only a start bound.
            if (pickerType == 1) {
                String endStr = tcEndTime.getText().toString().trim();
                if (!StringUtils.isEmpty(endStr)) {
                    // Parsing uses the same SECOND_FORMAT that formats the labels, so text written
                    // by this listener can be read back.
                    long endTime = DateUtil.parseDate(endStr, DateUtil.SECOND_FORMAT).getTime();
                    if (date.getTime() > endTime) {
                        // 清除之前选择的时间
                        tcEndTime.setText("");
                    }
                }
                tcStartTime.setText(DateUtil.formatMillis(date.getTime(), DateUtil.SECOND_FORMAT));
                startPicker.dismiss();
                page = 1;
                loadData();
            } else if (pickerType == 2) {
                // End time chosen: if a start is set and the new end is earlier, a toast is shown
                // and the return leaves the picker open, with no label change and no reload.
                String startStr = tcStartTime.getText().toString().trim();
                if (!StringUtils.isEmpty(startStr)) {
                    long startTime = DateUtil.parseDate(startStr, DateUtil.SECOND_FORMAT).getTime();
                    if (date.getTime() < startTime) {
                        ToastUtil.showShort(context, "结束时间不能早于开始时间");
                        return;
                    }
                    tcEndTime.setText(DateUtil.formatMillis(date.getTime(), DateUtil.SECOND_FORMAT));
                    endPicker.dismiss();
                } else {
                    endPicker.dismiss();
                    tcEndTime.setText(DateUtil.formatMillis(date.getTime(), DateUtil.SECOND_FORMAT));
                }
                // Reached only after the end label has been updated.
                page = 1;
                loadData();
            }
        }
    };

    /**
     * 软键盘监听
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed; returning false for other actions leaves them to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(StockLocHisActivity.this);
                keyword = inputOrder.getText().toString().trim();
                page = 1;
                showLoading();
                loadData();
                return true;
            }
            return false;
        }
    };

    @Override
    public void loadData() {
        super.loadData();
        // Unset times go out as empty strings because the labels start empty; the answer to this
        // query is the type 6 result.
        presenter.queryGoodsByStock(tcStartTime.getText().toString().trim(), tcEndTime.getText().toString().trim(), ids, page, keyword);
    }

    @OnClick({R.id.tvStartTime, R.id.tv_end_time, R.id.vSpeechOrder})
    public void onHisOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                pickerType = 1;
                startPicker.show();
                break;
            case R.id.tv_end_time:
                pickerType = 2;
                endPicker.show();
                break;
            case R.id.vSpeechOrder:
                voiceRecognizer.requestRecordPermission(this.activity);
                break;
        }
    }

    @Override
    public void showListResult(int type, List list, int totalPage) {
        super.showListResult(type, list, totalPage);
        // Type 6 is this screen's list result; other types are handled only by the base class.
        if (type == 6) {
            finishRefresh(totalPage);
            // Page 1 means a fresh query, so old rows are dropped before the new ones are added;
            // for example, page 2 adds its rows after page 1's.
            if (page == 1) {
                items.clear();
            }
            if (list != null && list.size() > 0) {
                items.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // The empty message follows the whole accumulated list, not just this response, so an
            // empty later page keeps it hidden.
            if (items.size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(int resultCode, String message) {
        super.showError(resultCode, message);
        // On failure, refresh is finished with 1 as the page count and the rows already loaded are
        // kept; the empty message shows only if nothing was loaded before.
        if (resultCode == 6) {
            finishRefresh(1);
            if (items.size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
        }
    }
}
