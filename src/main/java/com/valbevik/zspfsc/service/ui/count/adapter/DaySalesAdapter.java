/*
 * Binds each daily sales record to an item_sales_details row, showing its date and its sale count
 * followed by the unit passed to the constructor.
 */
package com.valbevik.zspfsc.service.ui.count.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.count.bean.BeDaySales;

import java.util.List;

/**
 * 每日销量adapter
 */

public class DaySalesAdapter extends MultiLayoutAdapter<BeDaySales> {

    /**
     * One unit suffix shared by every row; with saleNum "12" and unit "件" the count reads 销量：12件.
     */
    private String unit;

    public DaySalesAdapter(Context context, List<BeDaySales> holders, String unit) {
        super(context, holders, R.layout.item_sales_details);
        this.unit = unit;
    }


    @Override
    public void convert(ViewHolder holder, int position, BeDaySales bean) {
        TextView tvSalesTime = (TextView) holder.getView(R.id.tv_sales_time);  //时间
        TextView tvSalesNum = (TextView) holder.getView(R.id.tv_sales_num);    //销量

        tvSalesTime.setText(bean.getDateStr());
        tvSalesNum.setText("销量：" + bean.getSaleNum() + unit);
    }


}
