/*
 * Shows recharge records as a paged list. One AssetsApi is created with this fragment as its view,
 * and loadData asks it for the current page. Results come back through showListResult, which keeps
 * only type 2 replies, replaces the list on page 1, appends otherwise, and advances page.
 * showError and showListResult both end the refresh and toggle the empty-state text. Resuming, or
 * becoming visible, resets page to 1 and reloads.
 */
package com.valbevik.zspfsc.service.ui.assets.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.api.assets.AssetsApi;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.assets.adapter.OrderCzAdapter;
import com.valbevik.zspfsc.service.ui.assets.bean.BeOrderCz;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class FrOrderCZ extends FxFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    private AssetsApi presenter;
    private OrderCzAdapter adapter;
    private List<BeOrderCz> orderList = new ArrayList<>();

    @Override
    public void loadData() {
        // Requires presenter to be set, which onViewCreated does; it sends the inherited page
        // counter that showListResult advances.
        presenter.loadRechargeRecords(page);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_order_cz, null);
    }

    @Override
    public void showError(int type, String msg) {
        super.showError(type, msg);
        // On failure the existing rows are kept; the empty text appears only if nothing was loaded
        // before.
        finishRefresh(1);
        if (orderList.size() == 0) {
            tvNull.setVisibility(View.VISIBLE);
        } else {
            tvNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching stops the presenter reporting to this fragment; nulling it makes a later
        // onViewCreated build a new one.
        if (presenter != null)
            presenter.detachView();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reads the inherited hidden field after the super call, not the parameter; when visible,
        // it reloads from page 1 so fresh data replaces the list.
        if (!this.hidden) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps a single presenter across view re-creation, since only onDestroy
        // clears it.
        if (presenter == null)
            presenter = new AssetsApi(this);
        adapter = new OrderCzAdapter(activity, orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setAdapter(adapter);
        tvNull.setText("暂无充值记录");
        setupRefresh();
    }

    @Override
    public void showListResult(int type, List data, int totalPages) {
        super.showListResult(type, data, totalPages);
        finishRefresh(totalPages);
        // 2: recharge records
        if (type == 2) {
            // For example, if page 1 returns 10 rows, the list is cleared and holds 10, and page
            // becomes 2. Loading page 2 appends, giving 20. A reload after resume sets page back
            // to 1, and this clear drops the old rows.
            if (page == 1) {
                orderList.clear();
            }
            // A null data list adds nothing but still advances page.
            if (data != null) {
                orderList.addAll(data);
            }
            if (orderList.size() == 0) {
                tvNull.setVisibility(View.VISIBLE);
            } else {
                tvNull.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            page++;
        }
    }
}
