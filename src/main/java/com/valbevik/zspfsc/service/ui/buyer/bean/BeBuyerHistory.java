/*
 * Holds one purchase history record, with its id, the time it was added and the total number of
 * goods bought.
 */
package com.valbevik.zspfsc.service.ui.buyer.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.DateUtil;

public class BeBuyerHistory extends FxBaseHolder{
    public String id;

    public String addTime;

    /**
     * 采购商品数量
     */
    public String totalNum;

    /**
     * Returns the stored raw addTime after DateUtil.toFullDateTime formats it, not the field
     * itself.
     */
    public String getAddTime() {
        return DateUtil.toFullDateTime(addTime);
    }

    public String getId() {
        return id;
    }


    public String getTotalNum() {
        return totalNum;
    }
}
