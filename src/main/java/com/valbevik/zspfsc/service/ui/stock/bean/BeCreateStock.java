/*
 * Pairs a location id with a quantity string; both are set once through the constructor and kept
 * as public fields.
 */
package com.valbevik.zspfsc.service.ui.stock.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeCreateStock extends FxBaseHolder {
    public String roomLocId;
    public String goodsStock;
    public BeCreateStock(String roomLocId,String goodsStock){
        this.roomLocId=roomLocId;
        this.goodsStock=goodsStock;
    }
}
