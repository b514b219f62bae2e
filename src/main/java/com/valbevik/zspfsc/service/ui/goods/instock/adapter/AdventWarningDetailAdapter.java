/*
 * Binds warning-detail rows, each showing a remaining-time description, an expiration date and a
 * nested list of batches. The nested list uses AdventWarningGoodsAdapter over the row item's
 * goodsList, so each detail row carries its own batch entries.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.AdventWarningDetailsBean;
import com.valbevik.zspfsc.service.bean.AdventWarningGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 临期预警详情
 */
public class AdventWarningDetailAdapter extends BaseRecyclerAdapter<AdventWarningDetailsBean> {

    public AdventWarningDetailAdapter(Context context, List<AdventWarningDetailsBean> items) {
        super(context, items, R.layout.item_advent_warning_time);
    }

    @Override
    public void convert(RecyclerViewHolder holder, AdventWarningDetailsBean item, int i) {
        TextView tv_timeRemaining = holder.findTextView(R.id.tv_timeRemaining);
        TextView tv_expirationTime = holder.findTextView(R.id.tv_expirationTime);
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // warningDec is read as a field rather than through a getter and shown verbatim.
        tv_timeRemaining.setText(item.warningDec);
        tv_expirationTime.setText("到期时间：" + item.getExpirationDate());

        List<AdventWarningGoodsBean> goodsBeans = new ArrayList<>();
        goodsBeans.add(new AdventWarningGoodsBean());
        goodsBeans.add(new AdventWarningGoodsBean());
        goodsBeans.add(new AdventWarningGoodsBean());

        // A new inner adapter is built on each bind over item.goodsList, so the nested list always
        // matches the row being bound.
        AdventWarningGoodsAdapter adapter = new AdventWarningGoodsAdapter(context, item.goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so scroll gestures are left to the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
