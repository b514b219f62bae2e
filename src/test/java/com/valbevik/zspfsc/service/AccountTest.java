/*
 * Robolectric tests of the account screens against a local stub server. Each test starts a fresh
 * server, sets the start-up agreement flags and welcome state in the app's preferences, and drives
 * real activities. The tests click views, then read toasts and the intent each screen fires next.
 * Server-side effects, such as a password after a reset, are checked directly on the stub's
 * in-memory accounts.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.admin.AdminActivity;
import com.valbevik.zspfsc.service.ui.first.FirstActivity;
import com.valbevik.zspfsc.service.ui.login.AlertPwdActivity;
import com.valbevik.zspfsc.service.ui.login.ForgetActivity;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.setting.SettingActivity;
import com.valbevik.zspfsc.service.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** J02 start routing, J04 log in, J05 reset the password by SMS, J07 change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        // A new server per test, so accounts and SMS codes do not carry over between tests.
        server = TestSupport.startServer();
        prefs.saveFirstAgreement(true);
        prefs.saveLoginAgreement(true);
        prefs.setWelcomeState(2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Store.Account shopOwner() {
        Store.Account owner = TestSupport.shopOwner(server);
        // The helper leaves the owner logged in; logging out and clearing the saved login makes
        // the test start signed out.
        UserSession.getInstance().logout();
        prefs.clearLoginUser(true, null);
        return owner;
    }

    private static String nextActivity(Activity activity) {
        // Class name of the last intent the activity started, that is, where the screen routed to.
        return TestSupport.nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void startLogsTheSavedAccountInAndRoutesByRole() {
        BeUser saved = new AppPreferences(RuntimeEnvironment.getApplication()).getLoginUser();
        // With the saved login as it stands after setUp, start-up goes to the login screen.
        assertEquals(LoginActivity.class.getName(), nextActivity(Robolectric.buildActivity(FirstActivity.class).setup().get()));

        Store.Account owner = shopOwner();
        saved.setUserId(owner.userId);
        saved.setUserName(owner.userName);
        saved.setPassword("secret1");
        prefs.saveUser(saved);
        // Saved owner credentials let start-up log in on its own and open the main screen, and the
        // session then carries the owner's id.
        assertEquals(MainActivity.class.getName(), nextActivity(Robolectric.buildActivity(FirstActivity.class).setup().get()));
        assertEquals(owner.userId, UserSession.getInstance().getUserId());

        Store.Account admin = server.store.addAdmin("13900000009", "admin99");
        saved.setUserId(admin.userId);
        saved.setUserName(admin.userName);
        saved.setPassword("admin99");
        prefs.saveUser(saved);
        // An admin account is routed to the admin screen instead.
        assertEquals(AdminActivity.class.getName(), nextActivity(Robolectric.buildActivity(FirstActivity.class).setup().get()));

        admin.password = "changed";
        // Changing the password on the server makes the stored one fail, so start-up falls back to
        // the login screen.
        assertEquals(LoginActivity.class.getName(), nextActivity(Robolectric.buildActivity(FirstActivity.class).setup().get()));
    }

    @Test
    public void loginChecksItsFieldsShowsTheServersMessageAndOpensTheMainScreen() {
        shopOwner();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.btn_login));
        // A click with empty fields is refused locally with the user name hint.
        assertEquals(login.getString(R.string.fx_tv_in_username), TestSupport.toast());

        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_checkcode)).setText("wrong");
        TestSupport.click(login.findViewById(R.id.btn_login));
        // The server's own error text is shown; waitFor polls because the reply arrives
        // asynchronously.
        TestSupport.waitFor(() -> "账号或密码错误".equals(TestSupport.toast()));

        ((EditText) login.findViewById(R.id.ed_checkcode)).setText("secret1");
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class.getName(), nextActivity(login));
        // A successful login stores both the user name and the password.
        assertEquals("13800000001", prefs.getLoginUser().getUserName());
        assertEquals("secret1", prefs.getLoginUser().getPassword());

        // 记住密码 was ticked: after 设置 › 退出登录 the login screen fills the password again
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.click(settings.findViewById(R.id.btn_exitapp));
        // the confirm is as wide as CommonDialog asks: 90 % of the screen
        assertEquals((int) (settings.getResources().getDisplayMetrics().widthPixels * 0.9f), ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth());
        // Confirming the logout dialog opens the login screen.
        TestSupport.tapDialog("确定");
        assertEquals(LoginActivity.class.getName(), nextActivity(settings));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The remembered password is filled in, so a plain tap on 登录 logs in again.
        assertEquals("secret1", ((EditText) again.findViewById(R.id.ed_checkcode)).getText().toString());
        TestSupport.click(again.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class.getName(), nextActivity(again));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        Store.Account owner = shopOwner();
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.user_name)).setText(owner.userName);
        TestSupport.click(forget.findViewById(R.id.tv_code));
        // The server records the sent code under the user name plus "/2"; once that key appears,
        // the request has gone through.
        TestSupport.waitFor(() -> server.store.smsCodes.containsKey(owner.userName + "/2"));

        ((EditText) forget.findViewById(R.id.ed_checkcode)).setText("000000".equals(server.store.smsCodes.get(owner.userName + "/2")) ? "111111" : "000000");
        ((EditText) forget.findViewById(R.id.password1)).setText("newpass1");
        // The code typed above always differs from the stored one: "111111" if the stored code is
        // "000000", otherwise "000000".
        TestSupport.click(forget.findViewById(R.id.btn_register));
        TestSupport.waitFor(() -> "验证码错误".equals(TestSupport.toast()));
        // A wrong code leaves the server password unchanged.
        assertEquals("secret1", owner.password);

        ((EditText) forget.findViewById(R.id.ed_checkcode)).setText(server.store.smsCodes.get(owner.userName + "/2"));
        TestSupport.click(forget.findViewById(R.id.btn_register));
        // A successful reset finishes the screen.
        TestSupport.waitFor(forget::isFinishing);
        assertEquals("newpass1", owner.password);
    }

    @Test
    public void changingThePasswordSendsTheUserBackToLogin() {
        // Unlike the other tests, the owner stays logged in here.
        Store.Account owner = TestSupport.shopOwner(server);

        AlertPwdActivity alert = Robolectric.buildActivity(AlertPwdActivity.class).setup().get();
        ((EditText) alert.findViewById(R.id.old_pwd)).setText("secret1");
        ((EditText) alert.findViewById(R.id.new_pwd)).setText("abc12");
        TestSupport.click(alert.findViewById(R.id.btn_register));
        // "abc12" has five characters and is refused locally with the length hint.
        assertEquals(alert.getString(R.string.fx_hint_password_long), TestSupport.toast());

        ((EditText) alert.findViewById(R.id.new_pwd)).setText("abc123");
        ((EditText) alert.findViewById(R.id.new_pwd1)).setText("abc123");
        TestSupport.click(alert.findViewById(R.id.btn_register));
        assertEquals(LoginActivity.class.getName(), nextActivity(alert));
        assertTrue(alert.isFinishing());
        // The server account now holds the new password.
        assertEquals("abc123", owner.password);

        // the remembered password is now the new one, so 登录 on the filled-in screen logs in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("abc123", ((EditText) login.findViewById(R.id.ed_checkcode)).getText().toString());
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class.getName(), nextActivity(login));
    }
}
