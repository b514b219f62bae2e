/*
 * Serializable filter for purchase bundles: a time range, supplier, purchase, name and an optional
 * goods id. Only the two times and goodsId have setters.
 */
package com.valbevik.zspfsc.service.bean;

import java.io.Serializable;

public class BundlePurchaseBean implements Serializable {
    public String addBeginTime, addEndTime, supplierId, purchaseId, name;
    public String goodsId;

    /**
     * The parameter order differs from the field declaration, with purchaseId coming before
     * supplierId; goodsId stays null until setGoodsId is called.
     */
    public BundlePurchaseBean(String addBeginTime, String addEndTime, String purchaseId, String supplierId, String name) {
        this.addBeginTime = addBeginTime;
        this.addEndTime = addEndTime;
        this.purchaseId = purchaseId;
        this.supplierId = supplierId;
        this.name = name;
    }

    public void setAddBeginTime(String addBeginTime) {
        this.addBeginTime = addBeginTime;
    }

    public void setAddEndTime(String addEndTime) {
        this.addEndTime = addEndTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
