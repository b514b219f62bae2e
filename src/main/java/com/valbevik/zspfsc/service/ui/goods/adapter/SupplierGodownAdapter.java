/*
 * Groups stock-in goods by supplier. Each row shows the supplier name above a nested vertical
 * RecyclerView, whose rows are built by SupplierGoodsAdapter from that supplier's goods list.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.SupplierGodownBean;

import java.util.List;

public class SupplierGodownAdapter extends BaseRecyclerAdapter<SupplierGodownBean> {
    public SupplierGodownAdapter(Context context, List<SupplierGodownBean> data) {
        super(context, data, R.layout.item_godown_supplier);
    }

    @Override
    public void convert(RecyclerViewHolder holder, SupplierGodownBean item, int position) {
        TextView tvSupplierName = holder.findTextView(R.id.tv_supplier_name);
        RecyclerView recycler = (RecyclerView) holder.findView(R.id.recycler);
        // The layout manager and a new adapter are set on every bind, so a reused row shows the
        // goods of the supplier being bound.
        recycler.setLayoutManager(new LinearLayoutManager(context));
        SupplierGoodsAdapter adapter = new SupplierGoodsAdapter(context, item.list);
        recycler.setAdapter(adapter);
        tvSupplierName.setText(item.supplierName);
    }
}
