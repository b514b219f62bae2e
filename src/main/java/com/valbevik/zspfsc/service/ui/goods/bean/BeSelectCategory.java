/*
 * Goods category for the selection screen, holding its second-level children, whether the whole
 * category is checked and the comma-separated ids of the checked goods. pageNum tracks paging of
 * its goods list.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */
public class BeSelectCategory extends FxBaseHolder implements Serializable {
    private String id;
    private String name;
    private String checkType;//1 全选
    /**
     * Starts as an empty string, not null, so reading it before anything is checked gives no ids
     * rather than null.
     */
    private String checkGoodsIds = "";//选中的商品id，逗号分隔
    private List<BeSecondItem> list;//二级分类

    /**
     * Page of goods loaded for this category; 0 before the first load.
     */
    public int pageNum;

    public String getCheckGoodsIds() {
        return checkGoodsIds;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getId() {
        return id;
    }

    public List<BeSecondItem> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public boolean isCheckAll() {
        // Only the exact string "1" counts; null or any other value means not all checked, since
        // isEquals treats null against "1" as unequal.
        return StringUtils.isEquals(checkType, "1");
    }

    public void setCheckGoodsIds(String checkGoodsIds) {
        this.checkGoodsIds = checkGoodsIds;
    }
}
