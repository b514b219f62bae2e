/*
 * Holds two static flags and looks up the server address each time it is asked.
 */
package com.valbevik.zspfsc.service.contants;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.ZspfApplication;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 运行时配置
 */
public class AppConfig {
    /**
     * 摇一摇开关
     */
    public static boolean enableLog;
    /**
     * 扫码枪开关
     */
    public static boolean isUpdating;

    /**
     * 服务器地址：设置里保存的 sp_url，没有时用资源 base_url
     */
    public static String getBaseUrl() {
        // The preferences are read on every call, so a newly saved address takes effect at once;
        // the ApiFactory interceptor relies on this.
        String url = new AppPreferences().getUrl();
        return StringUtils.isEmpty(url) ? ZspfApplication.getInstance().getString(R.string.base_url) : url;
    }
}
