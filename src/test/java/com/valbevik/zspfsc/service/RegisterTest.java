/*
 * Drives the store registration screen end to end in Robolectric against a stub server started
 * fresh for each test and stopped after it. The address field opens a province picker, which opens
 * a city picker, which opens a district picker. The test peeks at each picker's intent before
 * `pick` consumes it, then hands the results back innermost first. It fills the form, reads the
 * SMS code the stub recorded, and submits. It then checks the web result page that opens and the
 * account and shop the stub store now holds.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.ui.addr.CityActivity;
import com.valbevik.zspfsc.service.ui.addr.DistrictaActivity;
import com.valbevik.zspfsc.service.ui.addr.ProvinceActivity;
import com.valbevik.zspfsc.service.ui.login.StoreInActivity;
import com.valbevik.zspfsc.service.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.StubServer;

/** J06: register a store, with the province/city/district pickers and the SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the picker that from started, picks the row named name, and returns the picker. */
    private static Activity pick(Activity from, Class<? extends Activity> picker, String name) {
        Intent intent = TestSupport.nextStarted(from);
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(picker, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Rows arrive from the stub server asynchronously, so the scan waits until the list is
        // non-empty.
        TestSupport.waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            // Asking the adapter for a fresh view with a null convertView reads each row's title
            // even when the row is not laid out on screen.
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title);
            if (row != null && name.contentEquals(row.getText())) {
                list.performItemClick(null, i, i);
                return activity;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Hands the result the picker set back to the activity that started it. */
    private static void returnResult(Activity from, Activity picker, Intent started) {
        // Using the intent that started the picker as the request lets the shadow match it to the
        // pending startActivityForResult call.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registeringAStoreCreatesTheShopAndItsOwnerAccount() {
        StoreInActivity storeIn = Robolectric.buildActivity(StoreInActivity.class).setup().get();
        TestSupport.click(storeIn.findViewById(R.id.store_address));
        // Peeked rather than taken, so `pick` can still consume it while the test keeps the intent
        // for `returnResult`.
        Intent toProvince = shadowOf(storeIn).peekNextStartedActivityForResult().intent;
        Activity province = pick(storeIn, ProvinceActivity.class, "广东省");
        Intent toCity = shadowOf(province).peekNextStartedActivityForResult().intent;
        Activity city = pick(province, CityActivity.class, "广州市");
        Intent toDistrict = shadowOf(city).peekNextStartedActivityForResult().intent;
        Activity district = pick(city, DistrictaActivity.class, "天河区");
        // Results go back innermost first (district to city, city to province, province to store
        // form), so each picker has its child's answer before passing its own up.
        returnResult(city, district, toDistrict);
        returnResult(province, city, toCity);
        returnResult(storeIn, province, toProvince);
        // The three picked names are joined with no separator.
        assertEquals("广东省广州市天河区", ((TextView) storeIn.findViewById(R.id.store_address)).getText().toString());

        type(storeIn, R.id.store_name, "天河干货行");
        type(storeIn, R.id.store_addr_detail, "天河路1号");
        type(storeIn, R.id.username, "13700000007");
        type(storeIn, R.id.password, "pass77");
        type(storeIn, R.id.password_confirm, "pass77");
        type(storeIn, R.id.contact_person, "李四");
        type(storeIn, R.id.contact_phone, "13700000007");
        TestSupport.click(storeIn.findViewById(R.id.code_btn));
        // The code is generated by the stub, so the test waits for it under this phone-and-suffix
        // key instead of knowing it beforehand.
        TestSupport.waitFor(() -> server.store.smsCodes.containsKey("13700000007/0"));
        type(storeIn, R.id.code_text, server.store.smsCodes.get("13700000007/0"));
        TestSupport.click(storeIn.findViewById(R.id.agree));
        TestSupport.click(storeIn.findViewById(R.id.commit_store_info));

        // A successful submit leaves the form for the result page in `WebActivity`.
        Intent result = TestSupport.nextStarted(storeIn);
        assertEquals(WebActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("_url").startsWith("companyApply/result.html"));
        Store.Account account = server.store.findAccount("13700000007");
        assertEquals("1", account.accountRole);
        Store.Shop shop = server.store.shops.get(account.shopId);
        assertEquals("天河干货行", shop.name);
        // The district chosen in the pickers reaches the stored shop as this fixed county id.
        assertEquals("440106", shop.countyId);
    }
}
