/*
 * Shows the session user's shops page by page and opens a shop's orders on tap. Each loadData asks
 * the presenter for the current page, and the presenter answers through showListResult with tag 1.
 * That reply replaces or extends the shops list and advances page. A tapped row passes the shop id
 * under the key _ids, which DriverOrderActivity reads.
 */
package com.valbevik.zspfsc.service.ui.driver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.ui.driver.adapter.ShopAdapter;
import com.valbevik.zspfsc.service.ui.driver.bean.BeMarketsShop;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机-客户列表
 */
public class DriverDistributionListActivity extends FxPresenterActivity<DriverDistributionPresenter> {
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    private List<BeMarketsShop> shops = new ArrayList<>();
    private ShopAdapter shopAdapter;

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadShops(page);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_base_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the loadData call below, which calls presenter.loadShops.
        presenter = new DriverDistributionPresenter(activity);
        setTitleText("客户订单");
        showLeftButton();
        setupRefresh();

        shopAdapter = new ShopAdapter(context, shops);
        setupRecyclerView(recycler, shopAdapter);
        shopAdapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int flagPosition) {
                Bundle bundle = new Bundle();
                // flagPosition indexes shops, the same list the adapter shows.
                bundle.putString("_ids", shops.get(flagPosition).getId());
                ActivityNavigator.getInstance().startActivityWithFlags(context, DriverOrderActivity.class, bundle, 0);
            }
        });
        loadData();
    }

    @Override
    public void showListResult(int method, List datas, int isLastPage) {
        super.showListResult(method, datas, isLastPage);
        if (method == 1) {
            finishRefresh(isLastPage);
            // A first-page reply replaces the list, and replies for later pages are appended.
            if (page == 1) {
                shops.clear();
            }
            // page advances only on a non-empty reply, so after an empty page the next load asks
            // for that same page again.
            if (datas != null && datas.size() > 0) {
                shops.addAll(datas);
                page++;
            }
            hideLoading();
            shopAdapter.notifyDataSetChanged();
        }
    }
}
