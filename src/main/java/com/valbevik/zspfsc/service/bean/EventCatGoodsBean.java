/*
 * Serializable pair of a catId and a goodsIds string in public fields. The constructor sets both,
 * and only goodsIds has a setter.
 */
package com.valbevik.zspfsc.service.bean;

import java.io.Serializable;

public class EventCatGoodsBean implements Serializable {
    public String catId;
    public String goodsIds;

    public EventCatGoodsBean(String catId, String goodsIds) {
        this.catId = catId;
        this.goodsIds = goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }
}
