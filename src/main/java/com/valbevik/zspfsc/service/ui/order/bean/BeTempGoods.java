/*
 * Temporary goods line carrying ids, quantity, price and a dzc number as public strings.
 */
package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 临时添加的一个实体类
 *
 */
public class BeTempGoods extends FxBaseHolder {

    public String orderGoodsId; // 如果OrderGoodsId为空则使用商品id
    public String goodsId, goodsNumber, goodsPrice; //商品id 数量
    public String dzcNumber;

    /**
     * goodsId is stored only when orderGoodsId is empty; with a non-empty orderGoodsId, goodsId
     * stays null whatever was passed in.
     */
    public BeTempGoods(String orderGoodsId, String goodsNumber, String goodsPrice, String goodsId, String dzcNumber) {
        if (StringUtils.isEmpty(orderGoodsId)) {
            this.goodsId = goodsId;
        }
        this.orderGoodsId = orderGoodsId;
        this.goodsNumber = goodsNumber;
        this.goodsPrice = goodsPrice;
        this.dzcNumber = dzcNumber;
    }


}
