/*
 * Sends WeChat share requests through its Open SDK. Four helpers build a title and a mini-program
 * page path with query parameters from their arguments, decode the launcher icon as a thumbnail
 * and pass all of it to shareMiniProgram, which scales the thumbnail to 200×200 PNG bytes and
 * sends it to a chat. shareWebpage sends a web page link to a scene the caller picks, after
 * checking that WeChat is installed.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.contants.AppConfig;
import com.valbevik.zspfsc.service.contants.ThirdPartyKeys;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享工具
 */
public class ShareUtils {

    /**
     * PNG is lossless, so the quality value of 100 has no effect.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean isShouldRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress has written the bytes; with isShouldRecycle the
        // caller's bitmap is unusable afterwards.
        if (isShouldRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String createTransaction(String type) {
        // Appends the current time in milliseconds to type, or uses the time alone for a null
        // type, so requests sent in different milliseconds differ.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shareAccountShop(Context context,
                                        String shopId,
                                        String bTime,
                                        String eTime,
                                        String suppilerId,
                                        String suppilerName,
                                        String userName) {
        String title = userName + "-" + "采购账单（" + bTime + "～" + eTime + ")";
        // Arguments are concatenated into the query as given, without encoding; suppilerName is
        // sent as purchaseId and userName as titleName.
        String path = "pages/share/accountShop/accountShop?" +
                "shopId=" + shopId +
                "&addBeginTime=" + bTime +
                "&addEndTime=" + eTime +
                "&supplierId=" + suppilerId +
                "&purchaseId=" + suppilerName +
                "&titleName=" + userName;
        // A fresh bitmap is decoded per call because shareMiniProgram recycles it after scaling.
        Bitmap thumbi = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        shareMiniProgram(context, title, path, thumbi);
    }

    public static void shareOrderDetail(Context context,
                                        String orderId,
                                        String orderNo) {

        String title = orderNo + "-" + "订单详情";
        String path = "pages/share/order_detail/order_detail?" +
                "orderId=" + orderId;
        Bitmap thumbi = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        shareMiniProgram(context, title, path, thumbi);
    }

    public static void shareAccountCredit(Context context,
                                          String customerUserId,
                                          String customerType,
                                          String debtStatus,
                                          String repaymentStatus,
                                          String isPage,
                                          String titleName) {

        String title = titleName + "-" + "赊账单";
        // The shop id comes from the current UserSession, not from a parameter as in the other
        // helpers.
        String shopId = UserSession.getInstance().getShopId2();
        String path = "pages/share/accountCredit/accountCredit?" +
                "shopId=" + shopId +
                "&customerUserId=" + customerUserId +
                "&customerType=" + customerType +
                "&debtStatus=" + debtStatus +
                "&repaymentStatus=" + repaymentStatus +
                "&isPage=" + isPage +
                "&titleName=" + titleName;
        Bitmap thumbi = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        shareMiniProgram(context, title, path, thumbi);
    }

    public static void shareAccountCustomer(Context context,
                                            String shopId,
                                            String bTime,
                                            String eTime,
                                            String companyId,
                                            String customerUserId,
                                            String customerType,
                                            String userName) {

        String title = userName + "-" + "客户账单（" + bTime + "～" + eTime + ")";
        // companyId is sent as customerCompanyId and customerUserId as customerId.
        String path = "pages/share/accountCustomer/accountCustomer?" +
                "shopId=" + shopId +
                "&addBeginTime=" + bTime +
                "&addEndTime=" + eTime +
                "&customerCompanyId=" + companyId +
                "&customerId=" + customerUserId +
                "&customerType=" + customerType +
                "&titleName=" + userName;
        Bitmap thumbi = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        shareMiniProgram(context, title, path, thumbi);
    }

    public static void shareMiniProgram(Context context, String title, String path, Bitmap thumbi) {
        // The stored preference value is passed to miniprogramType unchanged.
        int shareType = new AppPreferences().getWechatType();
        IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyKeys.WX_APP_ID);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //低版本微信打开小程序的网址
        miniProgramObj.webpageUrl = "http://www.mall.example/";
        //0-正式版 1-开发版 2-体验版
        miniProgramObj.miniprogramType = shareType;

        // 小程序原始id
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        //小程序页面路径
        miniProgramObj.path = path;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = "Desc";// 描述
        // The scaled copy is made before thumbi is recycled and is itself recycled once encoded,
        // so the caller must not reuse thumbi after this call.
        Bitmap ThumbBmp = Bitmap.createScaledBitmap(thumbi, 200, 200, true);
        thumbi.recycle();
        msg.thumbData = ShareUtils.bitmapToPngBytes(ThumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Ids look like "miniProgram" followed by the current milliseconds.
        req.transaction = ShareUtils.createTransaction("miniProgram");
        req.message = msg;
        // Always goes to the chat scene; the caller cannot pick another.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // No installed-app check precedes this send, and the boolean that sendReq returns is not
        // read.
        api.sendReq(req);
    }


    public static void shareWebpage(Context context, String url, String title, String description, int scene, Bitmap thumbi) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyKeys.WX_APP_ID);
        // When WeChat is missing the user gets a short toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort(context, "您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // This method does not recycle thumbi, unlike shareMiniProgram.
        msg.setThumbImage(thumbi);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed transaction id, so every web page share uses the same one.
        req.transaction = "webpage";
        req.message = msg;
        // Passed through unchanged, e.g. SendMessageToWX.Req.WXSceneSession for a chat.
        req.scene = scene;

        api.sendReq(req);
    }
}
