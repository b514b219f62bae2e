/*
 * A page of T items from BaseList, plus three count strings that arrive with it.
 */
package com.valbevik.zspfsc.service.ui.stock.bean;

import com.valbevik.zspfsc.service.base.BaseList;

public class BeanStockInfoList<T> extends BaseList<T> {
    public String allAtoragedCount;
    public String storagedCount;
    public String unstoragedCount;

}
