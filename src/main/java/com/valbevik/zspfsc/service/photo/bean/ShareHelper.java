/*
 * Sends a photo item to a WeChat chat as a web page link, after init has registered the app's
 * WeChat id.
 */
package com.valbevik.zspfsc.service.photo.bean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.contants.ThirdPartyKeys;
import com.valbevik.zspfsc.service.util.ShareUtils;

/**
 * 分享到微信：链接为 subtitle，标题为 name，描述为 title
 */
public class ShareHelper {

    /**
     * The true argument turns on the SDK's app signature check.
     */
    public static void init(Context context) {
        WXAPIFactory.createWXAPI(context, ThirdPartyKeys.WX_APP_ID, true).registerApp(ThirdPartyKeys.WX_APP_ID);
    }

    public void share(Activity activity, PhotoItem item) {
        // An item without a bitmap falls back to the launcher icon as its thumbnail.
        Bitmap thumb = item.getBitmap() != null ? item.getBitmap() : BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        // WXSceneSession sends to a single chat rather than to Moments.
        ShareUtils.shareWebpage(activity, item.getSubtitle(), item.getName(), item.getTitle(), SendMessageToWX.Req.WXSceneSession, thumb);
    }
}
