/*
 * Holds one sold goods item as strings: id, name, photo URL, sale count, spec, total sale count
 * and unit. The class has getters only and no setters.
 */
package com.valbevik.zspfsc.service.ui.count.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeSalesGoods extends FxBaseHolder implements Serializable{


    private String goodsId;
    private  String goodsName;
    private String photoUrl;
    /**
     * SalesGoodsAdapter shows saleNum in the today column and totalSaleNum in the total column.
     */
    private String saleNum;
    private String spec;
    private String totalSaleNum;
    private String unit;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSpec() {
        return spec;
    }

    public String getTotalSaleNum() {
        return totalSaleNum;
    }

    public String getUnit() {
        return unit;
    }
}
