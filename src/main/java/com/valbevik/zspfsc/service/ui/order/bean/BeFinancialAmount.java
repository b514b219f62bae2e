/*
 * Carries the money figures of an order settlement as strings: order, bulk payment, total, change,
 * received, deposit and repayment amounts. Most amount getters replace an empty value with "0.00"
 * and store it back, so after the first read the field itself holds "0.00". The four deposit
 * getters return their fields untouched and may yield null or an empty string.
 */
package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.util.StringUtils;

public class BeFinancialAmount extends BaseModel {

    private String orderAmount;//订单额
    private String sanAmount;//散装付款额
    private String totalAmount;
    private String changeAmount;//散装应收找零额
    private String userAmount;//实收金额

    private String changeDepositAmount; // 零钱付押金退回额
    private String sanDepositAmount; // 散装押金扣除额
    private String allDepositAmount; // 总押金扣除额
    private String userDepositAmount; // 用户押金总额

    private String repayTotalAmount; // 还账额
    private String repayChangeAmount;
    // 还款应收找零额
    private String repayUserAmount; // 还账客户实收额

    /**
     * No "0.00" default here, unlike getChangeAmount, so callers that format this value must
     * handle null or an empty string themselves.
     */
    public String getAllDepositAmount() {
        return allDepositAmount;
    }

    /**
     * Writes "0.00" back into the field when it is empty, so later reads see the default without
     * checking again; the other defaulting getters below follow the same pattern.
     */
    public String getChangeAmount() {
        if (StringUtils.isEmpty(changeAmount)) {
            changeAmount = "0.00";
        }
        return changeAmount;
    }

    public String getChangeDepositAmount() {
        return changeDepositAmount;
    }

    public String getOrderAmount() {
        if (StringUtils.isEmpty(orderAmount)) {
            orderAmount = "0.00";
        }
        return orderAmount;
    }

    public String getRepayChangeAmount() {
        if (StringUtils.isEmpty(repayChangeAmount)) {
            repayChangeAmount = "0.00";
        }
        return repayChangeAmount;
    }

    public String getRepayTotalAmount() {
        if (StringUtils.isEmpty(repayTotalAmount)) {
            repayTotalAmount = "0.00";
        }
        return repayTotalAmount;
    }

    public String getRepayUserAmount() {
        if (StringUtils.isEmpty(repayUserAmount)) {
            repayUserAmount = "0.00";
        }
        return repayUserAmount;
    }

    public String getSanAmount() {
        if (StringUtils.isEmpty(sanAmount)) {
            sanAmount = "0.00";
        }
        return sanAmount;
    }

    public String getSanDepositAmount() {
        return sanDepositAmount;
    }

    public String getTotalAmount() {
        if (StringUtils.isEmpty(totalAmount)) {
            totalAmount = "0.00";
        }
        return totalAmount;
    }

    public String getUserAmount() {
        if (StringUtils.isEmpty(userAmount)) {
            userAmount = "0.00";
        }
        return userAmount;
    }

    public String getUserDepositAmount() {
        return userDepositAmount;
    }
}
