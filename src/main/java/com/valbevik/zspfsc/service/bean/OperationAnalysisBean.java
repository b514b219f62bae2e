/*
 * Holds a shop's operation summary as raw strings and formats them on read. Money fields go
 * through MoneyFormat.formatYuan on every call, while the average rate, today's sale goods name
 * and today's sale number get fallback text when empty. orderCount and totalPurchaseOrderCount are
 * returned raw.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.StringUtils;

public class OperationAnalysisBean {

    private String averageRateDes, goodsPurchaseAmount, goodsShoppingAmount, goodsVipAmount, orderAmount, orderCount, profitAmount, sanAmount, todaySaleGoodsName, todaySaleNum, totalPurchaseOrderCount, totalPurchaseOrderPrice, userAmount;

    public String getAverageRateDes() {
        // An empty rate is replaced by a fixed placeholder string that is stored, so later calls
        // return the placeholder without checking again.
        if (StringUtils.isEmpty(averageRateDes))
            averageRateDes = "暂无";
        return averageRateDes;
    }

    public String getGoodsPurchaseAmount() {
        // Formatting runs on every call and is not cached; the stored value stays raw.
        return MoneyFormat.formatYuan(goodsPurchaseAmount);
    }

    public String getGoodsShoppingAmount() {
        return MoneyFormat.formatYuan(goodsShoppingAmount);
    }

    public String getGoodsVipAmount() {
        return MoneyFormat.formatYuan(goodsVipAmount);
    }

    public String getOrderAmount() {
        return MoneyFormat.formatYuan(orderAmount);
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getProfitAmount() {
        return MoneyFormat.formatYuan(profitAmount);
    }

    public String getSanAmount() {
        return MoneyFormat.formatYuan(sanAmount);
    }

    public String getTodaySaleGoodsName() {
        if (StringUtils.isEmpty(todaySaleGoodsName))
            todaySaleGoodsName = "暂无";
        return todaySaleGoodsName;
    }

    public String getTodaySaleNum() {
        // An empty count becomes "0" rather than the placeholder text used for the name and the
        // rate.
        if (StringUtils.isEmpty(todaySaleNum)) {
            todaySaleNum = "0";
        }
        return todaySaleNum;
    }

    public String getTotalPurchaseOrderCount() {
        return totalPurchaseOrderCount;
    }

    public String getTotalPurchaseOrderPrice() {
        return MoneyFormat.formatYuan(totalPurchaseOrderPrice);
    }

    public String getUserAmount() {
        return MoneyFormat.formatYuan(userAmount);
    }
}
