/*
 * Goods list entry with status, description, stock, operation count and inventory time. It has
 * getters but no setters, so no code in this class sets its values.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

public class BeGoodsList extends FxBaseHolder implements Serializable {
    private String status;
    private String id;
    private String description;
    private String stock;
    private String operationCount;
    private String inventoryTime;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getInventoryTime() {
        return inventoryTime;
    }

    public String getOperationCount() {
        return operationCount;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        // Blank stock reads as "0"; the field itself is left unchanged.
        return StringUtils.isBlank(stock) ? "0" : stock;
    }
}
