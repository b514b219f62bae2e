/*
 * Lists money-history rows in a vertical RecyclerView with dividers, using a MoneyHistoryAdapter
 * over a list the fragment owns. Each time the view is created, the list is rebuilt with three
 * empty BeMoneyHistory entries. The fragment then sets up the adapter, layout manager, divider and
 * empty-state text, and enables the inherited refresh handling.
 */
package com.valbevik.zspfsc.service.ui.assets.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.assets.adapter.MoneyHistoryAdapter;
import com.valbevik.zspfsc.service.ui.assets.bean.BeMoneyHistory;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FrMoneyHistory extends FxFragment {
    private MoneyHistoryAdapter adapter;
    /**
     * The adapter receives this same list instance, so whatever it holds here is what the rows
     * display.
     */
    private List<BeMoneyHistory> historyList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView( R.id.tv_null)
    TextView tvNull;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_recycler_view, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first matters because historyList is a field that outlives the view; without
        // it, each re-creation would add three more rows, giving 3, then 6.
        historyList.clear();
        historyList.add(new BeMoneyHistory());
        historyList.add(new BeMoneyHistory());
        historyList.add(new BeMoneyHistory());
        // The adapter is built only after the list is filled, so the first layout pass already
        // sees three items.
        adapter = new MoneyHistoryAdapter(activity, historyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        tvNull.setText(R.string.fx_null_assets);
        setupRefresh();
    }
}
