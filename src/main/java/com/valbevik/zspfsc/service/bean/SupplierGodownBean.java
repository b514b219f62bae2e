/*
 * Groups a list of BeGoods under a supplier name. The constructor replaces the default empty list
 * with the one passed in, a null included, and does not set supplierId.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

import java.util.ArrayList;
import java.util.List;

public class SupplierGodownBean {
    public List<BeGoods> list = new ArrayList<BeGoods>();
    public String supplierName;
    public String supplierId;
    public SupplierGodownBean(String supplierName, List<BeGoods> list) {
        this.supplierName = supplierName;
        this.list = list;
    }
}
