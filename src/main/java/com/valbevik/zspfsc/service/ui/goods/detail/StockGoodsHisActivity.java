/*
 * Shows the history records of one item, with goodsId from the extras, fetched page by page
 * through GoodsListRequest into a list shared with StockHistoryAdapter. Page 1 results replace the
 * list and later pages append; the empty text is shown whenever the list stays empty. Errors only
 * stop the refresh indicator, and the request's view is detached in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.request.stock.GoodsListRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.StockHistoryAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsList;

import java.util.ArrayList;
import java.util.List;

public class StockGoodsHisActivity extends FxActivity {

    @BindView(R.id.rcy_stock)
    RecyclerView rcyStock;
    @BindView(R.id.tv_null)
    TextView tvNull;
    GoodsListRequest presenter;
    private ArrayList<BeGoodsList> goodsList = new ArrayList<>();

    StockHistoryAdapter adapter;

    private String goodsId;

    @Override
    public void showError(int event, String error) {
        super.showError(event, error);
        // Nothing else is changed on error, so rows already loaded stay shown.
        finishRefresh(1);
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_goods_his);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("商品流水");
        goodsId = getIntent().getStringExtra("goodsId");
        // The empty text is visible until a result shows there are rows.
        tvNull.setVisibility(View.VISIBLE);
        setupRefresh();
        presenter = new GoodsListRequest(this);
        resetPage();
        loadData();

        rcyStock.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        adapter = new StockHistoryAdapter(this, goodsList);
        rcyStock.setAdapter(adapter);

    }

    @Override
    public void loadData() {
        super.loadData();
        // goodsId is null if the extra was absent; it is passed as is with the current page.
        presenter.queryGoodsList(goodsId, page);
    }

    @Override
    public void showListResult(int event, List list, int flag) {
        super.showListResult(event, list, flag);
        finishRefresh(flag);
        if (page == 1) {
            goodsList.clear();
        }
        // A null list adds nothing, so a null first page leaves the list empty and the empty text
        // shown.
        if (list != null) {
            goodsList.addAll(list);
        }

        if (goodsList.size() == 0) {
            tvNull.setVisibility(View.VISIBLE);
        } else {
            tvNull.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

}
