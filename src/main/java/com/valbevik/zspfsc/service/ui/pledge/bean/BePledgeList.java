package com.valbevik.zspfsc.service.ui.pledge.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.io.Serializable;

public class BePledgeList extends FxBaseHolder implements Serializable {

    private String avator;
    private String customerType;
    private String customerUserId;
    private String debtAmount;
    private String debtNum;
    private String depositAmount;
    private String depositNum;
    private String goodsId;
    private String name;
    private String oneAmount;

    public String getAvator() {
        return avator;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    /**
     * Parsed again on every call; nothing is cached, so the result follows the stored string.
     */
    public double getDebtAmount() {
        return NumberParser.toDouble(debtAmount);
    }

    public double getDebtNum() {
        return NumberParser.toDouble(debtNum);
    }

    public double getDepositAmount() {
        return NumberParser.toDouble(depositAmount);
    }

    public double getDepositNum() {
        return NumberParser.toDouble(depositNum);
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public double getOneAmount() {
        return NumberParser.toDouble(oneAmount);
    }
}
