/*
 * Holds the order fields shared by list and detail views as raw strings and parses the numeric
 * codes for customer type and order status to int when they are read. The public fields id,
 * orderSn, orderAmount, shippingFee and companyId are read directly by subclasses, which add their
 * own typed getters over them. speedFlag is toggled between "0" and "1" by updateSpeedFlag.
 */
package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

public class BaseOrder extends FxBaseHolder implements Serializable {

    public String id;//订单id
    public String orderSn;//订单编号
    public String orderAmount;//订单总额
    public String shippingFee;//订单运费

    public String companyId;//公司id
    /**
     * updateSpeedFlag treats this as a "0"/"1" flag, and any value other than "0" becomes "0" on
     * the next toggle.
     */
    public String speedFlag;
    private String eraseAmount, orderStatus;
    private String eraseReason;
    private String userId;
    private String customerType;
    private String depositAmount; // 押金
    private String debtStatus; // 1赊账


    /**
     * Returns -1 when the stored type is empty, so callers can tell a missing type from a parsed
     * one; otherwise the result is whatever NumberParser.toInt yields.
     */
    public int getCustomerType() {
        if (StringUtils.isEmpty(customerType)) {
            return -1;
        }
        return NumberParser.toInt(customerType);
    }

    public String getDebtStatus() {
        return debtStatus;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getEraseAmount() {
        return eraseAmount;
    }

    public String getEraseReason() {
        return eraseReason;
    }

    public String getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * Unlike getCustomerType, this has no empty check: the stored string goes straight to
     * NumberParser.toInt, and subclasses switch on the result to pick status labels.
     */
    public int getOrderStatus() {
        return NumberParser.toInt(orderStatus);
    }

    public String getSpeedFlag() {
        return speedFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setEraseAmount(String eraseAmount) {
        this.eraseAmount = eraseAmount;
    }

    public void setEraseReason(String eraseReason) {
        this.eraseReason = eraseReason;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSpeedFlag(String speedFlag) {
        this.speedFlag = speedFlag;
    }

    /**
     * "0" becomes "1"; "1", null or any other value becomes "0". Example: null gives "0", and the
     * next call gives "1".
     */
    public void updateSpeedFlag() {
        if ("0".equals(speedFlag)) {
            speedFlag = "1";
        } else {
            speedFlag = "0";
        }
    }
}
