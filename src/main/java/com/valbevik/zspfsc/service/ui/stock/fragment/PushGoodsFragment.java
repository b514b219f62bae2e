/*
 * Lists the goods for the ids passed in "_ids", paged and filtered by the search text, with query
 * replies arriving under code 2. Each loadData sends queryStockInfo with ids, search text, type,
 * page and selectMode. showResult clears the list on a page-1 reply, appends the rows, advances
 * page and toggles the empty label. Tapping an item's add button opens one of three screens,
 * chosen by selectMode and the item's storagedFlag.
 */
package com.valbevik.zspfsc.service.ui.stock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.ui.stock.PullLibraryActivity;
import com.valbevik.zspfsc.service.ui.stock.SelLibraryActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocHisActivity;
import com.valbevik.zspfsc.service.ui.stock.adapter.PushGoodsAdapter;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;
import com.valbevik.zspfsc.service.ui.stock.bean.BeanStockInfoList;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.ArrayList;

public class PushGoodsFragment extends FrVoieBase {

    private PushGoodsAdapter goodsAdapter;
    /**
     * Read from "_ids" and "_time" in onViewCreated; ids goes into every query, and both are
     * forwarded to the screens opened from a row.
     */
    private String ids, time;

    /**
     * Handed to the adapter at creation and only changed in place (clear and addAll), never
     * reassigned.
     */
    private ArrayList<BeStockGoods> goodsList = new ArrayList<>();

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        protected void onItemClick(View view, int position) {
            if (view.getId() == R.id.tvAdd) {
                // The row index comes from the view's tag and is used directly to index goodsList.
                int tag = (Integer) view.getTag(R.id.recycler_item_tag);
                BeStockGoods bean = goodsList.get(tag);
                // In select mode only rows whose storagedFlag is not "1" respond. The item is put
                // into this fragment's own arguments bundle, so PullLibraryActivity also gets
                // "_type", "_ids" and every other argument.
                if (selectMode) {
                    if (!"1".equals(bean.storagedFlag)) {
                        arguments.putSerializable("_object", bean);
                        ActivityNavigator.getInstance().startActivityWithFlags(getContext(), PullLibraryActivity.class, arguments, 0);
                    }
                } else {
                    // Outside select mode, a "1" row sends its goods name plus the ids. Any other
                    // row sends the whole list plus its index, and here "_ids" carries that int
                    // index while the ids string moves to "_tag".
                    if ("1".equals(bean.storagedFlag)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("_str", bean.getGoodsName());
                        bundle.putString("_ids", ids);
                        ActivityNavigator.getInstance().startActivityWithFlags(getContext(), StockLocHisActivity.class, bundle, 0);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("_object", goodsList);
                        bundle.putInt("_ids", tag);
                        bundle.putString("_tag", ids);
                        bundle.putString("_time", time);
                        ActivityNavigator.getInstance().startActivityWithFlags(getContext(), SelLibraryActivity.class, bundle, 0);
                    }
                }
            } else if (view.getId() == R.id.vSpeechOrder) {
                // The permission request goes through the hosting activity field.
                speechHelper.requestRecordPermission(activity);
            }
        }
    };

    @Override
    public void loadData() {
        super.loadData();
        // Runs after super.loadData(), so the page-1 count is raised before the request goes out.
        presenter.queryStockInfo(ids, searchText, type, page, selectMode);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_push_goods, null);
    }

    @Override
    public void showError(int state, String message) {
        super.showError(state, message);
        // 2: stock goods query
        if (state == 2) {
            // On failure, rows from earlier pages stay on screen, and the empty label appears only
            // if there are none.
            finishRefresh(1);
            if (goodsList.size() > 0) {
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
        // 2: stock goods query
        if (state == 2 && result != null) {
            BeanStockInfoList data = (BeanStockInfoList) result;
            finishRefresh(data.isLastPage);

            // True for the first load and, because the base resets page, for every reply to a
            // page-1 query.
            if (page == 1) {
                goodsList.clear();
                // Only the first page of a query is passed on through callback.
                callback.onResult(data, 1);
            }
            if (data.list != null && data.list.size() > 0)
                goodsList.addAll(data.list);

            // After a page-1 reply page becomes 2, so the next loadData asks for the following
            // page.
            page++;

            goodsAdapter.notifyDataSetChanged();

            if (goodsList.size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle bundle) {
        super.onViewCreated(rootView, bundle);

        setupRefresh();

        ids = arguments.getString("_ids");
        time = arguments.getString("_time");

        goodsAdapter = new PushGoodsAdapter(getContext(), goodsList);
        // The adapter gets selectMode before any rows are shown.
        goodsAdapter.outMode = selectMode;
        goodsAdapter.setClickListener(itemClickListener);
        setupRecyclerView(recycler, goodsAdapter);

        vSpeechOrder.setOnClickListener(itemClickListener);

        inputOrder.setHint("根据商品搜索");

        // The first query is page 1 with no search text yet, since searchText is still null.
        showLoading();
        page = 1;
        tvNull.setText("暂无商品");
        loadData();
    }

}
