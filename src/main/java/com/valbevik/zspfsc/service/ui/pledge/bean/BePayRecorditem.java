/*
 * Plain holder for one refund record. Every field, numeric ones included, is returned as the raw
 * string, so callers such as PayRecordAdapter must parse them.
 */
package com.valbevik.zspfsc.service.ui.pledge.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BePayRecorditem extends FxBaseHolder {

    private String addTime;
    private String debtAmount;
    private String debtNum;
    private String depositAmount;
    private String depositNum;
    private String id;

    public String getAddTime() {
        return addTime;
    }

    public String getDebtAmount() {
        return debtAmount;
    }

    public String getDebtNum() {
        return debtNum;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getDepositNum() {
        return depositNum;
    }

    public String getId() {
        return id;
    }
}
