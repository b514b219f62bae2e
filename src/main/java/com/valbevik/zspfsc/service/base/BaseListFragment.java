/*
 * Base fragment for a paged, pull-to-refresh list. It inflates a layout that holds a
 * SmartRefreshLayout, a RecyclerView and an empty-state TextView, then connects the subclass's
 * adapter to the RecyclerView in onViewCreated. Pulling down resets the inherited page counter to
 * 1, pulling up increments it, and both then call loadData. When results arrive through
 * showListResult, a page-1 result replaces items and later pages append to it. finishRefresh2 and
 * showError end the refresh or load-more animation, and the empty-state text appears whenever
 * items is empty or a load fails.
 */
package com.valbevik.zspfsc.service.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<L, T extends BaseRecyclerAdapter<L>> extends FxFragment {

    @BindView(R.id.tv_null)
    public TextView tvNull;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public T adapter;
    /**
     * Backing list that the adapter is notified about; showListResult clears it on page 1 and
     * appends to it on later pages.
     */
    public List<L> items = new ArrayList<>();

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.layout_base_smart_refresh, null);
        return contentView;
    }

    /**
     * Called once, from initRecycler. A null return leaves the RecyclerView without an adapter,
     * yet showListResult calls the adapter directly.
     */
    protected abstract T createAdapter();

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void initRecycler() {
        adapter = createAdapter();
        if (adapter == null) {
            Log.i(getClass().getName(), "adapter Null");
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        // 刷新
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            loadData();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            loadData();
        }
    };

    /**
     * Page 1 and later pages get different calls on refreshLayout; an isLastPage of 1 also ends
     * load-more with no more data.
     */
    public void finishRefresh2(int isLastPage) {
        if (page == 1) {
            // The 500 is a delay in milliseconds before the refresh header closes.
            refreshLayout.finishRefresh(500);
            refreshLayout.setNoMoreData(false);// 恢复没有更多数据的原始状态
        } else refreshLayout.finishLoadMore(true);

        // Example: page 3 with isLastPage 1 first finishes the load-more normally, then switches
        // the footer to its no-more-data state. Further pull-ups stop until a page-1 refresh
        // clears that state.
        if (isLastPage == 1) refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showError(int resultKey, String msg) {
        super.showError(resultKey, msg);
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        tvNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here ties both pull gestures to the page handling in refreshListener.
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        initRecycler();
    }

    @Override
    public void showListResult(int resultKey, List entity, int totalOrderCount) {
        super.showListResult(resultKey, entity, totalOrderCount);
        // totalOrderCount is passed on as the last-page flag, so a value of 1 marks the end of the
        // list.
        finishRefresh2(totalOrderCount);
        if (page == 1) items.clear();
        items.addAll(entity);
        adapter.notifyDataSetChanged();
        // Example: a page-1 result with no entries empties items and shows tvNull, while a later
        // empty page keeps the earlier items and hides it.
        tvNull.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
