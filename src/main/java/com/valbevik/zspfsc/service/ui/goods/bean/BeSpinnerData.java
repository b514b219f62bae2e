/*
 * Drop-down option that pairs an id with its display name; both are fixed in the constructor
 * because neither field has a setter.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 下拉选项，id 为 null 表示全部
 */
public class BeSpinnerData extends FxBaseHolder implements Serializable {
    private String id;
    private String name;

    public BeSpinnerData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
