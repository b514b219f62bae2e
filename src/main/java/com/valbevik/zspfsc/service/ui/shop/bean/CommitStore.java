/*
 * Order submission payload with customer, shop, payment, fee and amount fields and a list of
 * CommitGoods lines.
 */
package com.valbevik.zspfsc.service.ui.shop.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class CommitStore extends FxBaseHolder {

    public String best_time;
    public String companyId;
    public String customerId;
    public String customerType;
    public String debtStatus;
    public String depositAmount;
    public Double goodsAmount;
    public String orderAmount;
    public String payType;
    public String postscript;
    public String shippingFee;
    public String shopId;
    public List<CommitGoods> goodsList;
    public String userId;
    public int terminalType;

    public CommitStore() {
        super();
        goodsList = new ArrayList<>();
        // Starts with an empty goods list so lines can be added at once, and terminalType at 3
        // unless a caller overwrites the public field.
        terminalType = 3;
    }
}
