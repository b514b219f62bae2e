/*
 * Read-only holder for one application record: order and trade numbers, amount, poundage, remark,
 * bank card details, add time, pay type, apply status and the applicant's user name. It also
 * carries a list of progress steps. There are no setters, only getters. actionList holds BeDealPro
 * entries, the same type that DealProgressAdapter renders as a timeline.
 */
package com.valbevik.zspfsc.service.ui.purse.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;
import java.util.List;

public class BeApply extends FxBaseHolder implements Serializable {

    private String orderSn;
    private String amount;
    private String poundage;
    private String remark;
    private String bankNo;
    private String addTime;
    private String payType;
    private String applyStatus;
    private String icon;
    private String id;
    private String tradeNo;
    private String userName;
    private String cardName;
    private List<BeDealPro> actionList;

    public String getOrderSn() {
        return orderSn;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getRemark() {
        return remark;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getCardName() {
        return cardName;
    }

    public List<BeDealPro> getActionList() {
        return actionList;
    }
}
