/*
 * Holds one BeWxInfo in its orderInfo field, on top of BaseModel.
 */
package com.valbevik.zspfsc.service.util.pay.wx;

import com.valbevik.zspfsc.service.base.BaseModel;

public class BeWxAuth extends BaseModel {

    public BeWxInfo orderInfo;

}
