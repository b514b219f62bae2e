/*
 * Read-only batch entry that pairs an id with a display name; it has getters only and no way to
 * set either field.
 */
package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 批次
 */
public class BeBatch extends FxBaseHolder implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
