/*
 * Holds one past stock-in record: its id, the time it was added, and the goods it included, all
 * exposed only through getters.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

import java.io.Serializable;
import java.util.List;

public class BeHisStock extends FxBaseHolder implements Serializable {
    private String addTime;
    private String id;
    /**
     * The getter hands back this list itself, not a copy.
     */
    private List<BeGoods> stockGoodsList;

    public String getAddTime() {
        return addTime;
    }

    public String getId() {
        return id;
    }

    public List<BeGoods> getStockGoodsList() {
        return stockGoodsList;
    }
}
