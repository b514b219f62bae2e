/*
 * Binds each BePledgeList goods entry to an item_pde_list row: an image, the name, a quantity
 * built from the deposit and debt counts, and a pledge line rendered as HTML from a string
 * resource. BePledgeList parses its own numeric strings, so this adapter only works with doubles.
 */
package com.valbevik.zspfsc.service.ui.pledge.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeList;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.util.MoneyFormat;

import java.util.List;

public class PledgeListAdapter extends MultiLayoutAdapter<BePledgeList> {

    public PledgeListAdapter(Context context, List<BePledgeList> datas) {
        super(context, datas, R.layout.item_pde_list);
    }

    @Override
    public void convert(final ViewHolder holder, int position, BePledgeList beGoodsItem) {
        ImageView imgPrint = (ImageView) holder.getView(R.id.img_print);
        TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tvGoodsPledge = (TextView) holder.getView(R.id.tv_goods_pledge);
        TextView tvGoodsNum = (TextView) holder.getView(R.id.tv_goods_num);

        // Loads the avator URL into the image view, passing ico_default_image as the default
        // drawable resource.
        ImageLoader.loadImage(context, beGoodsItem.getAvator(), imgPrint, R.drawable.ico_default_image);


        tvGoodsName.setText(beGoodsItem.getName());
        // The quantity passes depositNum and debtNum together to MoneyFormat.add2.
        tvGoodsNum.setText("数量：" + MoneyFormat.add2(beGoodsItem.getDepositNum(), beGoodsItem.getDebtNum()));
        double debtAmount = beGoodsItem.getDebtAmount();
        // The debt amount picks the template: with debt 20 and deposit 100, fx_pledge_cash2 gets
        // add2(100, 20) and 20; with debt 0 or below, fx_pledge_cash1 gets only 100. Html.fromHtml
        // renders any markup the template holds.
        if (debtAmount > 0) {
            tvGoodsPledge.setText(Html.fromHtml(context.getString(R.string.fx_pledge_cash2,
                    MoneyFormat.add2(beGoodsItem.getDepositAmount(), beGoodsItem.getDebtAmount()), beGoodsItem.getDebtAmount())));
        } else {
            tvGoodsPledge.setText(Html.fromHtml(context.getString(R.string.fx_pledge_cash1, beGoodsItem.getDepositAmount())));
        }

    }
}
