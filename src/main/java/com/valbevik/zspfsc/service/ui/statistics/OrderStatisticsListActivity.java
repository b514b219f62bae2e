/*
 * Lists the orders of a single day: the _time extra is used as both the start and the end of the
 * range passed to OrderStatisticsApi. Tapping a row opens that order's detail screen through
 * ActivityNavigator.
 */
package com.valbevik.zspfsc.service.ui.statistics;

import android.os.Bundle;
import android.view.View;

import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.bean.OrderStatisticsBean;
import com.valbevik.zspfsc.service.bean.ProfitStatisticsBean;
import com.valbevik.zspfsc.service.presenter.OrderStatisticsApi;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.ui.statistics.adapter.OrderDetailsAdapter;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

public class OrderStatisticsListActivity extends BaseListActivity<OrderStatisticsBean, OrderDetailsAdapter> {

    private String startTime = "";
    private String endTime = "";
    OrderStatisticsApi presenter;

    @Override
    protected OrderDetailsAdapter createAdapter() {
        OrderDetailsAdapter ret = new OrderDetailsAdapter(context, items);
        ret.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int pos) {
                // The item is looked up in items by the clicked position, so positions must match
                // the adapter's list. Its id is passed on with the flag true.
                ProfitStatisticsBean bean = items.get(pos);
                ActivityNavigator.getInstance().openOrderDetailByFlag(context, bean.id, true);
            }
        });
        return ret;
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadAccountStatistics(startTime, endTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("订单列表");
        presenter = new OrderStatisticsApi(this);
        // Start and end share one value, so the request's range begins and ends on the same value.
        startTime = endTime = intentExtras.getString("_time");
        showLoading();
        loadData();
    }

}
