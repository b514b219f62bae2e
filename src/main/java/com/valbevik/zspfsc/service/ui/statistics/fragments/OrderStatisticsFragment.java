/*
 * Lists order statistics for a time range and reloads them when a new range is posted on the
 * default EventBus. The range arrives through the constructor and the arguments bundle.
 * onViewCreated registers with EventBus, creates the presenter and loads. onDestroyView detaches
 * the presenter and unregisters, so events reach the fragment only while its view exists.
 */
package com.valbevik.zspfsc.service.ui.statistics.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbevik.zspfsc.service.base.BaseListFragment;
import com.valbevik.zspfsc.service.bean.EventTimeBean;
import com.valbevik.zspfsc.service.bean.OrderStatisticsBean;
import com.valbevik.zspfsc.service.presenter.OrderStatisticsApi;
import com.valbevik.zspfsc.service.ui.statistics.adapter.OrderStatisticsAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStatisticsFragment extends BaseListFragment<OrderStatisticsBean, OrderStatisticsAdapter> {
    private String startTime = "";
    private String endTime = "";

    public OrderStatisticsFragment() {
    }

    public OrderStatisticsFragment(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // Kept as arguments too, so a fragment that the system re-creates gets them back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("_startTime", startTime);
        args.putString("_endTime", endTime);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = arguments.getString("_startTime");
        endTime = arguments.getString("_endTime");
    }

    /**
     * Created anew in each onViewCreated and detached in onDestroyView, so it is only usable while
     * the view exists.
     */
    OrderStatisticsApi presenter;

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadOrderStatistics(startTime, endTime);
    }


    /**
     * Delivered on the main thread, so the fields and the refresh layout are touched only from the
     * UI thread. The new range replaces the old one, and page is reset to 1 before the refresh
     * starts, so paging starts over from the first page for the new range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(EventTimeBean eventTimeBean) {
        startTime = eventTimeBean.getBeginTime();
        endTime = eventTimeBean.getEndTime();
       page=1;
       refreshLayout.autoRefresh();
    }

       @Override
    protected OrderStatisticsAdapter createAdapter() {
        return new OrderStatisticsAdapter(getContext(), items);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        // Unregistering before the view is gone keeps a later event from calling autoRefresh on a
        // destroyed layout.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus rejects registering the same subscriber twice, which a
        // re-created view would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter =new OrderStatisticsApi(this);
        loadData();
    }
}
