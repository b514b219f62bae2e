/*
 * Read-only holder that pairs a goods id and time with the previous quoted price and the current
 * price, so the two can be compared. It has getters only, and no code here assigns the fields.
 */
package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeHistoryMoney extends FxBaseHolder {

    private String addTime, goodsId;
    private String goodsPrice;//上次报价
    private String nowGoodsPrice;//本次

    public String getAddTime() {
        return addTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getNowGoodsPrice() {
        return nowGoodsPrice;
    }
}
