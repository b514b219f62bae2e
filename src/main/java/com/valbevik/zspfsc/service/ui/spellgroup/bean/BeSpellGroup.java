/*
 * Carries one group-buy record as data for display; it declares getters only, with no setters or
 * constructor, and is Serializable like BeSpellGoods. SpellGroupAdapter reads the finish time,
 * image URL, name and price. Through buildStatusText it also reads purchaseType, joinNum, perNum,
 * totalNum and unit. Unlike in BeSpellGoods, every field here, purchaseType included, is a String,
 * so the adapter compares the type with "0" as text.
 */
package com.valbevik.zspfsc.service.ui.spellgroup.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * Describe:拼团列表
 */

public class BeSpellGroup extends FxBaseHolder implements Serializable {

    /**
     * 完成时间
     */
    private String finishedTime;
    /**
     * 商品图片地址
     */
    private String goodsFileUrl;
    /**
     * 商品id
     */
    private String goodsId;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品价格
     */
    private String goodsPrice;
    /**
     * 拼团状态
     */
    private String groupStatus;
    /**
     * 拼团Id
     */
    private String id;
    /**
     * 拼团人数
     */
    private String joinNum;
    /**
     * 单次最多购买数量
     */
    private String maxBuyNum;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 每份数量
     */
    private String perNum;

    /**
     * 拼团类型
     */
    private String purchaseType;

    /**
     * 门店id
     */
    private String shopId;
    /**
     * 总数量
     */
    private String totalNum;
    /**
     * 单位
     */
    private String unit;


    /**
     * SpellGroupAdapter passes this to DateUtil.toFullDateTime for the row's time.
     */
    public String getFinishedTime() {
        return finishedTime;
    }

    public String getGoodsFileUrl() {
        return goodsFileUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public String getId() {
        return id;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getMaxBuyNum() {
        return maxBuyNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPerNum() {
        return perNum;
    }

    /**
     * Kept as text; "0" selects the long summary in SpellGroupAdapter.buildStatusText.
     */
    public String getPurchaseType() {
        return purchaseType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getUnit() {
        return unit;
    }


}
