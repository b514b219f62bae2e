/*
 * A storage location node with its id, parent id, level, status, name, sort order, goods amount
 * and goods count. Equality and hashing use id and parentId together, so the same id under
 * different parents gives two distinct locations. The goods count is stored as a string and handed
 * out as an int through NumberParser. Picker text is the name, or "" when the name is null.
 */
package com.valbevik.zspfsc.service.ui.stock.bean;

import com.contrarywind.interfaces.IPickerViewData;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.NumberParser;

/**
 * 仓位数据
 */
public class StorageRoomLocListBean extends FxBaseHolder implements IPickerViewData {

    private String id;
    private String level; // 等级
    private String parentId; // 上级仓位id
    private String locStatus; // 仓位状态
    private String name; //仓位名称
    private String orderNum; // 排序
    private String goodsAmount; // 货物金额
    private String goodsCount;// 具体仓位内货物总数量
    public String parentName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StorageRoomLocListBean that = (StorageRoomLocListBean) o;

        // Example: id "5" under parent "1" and id "5" under parent "2" are not equal; when both
        // parents are null, matching ids are enough.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return parentId != null ? parentId.equals(that.parentId) : that.parentId == null;
    }

    /**
     * 仓位内货物金额
     */
    public String getGoodsAmount() {
        return goodsAmount;
    }

    /**
     * 具体仓位内货物总数量
     */
    public int getGoodsCount() {
        // How empty or non-numeric text becomes an int is left to NumberParser.toInt.
        return NumberParser.toInt(goodsCount);
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    /**
     * 仓位状态
     */
    public String getLocStatus() {
        return locStatus;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getParentId() {
        return parentId;
    }

    @Override
    public String getPickerViewText() {
        if (name == null)
            return "";
        return name;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Combines both fields with the usual factor of 31, so objects equal under equals always
        // share a hash.
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        return result;
    }
}
