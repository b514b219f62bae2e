/*
 * Lists the orders of one shop, whose id arrives under _ids, with a search box filled by typing or
 * by voice. Every text change sets keyword, resets page to 1 and reloads, so several page-one
 * requests can be in flight at once. pendingSearches counts them so that their replies clear the
 * list rather than append to it. showError also lowers the count.
 */
package com.valbevik.zspfsc.service.ui.driver;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.order.adapter.OrderListAdapter;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机-客户订单
 */
public class DriverOrderActivity extends FxPresenterActivity<DriverOrderPresenter> {
    @BindView(R.id.inputOrder)
    ClearEditText inputSearchText;
    @BindView(R.id.store_group)
    ListView mStoreGroup;
    protected OrderListAdapter orderAdapter;
    protected VoiceRecognizer voiceRecognizer;
    private List<BeOrderList> orders = new ArrayList<>();
    protected String keyword;
    // Page-1 requests (first load, refresh, search) whose reply has not yet arrived.
    private int pendingSearches;

    private String shopId;

    @Override
    public void loadData() {
        super.loadData();
        if (page == 1) pendingSearches++;
        presenter.loadOrders(shopId, null, keyword, page, "1");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.fr_order_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("订单列表");
        showLeftButton();
        shopId = getIntent().getStringExtra("_ids");
        presenter = new DriverOrderPresenter(this);
        // Voice text goes into the search box, which fires the same text watcher and reload; the
        // cursor is then moved to the end.
        voiceRecognizer = new VoiceRecognizer(context, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String text) {
                inputSearchText.setText(text);
                inputSearchText.setSelection(inputSearchText.getText().length());
            }
        });
        inputSearchText.setHint("根据收货人搜索");
        inputSearchText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, and each one sends its own page-1 request.
                keyword = s.toString();
                page = 1;
                loadData();
            }
        });
        setupRefresh();
        orderAdapter = new OrderListAdapter(context, orders, true);
        mStoreGroup.setAdapter(orderAdapter);
        showLoading();
        loadData();
    }

    @Override
    public void showListResult(int method, List datas, int isLastPage) {
        super.showListResult(method, datas, isLastPage);
        if (method == 1) {
            finishRefresh(isLastPage);
            // Treats this reply as a page-1 reply even if an earlier reply already advanced page.
            // For example, typing a and then ab sends two page-1 requests and the count is 2. The
            // first reply drops the count to 1, clears the list, adds its rows and sets page to 2.
            // The second drops the count to 0 and resets page to 1, so it clears the list again
            // instead of appending.
            if (pendingSearches > 0) {
                pendingSearches--;
                page = 1;
            }
            if (page == 1) {
                orders.clear();
            }
            if (datas != null && datas.size() > 0) {
                orders.addAll(datas);
                page++;
            }
            hideLoading();
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int requestCode, String msg) {
        super.showError(requestCode, msg);
        // Stops an errored request from leaving the count high, which would make later page-2
        // replies clear the list.
        if (pendingSearches > 0) pendingSearches--;
    }
}
