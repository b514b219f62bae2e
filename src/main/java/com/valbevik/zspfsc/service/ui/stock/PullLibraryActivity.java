/*
 * Shows one stock item, loads how much of it is held at each storage location, lets the user enter
 * an amount to take out per location and submits those amounts as an outgoing stock request. The
 * item comes from the intent extra _object, and loadData queries locations for its goodsId.
 * Results under request code 8 replace goodsLocs, which the adapter shares. Each edit in the
 * adapter recomputes totalNumber, which gates the submit button. A successful submission under
 * request code 5 shows the returned message and closes the screen.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.request.stock.StockManageRequest;
import com.valbevik.zspfsc.service.ui.stock.adapter.PullGoodsAdapter;
import com.valbevik.zspfsc.service.ui.stock.bean.BeCreateStock;
import com.valbevik.zspfsc.service.ui.stock.bean.BeGoodsLoc;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PullLibraryActivity extends FxPresenterActivity<StockManageRequest> {

    @BindView(R.id.tvOneMsg)
    TextView tvOneMsg;
    @BindView(R.id.tvTowMsg)
    TextView tvTowMsg;
    @BindView(R.id.gridview_goods)
    ListView listView;
    @BindView(R.id.tv_library_txt)
    TextView tvLibraryTxt;
    @BindView(R.id.tv_null)
    TextView tv_null;

    private BeStockGoods stockGoods;
    private PullGoodsAdapter goodsAdapter;
    private List<BeGoodsLoc> goodsLocs = new ArrayList<>();
    /**
     * Sum of the amounts entered across all locations; reset to 0 whenever a new location list
     * arrives.
     */
    double totalNumber = 0;

    @Override
    public void showError(int what, String error) {
        super.showError(what, error);
        // 8: request code of the goods location query
        if (what == 8) {
            // Ends the pull-to-refresh state even when the location query fails, with 1 as the
            // page count.
            finishRefresh(1);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.queryGoodsLocs(stockGoods.goodsId);
    }

    @Override
    public void showResult(int what, Object dataObj) {
        super.showResult(what, dataObj);
        // 5: request code of the stock creation
        if (what == 5) {
            ToastUtil.showShortObject(context, dataObj);
            finishActivity();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_pull_library);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("商品库存详情");
        presenter = new StockManageRequest(this);
        // Must be set before the view texts and loadData, which read it; the cast fails if the
        // extra holds another type.
        stockGoods = (BeStockGoods) getIntent().getSerializableExtra("_object");
        tvOneMsg.setText(stockGoods.getGoodsName());
        tvTowMsg.setText(stockGoods.getStock() + stockGoods.getUnit());
        setupRefresh();
        goodsAdapter = new PullGoodsAdapter(this, goodsLocs);
        goodsAdapter.listener = new PullGoodsAdapter.OnChangeListener() {
            @Override
            public void onChanged() {
                // Rebuilds the sum from every row instead of adjusting it by one edit: with
                // entries 2 and 1.5 it adds 0 + 2, then 2 + 1.5, to get 3.5, and shows 3.5
                // followed by the unit.
                totalNumber = 0;
                for (BeGoodsLoc goodsLoc : goodsLocs) {
                    totalNumber = MoneyFormat.add2(totalNumber, NumberParser.toDouble(goodsLoc.getEditNumber())).doubleValue();

                }
                tvLibraryTxt.setText(totalNumber + stockGoods.getUnit());
            }
        };
        tv_null.setText("暂无库存信息");
        listView.setEmptyView(tv_null);
        listView.setAdapter(goodsAdapter);
        // Load-more is turned off, so only pull-to-refresh reloads the location list.
        mRefresh.setLoadMore(false);
        showLoading();
        loadData();
    }

    private CommonDialog confirmDialog;

    @OnClick(R.id.btn_send)
    public void onPullOnClick() {
        // A zero total, including before any entry, shows a prompt instead of the dialog.
        if (totalNumber > 0) {
            // The dialog is built once and reused, but its handler reads goodsLocs when clicked,
            // so it submits the entries as they stand at that moment.
            if (confirmDialog == null) {
                (confirmDialog = new CommonDialog(this) {
                    @Override
                    public void onNegativeClick(int position) {
                        super.onNegativeClick(position);
                        List<BeCreateStock> createStocks = new ArrayList<>();
                        for (BeGoodsLoc goodsLoc : goodsLocs) {
                            // Locations left blank are skipped, so only rows with an entered
                            // amount go into the request.
                            if (!StringUtils.isEmpty(goodsLoc.getEditNumber())) {
                                createStocks.add(new BeCreateStock(goodsLoc.getRoomLocId(), goodsLoc.getEditNumber()));
                            }
                        }
                        presenter.createStock(createStocks, stockGoods.id);
                    }
                }).setTitleText("是否进行出仓？");
            }
            confirmDialog.show();
        } else {
            ToastUtil.showShort(this, "请输入出仓数量");
        }

    }

    @Override
    public void showListResult(int what, List list, int totalPage) {
        super.showListResult(what, list, totalPage);
        if (what == 8) {
            // The total is reset to 0 rather than recomputed from the new rows, and a double 0
            // prints as 0.0 followed by the unit.
            totalNumber = 0;
            finishRefresh(totalPage);
            goodsLocs.clear();
            if (list != null && list.size() > 0) {
                goodsLocs.addAll(list);
            }
            tvLibraryTxt.setText(totalNumber+ stockGoods.getUnit());
            goodsAdapter.notifyDataSetChanged();
        }
    }
}
