/*
 * Describes one goods row of a goods print job: name, number, purchase price, shop price, stock
 * and unit. All values are strings, and each getter returns its value unchanged with no default.
 */
package com.valbevik.zspfsc.service.ui.print.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BePrinterGoodsInfo extends FxBaseHolder {

    private String goodsName;
    private String goodsNumber;
    private String purchasePrice;
    private String shopPrice;
    private String stock;
    private String unit;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getStock() {
        return stock;
    }

    public String getUnit() {
        return unit;
    }
}
