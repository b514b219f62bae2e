/*
 * Goods record whose fields are all strings, with getters that normalize blanks and derive weights
 * and prices. Several getters write a default back into their field: depositAmount,
 * estimatedWeight and shopPrice, plus dzcNumber, which is computed from count times estimated
 * weight. Reading therefore changes state, and later reads see the stored value. Pricing follows
 * two flags that are on only for the value "1": numByDzc selects pricing by weight instead of by
 * count, and skinFlag subtracts skin weight. The grouped setters setWeight, setCatId,
 * setDateInProduced and setSupplier fill related fields together.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

public class BeDefaultGoods extends FxBaseHolder implements Cloneable, Serializable {
    /**
     * Blank is read as "0" by getShopPrice, which also stores that "0" back.
     */
    private String shopPrice;
    private String goodsName;
    private String unit;
    private String stock;
    private String depositAmount;
    private String spec;
    private String category;
    private String photoUrl;
    private String picId;
    private String firstLetter;
    private String saleFlag;
    private String photoId;
    private String userId;
    private String goodsSoundsId;
    private String shopId;

    private String estimatedWeight;//预估重量
    private String skinWeight;//皮重
    private String expirationNumber;//保质期
    private String expirationFlag;//保质期是否设置
    private String wxSaleFlag;//小程序是否上架

    private String skinFlag;//是否去皮
    private String numByDzc;//计价方式

    private String catId;
    private String brandId;
    private String brandName;
    private String cat1Id;
    private String cat1Name;
    private String cat2Id;
    private String cat2Name;
    private String cat3Id;
    private String cat3Name;

    private String catIds; //品类id集合

    private String catNames; //品类名集合

    private String goodsNumber;// 进货数量

    private String purchasePrice; //进货价

    /**
     * Overrides shopPrice in getEditPrice only when it parses above 0.
     */
    private String editPrice;

    private String editStock;

    private String purchaseId;
    private String supplierId;
    private String supplierName;
    private String manufactureDate;
    private String batchName;
    private String dzcNumber;//重量
    private String initPrice;
    private String sales;
    private String goodsType;//商品类型
    private String vipPrice; //纯会员价
    private String purchaseTypeFlag;

    public String getBatchName() {
        return batchName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatIds() {
        return catIds;
    }

    public String getCatNames() {
        return catNames;
    }

    public String getCategory() {
        return category;
    }

    public String getDepositAmount() {
        if (StringUtils.isBlank(depositAmount)) {
            // The "0" is stored, so the field itself no longer holds a blank.
            depositAmount = "0";
        }
        return depositAmount;
    }

    public String getDzcNumber() {
        if (StringUtils.isBlank(dzcNumber)) {
            // Computed once and cached: goodsNumber "2" and estimatedWeight "1.5" give 3. That
            // value stays even if either input later changes, until setDzcNumber stores a blank
            // again.
            dzcNumber = MoneyFormat.multiplyStrings(getGoodsNumber(), getEstimatedWeight()).toString();
        }
        return dzcNumber;
    }

    public String getEditPrice() {
        // Falls back to the raw shopPrice field, without the "0" substitution done by
        // getShopPrice.
        return NumberParser.toDouble(editPrice) > 0 ? editPrice : shopPrice;
    }

    public String getEditStock() {
        return editStock;
    }

    public String getEstimatedWeight() {
        // The stored "0" also feeds getDzcNumber, so a blank weight makes the computed dzcNumber
        // zero.
        if (StringUtils.isBlank(estimatedWeight)) {
            estimatedWeight = "0";
        }
        return estimatedWeight;
    }

    public String getExpirationFlag() {
        return expirationFlag;
    }

    public String getExpirationNumber() {
        return expirationNumber;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        // Counts at or below 0.01 read as one unit, e.g. "0.005" gives "1.0" while "3" is returned
        // unchanged.
        return NumberParser.toDouble(goodsNumber) > 0.01 ? goodsNumber : "1.0";
    }

    public String getGoodsNumberStr() {
        // Returns the stored count as is, without the one-unit default of getGoodsNumber.
        return goodsNumber;
    }

    public String getGoodsSkinWeight() {
        // Skin weight for the whole count is count times skinWeight, e.g. 2 times "0.2" gives 0.4;
        // skinWeight is used as stored, with no blank default.
        return MoneyFormat.multiplyStrings(getGoodsNumber(), getSkinWeight()).toString();
    }

    public String getGoodsSoundsId() {
        return goodsSoundsId;
    }

    public double getGoodsTotalPrices() {
        // Worked case: numByDzc "1", count 2, estimatedWeight 1.5, skinFlag "1", skinWeight 0.2
        // and shopPrice 10 give gross 3, skin 0.4, net 2.6 and price 26. With numByDzc not "1",
        // the price is 2 times 10, which is 20.
        if (isWeigh()) {
            return MoneyFormat.multiplyStrings(getShopPrice(), getGoodsTotalWeight()).doubleValue();
        } else {
            return MoneyFormat.multiplyStrings(getGoodsNumber(), getShopPrice()).doubleValue();
        }
    }

    public String getGoodsTotalWeight() {
        // Gross weight comes from getDzcNumber, so this call may also fill and cache dzcNumber.
        String totalWeight = getDzcNumber();
        if (isTare()) {
            totalWeight = MoneyFormat.subtractStrings(totalWeight, getGoodsSkinWeight()).toString();
        }
        return totalWeight;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getInitPrice() {
        return initPrice;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public String getNumByDzc() {
        return numByDzc;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPicId() {
        return picId;
    }

    public String getPlatfCatName() {
        // Empty only when all three names are blank; otherwise the three are joined with "-", e.g.
        // "A-B-C".
        if (StringUtils.isBlank(cat1Name) && StringUtils.isBlank(cat2Name) && StringUtils.isBlank(cat3Name)) {
            return "";
        } else {
            return cat1Name + "-" + cat2Name + "-" + cat3Name;
        }
    }

    public double getPurchase() {
        return NumberParser.toDouble(purchasePrice);
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getPurchaseTypeFlag() {
        return purchaseTypeFlag;
    }

    public String getSaleFlag() {
        return saleFlag;
    }

    public String getSales() {
        return sales;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopPrice() {
        if (StringUtils.isBlank(shopPrice)) {
            shopPrice = "0";
        }
        return shopPrice;
    }

    public String getSkinFlag() {
        return skinFlag;
    }

    public String getSkinWeight() {
        return skinWeight;
    }

    public String getSpec() {
        return spec;
    }

    public String getStock() {
        // Unlike getShopPrice, the "0" for a blank stock is returned but not stored.
        return StringUtils.isBlank(stock) ? "0" : stock;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSuttle() {
        // Net weight of a single unit, not scaled by count as getGoodsTotalWeight is: 1.5 minus
        // skin 0.2 gives 1.3 when tared, otherwise 1.5.
        if (StringUtils.isBlank(estimatedWeight)) {
            estimatedWeight = "0";
        }
        if (isTare()) {
            // skinWeight is used as stored here, with no blank default.
            return MoneyFormat.subtractStrings(estimatedWeight, skinWeight).toString();
        } else {
            return estimatedWeight;
        }
    }

    public String getUnit() {
        // A blank unit comes back as an empty string and is not stored.
        return StringUtils.isBlank(unit) ? "" : unit;
    }

    public String getUserId() {
        return userId;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getWxSaleFlag() {
        return wxSaleFlag;
    }

    public boolean isTare() {
        // Only the exact value "1" marks goods as tared.
        return StringUtils.isEquals(skinFlag, "1");
    }

    public boolean isWeigh() {
        // Only "1" switches getGoodsTotalPrices to pricing by weight.
        return StringUtils.isEquals(numByDzc, "1");
    }

    //设置品牌
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    //设置品类
    public void setCatId(String cat1Id, String cat2Id, String cat3Id) {
        this.cat1Id = cat1Id;
        this.cat2Id = cat2Id;
        this.cat3Id = cat3Id;
    }

    //设置品类
    public void setCatId(String catId) {
        // Sets the single catId only, separate from the three level ids of the other overload.
        this.catId = catId;
    }

    public void setCatIds(String catIds) {
        this.catIds = catIds;
    }

    public void setCatNames(String catNames) {
        this.catNames = catNames;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    //设置生产日期
    public void setDateInProduced(String manufactureDate, String batchName) {
        // Manufacture date and batch name are always set as a pair.
        this.manufactureDate = manufactureDate;
        this.batchName = batchName;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDzcNumber(String dzcNumber) {
        // Setting a blank value makes the next getDzcNumber recompute it from count and estimated
        // weight.
        this.dzcNumber = dzcNumber;
    }

    public void setEditPrice(String editPrice) {
        this.editPrice = editPrice;
    }

    public void setEditStock(String editStock) {
        this.editStock = editStock;
    }

    public void setEstimatedWeight(String estimatedWeight) {
        this.estimatedWeight = estimatedWeight;
    }

    public void setExpirationFlag(String expirationFlag) {
        this.expirationFlag = expirationFlag;
    }

    public void setExpirationNumber(String expirationNumber) {
        this.expirationNumber = expirationNumber;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsSoundsId(String goodsSoundsId) {
        this.goodsSoundsId = goodsSoundsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setInitPrice(String initPrice) {
        this.initPrice = initPrice;
    }

    public void setNumByDzc(String numByDzc) {
        this.numByDzc = numByDzc;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setSaleFlag(String saleFlag) {
        this.saleFlag = saleFlag;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setSkinFlag(String skinFlag) {
        this.skinFlag = skinFlag;
    }

    public void setSkinWeight(String skinWeight) {
        this.skinWeight = skinWeight;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    //设置供应商
    public void setSupplier(String initPrice, String purchaseId, String supplierId, String supplierName) {
        this.purchaseId = purchaseId;
        this.supplierId = supplierId;
        this.supplierName = supplierName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    //设置计价设置
    public void setWeight(String numByDzc, String estimatedWeight, String skinFlag, String skinWeight) {
        // Sets the four inputs of the weight math together. A dzcNumber already cached by
        // getDzcNumber is not cleared, so call setDzcNumber with a blank to have it recomputed.
        this.numByDzc = numByDzc;
        this.estimatedWeight = estimatedWeight;
        this.skinFlag = skinFlag;
        this.skinWeight = skinWeight;
    }

    public void setWxSaleFlag(String wxSaleFlag) {
        this.wxSaleFlag = wxSaleFlag;
    }
}
