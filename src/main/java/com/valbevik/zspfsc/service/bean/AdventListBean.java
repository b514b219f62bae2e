/*
 * A BaseList page extended with a goodsCount string.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.util.StringUtils;

public class AdventListBean<T> extends BaseList<T> {
    public String goodsCount;

    public String getGoodsCount() {
        // When StringUtils.isEmpty reports the count empty, "0" is stored in its place, so later
        // reads return the same value.
        if (StringUtils.isEmpty(goodsCount)) {
            goodsCount = "0";
        }
        return goodsCount;
    }
}
