package com.valbevik.zspfsc.service.bean;

import java.io.Serializable;

/**
 * Serializable record of one goods item's warning data, with fourteen private strings. Each field
 * has a getter and no setter, and numeric values such as stock, sales and prices are kept as
 * strings.
 */
public class AdventWarningBean implements Serializable {
    private String expirationNumber;
    private String goodsId;
    private String goodsName;
    private String id;
    private String lv;
    private String photoUrl;
    private String purchasePrice;
    private String saleFlag;
    private String sales;
    private String spec;
    private String stock;
    private String temporaryNum;
    private String unit;
    private String warnNum;

    /**
     * The getters return the raw field values with no empty-value defaults, unlike several other
     * beans in this package.
     */
    public String getExpirationNumber() {
        return expirationNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getLv() {
        return lv;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getSaleFlag() {
        return saleFlag;
    }

    public String getSales() {
        return sales;
    }

    public String getSpec() {
        return spec;
    }

    public String getStock() {
        return stock;
    }

    public String getTemporaryNum() {
        return temporaryNum;
    }

    public String getUnit() {
        return unit;
    }

    public String getWarnNum() {
        return warnNum;
    }
}
