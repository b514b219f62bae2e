/*
 * Serializable account record that login returns and AppPreferences stores. UserSession keeps one
 * copy in memory, and login and profile updates write it back to preferences. It is a plain holder
 * of getters and setters, with no checks on any value.
 */
package com.valbevik.zspfsc.service.contants;

import java.io.Serializable;

/**
 * 登录用户：登录接口返回的账号信息，登录后保存在 AppPreferences 中
 */
public class BeUser implements Serializable {
    private String id;
    private String userId;
    private String userName;
    /**
     * May be saved as an empty string when the user does not keep the password; the in-memory copy
     * still holds the real value.
     */
    private String password;
    private String nickName;
    /**
     * UserSession.updateProfile changes avator and nickName on both the cached copy and the saved
     * copy.
     */
    private String avator;
    private String telphone;
    private String shopId;
    private String companyId;
    private String companyName;
    private String hxId;
    /**
     * 账号角色："1" 店主，"3" 管理员
     */
    private String accountRole;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * UserSession.isLoggedIn treats a null or empty userId as not logged in.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    /**
     * telphone has no setter in this class, so it keeps whatever value the loaded data held.
     */
    public String getTelphone() {
        return telphone;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getAccountRole() {
        return accountRole;
    }
}
