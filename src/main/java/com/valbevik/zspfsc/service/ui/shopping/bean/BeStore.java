package com.valbevik.zspfsc.service.ui.shopping.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.MoneyFormat;

import java.io.Serializable;
import java.util.List;

/**
 * 下单的店铺：商品清单、配送费和商品总价
 */
public class BeStore extends FxBaseHolder implements Serializable {
    private List<BeGoods> goodsList;
    private String shippingFee;//配送费
    private double shopPrice;//商品总价

    /**
     * Sums the total price of every goods in the list into shopPrice.
     */
    public void calcGoodsPrice() {
        shopPrice = 0;
        for (BeGoods goods : goodsList) {
            shopPrice = MoneyFormat.add2(shopPrice, goods.getGoodsTotalPrices()).doubleValue();
        }
    }

    public List<BeGoods> getGoodsList() {
        return goodsList;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    /**
     * Recalculated on each read, so changed quantities are included.
     */
    public double getShopPrice() {
        calcGoodsPrice();
        return shopPrice;
    }

    public void setGoodsList(List<BeGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }
}
