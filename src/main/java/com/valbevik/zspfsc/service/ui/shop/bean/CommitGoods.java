/*
 * Describes one goods line of an order submission: goods id, number, price and dzcNumber, each
 * stored as the string passed to the constructor.
 */
package com.valbevik.zspfsc.service.ui.shop.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class CommitGoods extends FxBaseHolder {

    public String goodsId;
    public String goodsNumber;
    public String goodsPrice;
    public String dzcNumber;

    public CommitGoods(String goodsId, String goodsNumber, String goodsPrice, String dzcNumber) {
        super();
        this.goodsId = goodsId;
        this.goodsNumber = goodsNumber;
        this.goodsPrice = goodsPrice;
        this.dzcNumber = dzcNumber;
    }
}
