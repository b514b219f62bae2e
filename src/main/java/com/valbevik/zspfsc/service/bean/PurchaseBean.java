/*
 * Purchase summary row for one supplier, with a display name chosen between two fields.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.util.StringUtils;

public class PurchaseBean {
    public String purchaseId, photoUrl, supplierName, nickName, purchaseOrderCount, purchaseOrderPrice, purchaseTypeFlag, supplierId, supplyFlag;

    public String getName() {
        // Prefers nickName; an empty nickName falls back to supplierName.
        if (StringUtils.isEmpty(nickName)) {
            return supplierName;
        }
        return nickName;
    }
}
