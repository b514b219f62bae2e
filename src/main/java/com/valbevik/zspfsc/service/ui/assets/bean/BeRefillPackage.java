/*
 * Describes a purchasable recharge package: an id, unit and total price as primitive doubles, and
 * recharge and gift order counts as strings, all with getters and setters.
 */
package com.valbevik.zspfsc.service.ui.assets.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeRefillPackage extends FxBaseHolder {

    private String id;
    private double oneAmount;   //单价
    private double payAmount;   //总价
    private String giftOrderNum;  //赠送订单量
    private String rechargeOrderNum;  //充值订单量

    public String getGiftOrderNum() {
        return giftOrderNum;
    }

    public String getId() {
        return id;
    }

    /**
     * Boxes the primitive field, so the result is never null; a price that was never set reads as
     * 0.0.
     */
    public Double getOneAmount() {
        return oneAmount;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public String getRechargeOrderNum() {
        return rechargeOrderNum;
    }

    public void setGiftOrderNum(String giftOrderNum) {
        this.giftOrderNum = giftOrderNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; setPayAmount behaves the
     * same way.
     */
    public void setOneAmount(Double oneAmount) {
        this.oneAmount = oneAmount;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public void setRechargeOrderNum(String rechargeOrderNum) {
        this.rechargeOrderNum = rechargeOrderNum;
    }
}
