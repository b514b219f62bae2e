/*
 * Holds one goods line for printing and derives quantity, unit and subtotal instead of returning
 * them as stored. When numByDzc is "1", the quantity comes from dzcNumber less skinWeight if
 * skinFlag is "1", and the unit becomes 斤. The subtotal multiplies that derived quantity by
 * nowGoodsPrice, and the stored subtotal field is never read.
 */
package com.valbevik.zspfsc.service.ui.print.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 打印商品实体
 */

public class BePrinterGoods extends FxBaseHolder {

    private String dzcNumber;
    private String goodsName;
    private String nowGoodsNumber;
    private String nowGoodsPrice;
    private String numByDzc;
    private String skinFlag; //是否去皮
    private String skinWeight; //皮重
    private String spec;
    private String subtotal;
    private String totalSaleNum;
    private String unit;

    public String getDzcNumber() {
        return dzcNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Example: with numByDzc "1", skinFlag "1", dzcNumber "10" and skinWeight "2", the result is
     * 10 minus 2 as formatted by MoneyFormat. With skinFlag "0" it is "10" unchanged. Any other
     * numByDzc returns nowGoodsNumber.
     */
    public String getNowGoodsNumber() {
        if (StringUtils.isEquals(getNumByDzc(), "1")) {
            if (isSkin()) {
                return MoneyFormat.subtractStrings(dzcNumber, skinWeight).toString();
            } else {
                return dzcNumber;
            }
        } else {
            return nowGoodsNumber;
        }
    }

    public String getNowGoodsPrice() {
        return nowGoodsPrice;
    }

    public String getNumByDzc() {
        return numByDzc;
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

    public String getSubtotal() {
        return MoneyFormat.multiplyStrings(getNowGoodsNumber(), nowGoodsPrice).toString();
    }

    public String getTotalSaleNum() {
        return totalSaleNum;
    }

    public String getUnit() {
        if (StringUtils.isEmpty(unit)) unit = "";
        if (StringUtils.isEquals(getNumByDzc(), "1")) return "斤";
        return unit;
    }

    /**
     * Reads the raw nowGoodsNumber and unit fields, not the derived getters, so the recorded count
     * appears beside the scale weight and the tare.
     */
    public String getWeightStr() {
        StringBuilder sb = new StringBuilder();
        sb.append("共").append(nowGoodsNumber).append(unit);
        sb.append("  称重重量：").append(dzcNumber).append("斤");
        if (isSkin()) sb.append("  皮重：").append(skinWeight).append("斤");
        return sb.toString();
    }

    public boolean isSkin() {
        return StringUtils.isEquals(skinFlag, "1");
    }
}
