/*
 * Builds a stock-in list from goods saved in the local database and submits it. onCreate reads
 * every BeGoods row, keeps those with a supplier name, groups them by supplier into the inherited
 * items list and shows the submit button when any remain. The submit click calls the
 * GoodsSubmitRequest presenter, and showResult then posts an EventGoodsEditBean and closes the
 * activity.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.bean.EventGoodsEditBean;
import com.valbevik.zspfsc.service.bean.SupplierGodownBean;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.presenter.GoodsSubmitRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.SupplierGodownAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class GodownEntryActivity extends BaseListActivity<SupplierGodownBean, SupplierGodownAdapter> {
    private GoodsSubmitRequest presenter;
    private DbUtils dbUtils;

    /**
     * Makes one SupplierGodownBean per supplier name. The TreeMap sorts the groups by name, and
     * each group keeps its goods in input order, e.g. goods x(B), y(A), z(B) give [A:[y], B:[x,
     * z]].
     */
    private static List<SupplierGodownBean> groupBySupplier(List<BeGoods> data) {
        List<SupplierGodownBean> supplierGoods = new ArrayList<>();
        Map<String, List<BeGoods>> map = new TreeMap<>();
        for (BeGoods goods : data) {
            if (map.containsKey(goods.getSupplierName())) {
                List<BeGoods> godownBeans = map.get(goods.getSupplierName());
                if (godownBeans == null) {
                    godownBeans = new ArrayList<>();
                }
                godownBeans.add(goods);
            } else {
                List<BeGoods> godownBeans = new ArrayList<>();
                godownBeans.add(goods);
                map.put(goods.getSupplierName(), godownBeans);
            }

        }
        for (Map.Entry<String, List<BeGoods>> entry : map.entrySet()) {
            supplierGoods.add(new SupplierGodownBean(entry.getKey(), entry.getValue()));
        }
        return supplierGoods;
    }

    @Override
    protected SupplierGodownAdapter createAdapter() {
        return new SupplierGodownAdapter(context, items);
    }

    @Override
    public void showResult(int requestCode, Object target) {
        super.showResult(requestCode, target);
        EventBus.getDefault().post(new EventGoodsEditBean());
        finishActivity();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GoodsSubmitRequest(this, context);
        titleBar.setTitle("入库单");
        dbUtils = DbManager.getDatabase(context);
        List<BeGoods> godownBeans = new ArrayList<>();
        List<BeGoods> data = new ArrayList<>();
        try {
            // On a database error the list stays empty and the empty-state text is shown instead.
            godownBeans = dbUtils.findAll(BeGoods.class);
        } catch (DbException e) {
            e.printStackTrace();
            tvNull.setText("您未选择入库商品");
            tvNull.setVisibility(View.VISIBLE);
        }
        for (BeGoods goods : godownBeans) {
            // Goods with an empty supplier name are dropped before grouping; a TreeMap with
            // natural ordering also rejects null keys.
            if (!StringUtils.isEmpty(goods.getSupplierName())) {
                data.add(goods);
            }
        }
        // The submit button appears only when at least one item made it through the filter.
        if (data.size() > 0) {
            items.addAll(groupBySupplier(data));
            tvSubmit.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Refresh is turned off because the data comes only from the database read above.
        setRefreshEnabled(false);
    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @OnClick(2131297800)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            presenter.submitStock(0, null);
        }
    }
}
