/*
 * Holds one goods entry under a stock warning, with its supplier, batch, price and expiry values,
 * all kept as strings. Only the purchase price is turned into a number when read. Production date
 * and batch, edited stock, new price and the supplier and purchase ids can be changed through
 * setters; every other field is only read.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.bean;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.util.NumberParser;

/**
 * 类描述:预警商品
 */
public class BeWarningGoods extends BaseModel {
    private String goodsName, id, unit, photoUrl, warnNum, supplierId, supplierName,
            editStock, manufactureDate, newPrice, stock, batchName, expirationNumber,
            expirationFlag, purchaseTypeFlag, purchaseId, purchasePrice, lv;

    public String getBatchName() {
        return batchName;
    }

    public String getEditStock() {
        return editStock;
    }

    public String getExpirationFlag() {
        return expirationFlag;
    }

    public String getExpirationNumber() {
        return expirationNumber;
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

    public String getManufactureDate() {
        return manufactureDate;
    }


    public String getNewPrice() {
        return newPrice;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public double getPurchasePrice() {
        // Parses the stored string through NumberParser, so callers get a double instead of text.
        return NumberParser.toDouble(purchasePrice);
    }

    public String getPurchaseTypeFlag() {
        return purchaseTypeFlag;
    }

    public String getStock() {
        return stock;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getUnit() {
        return unit;
    }

    public String getWarnNum() {
        return warnNum;
    }

    /**
     * Date and batch are always set together, so a caller can't change one without the other.
     */
    public void setDateInProduced(String manufactureDate, String batchName) {
        this.manufactureDate = manufactureDate;
        this.batchName = batchName;
    }

    public void setEditStock(String editStock) {
        this.editStock = editStock;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    /**
     * Sets the purchase id and the supplier id and name in one call.
     */
    public void setSupplier(String name, String purchaseId, String supplierId, String supplierName) {
        this.purchaseId = purchaseId;
        this.supplierId = supplierId;
        this.supplierName = supplierName;
    }
}
