/*
 * One customer's credit record: ids, name, phone, three amounts, customer type, first letter and a
 * per-user amount, all strings with getters only. CreditVipAdapter reads the name, the type and
 * three of the amounts.
 */
package com.valbevik.zspfsc.service.ui.credit.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeCteditItem extends FxBaseHolder implements Serializable {
    private String id;
    private String shopId;
    private String name;
    private String phone;
    /**
     * The adapter puts ddebtAmount into fx_cre_day, drepayAmount into fx_refund_day and debtAmount
     * into fx_cre_all.
     */
    private String ddebtAmount;
    private String drepayAmount;
    private String debtAmount;
    /**
     * CreditVipAdapter treats only the value "3" as a regular customer.
     */
    private String customerType;
    private String firstLetter;
    private String userDayDebtAmount;

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDdebtAmount() {
        return ddebtAmount;
    }

    public String getDrepayAmount() {
        return drepayAmount;
    }

    public String getDebtAmount() {
        return debtAmount;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getUserDayDebtAmount() {
        return userDayDebtAmount;
    }
}
