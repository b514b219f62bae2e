/*
 * Serializable base for statistics rows, holding amounts, names and a raw time as public strings.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.util.DateUtil;

import java.io.Serializable;

public class ProfitStatisticsBean implements Serializable {

    public String addTime, averageRateDes, moneyPaid, id, orderAmount, purchaseAmount, profitAmount, depositAmount, refundAmount, debtAmount, receivables, customerName;
    public String getTimeStr() {
        // addTime is passed to DateUtil.formatMillisString with DATE_FORMAT on every call; the raw
        // field is left as received.
        return DateUtil.formatMillisString(addTime, DateUtil.DATE_FORMAT);
    }
}
