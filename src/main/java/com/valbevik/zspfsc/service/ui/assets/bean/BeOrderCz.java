/*
 * Describes one recharge record: the serviceable total before and after, the quantity, paid
 * amount, time and a numeric type, all exposed through getters only.
 */
package com.valbevik.zspfsc.service.ui.assets.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeOrderCz extends FxBaseHolder {

    /**
     * Together with beforeOrderNum, this brackets the change a recharge made; both are strings, so
     * any difference must be computed after parsing.
     */
    private String afterOrderNum;  //充值后可服务总量
    private String beforeOrderNum;  //充值前可服务总量
    private String payAmount;
    private String orderNum;  //数量(订单数量)
    private String addTime;  //充值时间
    private int type;

    public String getAddTime() {
        return addTime;
    }

    public String getAfterOrderNum() {
        return afterOrderNum;
    }

    public String getBeforeOrderNum() {
        return beforeOrderNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public int getType() {
        return type;
    }
}
