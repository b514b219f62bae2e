/*
 * Reads the WeChat app id from the string resources when the class is first used, so the
 * application instance must already exist by then.
 */
package com.valbevik.zspfsc.service.contants;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.ZspfApplication;

/**
 * 第三方平台的 AppId，来自资源
 */
public class ThirdPartyKeys {
    public static final String WX_APP_ID = ZspfApplication.getInstance().getString(R.string.api_wechat);
}
