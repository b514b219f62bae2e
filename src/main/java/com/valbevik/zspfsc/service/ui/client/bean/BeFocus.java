/*
 * Read-only record of one followed user: add time, flag, avatar, hx id, record id, nickname and
 * user id, each kept as a string.
 */
package com.valbevik.zspfsc.service.ui.client.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeFocus extends FxBaseHolder implements Serializable {

    /**
     * No constructor or setter writes these private fields, so only reflection (as a JSON parser
     * or Java deserialization uses) can fill them; until then every getter returns null.
     */
    private String addTime;
    private String flag;
    private String headPic;
    private String hxId;
    private String id;
    private String nickName;
    private String userId;
    
    public String getAddTime() {
        return addTime;
    }

    public String getFlag() {
        return flag;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHxId() {
        return hxId;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }
}
