/*
 * Holds a supplier's type, id and name in public fields. The no-argument constructor leaves all
 * three null, to be filled afterwards.
 */
package com.valbevik.zspfsc.service.bean;

public class EventSelectSupplierBean {
    public String supplierType;
    public String id;
    public String name;

    public EventSelectSupplierBean() {
    }

    public EventSelectSupplierBean(String supplierType, String id, String name) {
        this.supplierType = supplierType;
        this.id = id;
        this.name = name;
    }
}
