package com.valbevik.zspfsc.service.ui.shop.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 相册图片。commit 为 true 表示图片已保存在服务器，新上传的为 false；photoUrl 为空的是添加图片的占位项
 */
public class BeGallery extends FxBaseHolder implements Serializable {
    private String picId;
    private String photoId;
    private String photoUrl;
    private boolean commit = true;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    /**
     * Marks a saved photo as removed, the same way a removed goods picture gets pic id "-1".
     */
    public void setPhotoId() {
        photoId = "-1";
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }
}
