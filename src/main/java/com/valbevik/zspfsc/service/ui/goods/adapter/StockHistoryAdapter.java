/*
 * Shows a goods item's stock history. Each row has a label and a signed amount derived from a
 * status code, plus an optional description, the formatted time and the resulting stock. convert
 * collects the views, and bindStatus maps the status to a label, a text colour and a prefix for
 * the amount.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsList;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class StockHistoryAdapter extends BaseRecyclerAdapter<BeGoodsList> {
    /**
     * The three colours are resolved once in the constructor, and bindStatus reuses them for every
     * row.
     */
    private int appColor;
    private int redColor;
    private int grayColor;

    public StockHistoryAdapter(Context context, List<BeGoodsList> orders) {
        super(context, orders, R.layout.item_stock_goods_his);
        redColor = ContextCompat.getColor(context, R.color.fx_holo_red_light);
        appColor = ContextCompat.getColor(context, R.color.fx_app_bg);
        grayColor = ContextCompat.getColor(context, R.color.text_deepgray);
    }

    /**
     * 绑定数据
     */
    private void bindStatus(String status, TextView tvName, String number, TextView tvNumber) {
        // name becomes the row label, and color holds the sign prefix written before the amount,
        // not a colour.
        String name;
        String color;
        // A switch on a String throws NullPointerException on null, so status must be non-null;
        // any other unmatched code goes to the default case.
        switch (status) {
            case "0":
                //0卖出，
                name = "售卖";
                tvNumber.setTextColor(appColor);
                // A sale always gets a minus, so an amount "3" shows as "-3" in the app colour.
                color = "-";
                break;
            case "1":
                //1入库，
                color = "+";
                name = "入库";
                tvNumber.setTextColor(redColor);
                break;
            case "2":
                //2报损，+和-号
                name = "报损";
                // For loss and mistake records the sign comes from the value: "5" shows as "+5" in
                // red, while "-2" shows as "-2" and "0" as "0", both in the app colour.
                if (NumberParser.toDouble(number) > 0) {
                    tvNumber.setTextColor(redColor);
                    color = "+";
                } else {
                    tvNumber.setTextColor(appColor);
                    color = "";
                }
                break;
            case "3":
                //3，错录，+和-号
                name = "错录";
                // Same rule as the loss case, using the parsed value to choose between a plus sign
                // in red or no prefix in the app colour.
                if (NumberParser.toDouble(number) > 0) {
                    tvNumber.setTextColor(redColor);
                    color = "+";
                } else {
                    tvNumber.setTextColor(appColor);
                    color = "";
                }
                break;
            case "4":
                //4库存重置
                name = "库存重置";
                // Reset, stock-take and return records show the amount unchanged in grey.
                tvNumber.setTextColor(grayColor);
                color = "";
                break;
            case "5":
                //5盘点
                name = "盘点";
                tvNumber.setTextColor(grayColor);
                color = "";
                break;
            case "6":
                //6退货
                name = "退货";
                tvNumber.setTextColor(grayColor);
                color = "";
                break;
            default:
                // Any other code shows the unknown label with the amount unchanged in grey.
                name = "未知";
                tvNumber.setTextColor(grayColor);
                color = "";
        }
        // The prefix is simply prepended, so an amount of "+4" from the source would show with two
        // plus signs only if the source already carried one.
        tvNumber.setText(color + number);
        tvName.setText(name);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, BeGoodsList data, int position) {
        TextView tvName = (TextView) holder.findView(R.id.tvName);
        TextView tvDesc = (TextView) holder.findView(R.id.tvDesc);
        TextView tvTime = (TextView) holder.findView(R.id.tvTime);
        TextView tvNumber = (TextView) holder.findView(R.id.tvNumber);
        TextView tcTotNum = (TextView) holder.findView(R.id.tcTotNum);

        // An empty description hides its view, and the else branch shows it again on a reused row.
        if (StringUtils.isEmpty(data.getDescription())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(data.getDescription());
        }
        bindStatus(data.getStatus(), tvName, data.getOperationCount(), tvNumber);
        tvTime.setText(DateUtil.toFullDateTime(data.getInventoryTime()));
        tcTotNum.setText(data.getStock());
    }
}
