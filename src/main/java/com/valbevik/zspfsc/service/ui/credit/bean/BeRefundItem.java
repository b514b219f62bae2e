/*
 * An order with its placement time and a selection flag; getOrderAmount returns the orderAmount
 * field inherited from BaseOrder.
 */
package com.valbevik.zspfsc.service.ui.credit.bean;

import com.valbevik.zspfsc.service.ui.order.bean.BaseOrder;

/**
 * 赊账订单，可选中还款
 */
public class BeRefundItem extends BaseOrder {
    private String addTime;//下单时间
    private boolean select;

    public String getAddTime() {
        return addTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
