/*
 * Buyer profile strings read through getters; only the phone getter applies a default.
 */
package com.valbevik.zspfsc.service.bean;

public class BuyerBean {

    private String avator;
    private String id;
    private String nickName;
    private String telphone;
    private String userName;

    public String getAvator() {
        return avator;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTelphone() {
        // Only null is replaced, with an empty string that is stored; an empty value passes
        // through unchanged.
        if (telphone == null) {
            telphone = "";
        }
        return telphone;
    }

    public String getUserName() {
        return userName;
    }
}
