/*
 * Holds a contact's profile for chat: name, user name, phones, address, avatar and hx account id,
 * each with a plain getter and setter. getHxId returns "" instead of null, so the id can be passed
 * on without a null check. getIcon is a second reader of the avatar field.
 */
package com.valbevik.zspfsc.service.ui.order.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeHuanx extends FxBaseHolder {

    private String address;
    private String avator;
    private String phone; // 手机号码
    private String name;//姓名
    private String hxId; // 环信账号
    private String telePhone;//固定电话
    private String thumbUrl;//头像
    private String userName;//用户名


    public String getAddress() {
        return address;
    }

    public String getAvator() {
        return avator;
    }

    /**
     * Only null is mapped to ""; an empty string that is already stored is returned as it is.
     */
    public String getHxId() {
        if (hxId == null) {
            return "";
        }
        return hxId;
    }

    /**
     * Reads avator, not thumbUrl, so getIcon and getAvator always return the same value.
     */
    public String getIcon() {
        return avator;
    }


    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
