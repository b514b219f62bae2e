/*
 * Lists buyers in pages filtered by a search keyword and hands the tapped buyer back through
 * EventBus instead of an activity result. onCreate creates the loader, sets the title according to
 * the _type extra and starts the first load. Each loadData requests the current keyword and page,
 * and showListResult replaces the items on page 1 and appends them on later pages.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;

import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.bean.BuyerBean;
import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.presenter.BuyerRequest2;
import com.valbevik.zspfsc.service.ui.purchase.adapter.BuyerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 买家数据列表
 */

public class BuyerListActivity extends BaseListActivity<BuyerBean, BuyerAdapter> {

    private BuyerRequest2 dataLoader;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataLoader = new BuyerRequest2(this);
        rl_edit.setVisibility(View.VISIBLE);

        // Type 0 sets the title with setActivityTitleText, and any other value uses setTitle.
        type = intentExtras.getInt("_type", 0);
        if (type == 0) {
            titleBar.setActivityTitleText(activity, "");
        } else {
            titleBar.setTitle("");
        }
        loadData();
    }

    @Override
    protected BuyerAdapter createAdapter() {
        BuyerAdapter buyerAdapter = new BuyerAdapter(context, items);
        buyerAdapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                BuyerBean vo = items.get(position);
                // Only subscribers to EventSelectSupplierBean receive the pick, and the screen
                // closes right after posting.
                EventBus.getDefault().post(new EventSelectSupplierBean("2", vo.getId(), vo.getNickName()));
                finishActivity();
            }
        });
        return buyerAdapter;
    }

    @Override
    public void loadData() {
        super.loadData();
        // super.loadData runs first, then the request for the current keyword and page.
        dataLoader.loadBuyers(keyword, page);
    }

    @Override
    public void showListResult(int requestCode, List result, int totalPage) {
        super.showListResult(requestCode, result, totalPage);
        hideLoading();
        finishLoading(totalPage);
        if (page == 1) {
            items.clear();
        }
        if (result != null) {
            items.addAll(result);
        }
        tvNull.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

}
