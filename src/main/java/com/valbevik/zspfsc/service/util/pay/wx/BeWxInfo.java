/*
 * A plain FxBaseHolder subclass that carries eight public string fields and has no behaviour of
 * its own; callers read and write them directly.
 */
package com.valbevik.zspfsc.service.util.pay.wx;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeWxInfo extends FxBaseHolder {
    public String retcode;
    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String timeStamp;
    public String sign;
}
