package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * orderaction属性：
 * actionStatus 操作订单状态
 * addTime 操作时间
 * action 操作
 */
public class BeAction extends FxBaseHolder implements Serializable {

    /**
     * One entry of an order's action list, with every value kept as a raw string.
     */
    public String actionStatus, addTime, action;
}
