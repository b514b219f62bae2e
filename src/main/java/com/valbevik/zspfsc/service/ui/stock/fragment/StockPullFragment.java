/*
 * Lists stock pages (BeStockPage rows) returned by queryStockPage with its last flag set to true,
 * with query replies arriving under code 1. Each loadData sends the search text, type and page.
 * showResult clears the list on a page-1 reply, appends the rows, advances page and toggles the
 * empty label. Tapping a row's add button opens StockGoodsListActivity with that row, and the
 * voice button asks for the recording permission.
 */
package com.valbevik.zspfsc.service.ui.stock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.ui.stock.StockGoodsListActivity;
import com.valbevik.zspfsc.service.ui.stock.adapter.StockPushAdapter;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockPage;
import com.valbevik.zspfsc.service.ui.stock.bean.BeanStockInfoList;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

// 出库单列表
public class StockPullFragment extends FrVoieBase {

    private StockPushAdapter pageAdapter;

    /**
     * Handed to the adapter at creation and only changed in place, never reassigned.
     */
    private List<BeStockPage> pageList = new ArrayList<>();

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        protected void onItemClick(View v, int position) {
            if ((v.getId() == R.id.tvAdd)) {
                // The row index comes from the view's tag and is used directly to index pageList.
                int tag = (Integer) v.getTag(R.id.recycler_item_tag);
                BeStockPage bean = pageList.get(tag);
                Bundle bundle = new Bundle();
                bundle.putSerializable("_object", bean);
                // Unlike StockPushFragment, this screen also sends "_type" as true with the row.
                bundle.putBoolean("_type", true);
                ActivityNavigator.getInstance().startActivityWithFlags(getContext(), StockGoodsListActivity.class, bundle, 0);
            } else if (v.getId() == R.id.vSpeechOrder) {
                speechHelper.requestRecordPermission(activity);
            }
        }
    };

    @Override
    public void loadData() {
        super.loadData();
        // Runs after super.loadData(), so the page-1 count is raised first; the trailing true is
        // the only difference from StockPushFragment's query.
        presenter.queryStockPage(searchText, type, page, true);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_stock_pull, null);
    }


    @Override
    public void showError(int state, String message) {
        super.showError(state, message);
        // 1: stock page query
        if (state == 1) {
            // On failure, earlier rows stay on screen, and the empty label appears only when the
            // list is empty.
            finishRefresh(1);
            if (pageList.size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showResult(int state, Object result) {
        super.showResult(state, result);
        // 1: stock page query
        if (state == 1 && result != null) {
            BeanStockInfoList data = (BeanStockInfoList) result;
            finishRefresh(data.isLastPage);

            // True for the first load and for any reply to a page-1 query, because the base resets
            // page before this check.
            if (page == 1) {
                pageList.clear();
                callback.onResult(data, 1);
            }
            if (data.list != null && data.list.size() > 0)
                pageList.addAll(data.list);

            // Page 1 becomes 2 here, so the next loadData requests the following page.
            page++;

            pageAdapter.notifyDataSetChanged();

            // The empty label follows the whole list, not just this reply, so an empty later page
            // keeps the label hidden.
            if (pageList.size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle bundle) {
        super.onViewCreated(rootView, bundle);

        pageAdapter = new StockPushAdapter(getContext(), pageList);
        pageAdapter.setClickListener(itemClickListener);
        setupRecyclerView(recycler, pageAdapter);

        vSpeechOrder.setOnClickListener(itemClickListener);

        inputOrder.setHint("根据商品搜索");

        // The first query is page 1 with a null search text, and it is sent after the adapter and
        // listeners are in place.
        showLoading();
        page = 1;
        tvNull.setText("暂无出库单");
        loadData();
    }
}
