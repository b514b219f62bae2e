/*
 * Plain holder for one pledge order record; all fields, including amount, quantity and time, come
 * back as the raw strings, which OrderRecordAdapter formats or parses itself.
 */
package com.valbevik.zspfsc.service.ui.pledge.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeRecordItem extends FxBaseHolder implements Serializable {

    private String addTime;
    private String debtStatus;
    private String depositAmount;
    private String depositNum;
    private String orderId;
    private String orderSn;

    public String getAddTime() {
        return addTime;
    }

    public String getDebtStatus() {
        return debtStatus;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getDepositNum() {
        return depositNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
