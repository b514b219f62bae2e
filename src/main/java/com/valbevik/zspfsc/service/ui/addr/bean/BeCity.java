/*
 * A region entry read through getters only; this class never sets either field.
 */
package com.valbevik.zspfsc.service.ui.addr.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 省、市或区
 */
public class BeCity extends FxBaseHolder implements Serializable {
    private String id;
    private String keyName;

    public String getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }
}
