/*
 * Holds one order for printing: header fields, money amounts and the goods list, all as strings.
 * Some getters replace missing values, while the others return exactly what was stored, including
 * null.
 */
package com.valbevik.zspfsc.service.ui.print.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;
import java.util.List;

public class BePrinterOrder extends FxBaseHolder implements Serializable {
    private String addTime;
    private String contactPerson;
    private String contactPhone;
    private String customerName;
    private String depositAmount;
    private String depositFlag;
    private String eraseAmount;
    private String eraseReason;
    private List<BePrinterGoods> goodsList;
    private String orderAmount;
    private String orderSn;
    private String postscript;
    private String shippingFee;
    private String shopAddress;
    private String shopName;
    private String size;
    private String webUrl;

    public String getAddTime() {
        return addTime;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCustomerName() {
        // A null customer name becomes the fixed placeholder text; an empty string is returned as
        // it is.
        return customerName == null ? "暂无数据" : customerName;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getDepositFlag() {
        return depositFlag;
    }

    public String getEraseAmount() {
        return eraseAmount;
    }

    public String getEraseReason() {
        return eraseReason;
    }

    public List<BePrinterGoods> getGoodsList() {
        return goodsList;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    /**
     * Returns the same goodsList reference as getGoodsList.
     */
    public List<BePrinterGoods> getOrderGoodsList() {
        return goodsList;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPostscript() {
        return postscript == null ? "" : postscript;
    }

    public String getShippingFee() {
        // Stores "0" back into the field on the first read, so a missing fee also counts as zero
        // on later reads.
        if (shippingFee == null) shippingFee = "0";
        return shippingFee;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopName() {
        // The concatenation makes the result non-null; a null shopName comes back as the text
        // "null".
        return "" + shopName;
    }

    public String getSize() {
        return size;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
