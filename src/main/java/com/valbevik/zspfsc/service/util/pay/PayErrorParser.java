package com.valbevik.zspfsc.service.util.pay;

/**
 * Turns an Alipay result status code into a message for the user.
 */
public class PayErrorParser {

    public String parse(String error) {
        if ("4000".equals(error)) return "订单支付失败";
        if ("5000".equals(error)) return "重复请求，请勿重复支付";
        if ("6002".equals(error)) return "网络连接出错，请检查网络后重试";
        if ("6004".equals(error)) return "支付结果未知，请稍后查询订单状态";
        return "支付失败";
    }
}
