/*
 * A goods line with a batch name and a manufacture date, read with empty-value defaults.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

public class AdventWarningGoodsBean {
    public String batchName;
    public String manufactureDate;

    public String getBatchName() {
        if (StringUtils.isEmpty(batchName)) {
            batchName = "";
        }
        return batchName;
    }

    public String getManufactureDate() {
        // An empty date is stored as an empty string before formatting, so this getter never
        // passes null to formatMillisString.
        if (StringUtils.isEmpty(manufactureDate)) {
            manufactureDate = "";
        }
        return DateUtil.formatMillisString(manufactureDate, DateUtil.DATE_FORMAT);
    }
}
