/*
 * Exercises the profile, settings, device-preference, shop, certification, code and
 * security-password screens against a stub server started per test with a fixture shop owner.
 * `setUp` also grants camera and storage permissions, so image pickers and the camera path run
 * without a permission request. Each test opens activities directly, drives their views through
 * small helpers, and lets the main looper run. It then asserts on what the stub store, the saved
 * preferences, the user session, toasts and dialogs now hold. `tearDown` stops the server and
 * empties the FileProvider cache so one test's folders do not leak into the next.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.custom.textview.ItemView;
import com.valbevik.zspfsc.service.ui.AppConfigurationActivity;
import com.valbevik.zspfsc.service.ui.UpdateActivity;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.mine.Code2Activity;
import com.valbevik.zspfsc.service.ui.mine.SaleCodeActivity;
import com.valbevik.zspfsc.service.ui.mine.UserInfoActivity;
import com.valbevik.zspfsc.service.ui.print.SystemActivity;
import com.valbevik.zspfsc.service.ui.security.SecurityActivity;
import com.valbevik.zspfsc.service.ui.security.SecurityGainCodeActivity;
import com.valbevik.zspfsc.service.ui.security.SetPasswordActivity;
import com.valbevik.zspfsc.service.ui.setting.OpinionActivity;
import com.valbevik.zspfsc.service.ui.setting.SettingActivity;
import com.valbevik.zspfsc.service.ui.shop.CertificationV2Activity;
import com.valbevik.zspfsc.service.ui.shop.OperationShopActivity;
import com.valbevik.zspfsc.service.ui.shop.ShopSettingActivity;
import com.valbevik.zspfsc.service.ui.shop.StoreManaActivity;
import com.valbevik.zspfsc.service.ui.user.LogoutActivity;
import com.valbevik.zspfsc.service.ui.user.LogoutExplainActivity;
import com.valbevik.zspfsc.service.ui.web.WebActivity;
import com.valbevik.zspfsc.service.util.AppPreferences;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/**
 * J08 profile, J09 log out, J10 cancel the account, J11 settings, J12 device settings, J14 hidden
 * configuration, J15 shop profile, J16 business settings, J17 certification, J18 shop codes,
 * J19 security password.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private StubServer server;
    /**
     * The fixture owner's account object, read back after screens save to see what the stub store
     * recorded.
     */
    private Store.Account owner;
    /**
     * The owner's shop as kept by the stub store; assertions read its fields directly after saves.
     */
    private Store.Shop shop;
    /**
     * Built from the Robolectric application, so it reads and writes the same preferences the
     * screens under test use.
     */
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        owner = TestSupport.shopOwner(server);
        shop = server.store.shops.get(owner.shopId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        // FileProvider keeps each authority's roots in a static map, which would hold this test's data folder
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Rewriting the component lets an intent captured from another activity start the target
        // class in this process.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Clicks `control` and returns the class name of whatever activity `from` started next.
     */
    private static String opens(Activity from, View control) {
        TestSupport.click(control);
        return TestSupport.nextStarted(from).getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The toolbar's right-hand menu action (提交 / 保存). */
    private static void menu(Activity activity) {
        // Idling first lets the toolbar menu be inflated before the action is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // `performIdentifierAction` returns true only when an item with that id exists and was
        // handled, so a missing action fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.right_btn, 0));
        // Runs whatever the action posted, such as validation toasts or a started request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitToast(String text) {
        // Waits until the latest toast text equals `text`, for screens that toast after an
        // asynchronous server reply.
        TestSupport.waitFor(() -> text.equals(TestSupport.toast()));
    }

    private static View dialogButton(int id) {
        // Looks up `id` in the most recent dialog, so the dialog must be showing before this is
        // called.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Answers the picker the activity opened with an image file, as the gallery would. */
    private static void pickImage(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = null;
        // The picker may be launched from posted work, so the looper is idled up to 20 times until
        // a request appears.
        for (int i = 0; i < 20 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull("no picker opened", request);
        // A real 64×48 PNG written with ImageIO, so the screen's image decoding and upload get
        // valid data.
        File file = File.createTempFile("pick", ".png");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0xFF0000);
        javax.imageio.ImageIO.write(image, "png", file);
        // Answers with RESULT_OK and a file URI, the shape of a gallery reply.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private byte[] get(String path) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            // Reads byte by byte until `read` returns -1 at end of stream.
            for (int b; (b = in.read()) >= 0; ) bytes.write(b);
        }
        return bytes.toByteArray();
    }

    @Test
    public void theProfileGetsANewAvatarAndNickname() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class);
        assertEquals("张三", text(info, R.id.tv_name));
        TestSupport.click(info.findViewById(R.id.iv_icon));
        TestSupport.click(dialogButton(R.id.btn_photo));
        pickImage(info);
        // the upload's answer is back on the screen
        TestSupport.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(info, "imageId") != null);
        type(info, R.id.tv_name, "张老板");
        menu(info);
        TestSupport.waitFor(info::isFinishing);

        assertEquals("张老板", owner.nickName);
        assertTrue(owner.avator.startsWith("upload/pic?id="));
        assertEquals(owner.avator, UserSession.getInstance().getUser().getAvator());
        assertEquals("张老板", prefs.getLoginUser().getNickName());
        // Fetching the stored avatar path from the stub returns the uploaded bytes, so the upload
        // really reached the server.
        assertTrue(get(owner.avator).length > 0);

        // a save without a new picture keeps the avatar
        UserInfoActivity again = open(UserInfoActivity.class);
        type(again, R.id.tv_name, "张三");
        menu(again);
        TestSupport.waitFor(again::isFinishing);
        assertEquals("张三", owner.nickName);
        assertTrue(owner.avator.startsWith("upload/pic?id="));

        // the camera's photo is still there for the screen when it was built again meanwhile (turned sideways)
        org.robolectric.android.controller.ActivityController<UserInfoActivity> shot = Robolectric.buildActivity(UserInfoActivity.class).setup();
        TestSupport.click(shot.get().findViewById(R.id.iv_icon));
        TestSupport.click(dialogButton(R.id.btn_camera));
        // The camera intent carries the output URI the photo is written to.
        Uri output = shadowOf(shot.get()).getNextStartedActivityForResult().intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File photo = org.robolectric.util.ReflectionHelpers.getField(shot.get(), "photoFile");
        // Recreating the activity stands in for a configuration change such as rotation; the
        // camera file and URI must survive it.
        shot.recreate();
        assertTrue(photo.exists());
        assertEquals(output, org.robolectric.util.ReflectionHelpers.getField(shot.get(), "cameraUri"));
    }

    @Test
    public void loggingOutClosesSettingsAndOpensLogin() {
        SettingActivity setting = open(SettingActivity.class);
        TestSupport.click(setting.findViewById(R.id.btn_exitapp));
        // The confirmation dialog must show the exit-login message before the user confirms with
        // `dialog_two`.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(setting.getString(R.string.fx_dia_exit_login)));
        TestSupport.click(dialogButton(R.id.dialog_two));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancellingTheAccountTakesTheSmsCodeAndALoginWithin30DaysRestoresIt() {
        SettingActivity setting = open(SettingActivity.class);
        assertEquals(LogoutExplainActivity.class.getName(), opens(setting, setting.findViewById(R.id.set_logout)));
        LogoutExplainActivity explain = open(LogoutExplainActivity.class);
        TestSupport.click(explain.findViewById(R.id.tv_submit));
        TestSupport.click(dialogButton(R.id.dialog_two));
        assertEquals(LogoutActivity.class.getName(), TestSupport.nextStarted(explain).getComponent().getClassName());

        LogoutActivity logout = open(LogoutActivity.class);
        // A seven-digit number is rejected before any code is requested.
        type(logout, R.id.ed_phone, "1380000");
        TestSupport.click(logout.findViewById(R.id.tv_code));
        assertEquals(logout.getString(R.string.fx_input_phone), TestSupport.toast());
        // a code for another phone cancels nothing
        type(logout, R.id.ed_phone, "13900000002");
        TestSupport.click(logout.findViewById(R.id.tv_code));
        TestSupport.waitFor(() -> server.store.smsCodes.containsKey("13900000002/4"));
        // The code is valid for the other phone, so submitting it must fail because the phone does
        // not match the logged-in account.
        type(logout, R.id.et_authCode, server.store.smsCodes.get("13900000002/4"));
        TestSupport.click(logout.findViewById(R.id.tv_submit));
        TestSupport.click(dialogButton(R.id.dialog_two));
        waitToast("手机号与当前账号不符");
        // After a code is sent the code button is disabled for a countdown.
        assertFalse(logout.findViewById(R.id.tv_code).isClickable());
        // Advancing the looper clock 61 seconds ends that countdown and re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(logout.findViewById(R.id.tv_code).isClickable());

        type(logout, R.id.ed_phone, owner.telphone);
        TestSupport.click(logout.findViewById(R.id.tv_code));
        TestSupport.waitFor(() -> server.store.smsCodes.containsKey(owner.telphone + "/4"));
        String code = server.store.smsCodes.get(owner.telphone + "/4");

        // A wrong code that always differs from the real one: if the stub's code is 000000 the
        // test types 111111, otherwise 000000.
        type(logout, R.id.et_authCode, "000000".equals(code) ? "111111" : "000000");
        TestSupport.click(logout.findViewById(R.id.tv_submit));
        TestSupport.click(dialogButton(R.id.dialog_two));
        waitToast("验证码错误");
        type(logout, R.id.et_authCode, code);
        TestSupport.click(logout.findViewById(R.id.tv_submit));
        TestSupport.click(dialogButton(R.id.dialog_two));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(logout).getComponent().getClassName());
        // The success toast says a login within 30 days restores the data, which the login below
        // then shows.
        assertEquals("注销成功，30日之内登录，将恢复您的数据", TestSupport.toast());

        prefs.saveFirstAgreement(true);
        prefs.saveLoginAgreement(true);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_phone, owner.userName);
        // The fixture owner's password; logging in after cancellation must still succeed.
        type(login, R.id.ed_checkcode, "secret1");
        TestSupport.click(login.findViewById(R.id.btn_login));
        TestSupport.nextStarted(login);
        // The session now holds the owner's user id, so the cancelled account is usable again.
        assertEquals(owner.userId, UserSession.getInstance().getUserId());
    }

    @Test
    public void settingsShowTheServicePhoneCheckForUpdatesAndSendFeedback() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        ItemView service = setting.findViewById(R.id.set_service);
        // The service phone arrives from the server after the screen opens, so the test waits for
        // it.
        TestSupport.waitFor(() -> "400-000-0000".equals(service.getRightString()));
        TestSupport.click(service);
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("400-000-0000"));
        ShadowDialog.getLatestDialog().dismiss();

        TestSupport.click(setting.findViewById(R.id.set_about));
        Intent about = TestSupport.nextStarted(setting);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("about.html", about.getStringExtra("_url"));

        TestSupport.click(setting.findViewById(R.id.set_updata));
        // Before any version is published the stub reports no update.
        waitToast("已是最新版本");
        byte[] apk = new byte[2048];
        // Distinct first and last bytes make the byte-for-byte check after download fail on a lost
        // head or tail.
        apk[0] = 'P';
        apk[2047] = 'K';
        server.store.publishVersion(2, apk);
        TestSupport.click(setting.findViewById(R.id.set_updata));
        Intent update = TestSupport.nextStarted(setting);
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        UpdateActivity updating = open(UpdateActivity.class, update);
        shadowOf(Looper.getMainLooper()).idle();
        String offer = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The size line comes from the 2048-byte package: 2048 / 1024 = 2.0K.
        assertTrue(offer, offer.contains("1.1") && offer.contains("大小：2.0K"));
        // The dialog is sized to 80% of the screen width, truncated to int, so on a 720-pixel
        // screen it is 576 pixels wide.
        assertEquals((int) (updating.getResources().getDisplayMetrics().widthPixels * 0.8f), ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth());
        TestSupport.click(dialogButton(R.id.update_caneln));
        // Cancelling the offer finishes the update screen with RESULT_OK.
        assertTrue(updating.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(updating).getResultCode());
        // 下载: the package is saved and handed to the installer through the app's file provider
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        updating = open(UpdateActivity.class, update);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(dialogButton(R.id.down_load));
        Intent install = TestSupport.nextStarted(updating);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The download is written as zspfsc.apk in the screen's download directory.
        File saved = new File(updating.getDownloadDirectory(), "zspfsc.apk");
        // The install intent must carry a content URI from the app's file provider authority, not
        // a file URI.
        assertEquals(androidx.core.content.FileProvider.getUriForFile(updating, "com.valbevik.zspfsc.service.provider", saved), install.getData());
        assertTrue(java.util.Arrays.equals(apk, java.nio.file.Files.readAllBytes(saved.toPath())));

        assertEquals(OpinionActivity.class.getName(), opens(setting, setting.findViewById(R.id.set_opinion)));
        OpinionActivity opinion = open(OpinionActivity.class);
        menu(opinion);
        // Submitting an empty opinion is refused with a toast.
        assertEquals("请输入内容", TestSupport.toast());
        type(opinion, R.id.et_opinion, "希望增加夜间模式");
        // The counter shows typed characters over a 200-character limit: the eight-character text
        // gives 8/200.
        assertEquals("8/200", text(opinion, R.id.tv_opinion_num));
        type(opinion, R.id.et_contact, "13900000000");
        menu(opinion);
        TestSupport.waitFor(opinion::isFinishing);
        assertEquals("感谢您的反馈", TestSupport.toast());
    }

    @Test
    public void deviceSettingsAreKeptInThePreferences() {
        SettingActivity setting = open(SettingActivity.class);
        assertEquals(SystemActivity.class.getName(), opens(setting, setting.findViewById(R.id.set_print)));
        ActivityController<SystemActivity> controller = Robolectric.buildActivity(SystemActivity.class).setup();
        SystemActivity system = controller.get();
        // The line length field starts at 32.
        assertEquals("32", text(system, R.id.editText));
        TestSupport.click(system.findViewById(R.id.rb_zhengs));
        // Choosing `rb_zhengs` shows the paper-type row and hides the thermal-type row.
        assertEquals(View.VISIBLE, system.findViewById(R.id.ll_paperType).getVisibility());
        assertEquals(View.GONE, system.findViewById(R.id.ll_thermalType).getVisibility());
        type(system, R.id.editText, "40");
        TestSupport.click(system.findViewById(R.id.rb_paperType2));
        TestSupport.click(system.findViewById(R.id.switch_text_max));
        TestSupport.click(system.findViewById(R.id.switch_shark));
        // One tap on the shake switch leaves shake turned off in the preferences.
        assertFalse(prefs.isShakeEnabled());
        TestSupport.click(system.findViewById(R.id.switch_zxing));
        // Compares negations, which is the same as requiring the stored zxing flag to match the
        // switch.
        assertEquals(!prefs.isZxingEnabled(), !((CompoundButton) system.findViewById(R.id.switch_zxing)).isChecked());
        // voice broadcast costs data: confirming the warning turns it back off
        TestSupport.click(system.findViewById(R.id.switch_voice));
        assertTrue(prefs.isVoiceEnabled());
        TestSupport.click(dialogButton(R.id.dialog_one));
        assertFalse(prefs.isVoiceEnabled());
        // The printer settings are asserted only after pause and stop, which is when the screen
        // has written them.
        controller.pause().stop();

        assertEquals(1, prefs.getPrinterInfo().getPrinterType());
        assertEquals(40, prefs.getPrinterInfo().getMaxLength());
        assertEquals("2", prefs.getPrinterInfo().getPaperType());
        assertTrue(prefs.getPrinterInfo().isSumMax());
        SystemActivity again = open(SystemActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_zhengs)).isChecked());
        // the custom length stays when the stored thermal width is restored
        assertEquals("40", text(again, R.id.editText));

        // the thermal printer prints 32 or 48 characters a line by its width
        TestSupport.click(again.findViewById(R.id.rb_reim));
        TestSupport.click(again.findViewById(R.id.rb_thermalType2));
        assertEquals("48", text(again, R.id.editText));
    }

    @Test
    public void anAddressSavedOnTheHiddenConfigurationIsTheOneTheNextLoginCalls() throws Exception {
        // A second stub server; logging in through it is refused with a wrong-account toast.
        StubServer other = StubServer.start(0);
        try {
            prefs.setUrl(other.baseUrl());
            prefs.saveLoginAgreement(true);
            LoginActivity login = open(LoginActivity.class);
            type(login, R.id.ed_phone, owner.userName);
            type(login, R.id.ed_checkcode, "secret1");
            TestSupport.click(login.findViewById(R.id.btn_login));
            TestSupport.waitFor(() -> "账号或密码错误".equals(TestSupport.toast()));

            View logo = login.findViewById(R.id.logo);
            // Five taps on the logo followed by a long press open the hidden configuration screen.
            for (int i = 0; i < 5; i++) TestSupport.click(logo);
            logo.performLongClick();
            AppConfigurationActivity config = open(AppConfigurationActivity.class, TestSupport.nextStarted(login));
            // The configuration screen shows the address currently saved in the preferences.
            assertEquals(other.baseUrl(), text(config, R.id.et_url));
            type(config, R.id.et_url, server.baseUrl());
            TestSupport.click(config.findViewById(R.id.btn_save));
            assertTrue(config.isFinishing());

            // The same login screen, without reopening, now reaches MainActivity, so the address
            // is read at login time.
            TestSupport.click(login.findViewById(R.id.btn_login));
            assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login).getComponent().getClassName());
        } finally {
            other.stop();
        }
    }

    @Test
    public void theShopProfileIsEditedWithItsLogoAndAlbum() throws Exception {
        OperationShopActivity hub = open(OperationShopActivity.class);
        assertEquals(StoreManaActivity.class.getName(), opens(hub, hub.findViewById(R.id.store_setting)));
        StoreManaActivity store = open(StoreManaActivity.class);
        // Shop details load from the server after the screen opens; the fixture shop's name
        // appears first.
        TestSupport.waitFor(() -> "测试商铺".equals(text(store, R.id.tv_store_name)));
        assertEquals("13800000001", text(store, R.id.tv_phone_num));

        type(store, R.id.tv_store_name, "张记干货");
        type(store, R.id.tv_store_sim, "张记");
        type(store, R.id.address, "天河路1号");
        TestSupport.click(store.findViewById(R.id.tv_store_content));
        Intent toOpinion = shadowOf(store).getNextStartedActivityForResult().intent;
        // The description editor is started for a result with `_type` 2.
        assertEquals(2, toOpinion.getIntExtra("_type", 0));
        OpinionActivity opinion = open(OpinionActivity.class, toOpinion);
        type(opinion, R.id.et_opinion, "批发各类干货");
        menu(opinion);
        // The editor's result is handed back by hand, filling the description field on the shop
        // screen.
        shadowOf(store).receiveResult(toOpinion, shadowOf(opinion).getResultCode(), shadowOf(opinion).getResultIntent());
        assertEquals("批发各类干货", text(store, R.id.tv_store_content));

        TestSupport.click(store.findViewById(R.id.img_index));
        pickImage(store);
        // The delete icon becomes visible once the picked logo has been uploaded.
        TestSupport.waitFor(() -> store.findViewById(R.id.img_dele).getVisibility() == View.VISIBLE);
        androidx.recyclerview.widget.RecyclerView album = store.findViewById(R.id.xcList);
        // The album list holds exactly one item at this point.
        assertEquals(1, album.getAdapter().getItemCount());
        menu(store);
        TestSupport.waitFor(store::isFinishing);
        assertEquals("保存成功", TestSupport.toast());
        assertEquals("张记干货", shop.name);
        // Saving the shop name also updates the owner's company name in the stub store.
        assertEquals("张记干货", owner.companyName);
        assertEquals("天河路1号", shop.address);

        StoreManaActivity again = open(StoreManaActivity.class);
        TestSupport.waitFor(() -> "张记干货".equals(text(again, R.id.tv_store_name)));
        assertEquals("张记", text(again, R.id.tv_store_sim));
        assertEquals("批发各类干货", text(again, R.id.tv_store_content));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_dele).getVisibility());
        // removing the logo
        TestSupport.click(again.findViewById(R.id.img_dele));
        TestSupport.click(dialogButton(R.id.dialog_two));
        menu(again);
        TestSupport.waitFor(again::isFinishing);
        StoreManaActivity third = open(StoreManaActivity.class);
        TestSupport.waitFor(() -> "张记干货".equals(text(third, R.id.tv_store_name)));
        // After the logo is deleted and saved, a fresh screen shows no delete icon.
        assertEquals(View.GONE, third.findViewById(R.id.img_dele).getVisibility());
    }

    @Test
    public void anEmptyShopNameIsRefusedAndNothingIsSaved() {
        StoreManaActivity store = open(StoreManaActivity.class);
        TestSupport.waitFor(() -> "测试商铺".equals(text(store, R.id.tv_store_name)));
        // A name made only of a space counts as empty.
        type(store, R.id.tv_store_name, " ");
        type(store, R.id.tv_concat, "李四");
        menu(store);
        waitToast("请输入店铺名称");
        assertFalse(store.isFinishing());
        assertEquals("测试商铺", shop.name);
        // The contact person typed alongside the bad name is not saved either, so a refused save
        // writes nothing.
        assertEquals("张三", shop.contactPerson);
    }

    @Test
    public void businessSettingsAreLoadedAndSaved() {
        OperationShopActivity hub = open(OperationShopActivity.class);
        assertEquals(ShopSettingActivity.class.getName(), opens(hub, hub.findViewById(R.id.business_setting)));
        ShopSettingActivity settings = open(ShopSettingActivity.class);
        // The business settings load asynchronously; the fixture shop starts open for business.
        TestSupport.waitFor(() -> "正在营业".equals(text(settings, R.id.tv_type)));
        assertEquals("开启显示价格", text(settings, R.id.show_price));
        assertEquals(View.GONE, settings.findViewById(R.id.ll_send).getVisibility());

        // online payment needs prices shown; hiding prices turns it off again
        TestSupport.click(settings.findViewById(R.id.show_price_switch));
        TestSupport.click(settings.findViewById(R.id.online_pay__switch));
        // Turning on online payment leaves showing prices on.
        assertTrue(((CompoundButton) settings.findViewById(R.id.show_price_switch)).isChecked());
        // Turning on the minimum order shows the delivery fields.
        TestSupport.click(settings.findViewById(R.id.order_minSum));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_send).getVisibility());
        menu(settings);
        // Saving with the minimum order on and no amount entered is refused and the screen stays
        // open.
        waitToast("请输入正确的起订金额");
        assertFalse(settings.isFinishing());

        type(settings, R.id.edSendPrice, "50");
        type(settings, R.id.edFee, "5");
        // Flipping the business switch changes the shop to 停止营业, as the reload below shows.
        TestSupport.click(settings.findViewById(R.id.type_switch1));
        TestSupport.click(settings.findViewById(R.id.order_switch));
        menu(settings);
        TestSupport.waitFor(settings::isFinishing);
        assertEquals("保存成功", TestSupport.toast());

        ShopSettingActivity again = open(ShopSettingActivity.class);
        TestSupport.waitFor(() -> "停止营业".equals(text(again, R.id.tv_type)));
        assertEquals("开启在线支付", text(again, R.id.online_pay));
        assertEquals("开启自动确认订单", text(again, R.id.order_check));
        assertEquals("50", text(again, R.id.edSendPrice));
        assertEquals("5", text(again, R.id.edFee));
        // The delivery fields stay visible on reload because the minimum order was saved as on.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_send).getVisibility());
    }

    @Test
    public void certificationIsSubmittedForReviewAndShowsTheAudit() throws Exception {
        OperationShopActivity hub = open(OperationShopActivity.class);
        assertEquals(CertificationV2Activity.class.getName(), opens(hub, hub.findViewById(R.id.store_confirm)));
        CertificationV2Activity cert = open(CertificationV2Activity.class);
        TestSupport.waitFor(() -> "待认证".equals(text(cert, R.id.status_msg)));
        // The submit action is the right-hand text of the custom title bar.
        TextView submit = ((TitleBar) cert.findViewById(R.id.mTitleBar)).getRightText();
        TestSupport.click(submit);
        // Submitting before a business licence is uploaded is refused.
        assertEquals("请上传营业执照后进行提交", TestSupport.toast());

        TestSupport.click(cert.findViewById(R.id.tv_add_business));
        pickImage(cert);
        // The add-licence button hides once the picked image is in place.
        TestSupport.waitFor(() -> cert.findViewById(R.id.tv_add_business).getVisibility() == View.GONE);
        TestSupport.click(submit);
        TestSupport.click(dialogButton(R.id.dialog_two));
        TestSupport.waitFor(() -> "审核中".equals(text(cert, R.id.status_msg)));
        // While under review the submit action is hidden.
        assertEquals(View.GONE, submit.getVisibility());

        get("stub/audit?shopId=s1&status=2");
        CertificationV2Activity refused = open(CertificationV2Activity.class);
        TestSupport.waitFor(() -> "审核失败".equals(text(refused, R.id.status_msg)));
        // After a refusal the stored licence is kept, so the add button stays hidden and
        // resubmitting needs no new image.
        assertEquals(View.GONE, refused.findViewById(R.id.tv_add_business).getVisibility());
        TestSupport.click(((TitleBar) refused.findViewById(R.id.mTitleBar)).getRightText());
        TestSupport.click(dialogButton(R.id.dialog_two));
        TestSupport.waitFor(() -> "审核中".equals(text(refused, R.id.status_msg)));
        get("stub/audit?shopId=s1&status=1");
        CertificationV2Activity approved = open(CertificationV2Activity.class);
        TestSupport.waitFor(() -> "审核成功".equals(text(approved, R.id.status_msg)));
    }

    @Test
    public void theFollowCodeAndTheSalesCodeAreShownAndShared() throws Exception {
        Code2Activity code = open(Code2Activity.class);
        TestSupport.waitFor(() -> "测试商铺".equals(text(code, R.id.store_name)));
        assertEquals("张三", text(code, R.id.person_name));
        byte[] png = get("shop/attQrCode.png?shopId=s1");
        // Byte 1 of every PNG file is 'P', so the stub served a PNG image.
        assertEquals('P', png[1]);

        SaleCodeActivity sales = open(SaleCodeActivity.class);
        // The sales code is six digits; the test waits for it to load.
        TestSupport.waitFor(() -> text(sales, R.id.sales_code).matches("\\d{6}"));
        String salesCode = text(sales, R.id.sales_code);
        TestSupport.click(sales.findViewById(R.id.share_btn));
        // Sharing reports that WeChat is not installed, since the test device has none.
        assertEquals("您还没有安装微信", TestSupport.toast());
        SaleCodeActivity again = open(SaleCodeActivity.class);
        // Reopening the screen shows the same sales code, so it is kept rather than regenerated.
        TestSupport.waitFor(() -> salesCode.equals(text(again, R.id.sales_code)));
    }

    /** Types a 6-digit entry into the PasswordInputEdt under root. */
    private static void enter(View root, String digits) {
        EditText input = root.findViewById(R.id.passwordEdit);
        input.setText(digits);
        // Idling lets the input's listeners react to the full six-digit entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSecurityPasswordIsSetBySmsCodeAndGuardsTheChosenOperations() {
        SecurityActivity security = open(SecurityActivity.class);
        TestSupport.waitFor(() -> "你暂未设置安全密码".equals(text(security, R.id.tv_no_pass)));
        // The protected-operation options cannot be ticked until a security password exists.
        assertFalse(security.findViewById(R.id.cb_store_CZ).isClickable());
        TestSupport.click(security.findViewById(R.id.set_security_code));
        Intent toGain = TestSupport.nextStarted(security);
        assertEquals(SecurityGainCodeActivity.class.getName(), toGain.getComponent().getClassName());
        // The owner's phone number is passed on as `_name`.
        assertEquals("13800000001", toGain.getStringExtra("_name"));

        SecurityGainCodeActivity gain = open(SecurityGainCodeActivity.class, toGain);
        TestSupport.click(gain.findViewById(R.id.but_next_step));
        TestSupport.waitFor(() -> gain.findViewById(R.id.passwordEdit).getVisibility() == View.VISIBLE);
        // Read once the input is visible, when the stub has already recorded the code under this
        // key.
        String code = server.store.smsCodes.get("13800000001/6");
        enter(gain.getWindow().getDecorView(), code);
        TestSupport.click(gain.findViewById(R.id.but_next_step));
        Intent toSet = TestSupport.nextStarted(gain);
        assertEquals(SetPasswordActivity.class.getName(), toSet.getComponent().getClassName());
        // The checked code travels to the password screen as `_ids`.
        assertEquals(code, toSet.getStringExtra("_ids"));

        SetPasswordActivity set = open(SetPasswordActivity.class, toSet);
        enter(set.getWindow().getDecorView(), "135790");
        enter(set.getWindow().getDecorView(), "135791");
        // A second entry that differs from the first is refused with a mismatch toast.
        assertEquals("两次密码输入不一致，请重新设置密码", TestSupport.toast());
        enter(set.getWindow().getDecorView(), "135790");
        enter(set.getWindow().getDecorView(), "135790");
        TestSupport.click(set.findViewById(R.id.but_next_step));
        TestSupport.waitFor(set::isFinishing);
        assertEquals("135790", shop.safePassword);
        // the checked code sets the password once
        SetPasswordActivity replay = open(SetPasswordActivity.class, toSet);
        enter(replay.getWindow().getDecorView(), "111111");
        enter(replay.getWindow().getDecorView(), "111111");
        TestSupport.click(replay.findViewById(R.id.but_next_step));
        // The second use of the same code is rejected and the stored password is unchanged.
        waitToast("验证码错误或已过期");
        assertEquals("135790", shop.safePassword);

        SecurityActivity guarded = open(SecurityActivity.class);
        TestSupport.waitFor(() -> "安全保护中".equals(text(guarded, R.id.tv_no_pass)));
        TestSupport.click(guarded.findViewById(R.id.cb_store_CZ));
        TestSupport.click(guarded.findViewById(R.id.cb_safety_HK));
        TestSupport.click(guarded.findViewById(R.id.tool_right));
        // The password dialog is captured once, and the second attempt below types into the same
        // dialog object.
        Dialog dialog = ShadowDialog.getLatestDialog();
        enter(dialog.getWindow().getDecorView(), "000000");
        waitToast("安全密码错误");
        // A wrong security password saves none of the chosen options.
        assertEquals(0, shop.shopAuth);
        TestSupport.click(guarded.findViewById(R.id.tool_right));
        enter(dialog.getWindow().getDecorView(), "135790");
        waitToast("设置成功");
        // After the right password the two ticked options are stored as the value the test writes
        // as 1 | 10.
        assertEquals(1 | 10, shop.shopAuth);

        SecurityActivity reloaded = open(SecurityActivity.class);
        TestSupport.waitFor(() -> ((CompoundButton) reloaded.findViewById(R.id.cb_safety_HK)).isChecked());
        assertTrue(((CompoundButton) reloaded.findViewById(R.id.cb_store_CZ)).isChecked());
        // An option left unticked stays off after reload.
        assertFalse(((CompoundButton) reloaded.findViewById(R.id.cb_price_GJ)).isChecked());
    }
}
