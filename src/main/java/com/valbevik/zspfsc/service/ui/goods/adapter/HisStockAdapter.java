/*
 * Shows the stock-in history. Each record row gets its add time, formatted by
 * DateUtil.toFullDateTime, and an inner ListView of its goods built by GoodsInnerAdapter. Tapping
 * any goods line opens the detail of the whole record by its id and add time, not of the goods
 * that was tapped.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeHisStock;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

/**
 * 库存管理之历史入库适配器
 */
public class HisStockAdapter extends MultiLayoutAdapter<BeHisStock> {

    public HisStockAdapter(Context context, List<BeHisStock> list) {
        super(context, list, R.layout.item_stock_);
    }

    @Override
    public void convert(ViewHolder holder, int posotion, final BeHisStock item) {
        TextView orderTimeTv = (TextView) holder.getView(R.id.order_time_tv);
        ListView goodsListView = (ListView) holder.getView(R.id.goods_listview);
        orderTimeTv.setText("入库时间:" + DateUtil.toFullDateTime(item.getAddTime()));

        // A new inner adapter is created on each bind, so the nested list always shows the goods
        // of the record being bound.
        GoodsInnerAdapter adapter = new GoodsInnerAdapter(context, item.getStockGoodsList());
        goodsListView.setAdapter(adapter);

        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index is ignored; only the record's id and add time are passed on.
                ActivityNavigator.getInstance().openInStockDetail(context, item.getId(), item.getAddTime());
            }
        });
    }
}
