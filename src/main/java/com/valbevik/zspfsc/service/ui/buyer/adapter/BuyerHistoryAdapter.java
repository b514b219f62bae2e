/*
 * Binds purchase-task history entries into rows showing total count and added time. Tapping a row
 * opens MyBuyerActivity for that task, passing its time as the title and its id as "_ids". One
 * shared listener serves every row by reading the entry from the tag on the tapped view.
 */
package com.valbevik.zspfsc.service.ui.buyer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.buyer.MyBuyerActivity;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerHistory;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.List;

/**
 * 采购任务历史列表适配器
 */
public class BuyerHistoryAdapter extends BaseRecyclerAdapter<BeBuyerHistory> {

    private View.OnClickListener clickListener3 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tag is set in convert, so this cast holds only for row layouts bound by this
            // adapter.
            BeBuyerHistory data = (BeBuyerHistory) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("_title", data.getAddTime());
            // The keys "_title" and "_ids" match what MyBuyerActivity reads in onCreate.
            bundle.putString("_ids", data.getId());
            ActivityNavigator.getInstance().startActivityWithFlags(context, MyBuyerActivity.class, bundle, 0);
        }
    };

    public BuyerHistoryAdapter(Context context, List<BeBuyerHistory> mList) {
        super(context, mList, R.layout.item_buyer_history);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeBuyerHistory data, int position) {
        TextView goodsNum = (TextView) holder.findView(R.id.tv_goods_num);
        TextView goodsName = (TextView) holder.findView(R.id.goods_name);
        goodsNum.setText(data.getTotalNum());
        goodsName.setText(data.getAddTime());

        View view = holder.findView(R.id.layout);
        // Re-tagging on each bind keeps recycled rows pointing at the entry they now show.
        view.setTag(data);
        view.setOnClickListener(clickListener3);
    }

}
