/*
 * Shows the shop's group-buy orders in a paged ListView with pull refresh, loaded through
 * SpellGroupPresenter with the session's shop id. onCreate loads page 1 once. loadData reads the
 * shared page counter, and showListResult clears the list on page 1 and appends to it on later
 * pages. Tapping a row opens that order's details.
 */
package com.valbevik.zspfsc.service.ui.spellgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.SpellGroupPresenter;
import com.valbevik.zspfsc.service.ui.spellgroup.adapter.SpellGroupAdapter;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGroup;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupActivity extends FxActivity {

    @BindView(R.id.xlistview)
    ListView xlistview;
    @BindView(R.id.tv_null)
    TextView tv_null;

    private List<BeSpellGroup> orderList = new ArrayList<>();
    private SpellGroupAdapter adapter;

    SpellGroupPresenter presenter;

    @Override
    public void showError(int request, String msg) {
        super.showError(request, msg);
        // A failed request with code 1 still ends the refresh, passing a total page count of 1.
        if (request == 1) {
            finishRefresh(1);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Each load uses the shop id from the current user session, so the list follows whichever
        // shop is signed in.
        presenter.loadSpellGroups(UserSession.getInstance().getShopId2(), page);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_spellgroup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("拼团订单");
        presenter = new SpellGroupPresenter(this);
        setupRefresh();
        adapter = new SpellGroupAdapter(context, orderList);
        // The ListView shows this text view whenever the adapter has no rows.
        xlistview.setEmptyView(tv_null);
        tv_null.setText("暂无数据");
        xlistview.setAdapter(adapter);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes orderList directly, so the list and the adapter must stay
                // in step.
                ActivityNavigator.getInstance().openOrderDetailByFlag(context, orderList.get(position).getOrderId(), true);
            }
        });
        // The load runs only here, not on every resume as in the goods list.
        showLoading();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @SuppressWarnings(value = {"unchecked", "rawtypes"})
    @Override
    public void showListResult(int request, List data, int totalPage) {
        super.showListResult(request, data, totalPage);
        // Every request code is treated as the order list here, unlike the goods list, which
        // checks the code.
        finishRefresh(totalPage);
        if (page == 1) {
            orderList.clear();
        }
        if (data != null && data.size() > 0) {
            orderList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
