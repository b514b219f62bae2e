/*
 * Read-only holder for a brand's id, display name and photo URL; the class has no setters or
 * constructor, so it never assigns these fields itself.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 品牌
 */
public class BeBrand extends FxBaseHolder implements Serializable {
    private String id;
    private String name;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
