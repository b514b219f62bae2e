/*
 * Holds one goods line of purchase details as public strings, with no methods or conversion.
 */
package com.valbevik.zspfsc.service.bean;

public class PurchaseDetailsBean {
    public String goodsName, photoUrl, photoThumbUrl, goodsId, purchaseOrderCount, purchaseOrderPrice, statisticsTime;
}
