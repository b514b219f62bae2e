/*
 * First-level category with id, parentId, picUrl, name and a child list of LibraryValueBean. It
 * extends FxBaseHolder and is serializable.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FirstClassifyValueBean extends FxBaseHolder implements Serializable {
    private String id, parentId, picUrl, name;
    private List<LibraryValueBean> list;

    public String getId() {
        return id;
    }

    public List<LibraryValueBean> getList() {
        // A null list is replaced with a new empty ArrayList that is stored, so items a caller
        // adds to the result are seen on later calls.
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
