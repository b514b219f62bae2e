/*
 * Binds each financial flow record to a row: shop name and report date as plain text, the amount
 * and gross lines as HTML-formatted string resources, and a nested vertical list built by
 * FlowInfoAdapter from the record's detail list. The parent adapter's context supplies both the
 * string resources and the nested adapter.
 */
package com.valbevik.zspfsc.service.ui.financial.adapter;

import android.content.Context;
import android.text.Html;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.financial.bean.BeFinanicalFlow;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.List;

public class FinancialFlowAdapter extends BaseRecyclerAdapter<BeFinanicalFlow> {
    public FinancialFlowAdapter(Context mContext, List<BeFinanicalFlow> mDatas) {
        super(mContext, mDatas, R.layout.item_financial_flow);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeFinanicalFlow beFinanicalFlow, int i) {
        holder.findTextView(R.id.tvShopName).setText(beFinanicalFlow.getShopName());
        holder.findTextView(R.id.tvTime).setText(beFinanicalFlow.getReportDate());
        // Total and cost arrive as doubles parsed by BeFinanicalFlow, are put into the resource
        // format, and the result is parsed as HTML so markup in that resource renders.
        holder.findTextView(R.id.tvAmount).setText(Html.fromHtml(context.getString(R.string.fx_amount, beFinanicalFlow.getTotalAmount(), beFinanicalFlow.getCostAmount())));
        // Profit stays a raw string with "%" appended, e.g. "12.5" becomes "12.5%".
        holder.findTextView(R.id.tvGross).setText(Html.fromHtml(context.getString(R.string.fx_gross,beFinanicalFlow.getGrossAmount(),beFinanicalFlow.getProfit()+"%" )));

        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.noScrollListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh layout manager and adapter are set on every bind, so a recycled row always shows
        // the current record's details.
        recyclerView.setAdapter(new FlowInfoAdapter(context,beFinanicalFlow.getDataList()));
        // The divider is added once per RecyclerView; without this check each rebind of a recycled
        // row would stack another divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration());
        }
    }
}
