/*
 * Holds one statement record, either a customer or a goods line, as text fields plus a local
 * selection flag, and can be written with Java serialization. Getters return the raw strings
 * except getOrderAmount and getNumByDzc, which convert them. Several fields have getters but no
 * setters in this class.
 */
package com.valbevik.zspfsc.service.ui.statements.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

/**
 * 结算
 */
public class BeStsClient extends FxBaseHolder implements Serializable {

    private String customerName;
    private String orderAmount;

    private String customerUserId;

    private String customerCompanyId;

    private String customerType;

    /**
     * The adapters pass this to DateUtil.formatMillisString, so it must hold text that method can
     * parse.
     */
    private String addTime;
    /**
     * Selection state set through setSel; StatementsCustomerAdapter reads it to choose the checked
     * or unchecked icon.
     */
    private boolean isSel;

    private String orderIds;

    private String nowGoodsNumber;
    private String goodsName;
    private String photoUrl;
    //是否按斤重计价（1是）
    private String numByDzc;
    private String dzcNumber;


    public String getAddTime() {
        return addTime;
    }

    public String getCustomerCompanyId() {
        return customerCompanyId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getDzcNumber() {
        return dzcNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNowGoodsNumber() {
        return nowGoodsNumber;
    }

    /**
     * Turns the text flag into a boolean by comparing it with "1".
     */
    public boolean getNumByDzc() {
        return StringUtils.isEquals("1", numByDzc);
    }

    /**
     * Parses the stored text with NumberParser.toRoundedDouble for display. Use getOrderAmountStr
     * when the unconverted text is needed, as the purchase adapter does for its price.
     */
    public double getOrderAmount() {
        return NumberParser.toRoundedDouble(orderAmount);
    }
    public String getOrderAmountStr() {
        return orderAmount;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCustomerCompanyId(String customerCompanyId) {
        this.customerCompanyId = customerCompanyId;
    }

    public void setCustomerName(String name) {
        this.customerName = name;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
