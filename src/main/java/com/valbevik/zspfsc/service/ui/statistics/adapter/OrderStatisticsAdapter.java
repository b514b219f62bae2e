/*
 * Lists order statistics items, each under a date header. The header shows the today label in
 * highlight colors when the item's date matches the current day, and shows the item's date
 * otherwise. Below it, a two-column grid shows six money figures. Tapping a row opens
 * OrderStatisticsListActivity with that row's time string, through the click listener installed in
 * the constructor.
 */
package com.valbevik.zspfsc.service.ui.statistics.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.bean.OrderStatisticsBean;
import com.valbevik.zspfsc.service.bean.TabGradBean;
import com.valbevik.zspfsc.service.ui.statistics.OrderStatisticsListActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.widget.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderStatisticsAdapter extends BaseRecyclerAdapter<OrderStatisticsBean>{

    /**
     * The current date formatted with DateUtil.DATE_FORMAT; it is computed once when the adapter
     * is built and compared as a string with each item's formatted date.
     */
    private String today;

    public OrderStatisticsAdapter(Context _context, List<OrderStatisticsBean> stringlist) {
        super(_context, stringlist, R.layout.item_statistics_order);
        today=DateUtil.formatMillis(new Date().getTime(),DateUtil.DATE_FORMAT);
        // Registered here so that each row click, identified by adapter position, goes to
        // openOrderDetail.
        setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                openOrderDetail(position);
            }
        });
    }
    /**
     * Reads the bean at pos and starts the detail list with its time string under the key "_time",
     * passing 0 as the flags argument.
     */
    public void openOrderDetail(int pos){
        OrderStatisticsBean bean = getItem(pos);
        Bundle b=new Bundle();
        b.putString("_time",bean.getTimeStr());
        ActivityNavigator.getInstance().startActivityWithFlags(context, OrderStatisticsListActivity.class,b,0);
    }

    @Override
    public void convert(RecyclerViewHolder helper, OrderStatisticsBean item, int pos) {
        TextView tv_time=helper.findTextView(R.id.tv_time);
        // The item date and today are formatted with the same DATE_FORMAT, so the check below is a
        // plain string comparison of the two formatted values.
        String itemDate = DateUtil.formatMillisString(item.addTime, DateUtil.DATE_FORMAT);
        if(StringUtils.isEquals(today,itemDate)){
            tv_time.setText("本日");
            // Both branches set text, background and text color; otherwise a recycled holder would
            // keep the highlight from an earlier today row.
            tv_time.setBackgroundColor(context.getResources().getColor(R.color.fx_app_bg_a));
            tv_time.setTextColor(context.getResources().getColor(R.color.col_white));
        }else{
            tv_time.setText(itemDate);
            tv_time.setTextColor(context.getResources().getColor(R.color.col_33));
            tv_time.setBackgroundColor(context.getResources().getColor(R.color.col_f3));
        }

        List<TabGradBean> data = new ArrayList<>();
        data.add(new TabGradBean("成本：", MoneyFormat.formatYuan(item.purchaseAmount)));
        data.add(new TabGradBean("销售额：", MoneyFormat.formatYuan(item.orderAmount)));
        data.add(new TabGradBean("毛利：", MoneyFormat.formatYuan(item.profitAmount)));
        data.add(new TabGradBean("毛利率：",  item.averageRateDes));
        data.add(new TabGradBean("押金：", MoneyFormat.formatYuan(item.depositAmount)));
        data.add(new TabGradBean("赊账：", MoneyFormat.formatYuan(item.debtAmount)));
        TabGradAdapter adapter = new TabGradAdapter(context, data);
        RecyclerView tagRecycler = (NoTouchRecyclerView) helper.findView(R.id.recycler);
        tagRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        tagRecycler.setAdapter(adapter);
        tagRecycler.setNestedScrollingEnabled(false);
    }
}
