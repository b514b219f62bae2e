/*
 * Holds purchase goods as a BaseList of BeBuyerGoods plus an add time, which getAddTime returns
 * reformatted through DateUtil.toFullDateTime.
 */
package com.valbevik.zspfsc.service.ui.print.bean;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerGoods;
import com.valbevik.zspfsc.service.util.DateUtil;

public class BePrinterPurchaseGoods extends BaseList<BeBuyerGoods> {
    private String addTime;

    public String getAddTime() {
        return DateUtil.toFullDateTime(addTime);
    }
}
