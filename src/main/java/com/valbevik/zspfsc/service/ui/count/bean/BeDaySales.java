/*
 * Holds one day's sales as a date string and a sale count string, exposed only through getters.
 */
package com.valbevik.zspfsc.service.ui.count.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeDaySales extends FxBaseHolder implements Serializable {

    private String dateStr;
    private String saleNum;

    public String getDateStr() {
        return dateStr;
    }

    public String getSaleNum() {
        return saleNum;
    }
}
