/*
 * Second-level category with its own id, the id of its parent category and a display name, all
 * three readable only through getters.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 二级分类
 */
public class BeSecondItem extends FxBaseHolder implements Serializable {
    private String id;
    private String parentId;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }
}
