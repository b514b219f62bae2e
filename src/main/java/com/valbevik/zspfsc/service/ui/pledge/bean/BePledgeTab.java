/*
 * Holds one pledge summary entry for the tab list. Only debtAmount and depositAmount are parsed to
 * doubles here; debtNum and depositNum stay raw strings, unlike BePledgeList.
 */
package com.valbevik.zspfsc.service.ui.pledge.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.io.Serializable;

public class BePledgeTab extends FxBaseHolder implements Serializable {

    private String avator;
    private String customerType;
    private String customerUserId;
    private String debtAmount;
    private String debtNum;
    private String depositAmount;
    private String depositNum;
    private String name;

    public String getAvator() {
        return avator;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public double getDebtAmount() {
        return NumberParser.toDouble(debtAmount);
    }

    /**
     * Returns the unparsed string, unlike getDebtAmount above.
     */
    public String getDebtNum() {
        return debtNum;
    }

    public double getDepositAmount() {
        return NumberParser.toDouble(depositAmount);
    }

    public String getDepositNum() {
        return depositNum;
    }


    public String getName() {
        return name;
    }


}
