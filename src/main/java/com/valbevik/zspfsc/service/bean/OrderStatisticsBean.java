/*
 * Profit statistics row extended with a list of goods strings, returned as stored and possibly
 * null.
 */
package com.valbevik.zspfsc.service.bean;

import java.util.List;

public class OrderStatisticsBean extends ProfitStatisticsBean {
    private List<String> goodsList;

    public List<String> getGoodsList() {
        return goodsList;
    }
}
