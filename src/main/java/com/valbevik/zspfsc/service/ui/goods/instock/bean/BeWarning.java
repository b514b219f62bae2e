/*
 * Stock warning settings: the warning's name, three thresholds held as strings, the configured
 * goods count and the warning goods grouped by category. Most fields have setters for building the
 * object. pageNum tracks paging of the goods list: the no-argument setPageNum advances it and
 * setPageNum(int) sets it directly.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.bean.EventCatGoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 库存预警：名称、三级预警数量和预警商品（按分类）
 */
public class BeWarning extends FxBaseHolder implements Serializable {
    private String id;
    private String stockWarningId;
    private String name;
    private String lv1;//一级预警
    private String lv2;//二级预警
    private String lv3;//三级预警
    private String goodsNum;//已配置商品数
    /**
     * addUserId and shopId have setters but no getters in this class.
     */
    private String addUserId;
    private String shopId;
    /**
     * Null until setWarningGoodsList is called.
     */
    private List<EventCatGoodsBean> warningGoodsList;
    /**
     * Private with no getter; only the two setPageNum overloads change it.
     */
    private int pageNum;

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getId() {
        return id;
    }

    public String getLv1() {
        return lv1;
    }

    public String getLv2() {
        return lv2;
    }

    public String getLv3() {
        return lv3;
    }

    public String getName() {
        return name;
    }

    public String getStockWarningId() {
        return stockWarningId;
    }

    public List<EventCatGoodsBean> getWarningGoodsList() {
        return warningGoodsList;
    }

    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLv1(String lv1) {
        this.lv1 = lv1;
    }

    public void setLv2(String lv2) {
        this.lv2 = lv2;
    }

    public void setLv3(String lv3) {
        this.lv3 = lv3;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Moves on to the next page.
     */
    public void setPageNum() {
        // Adds one with no upper bound, so a value of 1 becomes 2; setPageNum(int) is the only way
        // to go back.
        pageNum++;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStockWarningId(String stockWarningId) {
        this.stockWarningId = stockWarningId;
    }

    public void setWarningGoodsList(List<EventCatGoodsBean> warningGoodsList) {
        this.warningGoodsList = warningGoodsList;
    }
}
