/*
 * Holds one customer type's payment breakdown within a flow record; the ali, cash and wx amounts
 * are stored as strings and parsed to float through NumberParser on each getter call.
 */
package com.valbevik.zspfsc.service.ui.financial.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.NumberParser;

public class BeFlowInfo extends FxBaseHolder{

    private String aliAmount;

    private String cashAmount;

    public String customerType;
    public String customerTypeName;

    private String wxAmount;

    private String yinlianAmount;

    public float getAliAmount() {
        return NumberParser.toFloat(aliAmount);
    }

    public float getCashAmount() {
        return NumberParser.toFloat(cashAmount);
    }

    public float getWxAmount() {
        return NumberParser.toFloat(wxAmount);
    }
}
