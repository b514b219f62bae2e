/*
 * A location that also holds its child locations, one level down; the child list is created empty
 * on first access. Equality is inherited, so it ignores the children, and getClass keeps it from
 * ever equaling a plain StorageRoomLocListBean.
 */
package com.valbevik.zspfsc.service.ui.stock.bean;

import java.util.ArrayList;
import java.util.List;

public class StorageRoomLocListBeanX extends StorageRoomLocListBean {

    private List<StorageRoomLocListBean> storageRoomLocList;

    public List<StorageRoomLocListBean> getStorageRoomLocList() {
        if (storageRoomLocList == null) {
            storageRoomLocList = new ArrayList<>();
        }
        return storageRoomLocList;
    }
}
