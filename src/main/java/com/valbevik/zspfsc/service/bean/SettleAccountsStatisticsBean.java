/*
 * Adds per-payment-method amounts and their rate descriptions to profit statistics, all as public
 * strings.
 */
package com.valbevik.zspfsc.service.bean;

public class SettleAccountsStatisticsBean extends ProfitStatisticsBean {
    public String balance, balanceRateDes, cash, cashRateDes, wxPay, wxPayRateDes, alipay, alipayRateDes, unionPay, unionPayRateDes, allAmount, allPayRateDes, depositPayRateDes;
}
