/*
 * Process-wide session that holds the logged-in BeUser plus token, account and sign strings set by
 * callers. The user is cached in memory and loaded lazily from AppPreferences, so getUser still
 * works after a restart, while the other three fields start as null. login and updateProfile write
 * changes back to AppPreferences; logout clears memory and saves the stored user again.
 */
package com.valbevik.zspfsc.service.contants;

import com.valbevik.zspfsc.service.util.AppPreferences;

/**
 * 当前登录会话：登录用户，以及下单时选中的客户（token 为客户 id，"-1" 为散客）
 */
public class UserSession {
    private static UserSession instance;
    private BeUser user;
    private String token;
    private String account;
    private String sign;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * 登录：保存用户；不记住密码时不保存密码，下次启动就不会自动登录
     */
    public void login(BeUser user, boolean keepPassword) {
        this.user = user;
        // The password is blanked only for the save and put back afterwards, so the in-memory user
        // keeps it for this session.
        String password = user.getPassword();
        if (!keepPassword) {
            user.setPassword("");
        }
        new AppPreferences().saveUser(user);
        user.setPassword(password);
    }

    /**
     * 退出：清空会话和保存的用户 id，留下用户名和记住的密码（登录页用它们填表）
     */
    public void logout() {
        user = null;
        token = null;
        account = null;
        sign = null;
        AppPreferences preferences = new AppPreferences();
        BeUser saved = preferences.getLoginUser();
        // The password is read before clearLoginUser and written back after it, so a remembered
        // password survives logout.
        String password = saved.getPassword();
        preferences.clearLoginUser(false, saved);
        saved.setPassword(password);
        preferences.saveUser(saved);
    }

    public boolean isLoggedIn() {
        // Checks only the in-memory user: after a restart this returns false until getUser or
        // login sets the field, even when a user is saved.
        return user != null && user.getUserId() != null && !user.getUserId().isEmpty();
    }

    public BeUser getUser() {
        if (user == null) {
            // Whatever getLoginUser returns is cached; getUserId and the shop and company getters
            // all read through here.
            user = new AppPreferences().getLoginUser();
        }
        return user;
    }

    public String getUserId() {
        return getUser().getUserId();
    }

    public String getShopId2() {
        return getUser().getShopId();
    }

    public String getCompanyId2() {
        return getUser().getCompanyId();
    }

    public void updateProfile(String avatar, String nickName) {
        BeUser beUser = getUser();
        beUser.setAvator(avatar);
        beUser.setNickName(nickName);
        // A separate saved copy is loaded and updated, because saving the cached user would store
        // the password that login put back even when it was not to be kept.
        AppPreferences preferences = new AppPreferences();
        BeUser saved = preferences.getLoginUser();
        saved.setAvator(avatar);
        saved.setNickName(nickName);
        preferences.saveUser(saved);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
