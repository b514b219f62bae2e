/*
 * Response model for endpoints that return loose scalar fields; every value, including amounts and
 * counts, arrives as a string.
 */
package com.valbevik.zspfsc.service.base;

/**
 * 返回零散字段的响应
 */
public class BaseDefault extends BaseModel {
    public String id;
    public String url;
    public String payCode;
    public String shopName;
    public String orderMoney;
    public String sendPrice;
    public String stock;
    public String warnCount;
    public String contactPhone;
    public String orderInfo;
}
