/*
 * Read-only holder for a bank card: its id, pay and card statuses, activation time, account name,
 * opening bank, card number, mobile and card name, all kept as strings. It is Serializable and
 * exposes only getters, so nothing in this class changes a value once it is filled.
 */
package com.valbevik.zspfsc.service.ui.purse.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeBackCard extends FxBaseHolder implements Serializable {

    private String id;
    private String payStatus;
    private String activeTime;
    private String accountName;
    private String cardStatus;
    private String openBank;
    private String bankNo;
    private String mobile;
    private String cardName;

    public String getId() {
        return id;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCardName() {
        return cardName;
    }
}
