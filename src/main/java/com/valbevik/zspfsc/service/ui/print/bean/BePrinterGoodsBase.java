/*
 * Carries the header of a goods print job (shop, contact, print time and link) together with a
 * list of BePrinterGoodsInfo rows. Each field is exposed through a read-only getter, and the class
 * implements Serializable.
 */
package com.valbevik.zspfsc.service.ui.print.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;
import java.util.List;

public class BePrinterGoodsBase extends FxBaseHolder implements Serializable {
    private String address;
    private String contactPerson;
    private String contactPhone;
    /**
     * getList returns this same reference, so changes a caller makes to the list are visible
     * through this object.
     */
    private List<BePrinterGoodsInfo> list;
    private String printTime;
    private String printUrl;
    private String shopName;

    public String getAddress() {
        return address;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public List<BePrinterGoodsInfo> getList() {
        return list;
    }

    public String getPrintTime() {
        return printTime;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public String getShopName() {
        return shopName;
    }
}
