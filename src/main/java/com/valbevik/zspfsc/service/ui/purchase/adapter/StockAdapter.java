/*
 * Lists stock-in records as item_godown_supplier rows, each headed by its add time and holding a
 * nested list of that record's goods. On every bind the nested RecyclerView gets a fresh
 * LinearLayoutManager and a new GoodsAdapter over getStockGoodsList(). As a result, a reused row
 * always shows the goods of the record currently bound to it.
 */
package com.valbevik.zspfsc.service.ui.purchase.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeHisStock;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

public class StockAdapter extends BaseRecyclerAdapter<BeHisStock> {


    public StockAdapter(Context context, List<BeHisStock> data) {
        super(context, data, R.layout.item_godown_supplier);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeHisStock item, int position) {
        TextView tvName = holder.findTextView(R.id.tv_supplier_name);
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recycler);
        tvName.setText("入库时间：" + DateUtil.toFullDateTime(item.getAddTime()));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new GoodsAdapter(context,item.getStockGoodsList()));
    }
}
