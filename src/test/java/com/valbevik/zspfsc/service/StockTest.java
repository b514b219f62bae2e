/*
 * Drives the stock screens end to end with Robolectric against a StubServer whose in-memory Store
 * is seeded per test with shop s1's modules, supplier sup1 and two goods, g1 with stock 10 and g2
 * with stock 3. Each test opens a screen, taps through it, builds each started screen from its
 * intent with follow, and hands picker results back by hand. It then checks both the screen text
 * and the Store's stock values. Data that other screens would make, such as low-stock rules,
 * stock-in slips, put-aways and losses, is posted straight to the server's endpoints with post and
 * form. findText, rowOf and waitScreen search the live view tree, and TestSupport.waitFor polls
 * until asynchronous loads have landed.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.ui.goods.BaseGoodsSelectActivity;
import com.valbevik.zspfsc.service.ui.goods.GodownEntryActivity;
import com.valbevik.zspfsc.service.ui.goods.GoodsManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.detail.StockGoodsDetailActivity;
import com.valbevik.zspfsc.service.ui.goods.detail.StockGoodsHisActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AddStockGoodsActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AddWarningActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AdventDetailsActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AdventManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AdventWarningActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AdventWarningDetailsActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.InStockDetailActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.InStockVoiceActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.StockHisActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.StockManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.WarningActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.WarnsManagerActivity;
import com.valbevik.zspfsc.service.ui.library.LibraryValueActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.print.XPrinterActivity;
import com.valbevik.zspfsc.service.ui.purchase.SupplierManagerActivity;
import com.valbevik.zspfsc.service.ui.stock.PullLibraryActivity;
import com.valbevik.zspfsc.service.ui.stock.SelLibraryActivity;
import com.valbevik.zspfsc.service.ui.stock.StockGoodsListActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocHisActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocationActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocationPullActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocationPushActivity;
import com.valbevik.zspfsc.service.ui.stock.fragment.StockPushFragment;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** J28-J39: stock in (manual, scanned), history, count and reset, stock detail and flow, warnings, near-expiry, locations, value. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private StubServer server;
    /**
     * The shop account TestSupport.shopOwner sets up on the server; its userId goes into every
     * body posted by hand.
     */
    private Store.Account owner;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        owner = TestSupport.shopOwner(server);
        // Loaded before any activity is built, so the screens see shop s1's modules.
        ModuleRegistry.getInstance().setModules(server.store.shops.get("s1").modules);
        // sup1 is the supplier every stock-in here names, whether posted by stockIn or picked
        // through an EventSelectSupplierBean.
        server.store.suppliers.add(TestSupport.row("id", "sup1", "shopId", "s1", "supplierName", "鲜果批发", "supplyFlag", "0", "frequentlyFlag", "1"));
        // g1 is stock 10 at cost 2.5 and price 5, and g2 is stock 3 at cost 1.5 and price 3; the
        // stock counts and the value totals asserted later are derived from these numbers.
        goods("g1", "苹果", "10", "2.5", "5");
        goods("g2", "香蕉", "3", "1.5", "3");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Map<String, Object> goods(String id, String name, String stock, String cost, String price) {
        // id doubles as goodsId, and vipPrice equals shopPrice. The barcode is 69000000, then id
        // without its first character, then 0001: g1 gets 6900000010001, the code
        // scannedAndTypedGoodsAreStockedIn scans.
        Map<String, Object> goods = TestSupport.row("id", id, "goodsId", id, "shopId", "s1", "goodsName", name, "unit", "斤",
                "stock", stock, "purchasePrice", cost, "shopPrice", price, "vipPrice", price, "catIds", "0",
                "saleFlag", "1", "sales", "0", "goodsNumber", "69000000" + id.substring(1) + "0001");
        server.store.goods.add(goods);
        return goods;
    }

    private String stockOf(String id) {
        // String.valueOf turns whatever the row holds into text for comparison; returns null when
        // no goods has that id.
        for (Map<String, Object> goods : server.store.goods) if (id.equals(goods.get("id"))) return String.valueOf(goods.get("stock"));
        return null;
    }

    /** The screen the activity started, built and shown with the intent it was started with. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Robolectric records a started intent rather than opening the activity, so the next
        // screen is built here from that intent; the class check fails at once when a tap led
        // somewhere else.
        Intent intent = TestSupport.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view under root showing text (a TextView containing it). */
    private static View findText(View root, String text) {
        // Matches by contains, so a partial text also matches; the search is depth-first in child
        // order and stops at the first hit.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a direct child of a list/grid) holding text. */
    private static View rowOf(View root, String text) {
        View view = findText(root, text);
        // Climbs from the matched text view until its parent is a ListView/GridView or a
        // RecyclerView, giving the row to look up inputs in; stays null when the text is absent.
        while (view != null && !(view.getParent() instanceof android.widget.AbsListView)
                && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Back on the screen from another one: it restarts (and reloads). */
    private static void returnTo(Activity activity) {
        // Runs onRestart on the existing activity, so it keeps its views and any reload happens in
        // place.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity);
    }

    /** Waits for the screen to show all the texts; on a time-out says what it shows. */
    private static void waitScreen(Activity activity, String... texts) {
        try {
            // screen(activity) is read again on every poll, so the check always sees the latest
            // text.
            TestSupport.waitFor(() -> java.util.Arrays.stream(texts).allMatch(screen(activity)::contains));
        } catch (AssertionError e) {
            // Keeps waitFor's error as the cause and adds a dump of everything the screen shows.
            throw new AssertionError("screen shows:\n" + screen(activity), e);
        }
    }

    private static String screen(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    /** Posts a JSON body to the stand-in as the app does (for data another of this group's screens makes). */
    private String post(String path, String json) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST with this body.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        http.getOutputStream().write(json.getBytes("UTF-8"));
        try (java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so the first token is the whole
            // reply.
            return in.useDelimiter("\\A").next();
        }
    }

    /** A low-stock rule over the goods as AddWarningActivity saves it. */
    private void lowStockRule(String name, String goodsIds, int lv1, int lv2, int lv3) throws Exception {
        // Levels go as strings, and the single rule line covers the listed goods ids under
        // category 0.
        String answer = post("v1/stockWarning/saveStockWarning.json", "{\"shopId\":\"s1\",\"addUserId\":\"" + owner.userId
                + "\",\"name\":\"" + name + "\",\"lv1\":\"" + lv1 + "\",\"lv2\":\"" + lv2 + "\",\"lv3\":\"" + lv3
                + "\",\"warningGoodsList\":[{\"catId\":\"0\",\"goodsIds\":\"" + goodsIds + "\"}]}");
        // On failure the AssertionError message is the server's reply, which
        // addAndDeleteALowStockRule catches to read the error text.
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    /** Picks goods in BaseGoodsSelectActivity (started by from) and hands its result back to from. */
    private void pickGoods(Activity from, String... names) {
        // The intent must be the one from actually starting the select screen, because
        // receiveResult matches the result to it.
        Intent started = TestSupport.nextStarted(from);
        BaseGoodsSelectActivity select = Robolectric.buildActivity(BaseGoodsSelectActivity.class, started).setup().get();
        for (String name : names) {
            // Each row may still be loading, so this waits for it before clicking; a selected row
            // is looked up again each time.
            TestSupport.waitFor(() -> rowOf(select.findViewById(R.id.recycler), name) != null);
            TestSupport.click(rowOf(select.findViewById(R.id.recycler), name));
        }
        String toast = TestSupport.toast();
        // Fails, with the screen and toast in the message, when either shows the word null; &&
        // binds tighter than ||, so a missing toast is skipped.
        assertFalse(screen(select) + toast, screen(select).contains("null") || toast != null && toast.contains("null"));
        TestSupport.click(select.findViewById(R.id.tv_submit));
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(select);
        // The select screen's result is read from its shadow and handed to from, since nothing
        // delivers results between hand-built activities.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        org.robolectric.Shadows.shadowOf(from).receiveResult(started, Activity.RESULT_OK, shadow.getResultIntent());
    }

    /** Posts a form as the app does; answers the reply as JSON. */
    private com.google.gson.JsonObject form(String path, String form) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes("UTF-8"));
        try (java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            // Parses the whole reply into a JSON object so callers can read fields such as list or
            // stock.
            return new com.google.gson.JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Warehouse 一号库 as the back office sets it up: area A区, shelf A1架, row 1层 with places 01 and 02. */
    private void warehouse() {
        // Levels nest through storageRoomLocList: room, area, shelf, row, place. putAway and
        // tapFirstSeat both use place p01.
        Map<String, Object> row = TestSupport.row("id", "row1", "name", "1层", "storageRoomLocList",
                new java.util.ArrayList<>(java.util.Arrays.asList(TestSupport.row("id", "p01", "name", "01"), TestSupport.row("id", "p02", "name", "02"))));
        Map<String, Object> shelf = TestSupport.row("id", "shelfA1", "name", "A1架", "storageRoomLocList", new java.util.ArrayList<>(java.util.Arrays.asList(row)));
        Map<String, Object> area = TestSupport.row("id", "areaA", "name", "A区", "storageRoomLocList", new java.util.ArrayList<>(java.util.Arrays.asList(shelf)));
        server.store.storageRooms.add(TestSupport.row("id", "r1", "shopId", "s1", "storageCode", "K1", "storageName", "一号库",
                "storageRoomLocList", new java.util.ArrayList<>(java.util.Arrays.asList(area))));
    }

    private void stockIn(String goodsId, int count) throws Exception {
        // One line of purchase price 2 from sup1; g1's Store stock rises by count, so 10 plus 6
        // gives 16. The reply is not checked.
        post("v1/stock/addGoods.json", "{\"shopId\":\"s1\",\"userId\":\"" + owner.userId + "\",\"storageType\":\"0\",\"shockGoods\":[{\"goodsId\":\""
                + goodsId + "\",\"stock\":\"" + count + "\",\"purchasePrice\":\"2\",\"supplierId\":\"sup1\",\"purchaseTypeFlag\":\"0\"}]}");
    }

    /** Puts the newest waiting in-slip line away into place p01, as SelLibraryActivity does. */
    private void putAway(int count) throws Exception {
        // Lists waiting in-slip lines (storagedFlag 0, inOutFlag 1) and takes the first entry of
        // page 1.
        com.google.gson.JsonObject lines = form("v1/stockInfoMap/shopStockGoodsMapPage.json", "shopId=s1&storagedFlag=0&pageNum=1&inOutFlag=1&allFlag=1");
        String line = lines.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // Success is recognised only by the reply containing 入仓成功.
        assertTrue(post("v1/roomLocGoods/goodsStorageIn.json", "{\"addUserId\":\"" + owner.userId + "\",\"stockGoodsMapId\":\"" + line
                + "\",\"roomLocGoodsList\":[{\"roomLocId\":\"p01\",\"goodsStock\":\"" + count + "\"}]}").contains("入仓成功"));
    }

    /** Confirms the area picker on its first choices (一号库 A区 A1架). */
    private static void pickArea() {
        // Expects the latest dialog to be the area picker as an AlertDialog; its positive button
        // accepts the choices already shown.
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TestSupport.click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the first place of the first row in a seat table. */
    private static void tapFirstSeat(View seats) {
        float density = seats.getResources().getDisplayMetrics().density;
        // Tap point in dp is 72+6+32 = 110 across and 6+32 = 38 down, scaled by density: at xhdpi
        // (2.0) that is 220 by 76 px.
        float x = (72 + 6 + 32) * density, y = (6 + 32) * density;
        long now = android.os.SystemClock.uptimeMillis();
        seats.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        seats.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Adds a click after the touch pair, so the tap counts both for views reacting to touches
        // and for views reacting to clicks.
        TestSupport.click(seats);
    }

    @Test
    public void stockInGoodsFromTheStockScreen() {
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.in_sotck));
        GoodsManagerActivity goodsManager = follow(manager, GoodsManagerActivity.class);
        TestSupport.waitFor(() -> rowOf(goodsManager.findViewById(R.id.tab_fragment), "苹果") != null);
        View apple = rowOf(goodsManager.findViewById(R.id.tab_fragment), "苹果");
        ((EditText) apple.findViewById(R.id.in_stock)).setText("6");
        ((EditText) apple.findViewById(R.id.in_init_price)).setText("2.8");
        // Submitting before any supplier is picked must be refused with a toast naming the goods.
        TestSupport.click(goodsManager.findViewById(R.id.tv_quet));
        assertEquals("苹果未选择供应商", TestSupport.toast());
        TestSupport.click(apple.findViewById(R.id.ll_supplier));
        // the supplier screen opens; picking a supplier there posts this event
        assertEquals(SupplierManagerActivity.class.getName(), TestSupport.nextStarted(goodsManager).getComponent().getClassName());
        // Posted after the supplier screen is opened from this row, which is how the screen learns
        // the pick.
        EventBus.getDefault().post(new EventSelectSupplierBean("0", "sup1", "鲜果批发"));
        TestSupport.click(goodsManager.findViewById(R.id.tv_quet));
        GodownEntryActivity entry = follow(goodsManager, GodownEntryActivity.class);
        assertTrue(screen(entry).contains("鲜果批发"));
        TestSupport.click(entry.findViewById(R.id.tv_submit));
        TestSupport.waitFor(entry::isFinishing);
        // 10 in store plus the 6 entered gives 16.
        assertEquals("16", stockOf("g1"));

        // J30: the slip is in the history with its goods
        TestSupport.click(goodsManager.findViewById(R.id.tool_right));
        StockHisActivity history = follow(goodsManager, StockHisActivity.class);
        // Waits until exactly one slip, the one just made, is listed.
        TestSupport.waitFor(() -> ((android.widget.ListView) history.findViewById(R.id.xlist_view)).getAdapter().getCount() == 1);
        android.widget.ListView list = history.findViewById(R.id.xlist_view);
        // The first child row is at position 0 because the list is not scrolled.
        list.performItemClick(list.getChildAt(0), 0, 0);
        InStockDetailActivity detail = follow(history, InStockDetailActivity.class);
        TestSupport.waitFor(() -> screen(detail).contains("苹果"));
        assertTrue(screen(detail).contains("6"));

        // a refresh that finds no slips any more empties the list and says so
        synchronized (server.store) {
            server.store.stockSlips.clear();
        }
        // Calls the reload directly; the list must now find nothing and show tv_null.
        history.loadData();
        View none = history.findViewById(R.id.tv_null);
        TestSupport.waitFor(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void scannedAndTypedGoodsAreStockedIn() {
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.in_sotck_voice));
        InStockVoiceActivity voice = follow(manager, InStockVoiceActivity.class);
        // The keyboard icon switches to typed input, which the next assertion checks by rl_srss
        // becoming visible.
        TestSupport.click(voice.findViewById(R.id.img_jianpan));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.rl_srss).getVisibility());
        ((EditText) voice.findViewById(R.id.edt_ai_input)).setText("香蕉3");
        TestSupport.click(voice.findViewById(R.id.but_seel));
        android.widget.ListView list = voice.findViewById(R.id.listview);
        TestSupport.waitFor(() -> rowOf(list, "香蕉") != null);
        // The barcode made by goods for g1; g1 then goes from 10 to 11, one unit for the scan.
        voice.onScan("6900000010001");
        TestSupport.waitFor(() -> rowOf(list, "苹果") != null);
        assertTrue(screen(voice).contains("(共2种)"));
        for (String name : new String[]{"香蕉", "苹果"}) {
            // Scrolls each goods into view before looking up its row, because the list reuses its
            // row views.
            list.setSelection(name.equals("香蕉") ? 0 : 1);
            TestSupport.waitFor(() -> rowOf(list, name) != null);
            View row = rowOf(list, name);
            ((EditText) row.findViewById(R.id.in_init_price)).setText("2");
            TestSupport.click(row.findViewById(R.id.ll_supplier));
            // Posted right after opening that row's supplier screen, so it applies to that row.
            EventBus.getDefault().post(new EventSelectSupplierBean("1", "sup1", "鲜果批发"));
        }
        TestSupport.click(voice.findViewById(R.id.tool_right));
        TestSupport.waitFor(() -> "入库成功".equals(TestSupport.toast()));
        assertEquals("6", stockOf("g2"));
        assertEquals("11", stockOf("g1"));
        // After a successful stock-in the list has no goods rows left; footer views are not
        // counted.
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    /** The count screen, opened from the stock screen's 盘点 entry. */
    private GoodsManagerActivity countScreen() {
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        // goods_inventory opens the same GoodsManagerActivity as stock-in, now for counting.
        TestSupport.click(manager.findViewById(R.id.goods_inventory));
        GoodsManagerActivity count = follow(manager, GoodsManagerActivity.class);
        // Waits on 香蕉 so the goods rows have loaded before the screen is returned.
        TestSupport.waitFor(() -> rowOf(count.findViewById(R.id.tab_fragment), "香蕉") != null);
        return count;
    }

    private static void confirmDialog() {
        // dialog_two is the button on the latest two-button dialog that goes ahead with the
        // action.
        TestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
    }

    @Test
    public void countResetAndStockListToPrint() {
        GoodsManagerActivity count = countScreen();
        ((EditText) rowOf(count.findViewById(R.id.tab_fragment), "香蕉").findViewById(R.id.in_stock)).setText("7");
        TestSupport.click(count.findViewById(R.id.tv_quet));
        confirmDialog();
        TestSupport.waitFor(() -> "盘点成功".equals(TestSupport.toast()));
        assertEquals("7", stockOf("g2"));
        assertEquals("10", stockOf("g1"));

        // the stock list to print: its preview page lists the goods; printing itself is blocked (see report)
        TestSupport.click(count.findViewById(R.id.tool_right));
        Intent print = TestSupport.nextStarted(count);
        // The print screen is started with _type 4 for the stock list.
        assertEquals(4, print.getIntExtra("_type", 0));
        XPrinterActivity printer = Robolectric.buildActivity(XPrinterActivity.class, print).setup().get();
        android.webkit.WebView web = printer.findViewById(R.id.wv_printer);
        // The preview page loads after setup, so this waits until the WebView has a URL before
        // checking it.
        TestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("shopId=s1"));

        // tv_batch resets the stock of every goods; both go to 0.
        TestSupport.click(count.findViewById(R.id.tv_batch));
        confirmDialog();
        TestSupport.waitFor(() -> "库存已重置".equals(TestSupport.toast()));
        assertEquals("0", stockOf("g1"));
        assertEquals("0", stockOf("g2"));
    }

    @Test
    public void recordALossAndSeeTheStockFlow() {
        GoodsManagerActivity count = countScreen();
        TestSupport.click(rowOf(count.findViewById(R.id.tab_fragment), "苹果").findViewById(R.id.rl_goods));
        StockGoodsDetailActivity detail = follow(count, StockGoodsDetailActivity.class);
        // Switches the detail form into the mode where commit records a loss, as the 报损 entry in
        // the flow afterwards shows.
        TestSupport.click(detail.findViewById(R.id.switch1));
        ((EditText) detail.findViewById(R.id.edNumber)).setText("4");
        ((EditText) detail.findViewById(R.id.edReason)).setText("压坏");
        TestSupport.click(detail.findViewById(R.id.btn_detail_commit));
        // A loss of 4 takes g1 from 10 to 6, both in the Store and on the screen.
        TestSupport.waitFor(() -> "6".equals(stockOf("g1")) && screen(detail).contains("6"));

        ((EditText) detail.findViewById(R.id.edNumber)).setText("9");
        TestSupport.click(detail.findViewById(R.id.btn_detail_commit));
        // 9 is more than the 6 left, so the loss is refused and stock stays at 6.
        TestSupport.waitFor(() -> "库存不足".equals(TestSupport.toast()));
        assertEquals("6", stockOf("g1"));

        TestSupport.click(detail.findViewById(R.id.tool_right));
        StockGoodsHisActivity flow = follow(detail, StockGoodsHisActivity.class);
        TestSupport.waitFor(() -> screen(flow).contains("报损"));
        assertTrue(screen(flow).contains("-4"));
        assertTrue(screen(flow).contains("压坏"));
    }

    @Test
    public void lowStockBannerListAndRestock() throws Exception {
        // Only g2 (stock 3) is in the rule, with levels 2, 4 and 6.
        lowStockRule("水果预警", "g2", 2, 4, 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner view may not exist yet while the main screen loads, hence the null check
        // inside the wait.
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_message) != null && main.findViewById(R.id.tv_message).getVisibility() == View.VISIBLE);
        TestSupport.click(main.findViewById(R.id.tv_message));
        WarningActivity warning = follow(main, WarningActivity.class);
        TestSupport.waitFor(() -> rowOf(warning.findViewById(R.id.xlist_view), "香蕉") != null);
        assertTrue(screen(warning).contains("1"));
        // g1 is not in any rule, so it must not be listed.
        assertTrue(findText(warning.findViewById(R.id.xlist_view), "苹果") == null);

        TestSupport.click(rowOf(warning.findViewById(R.id.xlist_view), "香蕉").findViewById(R.id.btn_buhuo));
        AddStockGoodsActivity restock = follow(warning, AddStockGoodsActivity.class);
        TestSupport.click(restock.findViewById(R.id.tv_quet));
        // Submitting with no quantity is refused with a toast.
        assertEquals("请输入入库数量", TestSupport.toast());
        ((EditText) restock.findViewById(R.id.in_stock)).setText("5");
        ((EditText) restock.findViewById(R.id.in_init_price)).setText("1.2");
        TestSupport.click(restock.findViewById(R.id.ll_supplier));
        EventBus.getDefault().post(new EventSelectSupplierBean("1", "sup1", "鲜果批发"));
        TestSupport.click(restock.findViewById(R.id.tv_quet));
        TestSupport.waitFor(() -> "入库成功".equals(TestSupport.toast()));
        // 3 plus 5 gives 8.
        assertEquals("8", stockOf("g2"));
        // above every level now: no longer warned once the list is back
        returnTo(warning);
        TestSupport.waitFor(() -> rowOf(warning.findViewById(R.id.xlist_view), "香蕉") == null);
    }

    /**
     * Fixes the screen at 360 by 640 dp and xhdpi for this test.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addAndDeleteALowStockRule() throws Exception {
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.warning_manager));
        WarnsManagerActivity rules = follow(manager, WarnsManagerActivity.class);
        TestSupport.click(rules.findViewById(R.id.widget_right_text));
        AddWarningActivity add = follow(rules, AddWarningActivity.class);
        ((EditText) add.findViewById(R.id.edt_war_name)).setText("水果预警");
        ((EditText) add.findViewById(R.id.edt_war_lv1)).setText("5");
        ((EditText) add.findViewById(R.id.edt_war_lv2)).setText("4");
        ((EditText) add.findViewById(R.id.edt_war_lv3)).setText("8");
        TestSupport.click(add.findViewById(R.id.tool_right));
        // Level one at 5 above level two at 4 is refused.
        assertEquals("一级预警不能大于二级预警", TestSupport.toast());
        ((EditText) add.findViewById(R.id.edt_war_lv1)).setText("2");
        TestSupport.click(add.findViewById(R.id.tool_right));
        assertEquals("请选择预警商品后提交", TestSupport.toast());
        TestSupport.click(add.findViewById(R.id.tv_sel_goods));
        pickGoods(add, "香蕉");
        // The picked goods has to appear on the add screen before saving.
        TestSupport.waitFor(() -> rowOf(add.findViewById(R.id.recycler), "香蕉") != null);
        TestSupport.click(add.findViewById(R.id.tool_right));
        TestSupport.waitFor(() -> "保存成功".equals(TestSupport.toast()) && add.isFinishing());

        // Back on the rule list, the reload shows the new rule.
        returnTo(rules);
        TestSupport.waitFor(() -> rowOf(rules.findViewById(R.id.recycler), "水果预警") != null);
        // a goods item can be in one rule only
        try {
            lowStockRule("另一个", "g2", 1, 2, 3);
            // Thrown inside the try: its message lacks the expected text, so the assertTrue in the
            // catch fails the test.
            throw new AssertionError("accepted");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("商品已设置其他预警"));
        }
        rowOf(rules.findViewById(R.id.recycler), "水果预警").performLongClick();
        // The first dialog_two answers the long-press dialog, and confirmDialog confirms the one
        // that follows.
        TestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        confirmDialog();
        TestSupport.waitFor(() -> "删除成功".equals(TestSupport.toast()));
        TestSupport.waitFor(() -> rowOf(rules.findViewById(R.id.recycler), "水果预警") == null);
    }

    @Test
    public void nearExpiryRuleAndAlerts() throws Exception {
        // goods.get(0) is g1, added first in setUp; with expiration on and 10 as the number, a
        // batch made 12 days ago has expired and one made 8 days ago has 2 days left.
        server.store.goods.get(0).put("expirationFlag", "1");
        server.store.goods.get(0).put("expirationNumber", "10");
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.location_advent));
        AdventManagerActivity rules = follow(manager, AdventManagerActivity.class);
        TestSupport.click(rules.findViewById(R.id.widget_right_text));
        AdventDetailsActivity add = follow(rules, AdventDetailsActivity.class);
        ((EditText) add.findViewById(R.id.et_shopName)).setText("临期三天");
        ((EditText) add.findViewById(R.id.et_num)).setText("3");
        TestSupport.click(add.findViewById(R.id.tv_sel_goods));
        pickGoods(add, "苹果");
        TestSupport.waitFor(() -> rowOf(add.findViewById(R.id.recycler), "苹果") != null);
        TestSupport.click(add.findViewById(R.id.widget_right_text));
        TestSupport.waitFor(() -> "添加成功".equals(TestSupport.toast()) && add.isFinishing());
        returnTo(rules);
        TestSupport.waitFor(() -> rowOf(rules.findViewById(R.id.recycler), "临期三天") != null);

        // batches stocked in: one made 12 days ago (expired), one 8 days ago (2 days left), one today
        long day = 24L * 3600 * 1000;
        // Each pair is days before today and count, and the batch is named B plus the days: B12
        // gets 2, B8 gets 3, B0 gets 4. g1 ends at 10+2+3+4 = 19.
        for (int[] batch : new int[][]{{12, 2}, {8, 3}, {0, 4}}) {
            // The date is built in the device's default time zone, the same one the expected dates
            // below use.
            String made = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - batch[0] * day));
            post("v1/stock/addGoods.json", "{\"shopId\":\"s1\",\"userId\":\"" + owner.userId + "\",\"storageType\":\"0\",\"shockGoods\":[{\"goodsId\":\"g1\",\"stock\":\""
                    + batch[1] + "\",\"purchasePrice\":\"2\",\"supplierId\":\"sup1\",\"purchaseTypeFlag\":\"0\",\"manufactureDate\":\"" + made + "\",\"batchName\":\"B" + batch[0] + "\"}]}");
        }
        TestSupport.click(manager.findViewById(R.id.tv_adventWarning));
        AdventWarningActivity alerts = follow(manager, AdventWarningActivity.class);
        TestSupport.waitFor(() -> rowOf(alerts.findViewById(R.id.recycler), "苹果") != null);
        TestSupport.click(rowOf(alerts.findViewById(R.id.recycler), "苹果"));
        AdventWarningDetailsActivity details = follow(alerts, AdventWarningDetailsActivity.class);
        waitScreen(details, "已过期", "B12");
        ((androidx.recyclerview.widget.RecyclerView) details.findViewById(R.id.recycler)).scrollToPosition(1);
        waitScreen(details, "剩余2天过期", "B8");
        // 即将过期 counts B8's 3 units and 过期商品 counts B12's 2. B0, with 10 days left, is outside the
        // 3-day window and must not be shown.
        assertTrue(screen(details).contains("即将过期：3"));
        assertTrue(screen(details).contains("过期商品：2"));
        assertTrue(findText(details.getWindow().getDecorView(), "B0") == null);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // Expiry is the manufacture date plus 10 days: made 8 days ago, so it expires 2 days from
        // today.
        assertTrue(screen(details), screen(details).contains("到期时间：" + format.format(new java.util.Date(System.currentTimeMillis() + 2 * day)))
                && screen(details).contains("生产日期：" + format.format(new java.util.Date(System.currentTimeMillis() - 8 * day))));

        // a loss of 13 leaves 6 of 19: stock goes out oldest first, so 4 of B0 and 2 of B8 are left
        form("v1/goods/admin/shopGoodsInventoryDeal.json", "goodsId=g1&status=2&userId=" + owner.userId + "&operationCount=13&description=");
        // The detail screen is opened again from the manager, so it loads the state after the
        // loss.
        TestSupport.click(manager.findViewById(R.id.tv_adventWarning));
        AdventWarningActivity again = follow(manager, AdventWarningActivity.class);
        TestSupport.waitFor(() -> rowOf(again.findViewById(R.id.recycler), "苹果") != null);
        TestSupport.click(rowOf(again.findViewById(R.id.recycler), "苹果"));
        AdventWarningDetailsActivity after = follow(again, AdventWarningDetailsActivity.class);
        waitScreen(after, "即将过期：2", "过期商品：0", "B8");
        assertTrue(findText(after.getWindow().getDecorView(), "B12") == null);
    }

    @Test
    public void putAStockInSlipAwayIntoAPlace() throws Exception {
        warehouse();
        // Makes the single waiting slip that the push screen must list.
        stockIn("g1", 6);
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.location_push_stock));
        StockLocationPushActivity slips = follow(manager, StockLocationPushActivity.class);
        waitScreen(slips, "未入仓位(1)", "1种");
        // two quick searches: the list shows one answer, not both together
        View all = null;
        // Picks the StockPushFragment page whose _type argument is the empty string, which holds
        // the search box and list.
        for (androidx.fragment.app.Fragment page : slips.getSupportFragmentManager().getFragments()) {
            if (page instanceof StockPushFragment && "".equals(page.getArguments().getString("_type"))) all = page.getView();
        }
        ((EditText) all.findViewById(R.id.inputOrder)).setText("苹");
        ((EditText) all.findViewById(R.id.inputOrder)).setText("苹果");
        // Waits 1.5 s of wall-clock time so the replies to both searches have come back before
        // counting.
        long settled = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) all.findViewById(R.id.recycler)).getAdapter().getItemCount());
        TestSupport.click(findText(slips.findViewById(R.id.content_pager), "查看"));
        StockGoodsListActivity lines = follow(slips, StockGoodsListActivity.class);
        waitScreen(lines, "苹果", "入库时间");
        TestSupport.click(findText(lines.findViewById(R.id.content_pager), "入仓"));
        SelLibraryActivity place = follow(lines, SelLibraryActivity.class);
        waitScreen(place, "苹果");
        // tvLibrary opens the area picker that pickArea confirms.
        TestSupport.click(place.findViewById(R.id.tvLibrary));
        pickArea();
        waitScreen(place, "一号库 A区 A1架");
        View seats = place.findViewById(R.id.seatView);
        TestSupport.waitFor(() -> seats.getVisibility() == View.VISIBLE);
        tapFirstSeat(seats);
        TestSupport.click(place.findViewById(R.id.btn_send));
        android.app.Dialog amounts = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The amounts dialog names the chosen place by its row and place names, 1层 and 01.
        assertTrue(TestSupport.texts(amounts.getWindow().getDecorView()).contains("1层01"));
        TestSupport.click(amounts.findViewById(R.id.dialog_two));
        TestSupport.waitFor(() -> "商品已经全部入库".equals(TestSupport.toast()) && place.isFinishing());

        // Back on the line list, the reload must show the line as put away.
        returnTo(lines);
        waitScreen(lines, "已入仓");
        TestSupport.click(slips.findViewById(R.id.tool_right));
        StockLocHisActivity history = follow(slips, StockLocHisActivity.class);
        waitScreen(history, "苹果", "一号库", "01");
    }

    @Test
    public void pickALossOutOfItsPlace() throws Exception {
        warehouse();
        stockIn("g1", 6);
        putAway(6);
        // 10 plus 6 stocked in gives 16, and a loss of 4 leaves 12; that loss is the slip the pull
        // screen lists.
        assertEquals("12", form("v1/goods/admin/shopGoodsInventoryDeal.json", "goodsId=g1&status=2&userId=" + owner.userId
                + "&operationCount=4&description=").get("stock").getAsString());
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.location_pull_stock));
        StockLocationPullActivity slips = follow(manager, StockLocationPullActivity.class);
        waitScreen(slips, "未出库(1)", "1种");
        TestSupport.click(findText(slips.findViewById(R.id.content_pager), "查看"));
        StockGoodsListActivity lines = follow(slips, StockGoodsListActivity.class);
        waitScreen(lines, "出库时间", "苹果", "出仓");
        TestSupport.click(findText(lines.findViewById(R.id.content_pager), "出仓"));
        PullLibraryActivity pick = follow(lines, PullLibraryActivity.class);
        // The pick screen shows the room and the 6 units held in place p01.
        waitScreen(pick, "一号库", "6");
        TestSupport.click(pick.findViewById(R.id.btn_send));
        assertEquals("请输入出仓数量", TestSupport.toast());
        android.widget.ListView places = pick.findViewById(R.id.gridview_goods);
        ((EditText) rowOf(places, "一号库").findViewById(R.id.edText)).setText("7");
        TestSupport.click(pick.findViewById(R.id.btn_send));
        confirmDialog();
        TestSupport.waitFor(() -> "01库存不足".equals(TestSupport.toast()));
        ((EditText) rowOf(places, "一号库").findViewById(R.id.edText)).setText("4");
        TestSupport.click(pick.findViewById(R.id.btn_send));
        confirmDialog();
        TestSupport.waitFor(() -> "出仓成功".equals(TestSupport.toast()) && pick.isFinishing());
        com.google.gson.JsonObject left = form("v1/roomLocGoods/goodsRoomLocList.json", "goodsId=g1");
        // The place started with 6 and 4 were taken out, leaving 2.
        assertEquals("2", left.getAsJsonArray("list").get(0).getAsJsonObject().get("goodsStock").getAsString());
    }

    @Test
    public void theLocationMapShowsWhatAPlaceHolds() throws Exception {
        warehouse();
        // g2 goes from 3 to 8, and putAway stores 5 of them in place p01.
        stockIn("g2", 5);
        putAway(5);
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.location_stock));
        StockLocationActivity map = follow(manager, StockLocationActivity.class);
        // Before a room is picked the map shows only tv_null.
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_null).getVisibility());
        TestSupport.click(map.findViewById(R.id.tvLibrary));
        pickArea();
        View seats = map.findViewById(R.id.seatView);
        TestSupport.waitFor(() -> seats.getVisibility() == View.VISIBLE);
        tapFirstSeat(seats);
        // Tapping the place opens a dialog; waits until it lists 香蕉 before checking its amount.
        TestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("香蕉"));
        assertTrue(TestSupport.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5"));
    }

    @Test
    public void stockValueByCategoryAndGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.valbevik.zspfsc.service.custom.BottomBar) main.findViewById(R.id.bottom_bar)).setBarIndex(2);
        waitScreen(main, "销售统计");
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.valbevik.zspfsc.service.ui.main.fr.FrManager) {
                ((androidx.recyclerview.widget.RecyclerView) tab.getView().findViewById(R.id.recycler)).scrollToPosition(2);
            }
        }
        waitScreen(main, "库值统计");
        TestSupport.click(rowOf(main.findViewById(R.id.tab_fragment), "库值统计"));
        LibraryValueActivity value = follow(main, LibraryValueActivity.class);
        // cost 10 x 2.5 + 3 x 1.5, retail and wholesale 10 x 5 + 3 x 3
        waitScreen(value, "默认分类", "零售毛利率:\n50%", "苹果", "¥25.00");
        // Total cost 25 + 4.5 = 29.50.
        assertEquals("29.50", ((TextView) value.findViewById(R.id.tv_center)).getText().toString());
        // Total retail 50 + 9 = 59.00.
        assertEquals("59.00", ((TextView) value.findViewById(R.id.tv_top_left)).getText().toString());
        ((androidx.recyclerview.widget.RecyclerView) value.findViewById(R.id.recycler)).scrollToPosition(1);
        // Scrolls the category rows so g2's row is laid out: 3 × 1.5 = ¥4.50.
        waitScreen(value, "香蕉", "¥4.50");
    }

    @Test
    public void aResetAsksForTheSecurityPasswordWhenTheShopWantsIt() {
        Store.Shop shop = server.store.shops.get("s1");
        // With a security password set and shopAuth 1, the reset has to ask for the password
        // first.
        shop.safePassword = "135790";
        shop.shopAuth = 1;
        GoodsManagerActivity count = countScreen();
        TestSupport.click(count.findViewById(R.id.tv_batch));
        confirmDialog();
        // The password dialog appears only after the confirmation, so this waits for its input
        // field.
        TestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit) != null);
        // the keypad is as wide as CommonDialog: 90 % of the screen
        assertEquals((int) (count.getResources().getDisplayMetrics().widthPixels * 0.9f), org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth());
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit)).setText("111111");
        TestSupport.waitFor(() -> "安全密码错误".equals(TestSupport.toast()));
        // The refused reset leaves g1 at 10.
        assertEquals("10", stockOf("g1"));
        // The reset is started again from the beginning and the correct password given.
        TestSupport.click(count.findViewById(R.id.tv_batch));
        confirmDialog();
        TestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit) != null);
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit)).setText("135790");
        TestSupport.waitFor(() -> "库存已重置".equals(TestSupport.toast()));
        assertEquals("0", stockOf("g1"));
    }
}
