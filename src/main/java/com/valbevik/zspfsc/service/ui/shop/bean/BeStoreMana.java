/*
 * Serializable holder for a store's profile: address, business text, company and contact details,
 * coordinates, logo and background images in remote and local form, and two gallery lists. Each
 * accessor only reads or assigns its field, with no defaults or checks. Unlike BeAuthentication,
 * the lists are never created here, and id and marketName have getters but no setters in this
 * class.
 */
package com.valbevik.zspfsc.service.ui.shop.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;
import java.util.List;

public class BeStoreMana extends FxBaseHolder implements Serializable{

    private String address;
    /**
     * Two separate BeGallery lists are kept; getAlbum and getAlbumList return the stored
     * references as they are, so either may be null until set.
     */
    private List<BeGallery> album;
    private List<BeGallery> albumList;
    private String backgroundId;
    private String bgUrl;
    private String businessContent;
    private String companyName;
    private String contactPerson;
    private String contactPhone;
    private String coverId;
    private String id;
    /**
     * lat and lng are held as strings; nothing here parses them or checks their range.
     */
    private String lat;
    private String lng;
    // 本地图片地址
    private String localBgUrl;
    /**
     * The local addresses are stored apart from logoUrl and bgUrl, so setting one kind never
     * changes the other.
     */
    private String localLogoUrl;
    private String logoUrl;
    private String marketName;
    private String shopId;
    private String shopName;
    private String updateUserId;

    public String getAddress() {
        return address;
    }

    public List<BeGallery> getAlbum() {
        return album;
    }

    public List<BeGallery> getAlbumList() {
        return albumList;
    }

    public String getBackgroundId() {
        return backgroundId;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBusinessContent() {
        return businessContent;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * The accessor names spell Contcat while the fields are contactPerson and contactPhone, so
     * callers must use the accessor names exactly as written.
     */
    public String getContcatPerson() {
        return contactPerson;
    }

    public String getContcatPhone() {
        return contactPhone;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLocalBgUrl() {
        return localBgUrl;
    }

    public String getLocalLogoUrl() {
        return localLogoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getAlbum.
     */
    public void setAlbum(List<BeGallery> album) {
        this.album = album;
    }

    public void setAlbumList(List<BeGallery> albumList) {
        this.albumList = albumList;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBusinessContent(String businessContent) {
        this.businessContent = businessContent;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContcatPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContcatPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocalBgUrl(String localBgUrl) {
        this.localBgUrl = localBgUrl;
    }

    public void setLocalLogoUrl(String localLogoUrl) {
        this.localLogoUrl = localLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }
}
