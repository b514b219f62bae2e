/*
 * Management tab fragment that fetches today's operation analysis and shows it as three header
 * figures plus five statistic cards, each opening a detail activity. onViewCreated creates the
 * OperationAnalysisApi presenter and the ShopManagerAdapter, shows a loading state and starts the
 * first load. After that, new loads come only from pull-to-refresh, because load-more is disabled.
 * The presenter reports back through showResult or showError, which both close the refresh
 * indicator. showResult casts the result to OperationAnalysisBean and rebuilds the cards in
 * shopItems, the list the adapter was created with.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.bean.OperationAnalysisBean;
import com.valbevik.zspfsc.service.bean.ShopManagerBean;
import com.valbevik.zspfsc.service.presenter.OperationAnalysisApi;
import com.valbevik.zspfsc.service.ui.count.SalesCountActivity;
import com.valbevik.zspfsc.service.ui.financial.FinancialManagerActivity;
import com.valbevik.zspfsc.service.ui.library.LibraryValueActivity;
import com.valbevik.zspfsc.service.ui.main.adapter.ShopManagerAdapter;
import com.valbevik.zspfsc.service.ui.purchase.PurchaseCheckingActivity;
import com.valbevik.zspfsc.service.ui.statistics.ProfitStatisticsActivity;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理
 */
public class FrManager extends FxFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ShopManagerAdapter adapter;
    /**
     * Handed to the adapter in onViewCreated and refilled in place on each result, so the adapter
     * and the click handler index the same cards.
     */
    private List<ShopManagerBean> shopItems = new ArrayList<>();
    @BindView(R.id.tv_totalRevenue)
    TextView tv_totalRevenue;
    @BindView(R.id.tv_generalIncome)
    TextView tv_generalIncome;
    @BindView(R.id.tv_totalExpenditure)
    TextView tv_totalExpenditure;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private OperationAnalysisApi presenter;
    /**
     * Pull-to-refresh just repeats loadData; onLoadMore stays empty because load-more is switched
     * off in onViewCreated.
     */
    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            loadData();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {

        }
    };

    /**
     * Clears shopItems first, so each refresh replaces the five cards instead of appending five
     * more. Each card holds an icon, a title, the activity class to open and label/value pairs;
     * the profit, purchase and sales cards set only two pairs. The order of the adds is the
     * on-screen order and the position used by the item click handler.
     */
    private void showOperationData(OperationAnalysisBean data) {
        // The revenue header shows the raw order amount, while the other two headers prefix their
        // value with a label.
        tv_totalRevenue.setText(data.getOrderAmount());
        tv_generalIncome.setText("今日订单数：" + data.getOrderCount());
        tv_totalExpenditure.setText("今日利润：" + data.getProfitAmount());

        shopItems.clear();
        ShopManagerBean shopManagerBean = new ShopManagerBean(R.mipmap.icon_sales_statistics, "销售统计", FinancialManagerActivity.class);
        shopManagerBean.setItem1("今日收入", data.getOrderAmount());
        shopManagerBean.setItem2("买家收入", data.getUserAmount());
        shopManagerBean.setItem3("散客收入", data.getSanAmount());
        shopItems.add(shopManagerBean);


        shopManagerBean = new ShopManagerBean(R.mipmap.icon_profit_statistics, "利润统计", ProfitStatisticsActivity.class);
        shopManagerBean.setItem1("今日利润", data.getProfitAmount());
        shopManagerBean.setItem2("今日毛利率", data.getAverageRateDes());
        shopItems.add(shopManagerBean);


        shopManagerBean = new ShopManagerBean(R.mipmap.icon_value_statistics, "库值统计", LibraryValueActivity.class);
        shopManagerBean.setItem1("库值成本", data.getGoodsPurchaseAmount());
        shopManagerBean.setItem2("零售价值", data.getGoodsShoppingAmount());
        shopManagerBean.setItem3("批发价值", data.getGoodsVipAmount());
        shopItems.add(shopManagerBean);

        shopManagerBean = new ShopManagerBean(R.mipmap.icon_purchase_statistics, "采购统计", PurchaseCheckingActivity.class);
        shopManagerBean.setItem1("今日采购额", data.getTotalPurchaseOrderPrice());
        shopManagerBean.setItem2("今日采购量", data.getTotalPurchaseOrderCount());
        shopItems.add(shopManagerBean);

        shopManagerBean = new ShopManagerBean(R.mipmap.icon_sales_volume_statistics, "销量统计", SalesCountActivity.class);
        shopManagerBean.setItem1("今日最火", data.getTodaySaleGoodsName());
        shopManagerBean.setItem2("今日销量", data.getTodaySaleNum());
        shopItems.add(shopManagerBean);
        // A full data-set change is signalled because every card has been rebuilt.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadOperationAnalysis();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_manager, null);
    }

    @Override
    public void showError(int tab, String msg) {
        super.showError(tab, msg);
        // finishRefresh(false) ends the pull indicator as a failed refresh, so the spinner stops
        // after an error.
        refreshLayout.finishRefresh(false);
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showResult(int tab, Object result) {
        super.showResult(tab, result);
        // On success the indicator closes after a 500 ms delay.
        refreshLayout.finishRefresh(500);
        refreshLayout.setNoMoreData(false);
        // tab is not checked; every result reaching this fragment is cast to
        // OperationAnalysisBean.
        OperationAnalysisBean data = (OperationAnalysisBean) result;
        //显示数据
        showOperationData(data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new OperationAnalysisApi(this);
        adapter = new ShopManagerAdapter(getContext(), shopItems);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        recycler.setNestedScrollingEnabled(false);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                // position indexes shopItems directly, matching the order built in
                // showOperationData; a card whose class is null shows the 暂未开发 toast instead of
                // navigating.
                ShopManagerBean shopManagerBean = shopItems.get(position);
                if (shopManagerBean.getClassName() == null) {
                    ToastUtil.showShort(getContext(), "暂未开发");
                } else {
                    openActivity(shopManagerBean.getClassName());
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        refreshLayout.setEnableLoadMore(false);
        // The first load starts here. Unlike FrIndex and FrMine, this fragment does not reload on
        // resume or unhide.
        showLoading();
        loadData();
    }
}
