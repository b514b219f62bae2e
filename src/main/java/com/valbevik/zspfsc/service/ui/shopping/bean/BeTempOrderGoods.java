/*
 * Holds a goods id and a quantity as strings, set by the constructor and read through public
 * fields.
 */
package com.valbevik.zspfsc.service.ui.shopping.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeTempOrderGoods extends FxBaseHolder {
    public String goodsId;
    public String goodsNumber;

    public BeTempOrderGoods(String goodsId, String goodsNumber){
        this.goodsId=goodsId;
        this.goodsNumber=goodsNumber;
    }
}
