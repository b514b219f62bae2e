/*
 * Goods record that can be serialized and shallow-copied with clone. Prices and stock are kept as
 * strings, except shopPrice, and the derived getters turn them into numbers through NumberParser.
 * getEditPrice falls back to shopPrice when editPrice is not above 0, and getGoodsNumber falls
 * back to a quantity of one when the count is null or empty.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.db.annotation.Id;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.io.Serializable;

public class BeControlGoods extends FxBaseHolder implements Serializable, Cloneable {
    @Id
    protected String id;
    protected String goodsName;
    protected String catId;
    public String price;
    protected String originalImg;
    protected String spec ="";
    private String stock;
    private String initPrice;
    protected String editPrice="";
    private String editStock;
    protected String salesNum;
    protected double shopPrice;
    private String saleFlag;
    private String unit;
    private String goodsNumber;

    public void addStock(String stock) {
        // Both values go through NumberParser.toInt and the sum is stored back as a string, e.g.
        // stock "3" plus "2" gives "5".
        this.stock = String.valueOf(NumberParser.toInt(this.stock) + NumberParser.toInt(stock));
    }

    public String getCatId() {
        return catId;
    }

    public String getEditPrice() {
        // editPrice wins only when it parses above 0, otherwise shopPrice is used; either way the
        // result is a double as text, e.g. "5" gives "5.0", and "0" with shopPrice 3.5 gives
        // "3.5".
        return String.valueOf(NumberParser.toDouble(editPrice) > 0 ? NumberParser.toDouble(editPrice) : shopPrice);
    }

    public String getEditStock() {
        return editStock;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        // Null or empty yields "1.0", a quantity of one; anything else is passed through
        // formatOneDecimalString.
        return goodsNumber != null && !"".equals(goodsNumber) ? NumberParser.formatOneDecimalString(goodsNumber) : "1.0";
    }

    public String getId() {
        return id;
    }

    public String getInitPrice() {
        return initPrice;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public double getPirce() {
        // Multiplies shopPrice by the raw goodsNumber field, not by the defaulted getGoodsNumber,
        // e.g. 2.5 times "4" gives 10.
        return MoneyFormat.multiply2(shopPrice, NumberParser.toDouble(goodsNumber)).doubleValue();
    }

    public String getSaleFlag() {
        return saleFlag;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public String getSpec() {
        return spec;
    }

    public String getStock() {
        return stock;
    }

    public String getUnit() {
        return unit;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setEditPrice(String editPrice) {
        this.editPrice = editPrice;
    }

    public void setEditStock(String editStock) {
        this.editStock = editStock;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitPrice(String initPrice) {
        this.initPrice = initPrice;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setSaleFlag(String saleFlag) {
        this.saleFlag = saleFlag;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public void setShopPrice(double shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    @Override
    public BeControlGoods clone() {
        BeControlGoods o = null;
        try {
            // Object.clone copies the fields shallowly; since the class implements Cloneable, the
            // catch that leaves null is not expected to run.
            o = (BeControlGoods) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
