/*
 * Lists the goods of one stock-in record. The intent supplies the record time under "_time", shown
 * in the header, and an id string under "_ids", which GoodsByTypeRequest uses to fetch goods page
 * by page. Results arrive in showListResult, which empties the shared goodsList on page 1, appends
 * new rows and then redraws the list through GoodsInnerAdapter. Errors end the refresh indicator,
 * and the request is detached in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.presenter.GoodsByTypeRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsInnerAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class InStockDetailActivity extends FxActivity {

    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.goods_listview)
    ListView goodsListview;
    private GoodsInnerAdapter adapter;
    private List<BeGoods> goodsList = new ArrayList<>();

    String ids;

    GoodsByTypeRequest goodsRequest;
    @Override
    public void showError(int requestCode, String message) {
        super.showError(requestCode, message);
        // A failed request ends the refresh state, with 1 passed as the page, so the indicator
        // does not keep spinning.
        finishRefresh(1);
    }

    @Override
    public void loadData() {
        goodsRequest.loadGoodsByType(page, ids);
    }

    @Override
    protected void onDestroy() {
        goodsRequest.detachView();
        super.onDestroy();
    }

    @Override
    public void showListResult(int requestCode, List list, int resultPage) {
        super.showListResult(requestCode, list, resultPage);
        finishRefresh(resultPage);
        // The test uses the requested page, not resultPage; reloading from page 1 empties the list
        // before appending, so rows are not doubled.
        if(page == 1){
            goodsList.clear();
        }

        // A null or empty page leaves the rows as they are, but the adapter is still told to
        // redraw.
        if(list!=null && list.size()>0){
            goodsList.addAll(list);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_in_stock_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        String time = getIntent().getStringExtra("_time");
        setTitle(R.string.fx_tit_in_stock_detail);
        setupRefresh();
        goodsRequest = new GoodsByTypeRequest(this);
        ids = getIntent().getStringExtra("_ids");
        // The adapter is given goodsList, which showListResult changes in place and then signals
        // with notifyDataSetChanged.
        adapter = new GoodsInnerAdapter(context,goodsList);
        goodsListview.setAdapter(adapter);

        // The raw "_time" extra is formatted by DateUtil before it is shown.
        orderTimeTv.setText("入库时间:" + DateUtil.toFullDateTime(time));
        // loadData needs goodsRequest and ids, and both are set above.
        loadData();
    }

}
