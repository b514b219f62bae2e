/*
 * Serializable holder exposing a card's name, status and id as strings; it has no setters.
 */
package com.valbevik.zspfsc.service.ui.purse.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeCard extends FxBaseHolder implements Serializable {

    private String cardName;
    private String cardStatus;
    private String id;
    private String addTime;
    private String addUserId;

    public String getCardName() {
        return cardName;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getId() {
        return id;
    }
}
