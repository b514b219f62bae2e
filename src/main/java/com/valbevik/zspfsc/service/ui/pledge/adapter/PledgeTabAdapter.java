/*
 * Binds each BePledgeTab entry to an item_pledge_manage row: a one-character badge on a randomly
 * picked background color from the contact_bg array, the name, and the same deposit/debt pledge
 * line that PledgeListAdapter builds.
 */
package com.valbevik.zspfsc.service.ui.pledge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeTab;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class PledgeTabAdapter extends MultiLayoutAdapter<BePledgeTab> {
    /**
     * Field initializers run after the superclass constructor returns, so this reads the context
     * field as that constructor left it.
     */
    private String[] bgColors = context.getResources().getStringArray(R.array.contact_bg);

    public PledgeTabAdapter(Context context, List<BePledgeTab> datas) {
        super(context, datas, R.layout.item_pledge_manage);
    }

    @Override
    public void convert(ViewHolder holder, int position, BePledgeTab beTab) {
        TextView tvVip = (TextView) holder.getView(R.id.tv_vip);
        TextView tvName = (TextView) holder.getView(R.id.tv_ple_name);
        TextView tvCash = (TextView) holder.getView(R.id.tv_ple_cash);


        // Picks a random index from 0 to length-1; with five colors Math.random()*5 truncates to
        // 0..4. It is drawn again on every bind, so a row's color can change when it is rebound.
        int i = (int) (Math.random() * bgColors.length);
        String name = beTab.getName();

        // An empty name falls back to a fixed single character; otherwise the badge shows the last
        // character, so a name "Store A" shows "A".
        if (StringUtils.isEmpty(name)) {
            tvVip.setText("掌");
        } else {
            tvVip.setText(name.substring(name.length() - 1));
        }


        tvVip.setBackgroundColor(Color.parseColor(bgColors[i]));
        tvName.setText(beTab.getName());
        double debtAmount = beTab.getDebtAmount();
        // Same template choice as the goods list: a positive debt uses fx_pledge_cash2 with the
        // add2 total and the debt, anything else uses fx_pledge_cash1 with the deposit alone.
        if (debtAmount > 0) {
            tvCash.setText(Html.fromHtml(context.getString(R.string.fx_pledge_cash2,
                    MoneyFormat.add2(beTab.getDepositAmount(), beTab.getDebtAmount()), beTab.getDebtAmount())));
        } else {
            tvCash.setText(Html.fromHtml(context.getString(R.string.fx_pledge_cash1, beTab.getDepositAmount())));
        }
    }
}
