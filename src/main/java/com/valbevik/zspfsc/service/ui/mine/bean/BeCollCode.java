/*
 * A read-only record for one shop's collection code. It holds an id, title, content, a mobile page
 * address, a logo address, a recommendation code, a share address and a shop name. It extends
 * FxBaseHolder and is Serializable, so it can travel as an Intent or Bundle extra.
 */
package com.valbevik.zspfsc.service.ui.mine.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * No setters are declared and each getter returns its field as it is, so any field that was never
 * filled reads as null.
 */
public class BeCollCode extends FxBaseHolder implements Serializable {

    //唯一id
    private String id;
    //标题
    private String title;
    //内容
    private String content;
    //手机端地址
    private String collectUrl;
    //logo地址
    private String logoUrl;
    //推荐码
    private String recCode;
    //分享地址
    private String shartUrl;
    //店铺名称
    private String shopName;


    public String getCollectUrl() {
        return collectUrl;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getRecCode() {
        return recCode;
    }

    public String getShartUrl() {
        return shartUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }
}
