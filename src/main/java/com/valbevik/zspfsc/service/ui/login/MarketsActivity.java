/*
 * Shows markets near the device's location in a pull-to-refresh list and returns the chosen one to
 * the caller. onCreate shows loading and starts location. When a location result arrives, loadData
 * sends latitude and longitude to MarketPresenter, whose callback fills the markets list behind
 * the adapter. Tapping a row sets RESULT_OK with that market under "_object" and finishes.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.LocationActivity;
import com.valbevik.zspfsc.service.presenter.MarketPresenter;
import com.valbevik.zspfsc.service.ui.login.bean.BeMarkets;
import com.valbevik.zspfsc.service.ui.login.markets.MarketsAdapter;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketsActivity extends LocationActivity {
    @BindView(R.id.xlist_view)
    ListView listView;
    @BindView(R.id.tv_null)
    TextView tv_null;
    private List<BeMarkets> markets = new ArrayList<>();
    private MarketsAdapter adapter;
    private MarketPresenter presenter;

    /**
     * The empty view doubles as a retry button that reloads with the current coordinates.
     */
    @OnClick(R.id.tv_null)
    public void onClickView(View view) {
        showLoading();
        loadData();
    }

    @Override
    public void loadData() {
        // Coordinates are sent as strings by concatenation, so 30.5 becomes "30.5".
        presenter.loadMarkets(latitude + "", longitude + "");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_markets);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On page 1 the list is replaced, otherwise results are appended. A null result leaves the
        // list unchanged but still refreshes the adapter and ends the refresh state.
        presenter = new MarketPresenter(this, (list, i) -> {
            finishRefresh(1);
            if (page == 1) {
                markets.clear();
            }
            if (null != list) {
                markets.addAll(list);
            }
            adapter.notifyDataSetChanged();
        });
        showLeftButton();
        setTitle(R.string.fx_store_sc);
        setupRefresh();
        adapter = new MarketsAdapter(this, markets);
        tv_null.setText(R.string.fx_not_data);
        listView.setEmptyView(tv_null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent();
            // The row position indexes markets directly, since the adapter is built over the same
            // list.
            intent.putExtra("_object", (Serializable) markets.get(i));
            setResult(RESULT_OK, intent);
            finishActivity();
        });
        // Load-more is turned off, so paging only happens through whatever sets page.
        mRefresh.setLoadMore(false);
        showLoading();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        // A failed fix only shows a toast; loading still runs with whatever latitude and longitude
        // hold.
        if (!locationSuccess) {
            ToastUtil.showShort(context, "位置获取失败");
        }
        showLoading();
        loadData();
    }
}
