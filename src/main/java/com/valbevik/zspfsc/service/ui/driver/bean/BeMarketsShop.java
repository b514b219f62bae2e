/*
 * Holds one shop record as plain String fields with getters and setters, and ShopAdapter reads its
 * name, contact and logo values. Every value is stored as a String, including the coordinates,
 * counts, distance and flags, so callers parse numbers themselves. getNameAndTel is the only value
 * derived from other fields.
 */
package com.valbevik.zspfsc.service.ui.driver.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeMarketsShop extends FxBaseHolder {

    private String id;
    private String shopName;
    //主营类型
    private String theMain;
    /**
     * Coordinates are stored and returned exactly as given; nothing in this class parses or checks
     * them.
     */
    private String lat;
    private String lng;
    private String contactPerson;
    private String contactPhone;
    private String claimFlag;
    private String collectCount;

    public String getClaimFlag() {
        return claimFlag;
    }

    public void setClaimFlag(String claimFlag) {
        this.claimFlag = claimFlag;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Like claimFlag and collectCount, these values are kept as given, with no validation or
     * default.
     */
    private String collectFlag;
    private String viewNum;
    private String logoUrl;
    private String distance;

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour in Java.
     */
    private String companyType;

    /**
     * Returns the first character of contactPerson, then two spaces, then contactPhone. For
     * example, person "Ab" and phone "123" give "A  123". contactPerson must be non-null and
     * non-empty, or substring throws. A null phone appears as "null".
     */
    public String getNameAndTel() {
        return contactPerson.substring(0, 1) + "  " + contactPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(String collectFlag) {
        this.collectFlag = collectFlag;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTheMain() {
        return theMain;
    }

    public void setTheMain(String theMain) {
        this.theMain = theMain;
    }

}
