/*
 * Holds one entry of a goods' text-and-image details, filled once through the constructor. fileUrl
 * and content are also public fields, and content is the only value with a setter, so text can be
 * edited after construction.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 图文详情的一项：conType 0 图片，1 文字
 */
public class BeGoodsTextImg extends FxBaseHolder implements Serializable {
    private String picId;
    public String fileUrl;
    private String conType;
    public String content;

    public BeGoodsTextImg(String picId, String fileUrl, String conType, String content) {
        this.picId = picId;
        this.fileUrl = fileUrl;
        this.conType = conType;
        this.content = content;
    }

    public String getConType() {
        return conType;
    }

    public String getContent() {
        return content;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPicId() {
        return picId;
    }

    /**
     * Changes only the text; picId, fileUrl and conType keep their constructed values.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
