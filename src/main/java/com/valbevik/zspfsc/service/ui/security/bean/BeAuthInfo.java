/*
 * Holds a user's initial-password flag, bound phone and operation permissions; getShopAuth turns
 * the stored permission string into an int through NumberParser, the form AuthFlags.hasFlag takes
 * as auth.
 */
package com.valbevik.zspfsc.service.ui.security.bean;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.util.NumberParser;

public class BeAuthInfo extends BaseModel {
    /** * 是否为初始密码 0（初始密码）以1 * */
    private String passWordFlag;// 是否为初始密码 0（初始密码）以1
    private String phone;// 绑定手机号

    private String shopAuth;// 操作权限


    public String getPassWordFlag() {
        return passWordFlag;
    }

    public String getPhone() {
        return phone;
    }

    public int getShopAuth() {
        return NumberParser.toInt(shopAuth);
    }
}
