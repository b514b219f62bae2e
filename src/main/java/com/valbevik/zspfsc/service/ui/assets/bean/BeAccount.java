/*
 * Holds an account's status, order counts and debt days, all stored as strings. Only status has a
 * setter, so nothing in this class assigns the count or debt fields.
 */
package com.valbevik.zspfsc.service.ui.assets.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeAccount extends FxBaseHolder {

    private String status;  //账户状态
    /**
     * This is a string like the other counts, so callers must parse it before doing any
     * arithmetic.
     */
    private String totalOrderNum;  //可服务总量(订单数量)
    private String rechargeOrderNum;  //充值订单数量
    private String giftOrderNum;   // 赠送订单数量
    private String debtDay;  //欠费天数

    public String getDebtDay() {
        return debtDay;
    }

    public String getGiftOrderNum() {
        return giftOrderNum;
    }

    public String getRechargeOrderNum() {
        return rechargeOrderNum;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
