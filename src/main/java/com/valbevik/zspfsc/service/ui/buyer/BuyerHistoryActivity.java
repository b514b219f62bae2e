/*
 * Shows the signed-in user's purchase task history as a paged list. onCreate builds a BuyerRequest
 * whose callback merges each returned page into historyList, the same list instance handed to
 * BuyerHistoryAdapter, and loadData asks for the page held in the inherited page field. The loader
 * has to exist before the first loadData call. Both the success callback and showError show the
 * empty-state text when the list ends up with no rows.
 */
package com.valbevik.zspfsc.service.ui.buyer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.BuyerRequest;
import com.valbevik.zspfsc.service.ui.buyer.adapter.BuyerHistoryAdapter;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerHistory;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerList;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购任务列表
 */
public class BuyerHistoryActivity extends FxActivity {
    // 返回的数据列表
    private List<BeBuyerHistory> historyList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    private BuyerHistoryAdapter historyAdapter;// 列表适配器
    private BuyerRequest historyLoader;// 数据请求

    @Override
    public void showError(int mark, String error) {
        super.showError(mark, error);
        if (mark == 1) {
            finishRefresh(1);
        }
        // After a failure the empty hint appears only if nothing has loaded yet, so rows already
        // on screen stay visible.
        if (historyList.size() == 0) {
            tvNull.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_buyer_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLeftButton();
        setTitle(R.string.fx_buyer_my);
        // Only onBuyerHistory is handled; the list and count callbacks are left empty because this
        // screen never asks for them.
        historyLoader = new BuyerRequest(this, new BuyerRequest.BuyerCallback() {
            @Override
            public void onBuyerHistory(List<BeBuyerHistory> data, int pageIndex) {// 采购任务列表返回值
                // The activity's page field, not pageIndex, decides the merge: on page 1 the old
                // rows are dropped so reloading does not duplicate them, and later pages are
                // appended.
                finishRefresh(pageIndex);
                // 第一页时清空原来的数据
                if (page == 1) {
                    historyList.clear();
                }
                // A null or empty page adds nothing, but the adapter refresh and the empty-state
                // check below still run.
                if (data != null && data.size() > 0) {
                    historyList.addAll(data);// 添加新获取的数据
                }
                historyAdapter.notifyDataSetChanged();//刷新列表
                // 刷新后检查数据是否为空
                if (historyList.size() == 0) {
                    tvNull.setVisibility(View.VISIBLE);
                } else {
                    tvNull.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBuyerList(BeBuyerList data, int pageIndex) {

            }

            @Override
            public void onPurchaseCount(String count1, String count2) {

            }
        });
        tvNull.setText("暂无采购任务");
        // The adapter shares historyList, so the callback's clear and addAll followed by
        // notifyDataSetChanged is how rows change; assigning a new list would leave the adapter on
        // the old one.
        historyAdapter = new BuyerHistoryAdapter(this, historyList);// 创建新列表数据适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(historyAdapter);// 列表设置适配器
        recyclerView.addItemDecoration(new DividerItemDecoration());
        setupRefresh();
        // Starting at page 1 makes the first callback clear the list before filling it.
        page = 1;
        loadData(); //请求数据
    }

    @Override
    public void loadData() {
        // The request is keyed by the current page and the user id held by the session singleton.
        historyLoader.loadBuyerHistory(page, UserSession.getInstance().getUserId());
    }

    @Override
    protected void onDestroy() {
        historyLoader.detachView();
        super.onDestroy();
    }
}
