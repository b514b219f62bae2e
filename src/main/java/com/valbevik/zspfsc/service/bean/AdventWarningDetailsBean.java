/*
 * Warning details that hold an expiration date string, a description and a list of goods lines.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

public class AdventWarningDetailsBean {

    public String expirationDate, warningDec;
    public List<AdventWarningGoodsBean> goodsList;

    public String getExpirationDate() {
        // The raw expirationDate is passed to DateUtil.formatMillisString with DATE_FORMAT on
        // every read; the field itself stays unchanged.
        return DateUtil.formatMillisString(expirationDate, DateUtil.DATE_FORMAT);
    }
}
