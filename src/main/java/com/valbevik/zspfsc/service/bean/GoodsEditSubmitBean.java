/*
 * Submission body for editing a goods item. The constructor sets goodsId and stock; the other
 * public fields are filled by grouped setters or left null. expirationDate has no setter and can
 * only be assigned through its public field.
 */
package com.valbevik.zspfsc.service.bean;

import java.io.Serializable;

public class GoodsEditSubmitBean implements Serializable {
    /**
     * 商品ID
     **/
    public String goodsId;
    /**
     * 采购价格
     **/
    public String purchasePrice;
    /**
     * 供应商ID
     **/
    public String supplierId;
    /**
     * 采购类型
     **/
    public String purchaseTypeFlag;
    /**
     * 采购记录ID
     **/
    public String purchaseId;
    /**
     * 库存数量
     **/
    public String stock;
    /**
     * 生产日期
     **/
    public String manufactureDate;
    /**
     * 批次号
     **/
    public String batchName;
    /**
     * 保质期
     **/
    public String expirationDate;

    public GoodsEditSubmitBean(String goodsId, String stock) {
        this.goodsId = goodsId;
        this.stock = stock;
    }

    /**
     * The date and batch are always set together, and each call overwrites both.
     */
    public void setDateInProduced(String manufactureDate, String batchName) {
        this.manufactureDate = manufactureDate;
        this.batchName = batchName;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }


    /**
     * Sets three fields at once: type goes into purchaseTypeFlag, followed by purchaseId and
     * supplierId.
     */
    public void setSupplierId(String type, String purchaseId, String supplierId) {
        this.purchaseTypeFlag = type;
        this.purchaseId = purchaseId;
        this.supplierId = supplierId;
    }

}
