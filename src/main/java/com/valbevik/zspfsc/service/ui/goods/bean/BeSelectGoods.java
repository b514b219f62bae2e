/*
 * Result list of BePublicGoods through BaseList, also carrying standard and category options as
 * BeSpinnerData lists, which have getters only.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.BaseList;

import java.util.List;

public class BeSelectGoods extends BaseList<BePublicGoods> {

    private List<BeSpinnerData> goodsStandards;
    private List<BeSpinnerData> goodsCategories;

    public List<BeSpinnerData> getGoodsCategories() {
        return goodsCategories;
    }

    public List<BeSpinnerData> getGoodsStandards() {
        return goodsStandards;
    }

}
