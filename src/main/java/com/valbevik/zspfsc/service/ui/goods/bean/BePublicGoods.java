/*
 * Goods summary holding id, name, photo, price and spec strings, exposed by getters, plus a
 * selection flag.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BePublicGoods extends FxBaseHolder implements Serializable {
    private String id;
    private String goodsId;
    private String goodsName;
    private String photoUrl;
    private String addTime;
    private String goodsNumber;
    private String spec;
    private String shopPrice;
    private String purchasePrice;
    /**
     * Public and mutable, unlike the data fields, so callers can set the selection directly
     * without a setter.
     */
    public boolean isSelect;

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getSpec() {
        return spec;
    }
}
