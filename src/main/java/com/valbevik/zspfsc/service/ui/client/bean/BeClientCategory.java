/*
 * Holds a client category's name, id and user count as strings, all set once in the constructor,
 * and shows itself as just the name.
 */
package com.valbevik.zspfsc.service.ui.client.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeClientCategory extends FxBaseHolder implements Serializable {
    private String catName;
    private String id;
    private String userCount;

    public BeClientCategory(String catName, String id, String userCount) {
        this.catName = catName;
        this.id = id;
        this.userCount = userCount;
    }

    public String getCatName() {
        return catName;
    }

    public String getId() {
        return id;
    }

    public String getUserCount() {
        return userCount;
    }

    /**
     * Returns only catName, so any widget that renders items by toString (an ArrayAdapter, for
     * example) lists categories by name; a null name gives null.
     */
    @Override
    public String toString() {
        return catName;
    }
}
