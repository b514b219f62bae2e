/*
 * A BaseList page that also carries totals for purchase order count and price. The constructor
 * sets both totals; there are no setters.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.base.BaseList;

public class PurchaseOutsideBean<T> extends BaseList<T> {
    public String totalPurchaseOrderCount, totalPurchaseOrderPrice;

    public PurchaseOutsideBean(String totalPurchaseOrderCount, String totalPurchaseOrderPrice) {
        this.totalPurchaseOrderCount = totalPurchaseOrderCount;
        this.totalPurchaseOrderPrice = totalPurchaseOrderPrice;
    }
}
