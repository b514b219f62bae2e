/*
 * Stock-value screen: a category list, overall totals in a header, a two-column grid of figures
 * for the selected category, and that category's goods. onCreate asks the presenter for the
 * library list and for the categories. When categories arrive, the first one is selected, which
 * requests both its figures and its goods by the shared categoryId. Results come back through
 * showResult and showListResult, told apart by an integer code, and the refresh gestures reload
 * the goods for the current category.
 */
package com.valbevik.zspfsc.service.ui.library;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.bean.LibraryValueBean;
import com.valbevik.zspfsc.service.bean.TabGradBean;
import com.valbevik.zspfsc.service.presenter.LibraryPresenter;
import com.valbevik.zspfsc.service.ui.goods.adapter.CategoryAdapter2;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.ui.statistics.adapter.TabGradAdapter;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 库存价值
 */
public class LibraryValueActivity extends FxActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_top_left)
    TextView tv_top_left;
    @BindView(R.id.tv_top_right)
    TextView tv_top_right;
    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    @BindView(R.id.recycler_statistics)
    RecyclerView recycler_statistics;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Created in onCreate; every load goes through it.
     */
    LibraryPresenter presenter;


    private CategoryAdapter2 categoryAdapter;
    private TabGradAdapter statisticsAdapter; // 统计
    private LibraryGoodsAdapter goodsAdapter;
    public List<BeSelectCategory> categories = new ArrayList<>();
    private List<TabGradBean> statistics = new ArrayList<>(); // 统计
    private List<LibraryValueBean> goodsList = new ArrayList<>();
    /**
     * Id of the selected category, used by loadData and by the figures request; null until
     * selectCategory first runs.
     */
    private String categoryId;

    /**
     * Refresh resets page to 1 and load-more advances it, and both then reload the goods for the
     * current category; load-more starts disabled in onCreate.
     */
    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            loadData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            loadData();
        }
    };

    private void initRecyclers() {

        // 分类
        categoryAdapter = new CategoryAdapter2(context, categories);
        recyclerClassify.setLayoutManager(new LinearLayoutManager(context));//创建布局管理
        recyclerClassify.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                // Tapping the category that is already selected does nothing, so its data is not
                // reloaded.
                if (position == categoryAdapter.selectedPosition) {
                    return;
                }
                selectCategory(position);
            }
        });

        // 库存统计
        statisticsAdapter = new TabGradAdapter(context, statistics);
        // Two columns lay the six figures out as three rows of pairs.
        recycler_statistics.setLayoutManager(new GridLayoutManager(context,2));
        recycler_statistics.setAdapter(statisticsAdapter);
        recycler_statistics.setNestedScrollingEnabled(false);

        // 商品
        goodsAdapter = new LibraryGoodsAdapter(context, goodsList, 1);
        recycler.setLayoutManager(new LinearLayoutManager(context));//创建布局管理
        recycler.setAdapter(goodsAdapter);

    }


    @SuppressLint("NotifyDataSetChanged")
    public void selectCategory(int position) {
        // Requires a valid index. showListResult calls this with 0 only when the category result is
        // non-empty.
        BeSelectCategory item = categories.get(position);
        // The adapter is told the new selection before the full redraw, so the highlight moves.
        categoryAdapter.setSelectedPosition(position);
        categoryAdapter.notifyDataSetChanged();
        categoryId = item.getId();
        // Figures and goods are requested separately for the same category.
        presenter.loadLibraryValue(categoryId);
        loadData();
    }

    public void finishRefreshing(int loadType) {
        // On page 1 the refresh finishes after a 500 ms delay and the no-more-data flag is
        // cleared; on later pages only load-more is finished. loadType 1 then marks the end of
        // data, so page 2 with loadType 1 ends load-more and shows that nothing more follows.
        if (page == 1) {
            refreshLayout.finishRefresh(500);
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore(true);
        }
        if (1 == loadType) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showError(int code, String result) {
        super.showError(code, result);
        // Code 2 is the figures result, so a failure empties the figures grid instead of leaving
        // the previous category's values.
        if (code == 2) {
            statistics.clear();
            statisticsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // Uses the current categoryId; page is not passed here.
        presenter.loadLibraryValues(categoryId);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showResult(int code, Object result) {
        // Code 1 fills the three header totals; code 2 rebuilds the six-row figures list in the
        // same order as the details screen.
        super.showResult(code, result);
        if (code == 1) {
            LibraryValueBean valueBean = (LibraryValueBean) result;
            String goodsPurchaseAmount = MoneyFormat.formatAmount(valueBean.goodsPurchaseAmount);
            String goodsShoppingAmount = MoneyFormat.formatAmount(valueBean.goodsShoppingAmount);
            String goodsVipAmount = MoneyFormat.formatAmount(valueBean.goodsVipAmount);

            tv_center.setText(goodsPurchaseAmount);
            tv_top_left.setText(goodsShoppingAmount);
            tv_top_right.setText(goodsVipAmount);
        } else if (code == 2) {
            LibraryValueBean bean = (LibraryValueBean) result;
            //更新统计数据
            statistics.clear();
            statistics.add(new TabGradBean("成本:", MoneyFormat.formatAmount(bean.goodsPurchaseAmount)));
            statistics.add(new TabGradBean("数量:", bean.stock));
            statistics.add(new TabGradBean("零售:", MoneyFormat.formatAmount(bean.goodsShoppingAmount)));
            statistics.add(new TabGradBean("零售毛利率:", bean.goodsShoppingRateDes));
            statistics.add(new TabGradBean("批发:", MoneyFormat.formatAmount(bean.goodsVipAmount)));
            statistics.add(new TabGradBean("批发毛利率:", bean.goodsVipRateDes));
            statisticsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_library_value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LibraryPresenter(this);

        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        // Load-more stays off, so of the two gestures only pull-to-refresh fires.
        refreshLayout.setEnableLoadMore(false);

        initRecyclers();
        // Both requests are issued at once; the code that comes back with each result tells them
        // apart.
        presenter.loadLibraryList();
        presenter.loadCategories();
    }

    @Override
    public void showListResult(int code, List result, int loadMode) {
        super.showListResult(code, result, loadMode);
        // Code 1 carries categories, and the first one, if any, is selected at once. Code 11 carries goods.
        if (code == 1) {
            categories.clear();
            categories.addAll(result);
            if (!categories.isEmpty()) {
                selectCategory(0);
            }

        } else if (code == 11) {
            finishRefreshing(loadMode);
            // The goods list is replaced rather than appended, and the empty view shows only when
            // no goods came back.
            goodsList.clear();
            goodsList.addAll(result);
            tvNull.setVisibility(goodsList.size() > 0 ? View.GONE : View.VISIBLE);
            goodsAdapter.notifyDataSetChanged();
        }
    }
}
