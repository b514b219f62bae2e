/*
 * Navigation layer for the app's screens. Each openX method packs its arguments into a Bundle
 * under fixed underscore keys such as _ids, _type, _object and _title, then hands it to the
 * inherited ActivityLauncher starters. Methods that take a request code, or use the 1001–1004
 * constants, start for a result so the calling Activity gets the answer in onActivityResult.
 * openVoiceShopping launches only after the record-audio permission is granted, and ensureLoggedIn
 * gates actions behind the user session.
 */
package com.valbevik.zspfsc.service.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.addr.bean.BeAddress;
import com.valbevik.zspfsc.service.ui.aishoping.AiShoppingActivity;
import com.valbevik.zspfsc.service.ui.aishoping.SpeechHistoryActivity;
import com.valbevik.zspfsc.service.ui.aishoping.VoiceGoodsActivity;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeSpeechInfo;
import com.valbevik.zspfsc.service.ui.batch.AddShopBatchActivity;
import com.valbevik.zspfsc.service.ui.batch.BatchDetailsActivity;
import com.valbevik.zspfsc.service.ui.client.CompanyListActivity;
import com.valbevik.zspfsc.service.ui.client.FocusListactivity;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.ui.find.FindManageActivity;
import com.valbevik.zspfsc.service.ui.goods.BrandActivity;
import com.valbevik.zspfsc.service.ui.goods.GoodsManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.SelectStrActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.detail.GoodsDetailActivity;
import com.valbevik.zspfsc.service.ui.goods.detail.SelectCategoryActivity;
import com.valbevik.zspfsc.service.ui.goods.operation.GoodsOperation;
import com.valbevik.zspfsc.service.ui.goods.instock.AddStockGoodsActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AddWarningActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.InStockDetailActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.WarningGoodsActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarning;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarningGoods;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.login.MarketsActivity;
import com.valbevik.zspfsc.service.ui.order.BatchListActivity;
import com.valbevik.zspfsc.service.ui.order.EditOrderGoodsActivity;
import com.valbevik.zspfsc.service.ui.order.GoodsHistoryActivity;
import com.valbevik.zspfsc.service.ui.order.OrderDetailActivity;
import com.valbevik.zspfsc.service.ui.order.OrderListAactivity;
import com.valbevik.zspfsc.service.ui.print.XPrinterActivity;
import com.valbevik.zspfsc.service.ui.purchase.OfflineSupplierAddActivity;
import com.valbevik.zspfsc.service.ui.purchase.OnlineSupplierDetailsActivity;
import com.valbevik.zspfsc.service.ui.purse.BankListActivity;
import com.valbevik.zspfsc.service.ui.purse.BindCardDoneActivity;
import com.valbevik.zspfsc.service.ui.purse.CardDetailActivity;
import com.valbevik.zspfsc.service.ui.purse.CardListActivity;
import com.valbevik.zspfsc.service.ui.purse.DealDetailActivity;
import com.valbevik.zspfsc.service.ui.purse.DictActivity;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCreditCard;
import com.valbevik.zspfsc.service.ui.setting.OpinionActivity;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;
import com.valbevik.zspfsc.service.ui.shopping.ConfirmOrderActivity;
import com.valbevik.zspfsc.service.ui.shopping.SelectCkClientActivity;
import com.valbevik.zspfsc.service.ui.shopping.ShoppingActivity;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeStore;
import com.valbevik.zspfsc.service.ui.spellgroup.SpellAddGoodsActivity;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGoods;
import com.valbevik.zspfsc.service.ui.statements.StatementsDetailActivity;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.ui.web.WebActivity;
import com.valbevik.zspfsc.service.util.browes.BrowesPhotoVideo;
import com.valbevik.zspfsc.service.util.permission.XPermission;

import java.util.ArrayList;

public class ActivityNavigator extends ActivityLauncher {
    private static ActivityNavigator instance;

    public ActivityNavigator() {
    }

    public static ActivityNavigator getInstance() {
        // Creates the shared instance on first use, and later calls return the same object. The
        // public constructor still allows separate instances, which behave the same because the
        // class holds only constants.
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity returns null when no installed app handles ACTION_VIEW for this URI. In
        // that case a toast asks the user to install a browser, rather than letting startActivity
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            // Wrapping the Intent in a chooser asks the user to pick a browser each time.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    // ========================= AI Shopping =========================

    private void onAudioPermissionResult(Activity activity, Bundle bundle, boolean isSucceed) {
        // Permission callback for openVoiceShopping. On grant it opens the AI shopping screen with
        // the prepared bundle; on denial it shows XPermission's denied hint for RECORD_AUDIO.
        if (isSucceed) {
            startActivityWithFlags(activity, AiShoppingActivity.class, bundle, 0);
        } else {
            XPermission.showDeniedHint(activity, Manifest.permission.RECORD_AUDIO);
        }
    }

    public final int requestBase = 1000;

    public void openAddress(Activity context, Class cls, BeAddress info, int type) {
        // The caller picks both the target address screen and the request code; the address, which
        // may be null, goes under _object.
        Bundle b1 = new Bundle();
        b1.putSerializable("_object", info);
        startActivityForResult(context, cls, b1, type);
    }

    public void openShopping(FxActivity con, BeFriend friend) {
        Bundle b1 = new Bundle();
        b1.putSerializable("_object", friend);
        startActivityWithFlags(con, ShoppingActivity.class, b1, 0);
    }

    public void openWeb(Context con, String url, String title) {
        Bundle b1 = new Bundle();
        b1.putString("_title", title);
        b1.putString("_url", url);
        startActivityWithFlags(con, WebActivity.class, b1, 0);
    }

    public void openSelectClient(Activity con, int type) {
        // The _type extra is always 1 here, and the type argument serves only as the request code
        // returned to onActivityResult.
        Bundle b1 = new Bundle();
        b1.putInt("_type", 1);
        startActivityForResult(con, SelectCkClientActivity.class, b1, type);
    }

    public void openOpinion(Activity con, String ids, int type) {
        // Follows the same pattern: _type is fixed at 1, ids is sent as the _message string, and
        // type is the request code.
        Bundle b1 = new Bundle();
        b1.putInt("_type", 1);
        b1.putString("_message", ids);
        startActivityForResult(con, OpinionActivity.class, b1, type);
    }

    public void openSelectClientById(Context con, int ids) {
        // Opens the same client picker without asking for a result, and passes the id as an int
        // under _ids.
        Bundle b1 = new Bundle();
        b1.putInt("_ids", ids);
        startActivityWithFlags(con, SelectCkClientActivity.class, b1, 0);
    }

    public void openConfirmOrder(Context context, BeStore info) {
        Bundle b1 = new Bundle();
        b1.putSerializable("_object", info);
        startActivityWithFlags(context, ConfirmOrderActivity.class, b1, 0);
    }

    public void openOrderList(Context context, String ids, boolean isClient) {
        // isClient is sent under _type1, a key separate from the _type used by most other methods.
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        b1.putBoolean("_type1", isClient);
        startActivityWithFlags(context, OrderListAactivity.class, b1, 0);
    }

    public void openSpeechHistory(Context context, ArrayList<BeSpeechInfo> info) {
        Bundle b1 = new Bundle();
        b1.putSerializable("_object", info);
        startActivityWithFlags(context, SpeechHistoryActivity.class, b1, 0);
    }

    public void openOrderDetail(Context context, String ids) {
        Bundle b1 = new Bundle();
        // _type is always true here. openOrderDetailByFlag instead sets _tag from its argument and
        // leaves _type unset.
        b1.putString("_ids", ids);
        b1.putBoolean("_type", true);
        startActivityWithFlags(context, OrderDetailActivity.class, b1, 0);
    }

    public void openOrderDetailWithTag(Context context, String ids, int tag) {
        Bundle b1 = new Bundle();
        // tag is applied as Intent flags through startActivityWithFlags, where 0 means no flags,
        // while the _tag extra is always true.
        b1.putString("_ids", ids);
        b1.putBoolean("_type", true);
        b1.putBoolean("_tag", true);
        startActivityWithFlags(context, OrderDetailActivity.class, b1, tag);
    }

    public void openOrderDetailByFlag(Context context, String ids, boolean tag) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        b1.putBoolean("_tag", tag);
        startActivityWithFlags(context, OrderDetailActivity.class, b1, 0);
    }

    // =================================== 商品 start ===========================================

    public void openVoiceGoods(Context context, BeGoods beGoods) {
        Bundle b1 = new Bundle();
        b1.putSerializable("_object", beGoods);
        startActivityWithFlags(context, VoiceGoodsActivity.class, b1, 0);
    }

    public void openGoodsHistory(Activity context, String ids, String json) {
        // Request code 1003 equals requestGoodsHistory. The json text is stored under _object as a
        // plain string, not a serialized object.
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        b1.putString("_object", json);
        startActivityForResult(context, GoodsHistoryActivity.class, b1, 1003);
    }

    public void openEditOrderGoods(Context context, String ids, int posi, String json) {
        // posi goes under _type and json under _name, and no result is requested.
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        b1.putInt("_type", posi);
        b1.putString("_name", json);
        startActivityWithFlags(context, EditOrderGoodsActivity.class, b1, 0);
    }

    public void openAddStockGoods(Context context, BeWarningGoods info) {
        Bundle b1 = new Bundle();
        b1.putSerializable("_object", info);
        startActivityWithFlags(context, AddStockGoodsActivity.class, b1, 0);
    }

    public void openWarningGoods(Context context, String ids) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        startActivityWithFlags(context, WarningGoodsActivity.class, b1, 0);
    }

    public void openAddWarning(Context context, BeWarning info) {
        Bundle b1 = new Bundle();
        b1.putSerializable("_object", info);
        startActivityWithFlags(context, AddWarningActivity.class, b1, 0);
    }

    public void openInStockDetail(Context context, String ids, String time) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        b1.putString("_time", time);
        startActivityWithFlags(context, InStockDetailActivity.class, b1, 0);
    }

    public void openVoiceShopping(Activity context, BeFriend friend) {
        // friend is optional; without it the bundle reaches the AI shopping screen empty.
        Bundle b1 = new Bundle();
        if (friend != null) {
            b1.putSerializable("_object", friend);
        }
        // The bundle is built before the request and captured by the lambda. Nothing is launched
        // here directly; the screen opens only from the permission callback.
        XPermission.request(context, isSucceed -> onAudioPermissionResult(context, b1, isSucceed), Manifest.permission.RECORD_AUDIO);
    }

    public void openShoppingWithId(FxActivity con, BeFriend friend, String ids) {
        Bundle b1 = new Bundle();
        // The string id is turned into an int by NumberParser before it is stored under _ids.
        // Request code 1002 equals requestShopping.
        b1.putSerializable("_object", friend);
        b1.putInt("_ids", NumberParser.toInt(ids));
        startActivityForResult(con, ShoppingActivity.class, b1, 1002);
    }

    public void openGoodsManager(Context context, GoodsOperation action) {
        Bundle b1 = new Bundle();
        // putSerializable requires GoodsOperation to be Serializable; the operation is stored
        // under _type.
        b1.putSerializable("_type", action);
        startActivityWithFlags(context, GoodsManagerActivity.class, b1, 0);
    }

    public void openSelectStr(Activity context, String title, String ids, int index, int type) {
        Bundle b1 = new Bundle();
        // index is stored under _message and title under _title, and type is the request code.
        b1.putString("_ids", ids);
        b1.putInt("_message", index);
        b1.putString("_title", title);
        startActivityForResult(context, SelectStrActivity.class, b1, type);
    }

    public void openGoodsDetail(Activity con, String ids, int posi) {
        Bundle b1 = new Bundle();
        // Request code 1001 equals requestGoodsDetail, and posi travels under _type.
        b1.putString("_ids", ids);
        b1.putInt("_type", posi);
        startActivityForResult(con, GoodsDetailActivity.class, b1, 1001);
    }

    public void openSelectCategory(FxActivity con, String ids, int type) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        startActivityForResult(con, SelectCategoryActivity.class, b1, type);
    }

    public void noOp(FxActivity con, String ids, String s, String time) {
    }

    public void openBrand(FxActivity con, int type) {
        // No extras are sent, only the request code.
        startActivityForResult(con, BrandActivity.class, null, type);
    }

    public void openFindManage(Context context, String json) {
        Bundle b1 = new Bundle();
        b1.putString("_type", json);
        startActivityWithFlags(context, FindManageActivity.class, b1, 0);
    }

    public void openBindCardDone(Context context, String json) {
        Bundle b1 = new Bundle();
        b1.putSerializable("_type", json);
        startActivityWithFlags(context, BindCardDoneActivity.class, b1, 0);
    }

    public void openDealDetail(Activity context, String time, String ids) {
        Bundle b1 = new Bundle();
        b1.putSerializable("_type", time);
        b1.putSerializable("_ids", ids);
        startActivityWithFlags(context, DealDetailActivity.class, b1, 0);
    }

    public void openDict(Context context, String json, double price) {
        // _ids carries the json string and _message carries the price as a double.
        Bundle b1 = new Bundle();
        b1.putString("_ids", json);
        b1.putDouble("_message", price);
        startActivityWithFlags(context, DictActivity.class, b1, 0);
    }

    public void openCardList(Activity context, String company, int type) {
        Bundle b1 = new Bundle();
        // company is stored under _type, and type is the request code.
        b1.putSerializable("_type", company);
        startActivityForResult(context, CardListActivity.class, b1, type);
    }

    public void openAddShopBatch(Context context, String ids) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        startActivityWithFlags(context, AddShopBatchActivity.class, b1, 0);
    }

    public void openCompanyList(FxActivity context, String ids) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        startActivityWithFlags(context, CompanyListActivity.class, b1, 0);
    }

    public void openFocusList(Context context, int tag) {
        // tag is passed as Intent flags, and no extras are sent.
        startActivityWithFlags(context, FocusListactivity.class, null, tag);
    }

    public void openBankList(Activity context, String result) {
        Bundle b1 = new Bundle();
        b1.putString("_str", result);
        // Uses the fixed request code 1, outside the 1001–1004 constants.
        startActivityForResult(context, BankListActivity.class, b1, 1);
    }

    public boolean ensureLoggedIn(Context context) {
        // When no user is logged in, this opens the login screen and returns false, so callers
        // should abandon their action. Otherwise it returns true with no side effects.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(context, LoginActivity.class);
            return false;
        }
        return true;
    }

    public void openMarkets(Activity context) {
        // requestMarkets is declared further down but is already 1004 here, because instance field
        // initializers run during construction.
        startActivityForResult(context, MarketsActivity.class, null, requestMarkets);
    }

    /**
     * Request codes shared with onActivityResult handlers. The literals 1001, 1002 and 1003 used
     * above match these fields, so changing a value here needs the matching literal changed too.
     */
    public final int requestGoodsDetail = 1001;

    public final int requestShopping = 1002;
    public final int requestGoodsHistory = 1003;
    public final int requestMarkets = 1004;

    public void openPrinter(Context activity, String message, int type) {
        Bundle b1 = new Bundle();
        // message goes under _ids and type under _type. openPrinterWithList opens the same printer
        // screen with a list payload and a different set of keys.
        b1.putString("_ids", message);
        b1.putInt("_type", type);
        startActivityWithFlags(activity, XPrinterActivity.class, b1, 0);
    }

    public void openPrinterWithList(Context activity, ArrayList message, String url, String count, int tag) {
        Bundle b1 = new Bundle();
        // The list is stored as a Serializable, so its elements must be serializable when the
        // Bundle is written out.
        b1.putSerializable("_object", message);
        b1.putInt("_type", tag);
        b1.putString("_message", count);
        b1.putString("_url", url);
        startActivityWithFlags(activity, XPrinterActivity.class, b1, 0);
    }

    public void openOnlineSupplierDetails(Context activity, String ids, boolean isEdit, BeStoreMana info) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        b1.putBoolean("_type", isEdit);
        b1.putSerializable("_object", info);
        // Goes through the shared instance rather than this; because the navigator keeps no
        // mutable state, the effect is the same.
        ActivityNavigator.getInstance().startActivityWithFlags(activity, OnlineSupplierDetailsActivity.class, b1, 0);
    }

    public void openOfflineSupplierAdd(Context activity, String ids) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        ActivityNavigator.getInstance().startActivityWithFlags(activity, OfflineSupplierAddActivity.class, b1, 0);
    }

    public void openSpellAddGoods(Context activity, int tag, BeSpellGoods info) {
        Bundle b1 = new Bundle();
        b1.putInt("_type", tag);
        b1.putSerializable("_object", info);
        ActivityNavigator.getInstance().startActivityWithFlags(activity, SpellAddGoodsActivity.class, b1, 0);
    }

    public void openStatementsDetail(Activity activity, String time1, String time2, BeStsClient beStsClient) {
        Bundle b1 = new Bundle();
        // time1 and time2 are stored as the _startTime and _endTime strings next to the client
        // object.
        b1.putString("_startTime", time1);
        b1.putString("_endTime", time2);
        b1.putSerializable("_object", beStsClient);
        startActivityWithFlags(activity, StatementsDetailActivity.class, b1, 0);
    }

    public void openOrderListForClient(FxActivity con, BeStsClient info) {
        Bundle b1 = new Bundle();
        // info is dereferenced at once, so it must be non-null. Its addTime is formatted with
        // DateUtil.DATE_FORMAT into _time, and the customer id, type and company id each go under
        // their own key.
        b1.putString("_time", DateUtil.formatMillisString(info.getAddTime(), DateUtil.DATE_FORMAT));
        b1.putString("_ids_customer", info.getCustomerUserId());
        b1.putString("_type", info.getCustomerType());
        b1.putString("_customerCompanyId", info.getCustomerCompanyId());
        // Unlike openOrderList, which sends _ids and _type1, this sends the client fields and _tag
        // set to true.
        b1.putBoolean("_tag", true);
        startActivityWithFlags(con, OrderListAactivity.class, b1, 0);
    }

    public void openBatchDetails(Context context, String ids, String truename) {
        Bundle b1 = new Bundle();
        b1.putString("_ids", ids);
        b1.putString("_name", truename);
        startActivityWithFlags(context, BatchDetailsActivity.class, b1, 0);
    }

    public void openBatchListForResult(FxFragment fr, Class<BatchListActivity> aClass) {
        // Starts from the fragment with request code 1 and no extras, so the result arrives at the
        // fragment's onActivityResult.
        fr.startActivityForResult(new Intent(fr.getContext(), aClass), 1);
    }

    public void openPhotoBrowser(Context con, ArrayList<String> listImage, int position, int type) {
        Bundle b1 = new Bundle();
        // The image list goes under _object, the starting position under _ids and the type under
        // _type.
        b1.putStringArrayList("_object", listImage);
        b1.putInt("_ids", position);
        b1.putInt("_type", type);
        startActivityWithFlags(con, BrowesPhotoVideo.class, b1, 0);
    }

    public void openCardDetail(CardListActivity con, BeCreditCard info) {
        Bundle b1 = new Bundle();
        // This method can only be called from a CardListActivity, which is the launching context.
        b1.putSerializable("_object", info);
        startActivityWithFlags(con, CardDetailActivity.class, b1, 0);
    }
}
