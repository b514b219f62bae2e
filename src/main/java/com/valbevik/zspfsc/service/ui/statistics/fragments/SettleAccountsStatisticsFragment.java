/*
 * Lists settle-accounts statistics for a time range passed to the constructor. The range is stored
 * in the arguments bundle and reread in onCreate. onViewCreated creates the presenter and loads,
 * and the presenter is detached in onDestroy, after the view is gone, rather than in
 * onDestroyView.
 */
package com.valbevik.zspfsc.service.ui.statistics.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbevik.zspfsc.service.base.BaseListFragment;
import com.valbevik.zspfsc.service.bean.SettleAccountsStatisticsBean;
import com.valbevik.zspfsc.service.presenter.SettleAccountsRequest;
import com.valbevik.zspfsc.service.ui.statistics.adapter.SettleAccountsStatisticsAdapter;

public class SettleAccountsStatisticsFragment extends BaseListFragment<SettleAccountsStatisticsBean, SettleAccountsStatisticsAdapter> {

    private String startTime = "";
    private String endTime = "";

    public SettleAccountsStatisticsFragment() {
    }

    public SettleAccountsStatisticsFragment(String beginTime, String endTime) {
        this.startTime = beginTime;
        this.endTime = endTime;
        // Kept as arguments too, so a fragment that the system re-creates gets them back in
        // onCreate.
        Bundle args = new Bundle();
        // The constructor takes beginTime but stores it under the same _startTime key the other
        // statistics fragments use.
        args.putString("_startTime", beginTime);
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
     * Replaced on each onViewCreated; only the last one is detached in onDestroy.
     */
    private SettleAccountsRequest presenter;

    @Override
    public void loadData() {
        super.loadData();
        // Sends the current range; presenter must already exist, so this runs only after
        // onViewCreated.
        presenter.loadSettleAccountsStatistics(startTime,endTime);
    }

    @Override
    protected SettleAccountsStatisticsAdapter createAdapter() {
        return new SettleAccountsStatisticsAdapter(getContext(), items);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SettleAccountsRequest(this);
        loadData();
    }
}
