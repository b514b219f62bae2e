/*
 * Plain serializable holder for a shop's business settings: several flag strings, send price and
 * range, a starting price with its own flag, a stock type, and the shop and updating-user
 * identifiers. Each field has a getter and setter that only read or assign it. Nothing is
 * validated or defaulted, so every field stays null until a setter assigns it.
 */
package com.valbevik.zspfsc.service.ui.shop.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeShopBusiness extends FxBaseHolder implements Serializable{

    /**
     * Every flag and price here is kept as a String exactly as given, so any numeric parsing or
     * check of allowed flag values falls to the code that reads these fields.
     */
    private String authFlag;
    private String businessFlag;
    private String confirmFlag;
    private String payFlag;
    private String sendPrice;
    private String sendRange;
    private String shopId;
    private String showMoneyFlag;
    private String startPrice;
    private String startPriceFlag;
    private String stockType;
    private String updateUserId;

    public String getAuthFlag() {
        return authFlag;
    }

    public String getBusinessFlag() {
        return businessFlag;
    }

    public String getConfirmFlag() {
        return confirmFlag;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getSendPrice() {
        return sendPrice;
    }

    public String getSendRange() {
        return sendRange;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShowMoneyFlag() {
        return showMoneyFlag;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getStartPriceFlag() {
        return startPriceFlag;
    }

    public String getStockType() {
        return stockType;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    /**
     * Setters assign directly with no checks, so passing null clears the field.
     */
    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public void setBusinessFlag(String businessFlag) {
        this.businessFlag = businessFlag;
    }

    public void setConfirmFlag(String confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public void setSendPrice(String sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShowMoneyFlag(String showMoneyFlag) {
        this.showMoneyFlag = showMoneyFlag;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setStartPriceFlag(String startPriceFlag) {
        this.startPriceFlag = startPriceFlag;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }
}
