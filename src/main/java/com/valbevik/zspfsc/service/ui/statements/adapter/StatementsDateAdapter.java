/*
 * Shows one row per record in the same item_statements layout as the customer list. Each row's
 * label is the record's add time, formatted with DateUtil.DATE_FORMAT, and its total goes through
 * fx_html_money.
 */
package com.valbevik.zspfsc.service.ui.statements.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

public class StatementsDateAdapter extends BaseRecyclerAdapter<BeStsClient> {

    public StatementsDateAdapter(Context context, List<BeStsClient> list) {
        super(context, list, R.layout.item_statements);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, BeStsClient bean, int position) {
        TextView companyName = (TextView) viewHolder.findView(R.id.companyName);
        TextView money_total = (TextView) viewHolder.findView(R.id.money_total);
        // The date takes the place that the customer adapter uses for the company name.
        companyName.setText(DateUtil.formatMillisString(bean.getAddTime(), DateUtil.DATE_FORMAT));
        money_total.setText(context.getString(R.string.fx_html_money, bean.getOrderAmount()));
    }
}
