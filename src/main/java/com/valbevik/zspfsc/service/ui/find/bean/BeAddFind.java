/*
 * Model that wraps one BeGoods entry in its public entity field, on top of BaseModel.
 */
package com.valbevik.zspfsc.service.ui.find.bean;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

public class BeAddFind extends BaseModel {

    public BeGoods entity;
}
