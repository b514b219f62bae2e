/*
 * Holds one image entry for an authentication album: a picture type, several URLs and identifiers,
 * and an audit status string. It extends FxBaseHolder and is Serializable. The two constructors
 * differ in the audit status they seed, and every other field is set only through plain setters.
 */
package com.valbevik.zspfsc.service.ui.shop.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeAuthAlbum extends FxBaseHolder implements Serializable {

    private String picType;
    private String id;
    private String photoUrl;
    private String instansUrl;
    private String photoId;
    private String auditStatus;
    private String picId;

    /**
     * Leaves picId, id, photoId and instansUrl null, and sets auditStatus to an empty string
     * rather than null, so readers of getAuditStatus get a non-null value.
     */
    public BeAuthAlbum(String picType, String photoUrl) {
        this.photoUrl = photoUrl;
        this.picType = picType;
        auditStatus = "";
    }

    /**
     * Same as the two-argument form, but also records picId and starts auditStatus at "0" instead
     * of an empty string.
     */
    public BeAuthAlbum(String picType, String picId, String photoUrl) {
        this.photoUrl = photoUrl;
        this.picType = picType;
        this.picId = picId;
        auditStatus = "0";
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getId() {
        return id;
    }

    public String getInstansUrl() {
        return instansUrl;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPicId() {
        return picId;
    }

    public String getPicType() {
        return picType;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstansUrl(String instansUrl) {
        this.instansUrl = instansUrl;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }
}
