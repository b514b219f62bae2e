/*
 * Lists goods statistics for a time range and opens a details screen for a tapped row. The range
 * comes from the two-argument constructor, is copied into the arguments bundle and is read back in
 * onCreate. onViewCreated builds the presenter and then calls loadData, which passes the range to
 * it. The adapter shares the base class's items list, so a click position indexes straight into
 * the rows the adapter shows.
 */
package com.valbevik.zspfsc.service.ui.statistics.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.BaseListFragment;
import com.valbevik.zspfsc.service.bean.GoodsStatisticsBean;
import com.valbevik.zspfsc.service.presenter.GoodsStatisticsRequest;
import com.valbevik.zspfsc.service.ui.statistics.GoodsStatisticsDetailsActivity;
import com.valbevik.zspfsc.service.ui.statistics.adapter.GoodsStatisticsAdapter;

public class GoodsStatisticsFragment extends BaseListFragment<GoodsStatisticsBean, GoodsStatisticsAdapter> {

    /**
     * Time range sent with every statistics request and forwarded to the details screen; empty
     * until the constructor or onCreate sets it.
     */
    private String startTime = "";
    private String endTime = "";

    public GoodsStatisticsFragment() {
    }

    public GoodsStatisticsFragment(String startTime, String endTime) {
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
        // Overwrites the fields from the stored arguments, which for the two-argument constructor
        // hold the same values.
        startTime = arguments.getString("_startTime");
        endTime = arguments.getString("_endTime");
    }

    GoodsStatisticsRequest presenter;

    @Override
    public void loadData() {
        super.loadData();
        // Relies on onViewCreated having set presenter first.
        presenter.loadGoodsStatistics(startTime, endTime);
    }

    @Override
    protected GoodsStatisticsAdapter createAdapter() {
        GoodsStatisticsAdapter goodsStatisticsAdapter = new GoodsStatisticsAdapter(getContext(), items);
        goodsStatisticsAdapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                GoodsStatisticsBean item = items.get(position);
                Bundle bundle = new Bundle();
                // The details screen gets the whole row, its catId under _ids and the same time
                // range this list was loaded for.
                bundle.putSerializable("_object", item);
                bundle.putString("_ids", item.catId);
                bundle.putString("_startTime", startTime);
                bundle.putString("_endTime", endTime);
                openActivityWithBundle(GoodsStatisticsDetailsActivity.class, bundle);
            }
        });
        return goodsStatisticsAdapter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new GoodsStatisticsRequest(this);
        loadData();
    }
}
