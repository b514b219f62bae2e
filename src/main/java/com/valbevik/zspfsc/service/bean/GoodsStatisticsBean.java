/*
 * Profit statistics row for either a category or a goods item.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

public class GoodsStatisticsBean extends ProfitStatisticsBean implements Serializable {
    public String catName, catId, catPicUrl, goodsName;

    public String getName() {
        // A non-empty catName takes priority; otherwise goodsName is returned, even when it is
        // null.
        if (!StringUtils.isEmpty(catName)) {
            return catName;
        } else {
            return goodsName;
        }
    }
}
