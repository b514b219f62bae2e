/*
 * One goods line in an order detail, with price, quantity, weights and flags kept as strings and
 * combined through MoneyFormat. The line total is either price times net weight or quantity times
 * price, chosen by numByDzc. Weights start from estimatedWeight and subtract goodsSkinWeight when
 * skinFlag is "1". setWeightData fills the mode, the tare flag and the weight fields in one call.
 */
package com.valbevik.zspfsc.service.ui.order.bean.detail;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

public class BeOrderGoods extends FxBaseHolder implements Serializable {

    private String id;
    private String goodsId, goodsName, status;//状态
    private String refundNum;//退货数量
    private String recentPriceStr; //用于显示用历史价格
    private String netWeight; // 净重
    private String unit; // 单位
    private String nowGoodsNumber;
    private String nowGoodsPrice; // 购买价格
    private String depositAmount; // 押金
    private String spec; // 规格
    private String numByDzc; // 是否按打包计算，1：打包
    private String skinWeight, skinFlag, estimatedWeight, dzcNumber;
    private String goodsSkinWeight;
    private String photoUrl;

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getDzcNumber() {
        return dzcNumber;
    }

    public String getEstimatedWeight() {
        return estimatedWeight;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSkinWeight() {
        return goodsSkinWeight;
    }

    /**
     * When isNumBuyDzc holds, the total is nowGoodsPrice times netWeight; otherwise it is
     * nowGoodsNumber times nowGoodsPrice. Both products come from MoneyFormat.multiplyStrings and
     * are converted to double. Example: price "12.5" and number "2" in the normal mode give 25.0.
     * In packed mode an empty net weight reaches MoneyFormat as "".
     */
    public double getGoodsTotalPrices() {
        if (isNumBuyDzc()) {// 按打包计算
            return MoneyFormat.multiplyStrings(getNowGoodsPrice(), getNetWeight()).doubleValue();
        } else { // 销售方式
            return MoneyFormat.multiplyStrings(getNowGoodsNumber(), getNowGoodsPrice()).doubleValue();
        }
    }

    /**
     * Starts from estimatedWeight as it is, without the "0" default that getSuttle applies. When
     * isTare holds, it subtracts goodsSkinWeight, which is a separate field from skinWeight.
     * Example: estimate "10", goodsSkinWeight "0.5" and skinFlag "1" give 9.5 as text.
     */
    public String getGoodsTotalWeight() {
        String suttle = getEstimatedWeight();
        if (isTare()) {
            suttle = MoneyFormat.subtractStrings(suttle, getGoodsSkinWeight()).toString();
        }
        return suttle;
    }

    /**
     * Multiplies the per-unit weight from getGoodsTotalWeight by nowGoodsNumber; for example, 9.5
     * per unit and 2 units give 19.
     */
    public String getGoodsWeight() {
        String total = MoneyFormat.multiplyStrings(getGoodsTotalWeight(), getNowGoodsNumber()).toString();
        return total;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores "" back when StringUtils.isEmpty reports the value empty, so the packed-mode total in
     * getGoodsTotalPrices gets that string instead of the raw field.
     */
    public String getNetWeight() {
        if (StringUtils.isEmpty(netWeight)) {
            netWeight = "";
        }
        return netWeight;
    }

    public String getNowGoodsNumber() {
        return nowGoodsNumber;
    }

    public String getNowGoodsPrice() {
        return nowGoodsPrice;
    }

    public String getNumByDzc() {
        return numByDzc;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRecentPriceStr() {
        return recentPriceStr;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public String getSkinWeight() {
        return skinWeight;
    }

    public String getSpec() {
        return spec;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Gives the same net weight as getGoodsTotalWeight, but first writes "0" into estimatedWeight
     * when it is empty. The subtraction and the result then start from "0", and later calls to
     * getEstimatedWeight also return "0".
     */
    public String getSuttle() {
        if (StringUtils.isEmpty(estimatedWeight)) {
            estimatedWeight = "0";
        }
        if (isTare()) {
            return MoneyFormat.subtractStrings(estimatedWeight, goodsSkinWeight).toString();
        }
        return estimatedWeight;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Packed mode is on only when numByDzc equals "1".
     */
    public boolean isNumBuyDzc() {
        return StringUtils.isEquals(getNumByDzc(), "1");
    }



    /**
     * skinFlag "1" means the weight includes tare, which getGoodsTotalWeight and getSuttle then
     * subtract.
     */
    public boolean isTare() {
        return StringUtils.isEquals(skinFlag, "1"); // "1"带皮重
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDzcNumber(String dzcNumber) {
        this.dzcNumber = dzcNumber;
    }

    public void setEstimatedWeight(String estimatedWeight) {
        this.estimatedWeight = estimatedWeight;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNowGoodsNumber(String nowGoodsNumber) {
        this.nowGoodsNumber = nowGoodsNumber;
    }

    public void setNowGoodsPrice(String nowGoodsPrice) {
        this.nowGoodsPrice = nowGoodsPrice;
    }

    public void setNumByDzc(String numByDzc) {
        this.numByDzc = numByDzc;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRecentPriceStr(String recentPriceStr) {
        this.recentPriceStr = recentPriceStr;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The parameter names differ from the fields they set: num sets numByDzc, estimate sets
     * estimatedWeight, and dzc sets the tare flag skinFlag. skinWeight and dzcNumber go to their
     * own fields, and goodsSkinWeight is not set here.
     */
    public void setWeightData(String num, String estimate, String dzc, String skinWeight,
                              String dzcNumber) {
        this.numByDzc = num;
        this.estimatedWeight = estimate;
        this.skinFlag = dzc; // "1"带皮重
        this.skinWeight = skinWeight;
        this.dzcNumber = dzcNumber;

    }
}
