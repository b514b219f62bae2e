/*
 * Stores the app's settings in one private SharedPreferences file named "fxtx": the login user and
 * printer info as JSON strings through GsonHelper, plus flags, ints and strings under fixed keys.
 * Both constructors open that same file from the application context, so every instance reads and
 * writes shared data. Most setters call apply(), which writes in the background and returns
 * nothing. saveBoolean, saveInt, saveString and the two agreement savers call commit(), which
 * writes before returning and reports whether the write succeeded. Getters fall back to fixed
 * defaults when a key is missing, and the JSON getters build a fresh object instead of returning
 * null.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.ui.ZspfApplication;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

public class AppPreferences {

    private SharedPreferences prefs;
    private final String welcomeKey = "sp_welcome";//欢迎页面状态
    private final String printerInfoKey = "printer_info";//打印机信息
    private final String voiceKey = "voice_offon";//是否开启声音
    private final String functionKey = "wd_function";//功能模块
    private final String permissionKey = "wd_premission";//权限
    private final String shakeKey = "wd_shake";
    private final String zxingKey = "wd_zxing";
    private final String showLineKey = "sp_isShowLine";
    private final String urlKey = "sp_url";
    private final String wechatTypeKey = "sp_wechat_type";
    private final String loginAgreementKey = "sp_LoginAgreementType";
    private final String firstAgreementKey = "sp_FirstAgreementType";


    /**
     * Unlike the other keys this one is public and static, so code outside this class can address
     * the stored user JSON entry.
     */
    public static final String loginUserKey = "login_user";//登录用户

    /**
     * Taking the application context means the instance keeps no reference to a short-lived
     * Activity context.
     */
    public AppPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("fxtx", Context.MODE_PRIVATE);
    }

    public AppPreferences() {
        prefs = ZspfApplication.getInstance().getApplicationContext().getSharedPreferences("fxtx", Context.MODE_PRIVATE);
    }

    /**
     * Blanks the identity fields of the given user, or of a new BeUser when null, and persists it
     * through saveUser. Afterwards getLoginUser still returns an object, only with empty ids. The
     * user name is kept when clearName is false, and fields not listed here are kept as they were.
     */
    public void clearLoginUser(boolean clearName, BeUser user) {
        if (user == null)
            user = new BeUser();
        if (clearName)
            user.setUserName("");
        user.setCompanyId("");
        user.setCompanyName("");
        user.setUserId("");
        user.setPassword("");
        user.setId("");
        user.setHxId("");
        user.setShopId("");
        saveUser(user);
    }

    public void setWelcomeState(int state) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(welcomeKey, state);
        edit.apply();
    }

    /**
     * Returns 0 when no state was ever stored.
     */
    public int getWelcomeState() {
        return prefs.getInt(welcomeKey, 0);
    }

    public void setUrl(String str) {
        saveString(urlKey, str);
    }

    public String getUrl() {
        return getString(urlKey);
    }

    /**
     * 获取用户信息
     */
    public BeUser getLoginUser() {
        // A missing key passes "" to GsonHelper; if that yields null, a blank BeUser is returned
        // instead, so callers never receive null.
        BeUser user = new GsonHelper().fromJson(prefs.getString(loginUserKey, ""), BeUser.class);
        if (user == null)
            user = new BeUser();
        return user;
    }

    public BePrinterInfo getPrinterInfo() {
        BePrinterInfo deviceInfo = new GsonHelper().fromJson(prefs.getString(printerInfoKey, ""), BePrinterInfo.class);
        // With nothing stored, the fallback printer has maxLength 32 and printerType 0. This
        // fallback is returned but not saved.
        if (deviceInfo == null) {
            deviceInfo = new BePrinterInfo();
            deviceInfo.setMaxLength(32);
            deviceInfo.setPrinterType(0);
        }
        return deviceInfo;
    }

    public boolean isSpec() {
        return prefs.getBoolean("isSpec", false);
    }

    public void setNumColumns(int numColumns) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("numColumns", numColumns);
        editor.apply();
    }

    public int getNumColumns() {
        return prefs.getInt("numColumns", 0);
    }

    public String getPermission() {
        return prefs.getString(permissionKey, "");
    }

    public String getFunction() {
        return prefs.getString(functionKey, "");
    }

    /**
     * A missing key gives -1, so getWechatType returns -1 until setWechatType is called.
     */
    public int getIntValue(String key) {
        return prefs.getInt(key, -1);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Unlike the named flag getters, a missing key here reads as true, and the result is boxed.
     */
    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, true);
    }

    /**
     * 设置用户信息
     */
    public void saveUser(BeUser user) {
        SharedPreferences.Editor edit = prefs.edit();
        // The user is stored as one JSON string. A later saveUser overwrites the whole entry
        // rather than merging fields.
        edit.putString(loginUserKey, new GsonHelper().toJson(user).toString());
        edit.apply();
    }

    public void setSpecEnabled(boolean f) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isSpec", f);
        edit.apply();
    }

    public void setPrinterInfo(BePrinterInfo deviceInfo) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(printerInfoKey, new GsonHelper().toJson(deviceInfo).toString());
        edit.apply();
    }

    public void setPermission(String permission) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(permissionKey, permission);
        edit.apply();
    }

    public void setFunction(String function) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(functionKey, function);
        edit.apply();
    }

    /**
     * Uses commit() rather than apply(), so the call blocks until written and its result shows
     * whether the write succeeded.
     */
    public boolean saveBoolean(String key, boolean f) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, f);
        return edit.commit();
    }

    public boolean saveInt(String key, int i) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, i);
        return edit.commit();
    }

    public boolean saveString(String key, String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, str);
        return edit.commit();
    }

    public boolean isVoiceEnabled() {
        return prefs.getBoolean(voiceKey, false);
    }

    public void setVoiceEnabled(boolean enabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(voiceKey, enabled);
        edit.apply();
    }

    public void setWechatType(int type) {
        saveInt(wechatTypeKey, type);
    }

    public int getWechatType() {
        return getIntValue(wechatTypeKey);
    }

    public boolean isShowLine() {
        return prefs.getBoolean(showLineKey, false);
    }

    public void setShowLine(boolean enabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(showLineKey, enabled);
        edit.apply();
    }

    /**
     * Shake defaults to true when unset, while voice, zxing and show-line default to false.
     */
    public boolean isShakeEnabled() {
        return prefs.getBoolean(shakeKey, true);
    }

    public void setShakeEnabled(boolean enabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(shakeKey, enabled);
        edit.apply();
    }

    public boolean isZxingEnabled() {
        return prefs.getBoolean(zxingKey, false);
    }

    public void setZxingEnabled(boolean enabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(zxingKey, enabled);
        edit.apply();
    }

    public boolean isLoginAgreement() {
        return prefs.getBoolean(loginAgreementKey, false);
    }
    /**
     * Like saveFirstAgreement, this writes synchronously and returns the commit result.
     */
    public boolean saveLoginAgreement(boolean enabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(loginAgreementKey, enabled);
        return edit.commit();
    }
    public boolean isFirstAgreement() {
        return prefs.getBoolean(firstAgreementKey, false);
    }
    public boolean saveFirstAgreement(boolean enabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(firstAgreementKey, enabled);
        return edit.commit();
    }
}
