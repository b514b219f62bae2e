package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Test helpers: the server stand-in on a free loopback port, with the app pointed at it (the sp_url
 * setting), and waiting for answers that come back on the main looper.
 */
public class TestSupport {

    public static StubServer startServer() throws Exception {
        // ButterKnife ignores clicks until a posted runnable re-enables them; one lost with a
        // previous test's looper would block every later click
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the app keeps its database and cart in static fields, which outlive a test's application
        com.valbevik.zspfsc.service.util.DbManager.close();
        com.valbevik.zspfsc.service.contants.ShoppingCart.getInstance(RuntimeEnvironment.getApplication()).clearInstance();
        StubServer server = StubServer.start(0);
        new AppPreferences(RuntimeEnvironment.getApplication()).setUrl(server.baseUrl());
        return server;
    }

    /** A shop "s1" with all modules and its owner (role "1", 13800000001 / secret1), logged in. */
    public static Store.Account shopOwner(StubServer server) {
        Store.Shop shop = new Store.Shop();
        shop.id = "s1";
        shop.name = "测试商铺";
        shop.contactPerson = "张三";
        shop.contactPhone = "13800000001";
        server.store.shops.put(shop.id, shop);
        Store.Account owner = server.store.addAccount("13800000001", "secret1", "1", shop);
        login(owner);
        return owner;
    }

    /** Logs the account in as the app does after a successful login (password kept). */
    public static void login(Store.Account account) {
        BeUser user = new GsonHelper().fromJson(new GsonHelper().toJson(account), BeUser.class);
        UserSession.getInstance().login(user, true);
    }

    /** Runs the main looper (posted and delayed tasks) until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A click, then the main looper runs what it posted, and a frame passes (layout, rebinding). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The text of the latest toast (ToastUtil shows its text in a custom view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Taps the button of the latest dialog that reads word. */
    public static void tapDialog(String word) {
        click(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), word));
    }

    /** A row as the stand-in keeps it: key, value, key, value, ... */
    public static java.util.Map<String, Object> row(Object... keyValues) {
        java.util.Map<String, Object> row = new java.util.HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        return row;
    }

    /** The visible TextView under root showing exactly text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
