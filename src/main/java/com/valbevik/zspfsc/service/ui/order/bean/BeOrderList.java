/*
 * One order row in an order list, adding shop, customer, goods and display fields to BaseOrder.
 * Getters supply display defaults: a null add time and an empty invoice number become "", an empty
 * goods count becomes "0", and amounts are parsed to double. getStatusName maps the numeric order
 * status to a Chinese label. isSelect records whether the row is checked and, unlike the other
 * private fields, has a setter.
 */
package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.util.NumberParser;

import java.util.List;

public class BeOrderList extends BaseOrder {
    private String shopId;//商家id
    private String shopName;//商家名称

    private String customerName, customerUserId, customerShopName;
    private String goodsCount;//商品数量
    private String consignee;//收货人
    private String invoiceNo;//快递单号
    private String discount;//折扣
    private List<String> goodsList;
    private String orderType;       //订单类型
    private String statusName; //订单状态名称
    private String shoppingFee;// 物流费
    private String addTime; // 下单日期

    private String spec;//规格
    private String showMoneyFlag;//是否显示散装钱
    private String telePhone; // 卖家固定电话

    /**
     * Defaults to false and is changed only through setSelect.
     */
    private boolean isSelect;

    public String getAddTime() {
        if (addTime == null) {
            return "";
        } else {
            return addTime;
        }
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerShopName() {
        return customerShopName;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getDiscount() {
        return discount;
    }

    public List<String> getGoodsList() {
        return goodsList;
    }

    /**
     * Reads goodsCount despite its name. It returns "0" for null or "" and otherwise the raw,
     * unparsed string.
     */
    public String getGoodsSize() {
        if (goodsCount == null || "".equals(goodsCount)) {
            return "0";
        }
        return goodsCount;
    }

    public String getInvoiceNo() {
        if (invoiceNo == null || "".equals(invoiceNo)) {
            return "";
        }
        return invoiceNo;
    }

    public double getOrderAmount() {
        return NumberParser.toDouble(orderAmount);
    }

    @Override
    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public double getShippingFee() {
        return NumberParser.toDouble(shippingFee == null ? "" : shippingFee);
    }

    /**
     * Joins the two names as "name[shop]"; Java string concatenation prints a null part as "null",
     * for example "A[null]".
     */
    public String getShopCustomerName() {
        return customerName + "[" + customerShopName + "]";
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShoppingFee() {
        return shoppingFee;
    }

    public String getShowMoneyFlag() {
        return showMoneyFlag;
    }

    public String getSpec() {
        return spec;
    }

    /**
     * Maps status codes 0 to 9 to Chinese labels, with code 9 ("待发货") listed after 1. Any code
     * outside 0 to 9 yields "", because the switch has no default branch.
     */
    public String getStatusName() {
        String strMsg = "";
        switch (getOrderStatus()) {
            case 0:
                strMsg = "待确认";
                break;
            case 1:
                strMsg = "待配货";
                break;
            case 9:
                strMsg = "待发货";
                break;
            case 2:
                strMsg = "待收货";
                break;
            case 3:
                strMsg = "待评价";
                break;
            case 4:
                strMsg = "已取消";
                break;
            case 5:
                strMsg = "已完成";
                break;
            case 6:
                strMsg = "待支付";
                break;
            case 7:
                strMsg = "退款中";
                break;
            case 8:
                strMsg = "已退款";
                break;
        }
        return strMsg;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
