package com.valbevik.zspfsc.service.contants;

import android.content.Context;

import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeStore;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 代客下单的购物车（内存中，全应用共用一个）。商品清单始终是同一个 List 对象，
 * 购物车视图的适配器直接持有它。
 */
public class ShoppingCart {
    private static ShoppingCart instance;
    private BeStore store = new BeStore();
    private List<BeGoods> goodsList = new ArrayList<>();

    private ShoppingCart() {
        store.setGoodsList(goodsList);
    }

    public static synchronized ShoppingCart getInstance(Context context) {
        if (instance == null) {
            instance = new ShoppingCart();
        }
        return instance;
    }

    public BeStore getStore() {
        return store;
    }

    /**
     * Goods already in the cart (same id) get the quantity added; others are appended.
     */
    public void addGoods(BeGoods goods) {
        int index = goodsList.indexOf(goods);
        if (index < 0) {
            goodsList.add(goods);
            return;
        }
        BeGoods old = goodsList.get(index);
        old.setGoodsNumber(NumberParser.formatOneDecimal(NumberParser.toDouble(old.getGoodsNumber())
                + NumberParser.toDouble(goods.getGoodsNumber())));
    }

    /**
     * @return true when the cart is empty afterwards
     */
    public boolean removeGoods(BeGoods goods) {
        goodsList.remove(goods);
        return goodsList.isEmpty();
    }

    public void removeZeroGoods() {
        Iterator<BeGoods> it = goodsList.iterator();
        while (it.hasNext()) {
            if (NumberParser.toDouble(it.next().getGoodsNumber()) <= 0) {
                it.remove();
            }
        }
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    public void recalcPrice() {
        store.calcGoodsPrice();
    }

    public String getTotalPriceText() {
        return MoneyFormat.formatYuan(String.valueOf(store.getShopPrice()));
    }

    /**
     * The cart is kept in memory only, so the user's cart starts empty again.
     */
    public void resetCart(String userId) {
        goodsList.clear();
    }

    /**
     * Empties the cart; views still holding this instance see the empty list.
     */
    public void clearInstance() {
        goodsList.clear();
    }
}
