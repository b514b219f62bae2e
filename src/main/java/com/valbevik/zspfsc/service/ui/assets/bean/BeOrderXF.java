/*
 * Holds one consumption record: the cleared day count and the order volume, both as read-only
 * strings.
 */
package com.valbevik.zspfsc.service.ui.assets.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeOrderXF extends FxBaseHolder {

    private String clearDay;  //已清账天数
    private String orderNum;  //订单量

    public String getClearDay() {
        return clearDay;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
