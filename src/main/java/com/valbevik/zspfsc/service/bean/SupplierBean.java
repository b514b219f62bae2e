/*
 * Supplier data record. supplyFlag "0" marks an offline supplier and "1" an online one, as
 * compared by StringUtils.isEquals.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.util.StringUtils;

public class SupplierBean {

    public String id;
    public String supplierName;
    public String logoUrl;
    public String logoUrlThumbUrl;
    public String supplyFlag;
    public String introduce;
    public String address;
    public String phone;
    public String supplyUserName;

    /**
     * Replaces a null name with an empty string and stores it, so later reads of the field also
     * see "".
     */
    public String getSupplyUserName() {
        if (supplyUserName == null) {
            supplyUserName = "";
        }
        return supplyUserName;
    }

    public boolean isOfflineSupplier() {
        return StringUtils.isEquals("0", supplyFlag);
    }

    public boolean isOnlineSupplier() {
        return StringUtils.isEquals("1", supplyFlag);
    }
}
