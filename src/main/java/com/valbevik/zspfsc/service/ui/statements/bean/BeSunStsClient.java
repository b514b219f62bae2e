/*
 * Pairs a BaseList of BeStsClient records with summary values kept as text: order amount, order
 * count and order ids. Only the constructor sets these three values.
 */
package com.valbevik.zspfsc.service.ui.statements.bean;

import com.valbevik.zspfsc.service.base.BaseList;

/**
 * 结算
 */
public class BeSunStsClient extends BaseList<BeStsClient> {

    private String orderAmount;
    private String orderCount;
    private String orderIds;

    public String getOrderAmount() {
        return orderAmount;
    }

    public BeSunStsClient(String orderAmount, String orderCount, String orderIds) {
        this.orderAmount = orderAmount;
        this.orderCount = orderCount;
        this.orderIds = orderIds;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderIds() {
        return orderIds;
    }


}
