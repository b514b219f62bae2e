/*
 * A company record with id, name, logo and address, read through getters only; no setter is
 * present, so this class never changes them.
 */
package com.valbevik.zspfsc.service.ui.client.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 公司
 */
public class BeCompany extends FxBaseHolder implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }
}
