/*
 * Serializable row of stock, purchase and sales figures for a cat3 entry or a goods item. All
 * values are public strings, also exposed through getters that return them as stored.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

public class LibraryValueBean implements Serializable {
    public String cat3Id, cat3Name, goodsName, picUrl, stock, goodsPurchaseAmount, goodsShoppingAmount, goodsShoppingRateDes, goodsVipAmount, goodsVipRateDes;

    public String getCat3Id() {
        return cat3Id;
    }

    public String getCat3Name() {
        return cat3Name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPurchaseAmount() {
        return goodsPurchaseAmount;
    }

    public String getGoodsShoppingAmount() {
        return goodsShoppingAmount;
    }

    public String getGoodsShoppingRateDes() {
        return goodsShoppingRateDes;
    }

    public String getGoodsVipAmount() {
        return goodsVipAmount;
    }

    public String getGoodsVipRateDes() {
        return goodsVipRateDes;
    }

    public String getName() {
        // Falls back from cat3Name to goodsName: with cat3Name empty and goodsName "Tea" it
        // returns "Tea". If both are empty, goodsName is returned as is.
        if (StringUtils.isEmpty(cat3Name)) {
            return goodsName;
        }
        return cat3Name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStock() {
        return stock;
    }
}
