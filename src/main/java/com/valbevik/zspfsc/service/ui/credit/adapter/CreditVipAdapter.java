/*
 * Fills each customer credit row with a one-character avatar on a colored background, a
 * regular-customer tag, the name and three amounts. The amounts are put into HTML string resources
 * and rendered with Html.fromHtml. The background colors come from a string array resource, loaded
 * once in the constructor and parsed at each bind.
 */
package com.valbevik.zspfsc.service.ui.credit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.credit.bean.BeCteditItem;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class CreditVipAdapter extends MultiLayoutAdapter<BeCteditItem> {
    private String[] bgColors;
    private String regularTag = "(常客)";

    public CreditVipAdapter(Context context, List<BeCteditItem> datas) {
        super(context, datas, R.layout.item_credit_vip);
        bgColors = context.getResources().getStringArray(R.array.contact_bg);
    }

    @Override
    public void convert(ViewHolder holder, int position, final BeCteditItem item) {
        TextView tv_vip = (TextView) holder.getView(R.id.tv_vip);
        TextView tv_user_type = (TextView) holder.getView(R.id.tv_user_type);
        TextView tv_cre_name = (TextView) holder.getView(R.id.tv_cre_name);
        TextView tv_cre_day = (TextView) holder.getView(R.id.tv_cre_day);
        TextView tv_cre_all = (TextView) holder.getView(R.id.tv_cre_all);
        TextView tv_refund_day = (TextView) holder.getView(R.id.tv_refund_day);

        // Math.random() is below 1, so the index runs from 0 to length - 1. A new color is drawn
        // on every bind, so a row can change color when it is rebound.
        int i = (int) (Math.random() * bgColors.length);
        String name = item.getName();
        if (StringUtils.isEmpty(name)) {
            tv_vip.setText("掌");
        } else {
            // Shows the last character of the name: 张三 gives 三. An empty or null name gets the
            // fixed 掌 instead.
            tv_vip.setText(name.substring(name.length() - 1));
        }
        tv_vip.setBackgroundColor(Color.parseColor(bgColors[i]));
        // Only customer type "3" gets the tag. Otherwise the text is cleared, because a recycled
        // row view may still hold another customer's tag.
        if ("3".equals(item.getCustomerType())) {
            tv_user_type.setText(regularTag);
        } else {
            tv_user_type.setText("");
        }
        tv_cre_name.setText(item.getName());
        // String.valueOf turns a null amount into the text null before it goes into the HTML
        // template.
        tv_refund_day.setText(Html.fromHtml(context.getString(R.string.fx_refund_day, String.valueOf(item.getDrepayAmount()))));
        tv_cre_day.setText(Html.fromHtml(context.getString(R.string.fx_cre_day, String.valueOf(item.getDdebtAmount()))));
        tv_cre_all.setText(Html.fromHtml(context.getString(R.string.fx_cre_all, String.valueOf(item.getDebtAmount()))));
    }
}
