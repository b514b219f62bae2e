/*
 * Holds one financial flow record as stored strings; the three money getters parse to double
 * through NumberParser on every call, while date, shop name, profit and the detail list are
 * returned as stored.
 */
package com.valbevik.zspfsc.service.ui.financial.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.io.Serializable;
import java.util.List;

public class BeFinanicalFlow extends FxBaseHolder implements Serializable {

    private String costAmount;

    private List<BeFlowInfo> dataList;

    private String grossAmount;

    /**
     * Kept as a string because the adapter appends "%" to it directly instead of formatting a
     * number.
     */
    private String profit;

    public String getReportDate() {
        return reportDate;
    }

    private String reportDate;

    private String shopName;

    private String totalAmount;

    public double getCostAmount() {
        return NumberParser.toDouble(costAmount);
    }

    public List<BeFlowInfo> getDataList() {
        return dataList;
    }

    public double getGrossAmount() {
        return NumberParser.toDouble(grossAmount);
    }

    public String getProfit() {
        return profit;
    }

    public String getShopName() {
        return shopName;
    }

    public double getTotalAmount() {
        return NumberParser.toDouble(totalAmount);
    }
}
