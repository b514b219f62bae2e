/*
 * A warehouse with its code, name, phone and list of top-level locations, shown in a picker by its
 * name. getPickerViewText turns a null name into "", while getStorageName returns the raw field.
 */
package com.valbevik.zspfsc.service.ui.stock.bean;

import com.contrarywind.interfaces.IPickerViewData;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库数据
 */
public class BeStorageRoom extends FxBaseHolder implements IPickerViewData {
    private String id;
    private String storageCode; // 仓库编号
    private String storageName; // 仓库名称
    private String tel; // 电话

    private List<StorageRoomLocListBeanX> storageRoomLocList; // 仓位数据

    public String getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        if (storageName == null)
            return "";
        return storageName;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public String getStorageName() {
        return storageName;
    }

    public List<StorageRoomLocListBeanX> getStorageRoomLocList() {
        // The empty list is created once and kept, so callers can loop over it without a null
        // check, and anything they add stays with this room.
        if (storageRoomLocList == null) {
            storageRoomLocList = new ArrayList<>();
        }
        return storageRoomLocList;
    }

    /**
     * 电话
     */
    public String getTel() {
        return tel;
    }

}
