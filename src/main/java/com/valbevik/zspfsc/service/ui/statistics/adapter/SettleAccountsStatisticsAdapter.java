/*
 * Shows settlement totals by payment method for each item. Each item has a date header,
 * highlighted when it is today, and a TableLayout filled with seven three-column rows of method,
 * amount and rate text. The table's rows are rebuilt on every bind, and only its first child is
 * kept across binds.
 */
package com.valbevik.zspfsc.service.ui.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.SettleAccountsStatisticsBean;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.Date;
import java.util.List;

public class SettleAccountsStatisticsAdapter extends BaseRecyclerAdapter<SettleAccountsStatisticsBean>{

    /**
     * Today's date in DATE_FORMAT, fixed at construction and compared as a string with each item's
     * date in convert.
     */
    private String today;

    public SettleAccountsStatisticsAdapter(Context _context, List<SettleAccountsStatisticsBean> stringlist) {
        super(_context, stringlist, R.layout.item_statistics_settle_accounts);
        today=DateUtil.formatMillis(new Date().getTime(),DateUtil.DATE_FORMAT);
    }
    /**
     * Inflates one item_tabrow without a parent and fills its three cells in order; the caller
     * attaches it with table.addView. Each call returns a new view, so no row is shared between
     * items.
     */
    public View createRow(String s1, String s2, String s3) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tabrow, null);
        TextView fruit_name = (TextView) view.findViewById(R.id.tv_tab1);
        TextView fruit_price = (TextView) view.findViewById(R.id.tv_tab2);
        TextView fruit_max = (TextView) view.findViewById(R.id.tv_tab3);
        fruit_name.setText(s1);
        fruit_price.setText(s2);
        fruit_max.setText(s3);
        return view;
    }

    @Override
    public void convert(RecyclerViewHolder helper, SettleAccountsStatisticsBean item, int pos) {
        TextView tv_time=helper.findTextView(R.id.tv_time);
        String itemDate = DateUtil.formatMillisString(item.addTime, DateUtil.DATE_FORMAT);
        if(StringUtils.isEquals(today,itemDate)){
            // Colors are set in both branches so a recycled header does not keep the previous
            // item's styling.
            tv_time.setText("本日");
            tv_time.setBackgroundColor(context.getResources().getColor(R.color.fx_app_bg_a));
            tv_time.setTextColor(context.getResources().getColor(R.color.col_white));
        }else{
            tv_time.setText(itemDate);
            tv_time.setTextColor(context.getResources().getColor(R.color.col_33));
            tv_time.setBackgroundColor(context.getResources().getColor(R.color.col_f3));
        }

        TableLayout table = (TableLayout) helper.findView(R.id.table);
        // keep the header row, drop the rows of the previously bound item
        table.removeViews(1,table.getChildCount()-1);

        // Rows are appended after the header in this order, so the table always ends with the
        // total row; amounts go through formatYuan, while the rate column uses the bean's
        // preformatted strings.
        table.addView(createRow("现金", MoneyFormat.formatYuan(item.cash), item.cashRateDes));
        table.addView(createRow("微信", MoneyFormat.formatYuan(item.wxPay), item.wxPayRateDes));
        table.addView(createRow("支付宝", MoneyFormat.formatYuan(item.alipay), item.alipayRateDes));
        table.addView(createRow("银联", MoneyFormat.formatYuan(item.unionPay), item.unionPayRateDes));
        table.addView(createRow("余额", MoneyFormat.formatYuan(item.balance), item.balanceRateDes));
        table.addView(createRow("赊账", MoneyFormat.formatYuan(item.debtAmount), item.depositPayRateDes));
        table.addView(createRow("合计", MoneyFormat.formatYuan(item.allAmount),item.allPayRateDes));

    }
}
