/*
 * A BaseList of BeOrderList orders for one customer, with its order count kept as a string.
 */
package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.base.BaseList;

public class BeOrderCustomer extends BaseList<BeOrderList> {
    public String orderCount;// 单个客户的订单数
}
