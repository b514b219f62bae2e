/*
 * Holds a credit summary of order count, order amount, repaid amount and owed amount, each given
 * once per day and once overall, plus a list of per-customer credit items. Every value is kept as
 * a string, and there are only getters, so nothing in this class sets them.
 */
package com.valbevik.zspfsc.service.ui.credit.bean;

import com.valbevik.zspfsc.service.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BeCreditMsg extends BaseModel implements Serializable {
    private String dayOrderCount;
    private String dayOrderAmount;
    private String dayRepaymentAmount;
    private String dayDebtAmount;
    private String allOrderCount;
    private String allOrderAmount;
    private String allRepaymentAmount;
    private String allDebtAmount;
    /**
     * Per-customer rows, of the item type that CreditVipAdapter displays.
     */
    private ArrayList<BeCteditItem> list;

    public String getDayOrderCount() {
        return dayOrderCount;
    }

    public String getDayOrderAmount() {
        return dayOrderAmount;
    }

    public String getDayRepaymentAmount() {
        return dayRepaymentAmount;
    }

    public String getDayDebtAmount() {
        return dayDebtAmount;
    }

    public String getAllOrderCount() {
        return allOrderCount;
    }

    public String getAllOrderAmount() {
        return allOrderAmount;
    }

    public String getAllRepaymentAmount() {
        return allRepaymentAmount;
    }

    public String getAllDebtAmount() {
        return allDebtAmount;
    }

    public ArrayList<BeCteditItem> getList() {
        return list;
    }
}
