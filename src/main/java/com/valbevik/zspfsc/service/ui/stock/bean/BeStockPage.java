/*
 * One stock-in batch from a list: add time, number of goods kinds, id and storage flag, all read
 * through getters with no setters. It implements Serializable, so it can be written with Java
 * serialization.
 */
package com.valbevik.zspfsc.service.ui.stock.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 上架产品list
 */
public class BeStockPage extends FxBaseHolder implements Serializable {

    private String addTime; // 入库时间

    private String catNum; // 入库商品种数

    private String id;

    private String storagedFlag; // 是否入仓  1:已入仓

    public String getAddTime() {
        return addTime;
    }

    public String getCatNum() {
        return catNum;
    }

    public String getId() {
        return id;
    }

    public String getStoragedFlag() {
        return storagedFlag;
    }

}
