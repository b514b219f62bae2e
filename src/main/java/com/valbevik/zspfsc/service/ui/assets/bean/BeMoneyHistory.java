/*
 * Carries one money-history row as public fields with no accessors; type is its only numeric
 * field.
 */
package com.valbevik.zspfsc.service.ui.assets.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeMoneyHistory extends FxBaseHolder {
    public String Title;
    public String time;
    public String money;
    public int type;
}
