/*
 * Full view of one order for the detail screen, extending BaseOrder with goods lines, action
 * history, delivery, payment, customer and self-pickup fields. Its main work is building display
 * text: getOrderStatusName picks an HTML snippet by order status and, for most statuses, adds the
 * credit label from getCreditType and the payment method from getPayId. getCreditType depends on
 * BaseOrder's debtStatus and customer type and on the local repaymentStatus. Rounded double views
 * of the order amount and shipping fee come from NumberParser.toRoundedDouble.
 */
package com.valbevik.zspfsc.service.ui.order.bean.detail;

import com.valbevik.zspfsc.service.ui.order.bean.BaseOrder;
import com.valbevik.zspfsc.service.ui.order.bean.BeAction;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class BeOrderDetail extends BaseOrder {

    //订单状态：0：待确认；1：待配货；2：待收货-已发货（出库）；9：待发货-未出库（正在配货中）；3：待评价；4：已取消;5已完成;6待支付; 7退款中;8已退款
    private List<BeOrderGoods> goodsList;
    /**
     * The order's operation history; each BeAction carries a status, a time and the action text.
     */
    private List<BeAction> action;
    private String dispatchType;    //配送方式
    private String payType;         //支付类型
    private String postscript, bestTime;//备注,发货
    private String customerUserId, customerName, customerShopName, customerHxId;//客户
    private String discount;        //商家折扣
    private String addTime;
    private String address, mobile; //订单地址，订单电话
    private String goodsAmount; //商品总额
    private String photoUrl;//订单凭证

    private String payStatus; //支付状态
    private String shippingStatus;  //发货状态
    private String repaymentStatus; // 是否还款 1是
    /**
     * 订单的自提信息
     */
    private String selfDeliveryId; // 自提人id
    private String selfDeliveryName; // 自提人昵称
    private String selfDeliveryPhone; // 自提人手机号
    private String selfDeliveryUserName;//自提人姓名
    private String selfDeliveryContactsUserPhone; // 自提联系人

    public List<BeAction> getAction() {
        return action;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBestTime() {
        return bestTime;
    }

    /**
     * A credit label appears only when debtStatus is "1" and the customer type is not 2. An empty
     * customer type gives -1 and so still qualifies. repaymentStatus "1" selects the repaid text,
     * and any other value selects the unpaid text. Example: debtStatus "1", customerType "" and
     * repaymentStatus "0" give " (赊账-未还款)". The leading space separates the label from the status
     * text it is appended to.
     */
    public String getCreditType() {
        if (StringUtils.isEquals("1", getDebtStatus())
                && getCustomerType() != 2) {
            String s;
            if (StringUtils.isEquals("1", repaymentStatus)) {
                s = " (赊账-已还款)";
            } else {
                s = " (赊账-未还款)";
            }
            return s;
        }
        return "";
    }


    public String getCustomerHxId() {
        return customerHxId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public double getDoubleOrderAmount() {
        return NumberParser.toRoundedDouble(orderAmount);
    }

    public double getDoubleShippingFee() {
        return NumberParser.toRoundedDouble(shippingFee);
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public List<BeOrderGoods> getGoodsList() {
        return goodsList;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Builds an HTML string with the status inside <big>. For statuses 1, 9, 2, 3 and 5 it adds
     * the credit label in a colored font, then a <br> and the payment method in grey. Statuses 7
     * and 8 add only the line break and the payment method, and 0, 4 and 6 show the status alone.
     * Any other code gives the plain "订单详情" with no markup. Example: status 1, debtStatus "1",
     * customerType "1", repaymentStatus "0" and payType "1" give 待配货, then " (赊账-未还款)", then <br>,
     * then 微信支付.
     */
    public String getOrderStatusName() {
        String strMsg;
        switch (getOrderStatus()) {
            case 0:
                strMsg = "<big>待确认</big>";
                break;
            case 1:
                strMsg = "<big>待配货</big><font color='#f6590c'>" + getCreditType() + "</font><br>"
                        + "<font color='#999999'>" + getPayId() + "</font>";
                break;
            case 9:
                strMsg = "<big>已配货待发货</big><font color='#f6590c'>" + getCreditType() + "</font><br>"
                        + "<font color='#999999'>" + getPayId() + "</font>";
                break;
            case 2:
                strMsg = "<big>待买家收货</big><font color='#f6590c'>" + getCreditType() + "</font><br>"
                        + "<font color='#999999'>" + getPayId() + "</font>";
                break;
            case 3:
                strMsg = "<big>待买家评价</big><font color='#f6590c'>" + getCreditType() + "</font><br>"
                        + "<font color='#999999'>" + getPayId() + "</font>";
                break;
            case 4:
                strMsg = "<big>订单已经被取消</big>";
                break;
            case 5:
                strMsg = "<big>交易已成功</big><font color='#f6590c'>" + getCreditType() + "</font><br>"
                        + "<font color='#999999'>" + getPayId() + "</font>";
                break;
            case 6:
                strMsg = "<big>买家未付款</big>";
                break;
            case 7:
                strMsg = "<big>退款中</big><br>" + "<font color='#999999'>" + getPayId() + "</font>";
                break;
            case 8:
                strMsg = "<big>已退款</big><br>" + "<font color='#999999'>" + getPayId() + "</font>";
                break;
            default:
                strMsg = "订单详情";
                break;
        }


        return strMsg;
    }

    /**
     * Maps payType "0" through "4" to a payment-method name. Any other value gives "", which
     * leaves the grey line in getOrderStatusName empty.
     */
    public String getPayId() {
        String PayMode = "";
        if (StringUtils.isEquals("0", payType)) {
            PayMode = "货到付款";
        } else if (StringUtils.isEquals("1", payType)) {
            PayMode = "微信支付";
        } else if (StringUtils.isEquals("2", payType)) {
            PayMode = "支付宝支付";
        } else if (StringUtils.isEquals("3", payType)) {
            PayMode = "银联支付";
        } else if (StringUtils.isEquals("4", payType)) {
            PayMode = "支付";
        }
        return PayMode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Stores "" back into photoUrl when it is null, so later reads see "" as well; an empty string
     * is kept as it is.
     */
    public String getPhotoUrl() {
        if (photoUrl == null) {
            photoUrl = "";
        }
        return photoUrl;
    }

    public String getPostscript() {
        return postscript;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    public String getSelfDeliveryContactsUserPhone() {
        return selfDeliveryContactsUserPhone;
    }

    public String getSelfDeliveryId() {
        return selfDeliveryId;
    }

    public String getSelfDeliveryName() {
        return selfDeliveryName;
    }

    public String getSelfDeliveryPhone() {
        return selfDeliveryPhone;
    }

    public String getSelfDeliveryUserName() {
        return selfDeliveryUserName;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    /**
     * Same "name[shop]" format as BeOrderList.getShopCustomerName, with a null part printed as
     * "null".
     */
    public String getShopCustomerName() {
        return customerName + "[" + customerShopName + "]";
    }

    public void setGoodsList(List<BeOrderGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
