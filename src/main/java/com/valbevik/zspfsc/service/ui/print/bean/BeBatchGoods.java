/*
 * Holds one goods line of a batch, exposing goodsName through getName and the old quantity as
 * stored.
 */
package com.valbevik.zspfsc.service.ui.print.bean;

import com.valbevik.zspfsc.service.base.BaseModel;

public class BeBatchGoods extends BaseModel {
    private String goodsName;

    private String oldGoodsNumbers;

    public String getName() {
        return goodsName;
    }

    public String getOldGoodsNumbers() {
        return oldGoodsNumbers;
    }
}
