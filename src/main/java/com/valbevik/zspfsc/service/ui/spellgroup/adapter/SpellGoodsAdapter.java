/*
 * Renders each BeSpellGoods item of a RecyclerView list into the item_spell_goods row layout.
 * BaseRecyclerAdapter calls convert for each bound row with its holder and item, and convert looks
 * up nine TextViews by id and fills them from the bean's getters. Most of those getters already
 * put a label in front of the value.
 */
package com.valbevik.zspfsc.service.ui.spellgroup.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGoods;

import java.util.List;

public class SpellGoodsAdapter extends BaseRecyclerAdapter<BeSpellGoods> {

    public SpellGoodsAdapter(Context context, List<BeSpellGoods> list) {
        super(context, list, R.layout.item_spell_goods);
    }

    @Override
    public void convert(final RecyclerViewHolder helper, BeSpellGoods item, int position) {
        TextView tv_goodsName = helper.findTextView(R.id.tv_goodsName);
        TextView tv_num_unit = helper.findTextView(R.id.tv_num_unit);
        TextView tv_goodsPrice = helper.findTextView(R.id.tv_goodsPrice);
        TextView tv_limitTime = helper.findTextView(R.id.tv_limitTime);
        TextView tv_purchaseFlag = helper.findTextView(R.id.tv_purchaseFlag);
        TextView tv_purchaseType = helper.findTextView(R.id.tv_purchaseType);
        TextView tv_joinNum = helper.findTextView(R.id.tv_joinNum);
        TextView tv_beginTime = helper.findTextView(R.id.tv_beginTime);
        TextView tv_endTime = helper.findTextView(R.id.tv_endTime);

        tv_goodsName.setText(item.getGoodsName());
        // Joins count and unit after an "x", e.g. totalNum "10" and unit "kg" give "x10kg"; a null
        // part appears as the text "null".
        tv_num_unit.setText("x" + item.getTotalNum() + item.getUnit());
        tv_goodsPrice.setText(item.getGoodsPriceStr());
        tv_limitTime.setText(item.getLimitTimeStr());
        tv_purchaseFlag.setText(item.getPurchaseFlagStr());
        tv_purchaseType.setText(item.getPurchaseTypeStr());
        // getJoiNnumStr returns the bean's labelled participant-limit text.
        tv_joinNum.setText(item.getJoiNnumStr());
        tv_beginTime.setText(item.getBeginTimeStr());
        tv_endTime.setText(item.getEndTimeStr());
    }
}
