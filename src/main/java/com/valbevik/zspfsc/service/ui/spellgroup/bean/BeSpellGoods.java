/*
 * Holds one group-buy goods configuration and turns its raw fields into labelled display strings
 * for SpellGoodsAdapter. A new instance takes the current user id and shop id from the UserSession
 * singleton, so every instance starts with both set; setters can replace them. Times are kept as
 * strings and formatted on each call through DateUtil.formatMillisString with MINUTE_FORMAT. The
 * int codes purchaseFlag and purchaseType are mapped to words in getPurchaseState and
 * getPurchaseTypeStr.
 */
package com.valbevik.zspfsc.service.ui.spellgroup.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

public class BeSpellGoods extends FxBaseHolder implements Serializable {


    /**
     * 添加日期
     */
    private String addTime;
    /**
     * 添加人
     */
    private String addUserId;
    /**
     * 开始时间
     */
    private String beginTime;
    /**
     * 商品主图
     */
    private String coverUrl;
    /**
     * 结束时间
     */
    private String endTime;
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
     * 人数限制
     */
    private String joinNum;
    private int joinType;
    /**
     * 商家拼团商品id
     */
    private String groupPurchaseId;
    private String id;
    /**
     * 拼团限制时长
     */
    private String limitTime;
    /**
     * 每单数量
     */
    private String perNum;
    /**
     * 启用状态(0=关闭 1=开始 2=结束)
     */
    private int purchaseFlag;
    /**
     * 拼团类型(0=人数 其他=数量)
     */
    private int purchaseType;
    /**
     * 门店id
     */
    private String shopId;
    /**
     * 总数量
     */
    private String totalNum;
    /**
     * 商品单位
     */
    private String unit;
    /**
     * 商品规格
     */
    private String weight;


    private String beginTimeStr;
    private String endTimeStr;

    /**
     * Reads the session at construction, so an instance keeps the ids that were current when it
     * was made, even if the session changes later.
     */
    public BeSpellGoods() {
        this.addUserId = UserSession.getInstance().getUserId();
        this.shopId = UserSession.getInstance().getShopId2();
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddUserId() {
        return addUserId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Returns only the formatted time, with no label. beginTime goes unchanged to
     * DateUtil.formatMillisString, which decides how null or non-numeric text is handled.
     */
    public String getBeginTimeFormat() {
        return DateUtil.formatMillisString(this.beginTime, DateUtil.MINUTE_FORMAT);
    }

    /**
     * Same formatting as getBeginTimeFormat with the start-time label in front, recomputed from
     * beginTime on every call.
     */
    public String getBeginTimeStr() {
        return "开始时间：" + DateUtil.formatMillisString(this.beginTime, DateUtil.MINUTE_FORMAT);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * End-time counterpart of getBeginTimeFormat, formatting endTime the same way.
     */
    public String getEndTimeFormat() {
        return DateUtil.formatMillisString(this.endTime, DateUtil.MINUTE_FORMAT);
    }

    /**
     * Labelled end time, recomputed from endTime on every call.
     */
    public String getEndTimeStr() {
        return "结束时间：" + DateUtil.formatMillisString(this.endTime, DateUtil.MINUTE_FORMAT);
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

    /**
     * Puts the price label and a ¥ sign before the raw price string, e.g. "12.5" gives
     * "商品价格：¥12.5"; no number formatting is applied.
     */
    public String getGoodsPriceStr() {
        return "商品价格：¥" + goodsPrice;
    }

    public String getGroupPurchaseId() {
        return groupPurchaseId;
    }

    public String getId() {
        return id;
    }


    /**
     * Labelled participant limit, taken from joinNum as is.
     */
    public String getJoiNnumStr() {
        return "人数限制：" + joinNum;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public int getJoinType() {
        return joinType;
    }

    public String getLimitTime() {
        return limitTime;
    }

    /**
     * Labelled duration limit. Because setLimitTime turns empty input into "0", a limit set
     * through the setter shows as 0 rather than nothing.
     */
    public String getLimitTimeStr() {
        return "时长限制：" + limitTime;
    }

    public String getPerNum() {
        return perNum;
    }

    public int getPurchaseFlag() {
        return purchaseFlag;
    }

    /**
     * Puts a label before the word from getPurchaseState, so an unknown flag leaves the label with
     * nothing after it.
     */
    public String getPurchaseFlagStr() {
        return "启用状态:" + getPurchaseState();
    }

    /**
     * Maps purchaseFlag 0, 1 and 2 to closed, started and ended. Any other value matches no case
     * and returns the empty string set at the start.
     */
    public String getPurchaseState() {
        String flagText = "";
        switch (purchaseFlag) {
            case 0:
                flagText = "关闭";
                break;
            case 1:
                flagText = "开始";
                break;
            case 2:
                flagText = "结束";
                break;
        }
        return flagText;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    /**
     * Only 0 means the people-count type; every other value, negatives included, is shown as the
     * quantity type.
     */
    public String getPurchaseTypeStr() {
        String typeStr = "拼团类型：";
        if (purchaseType == 0) {
            typeStr += "人数";
        } else {
            typeStr += "数量";
        }

        return typeStr;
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

    public String getWeight() {
        return weight;
    }


    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGroupPurchaseId(String groupPurchaseId) {
        this.groupPurchaseId = groupPurchaseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    /**
     * Input that StringUtils.isEmpty judges empty is stored as "0", so a limit stored through this
     * setter is never empty.
     */
    public void setLimitTime(String limitTime) {
        if (StringUtils.isEmpty(limitTime)) {
            limitTime = "0";
        }
        this.limitTime = limitTime;
    }

    public void setPerNum(String perNum) {
        this.perNum = perNum;
    }

    public void setPurchaseFlag(int purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
