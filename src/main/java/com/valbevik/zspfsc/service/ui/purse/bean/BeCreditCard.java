/*
 * Read-only, serializable description of one saved bank card, and the item type of
 * CardListAdapter. That adapter reads the card name, bank number, icon URL and card status.
 * Background, opening bank, user name, id and mobile are exposed through getters too.
 */
package com.valbevik.zspfsc.service.ui.purse.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeCreditCard extends FxBaseHolder implements Serializable {

    private String background;
    private String openbank;
    private String icon;
    private String bankNo;
    private String cardName;
    private String cardStatus;
    private String userName;
    private String id;
    private String mobile;

    public String getBackground() {
        return background;
    }

    public String getOpenbank() {
        return openbank;
    }

    public String getIcon() {
        return icon;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }
}
