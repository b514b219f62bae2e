/*
 * Response model for an uploaded image, holding an id, a file URL, a name, a suffix, a size and a
 * nested entity of the same type.
 */
package com.valbevik.zspfsc.service.base;

import com.valbevik.zspfsc.service.util.StringUtils;

public class BeUploadImg extends BaseModel {
    private BeUploadImg entity;

    private String fileName, suffix, size;
    /**
     * 唯一ID 标记
     */
    private String id, fileUrl;

    /**
     * Only id and fileUrl are set here; the other text fields stay null.
     */
    public BeUploadImg(String id, String fileUrl) {
        this.fileUrl = fileUrl;
        this.id = id;
    }

    public BeUploadImg() {
    }

    public BeUploadImg getEntity() {
        return entity;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        // A URL that StringUtils.isEmpty reports as empty is stored back as an empty string before
        // being returned.
        if (StringUtils.isEmpty(fileUrl)) fileUrl = "";
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setEntity(BeUploadImg entity) {
        this.entity = entity;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
