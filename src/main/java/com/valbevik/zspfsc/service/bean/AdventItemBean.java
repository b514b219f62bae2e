/*
 * Read-only string holder for goodsNum, id, lv1 and name. Nothing in the class assigns these
 * fields, so each getter returns null unless the fields are filled by other means.
 */
package com.valbevik.zspfsc.service.bean;

public class AdventItemBean {

    private String goodsNum;
    private String id;
    private String lv1;
    private String name;

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getId() {
        return id;
    }

    public String getLv1() {
        return lv1;
    }

    public String getName() {
        return name;
    }
}
