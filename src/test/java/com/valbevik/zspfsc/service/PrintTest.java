/*
 * Robolectric tests that drive the app's printing, delivery-batch, sorting and purchase-sheet, and
 * group-buy screens against a stub server that is started fresh for each test. setUp seeds the
 * module registry from the stub shop, hands the printer connector a bound PosprinterService, and
 * pairs one Bluetooth printer while leaving the adapter off. Each test writes orders and goods
 * straight into server.store, then starts screens and follows the intents they start through
 * TestSupport.nextStarted. Where a screen would return to its caller, the test passes the result
 * back with receiveResult. Text checks go through screen(), which first lays list views out tall
 * so every row exists before texts are read.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.batch.AddShopBatchActivity;
import com.valbevik.zspfsc.service.ui.batch.BatchActivity;
import com.valbevik.zspfsc.service.ui.batch.BatchDetailsActivity;
import com.valbevik.zspfsc.service.ui.mine.SettingMineActivity;
import com.valbevik.zspfsc.service.ui.order.BatchListActivity;
import com.valbevik.zspfsc.service.ui.order.OrderDetailActivity;
import com.valbevik.zspfsc.service.ui.print.BatchGoodsActivity;
import com.valbevik.zspfsc.service.ui.print.BuyerGoodsActivity;
import com.valbevik.zspfsc.service.ui.print.XPrinterActivity;
import com.valbevik.zspfsc.service.ui.print.posprinter.PrinterConnector;
import com.valbevik.zspfsc.service.ui.spellgroup.SpellAddGoodsActivity;
import com.valbevik.zspfsc.service.ui.spellgroup.SpellGoodsListActivity;
import com.valbevik.zspfsc.service.ui.spellgroup.SpellGroupActivity;
import com.valbevik.zspfsc.service.ui.spellgroup.SpellGroupManageActivity;
import com.valbevik.zspfsc.service.util.AppPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.posprinter.service.PosprinterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/**
 * J46 Bluetooth receipt printing (connecting the printer, the previews), J48 delivery batches, J49 sorting and
 * purchase sheets, J50 group-buy.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    /**
     * Bluetooth address of the one paired device; the device dialog must list it as the name, a
     * newline, then this address.
     */
    private static final String PRINTER = "00:11:22:33:44:55";
    private StubServer server;
    /**
     * The stub store's shop for the shop owner; its modules are loaded into ModuleRegistry before
     * any activity is built.
     */
    private Store.Shop shop;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        shop = server.store.shops.get(TestSupport.shopOwner(server).shopId);
        ModuleRegistry.getInstance().setModules(shop.modules);
        // the printer service the app binds at start, and a printer paired with the phone
        PrinterConnector connector = PrinterConnector.getInstance(RuntimeEnvironment.getApplication());
        // PrinterConnector comes from getInstance, so the connected flag is cleared here; this way
        // every test starts on "打印机未连接", as testPrintConnectsThePairedPrinter asserts.
        connector.setConnected(false);
        // Gives the connector the binder of a Robolectric-built PosprinterService by calling its
        // ServiceConnection by hand, the same call a real bind would make.
        connector.serviceConnection.onServiceConnected(null, Robolectric.setupService(PosprinterService.class).onBind(new Intent()));
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The adapter starts off, so the first print tap has to ask for Bluetooth to be turned on.
        shadowOf(bluetooth).setEnabled(false);
        BluetoothDevice device = bluetooth.getRemoteDevice(PRINTER);
        shadowOf(device).setName("XP-58");
        // The named device becomes the only bonded device, so it is row 0 of the printer list.
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(device));
    }

    @After
    public void tearDown() {
        // Stops the stub server, so the next test's setUp starts with a new store.
        server.stop();
    }

    // ---- helpers ----

    /** An order of shop s1 as the orders group keeps it, with its goods lines (goodsId, name, number, price, unit). */
    private Map<String, Object> order(String id, String customer, String status, long addTime, String... lines) {
        // Lines come in groups of five, so a lines length that is not a multiple of five runs past
        // the array. Example: "g1","苹果","2","5.50","箱","g2","香蕉","3","4","斤" gives two goods rows
        // and amount 2×5.50 + 3×4 = 23.00.
        List<Map<String, Object>> goods = new ArrayList<>();
        double amount = 0;
        for (int i = 0; i < lines.length; i += 5) {
            goods.add(TestSupport.row("goodsId", lines[i], "goodsName", lines[i + 1], "nowGoodsNumber", lines[i + 2],
                    "nowGoodsPrice", lines[i + 3], "unit", lines[i + 4], "spec", "一级"));
            amount += Double.parseDouble(lines[i + 2]) * Double.parseDouble(lines[i + 3]);
        }
        // The shop is always s1, orderSn is "D" plus the id, and orderAmount is formatted to two
        // decimals. The map that is stored is also the one returned, so callers can add keys such
        // as refundNum or groupPurchaseId afterwards and the server sees them.
        Map<String, Object> order = TestSupport.row("id", id, "shopId", "s1", "orderSn", "D" + id, "customerName", customer,
                "customerType", "2", "orderStatus", status, "orderAmount", String.format("%.2f", amount), "shippingFee", "0",
                "speedFlag", "0", "addTime", String.valueOf(addTime), "goodsList", new ArrayList<>(), "orderGoods", goods);
        server.store.orders.add(order);
        return order;
    }

    /**
     * setup() takes the activity through create, start and resume, so views exist and the first
     * loads have been started when this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen a caller's intent opens. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails unless the intent names screen explicitly; an intent with no component throws
        // here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The screen's texts, its lists laid out tall enough to show every row. */
    private static String screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layOutLists(root);
        return TestSupport.texts(root);
    }

    private static void layOutLists(View view) {
        if (view instanceof ListView) {
            // A ListView only makes child views for rows that fit its height. Measuring it exactly
            // 480×4000 and laying it out makes far more rows real children, so their texts can be
            // read. Once a ListView is found, the recursion does not go inside it.
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 4000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOutLists(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void waitForText(Activity activity, String text) {
        try {
            // TestSupport.waitFor polls the condition. On a timeout the failure is rethrown with
            // the whole screen text, which shows what was there instead.
            TestSupport.waitFor(() -> screen(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in:\n" + screen(activity), e);
        }
    }

    /** Taps an entry of the 更多 screen and returns the intent it starts. */
    private static Intent menu(String title) {
        // Builds the 更多 screen, finds the view showing title under all_layout, and clicks its
        // parent row, because that row is what takes the tap.
        SettingMineActivity more = start(SettingMineActivity.class, new Intent());
        TestSupport.click((View) TestSupport.find(more.findViewById(R.id.all_layout), title).getParent());
        return TestSupport.nextStarted(more);
    }

    /** Lays the list out and returns the row showing text. */
    private static View listRow(ListView list, String text) {
        layOutLists(list);
        // Only the children that exist after layout are searched, and the first row whose texts
        // contain text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + TestSupport.texts(list));
    }

    private static void clickRow(ListView list, String text) {
        View row = listRow(list, text);
        // The position comes from getPositionForView, so the item-click listener gets the adapter
        // position of the row that matched.
        list.performItemClick(row, list.getPositionForView(row), 0);
        TestSupport.click(list);
    }

    /** Confirms the latest CommonDialog (its second button does the action). */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test if the latest dialog is an AlertDialog or anything else that is not a
        // CommonDialog.
        assertTrue(dialog instanceof CommonDialog);
        TestSupport.click(((CommonDialog) dialog).getNegativeButton());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the time years from now in the picker a tap opened, and confirms it. */
    private static void pickYearsAhead(int years) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds the first NumberPicker in the dialog and takes child 0 of its parent as the year
        // column. Example: with years = 2, the year becomes the current year plus 2. With years =
        // 0 the year is left as this year, which the tests use to pick a time that is not ahead.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((NumberPicker) findPicker(picker.getWindow().getDecorView())).getParent()).getChildAt(0);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + years);
        TestSupport.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static View findPicker(View root) {
        // Depth-first search. It returns null when the tree has no NumberPicker, and
        // pickYearsAhead would then fail on the cast chain.
        if (root instanceof NumberPicker) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findPicker(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent printIntent(String ids, int type) {
        // _type picks what XPrinterActivity shows. In these tests, 3 gives the delivery-note
        // preview of an order, 1 the goods list, 4 the stock list and 9 the printer screen with no
        // ids.
        return new Intent().putExtra("_ids", ids).putExtra("_type", type);
    }

    private static String loadedUrl(XPrinterActivity screen) {
        // Null until the WebView has loaded a page, so callers wait for a non-null value before
        // comparing.
        return shadowOf((WebView) screen.findViewById(R.id.wv_printer)).getLastLoadedUrl();
    }

    // ---- J46 printing ----

    @Test
    public void testPrintConnectsThePairedPrinter() {
        XPrinterActivity screen = start(XPrinterActivity.class, printIntent(null, 9));
        TextView status = screen.findViewById(R.id.tvPrinterinfo);
        View print = screen.findViewById(R.id.button);
        // With the connector reset in setUp, the status starts as not connected and the print
        // button is shown.
        assertEquals("打印机未连接", status.getText().toString());
        assertEquals(View.VISIBLE, print.getVisibility());

        // first tap: Bluetooth is off, the app asks to turn it on, then lists the paired printers
        TestSupport.click(print);
        // With the adapter off, the tap starts the system enable request instead of listing
        // devices.
        Intent enable = TestSupport.nextStarted(screen);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Turns the adapter on first and then returns RESULT_OK, so the screen finds Bluetooth
        // enabled when it handles the result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(screen).receiveResult(enable, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        assertEquals("XP-58\n" + PRINTER, devices.getAdapter().getItem(0));
        // Picking row 0, the single bonded printer, starts the connection; the status text and a
        // toast then report success.
        devices.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> "打印机连接成功".equals(status.getText().toString()));
        assertEquals("打印机连接成功", TestSupport.toast());
    }

    @Test
    public void deliveryNotePreviewsTheServersPageWithItsSwitches() {
        // Two goods lines give orderAmount 23.00, from 2×5.50 + 3×4.
        order("o1", "王五", "1", System.currentTimeMillis(), "g1", "苹果", "2", "5.50", "箱", "g2", "香蕉", "3", "4", "斤");
        XPrinterActivity screen = start(XPrinterActivity.class, printIntent("o1", 3));
        TestSupport.waitFor(() -> loadedUrl(screen) != null);
        // A screen type of 3 loads the server's order preview with type=1 in the URL, and the page
        // is built from server.baseUrl().
        assertEquals(server.baseUrl() + "print/preview.html?kind=order&orderId=o1&type=1", loadedUrl(screen));
        assertEquals("配货单打印", ((TextView) screen.findViewById(R.id.tool_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.switchView).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sw_isShowLine).getVisibility());

        // the switches redraw the preview and are kept for the next print
        TestSupport.click(screen.findViewById(R.id.swOff));
        TestSupport.click(screen.findViewById(R.id.sw_isShowLine));
        assertEquals(server.baseUrl() + "print/preview.html?kind=order&orderId=o1&type=1&specFlag=1&lineFlag=1", loadedUrl(screen));
        // Both flags are written to AppPreferences, which is why a second screen for the same
        // order opens with them already in its URL.
        assertTrue(new AppPreferences(screen).isSpec() && new AppPreferences(screen).isShowLine());

        XPrinterActivity again = start(XPrinterActivity.class, printIntent("o1", 3));
        TestSupport.waitFor(() -> loadedUrl(again) != null && loadedUrl(again).endsWith("specFlag=1&lineFlag=1"));
    }

    @Test
    public void goodsAndStockListsPreviewTheShopsGoodsAndAnUnknownOrderShowsTheServersMessage() {
        server.store.goods.add(TestSupport.row("id", "g1", "shopId", "s1", "goodsName", "苹果", "shopPrice", "5.50", "stock", "12", "unit", "箱"));
        // An empty id with type 1 previews the goods of the logged-in shop (shopId=s1). The spec
        // and line switches are hidden for this kind.
        XPrinterActivity goods = start(XPrinterActivity.class, printIntent("", 1));
        TestSupport.waitFor(() -> loadedUrl(goods) != null);
        assertEquals(server.baseUrl() + "print/preview.html?kind=goods&shopId=s1", loadedUrl(goods));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.button).getVisibility());
        assertEquals(View.GONE, goods.findViewById(R.id.switchView).getVisibility());
        XPrinterActivity stock = start(XPrinterActivity.class, printIntent("", 4));
        TestSupport.waitFor(() -> loadedUrl(stock) != null);
        assertEquals(server.baseUrl() + "print/preview.html?kind=stock&shopId=s1", loadedUrl(stock));
        assertEquals("库存清单", ((TextView) stock.findViewById(R.id.tool_title)).getText().toString());

        // o9 is not in the store, so the server answers with an error and the screen shows the
        // server's message as a toast.
        start(XPrinterActivity.class, printIntent("o9", 2));
        TestSupport.waitFor(() -> "订单不存在".equals(TestSupport.toast()));
    }

    // ---- J48 batches ----

    @Test
    public void aNewBatchIsMadeFromPickedOrdersAndMoreOrdersAreAddedLater() {
        long now = System.currentTimeMillis();
        // o1 and o2 have status 1 and o3 status 0, and all three appear in the picker. addTime is
        // set one second apart so the rows have a fixed order.
        order("o1", "王五", "1", now - 3000, "g1", "苹果", "2", "5", "箱");
        order("o2", "李四", "1", now - 2000, "g1", "苹果", "3", "5", "箱");
        order("o3", "赵六", "0", now - 1000, "g2", "香蕉", "1", "4", "斤");
        ActivityController<BatchActivity> list = Robolectric.buildActivity(BatchActivity.class, menu("批次管理")).setup();
        BatchActivity batches = list.get();
        waitForText(batches, "暂无批次信息");

        // 新增 → a new batch: pick two orders, name it, save
        TestSupport.click(batches.findViewById(R.id.tool_right));
        BatchDetailsActivity details = open(BatchDetailsActivity.class, TestSupport.nextStarted(batches));
        // tool_right saves; with no name yet it only shows the prompt toast and stays open.
        TestSupport.click(details.findViewById(R.id.tool_right));
        assertEquals("请输入批次名称", TestSupport.toast());
        TestSupport.click(details.findViewById(R.id.rl_sel_order));
        Intent pick = TestSupport.nextStarted(details);
        AddShopBatchActivity add = open(AddShopBatchActivity.class, pick);
        // Waiting for the last customer makes sure the picker's list has loaded before rows are
        // clicked.
        waitForText(add, "赵六");
        ListView orders = add.findViewById(R.id.listview);
        clickRow(orders, "王五");
        clickRow(orders, "李四");
        TestSupport.click(add.findViewById(R.id.tv_refund));
        // Submitting from a picker opened with no batch id returns the chosen orders as the
        // activity result, not as a server call.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitForText(details, "李四");
        // Only the two chosen orders reach the details screen; 赵六's order stays out of the batch.
        assertFalse(screen(details).contains("赵六"));
        type(details, R.id.et_name, "早班");
        TestSupport.click(details.findViewById(R.id.tool_right));
        TestSupport.waitFor(details::isFinishing);
        assertEquals("批次已保存", TestSupport.toast());

        // Pausing, stopping and restarting the list makes the batch screen reload when it comes
        // back, which is how the new batch shows up.
        list.pause().stop().restart();
        waitForText(batches, "早班");
        assertTrue(screen(batches).contains("订单数：2"));

        // the batch's orders, and the orders in no batch added to it
        clickRow(batches.findViewById(R.id.listview), "早班");
        BatchDetailsActivity batch = open(BatchDetailsActivity.class, TestSupport.nextStarted(batches));
        waitForText(batch, "王五");
        assertFalse(screen(batch).contains("赵六"));
        TestSupport.click(batch.findViewById(R.id.rl_sel_order));
        // Opened from an existing batch, the picker lists only orders in no batch. 王五 is already
        // in 早班 and is missing, and 赵六 is offered.
        AddShopBatchActivity more = open(AddShopBatchActivity.class, TestSupport.nextStarted(batch));
        waitForText(more, "赵六");
        assertFalse(screen(more).contains("王五"));
        TestSupport.click(more.findViewById(R.id.tv_check_all));
        // With a batch id, submitting adds the orders on the server and closes the screen with
        // 添加成功. The batch then counts 2 + 1 = 3 orders.
        TestSupport.click(more.findViewById(R.id.tv_refund));
        TestSupport.waitFor(more::isFinishing);
        assertEquals("添加成功", TestSupport.toast());
        list.pause().stop().restart();
        waitForText(batches, "订单数：3");
    }

    /** 新增 on the batch screen: picks the customers' orders, names the batch and saves it; returns the screen. */
    private static BatchDetailsActivity newBatch(String name, String... customers) {
        // Empty _ids and _name extras open the details screen for a new batch. Nothing waits here:
        // callers wait for isFinishing on success, or for a refusal toast.
        BatchDetailsActivity details = start(BatchDetailsActivity.class, new Intent().putExtra("_ids", "").putExtra("_name", ""));
        TestSupport.click(details.findViewById(R.id.rl_sel_order));
        Intent pick = TestSupport.nextStarted(details);
        AddShopBatchActivity add = open(AddShopBatchActivity.class, pick);
        // customers must have at least one entry; customers[0] is used to wait until the picker
        // has loaded.
        waitForText(add, customers[0]);
        for (String customer : customers) clickRow(add.findViewById(R.id.listview), customer);
        TestSupport.click(add.findViewById(R.id.tv_refund));
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitForText(details, customers[0]);
        type(details, R.id.et_name, name);
        TestSupport.click(details.findViewById(R.id.tool_right));
        return details;
    }

    /** Edits the name of a batch from its row's swipe action. */
    private static void rename(BatchActivity batches, String from, String to) {
        // The edit icon sits inside the row's swipe menu, so it is found within the matched row
        // and clicked directly.
        TestSupport.click(listRow(batches.findViewById(R.id.listview), from).findViewById(R.id.swipe_edit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edText)).setText(to);
        confirm();
    }

    @Test
    public void batchesAreRenamedEmptiedAndDeletedAndTheServerRefusesADuplicateName() {
        long now = System.currentTimeMillis();
        order("o1", "王五", "1", now - 2000, "g1", "苹果", "2", "5", "箱");
        order("o2", "李四", "1", now - 1000, "g1", "苹果", "3", "5", "箱");
        TestSupport.waitFor(newBatch("早班", "王五")::isFinishing);
        // A second batch named 早班 is refused by the server with 批次名称已存在, and its details screen
        // stays open.
        BatchDetailsActivity twin = newBatch("早班", "李四");
        TestSupport.waitFor(() -> "批次名称已存在".equals(TestSupport.toast()));
        assertFalse(twin.isFinishing());
        BatchActivity batches = start(BatchActivity.class, new Intent());
        waitForText(batches, "早班");

        // rename from the row's swipe action (an empty name is refused), then search
        rename(batches, "早班", " ");
        assertEquals(batches.getString(R.string.fx_intput_category), TestSupport.toast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edText)).setText("晚班");
        confirm();
        waitForText(batches, "晚班");
        assertEquals("保存成功", TestSupport.toast());
        // The search for 早 matches nothing once the batch is renamed; clearing the field lists it
        // again.
        type(batches, R.id.inputOrder, "早");
        waitForText(batches, "暂无批次信息");
        type(batches, R.id.inputOrder, "");
        waitForText(batches, "晚班");

        // another order goes in, one comes out again on the batch's screen
        clickRow(batches.findViewById(R.id.listview), "晚班");
        Intent opened = TestSupport.nextStarted(batches);
        // The batch id comes from the intent the row tap starts. It is reused below for the
        // add-orders picker and again after the batch is deleted.
        String batchId = opened.getStringExtra("_ids");
        AddShopBatchActivity add = start(AddShopBatchActivity.class, new Intent().putExtra("_ids", batchId));
        waitForText(add, "李四");
        // Submitting with nothing checked gives a prompt toast and does not call the server.
        TestSupport.click(add.findViewById(R.id.tv_refund));
        assertEquals("请选择订单后在提交", TestSupport.toast());
        TestSupport.click(add.findViewById(R.id.tv_check_all));
        TestSupport.click(add.findViewById(R.id.tv_refund));
        TestSupport.waitFor(add::isFinishing);
        // The details screen is opened only after 李四 was added, so its first load already shows
        // both orders.
        BatchDetailsActivity batch = open(BatchDetailsActivity.class, opened);
        waitForText(batch, "李四");
        // Deleting a row from a batch removes only that order (after confirmation); 王五 stays in
        // the batch.
        TestSupport.click(listRow(batch.findViewById(R.id.listview), "李四").findViewById(R.id.swipe_delete));
        confirm();
        TestSupport.waitFor(() -> "删除成功".equals(TestSupport.toast()));
        TestSupport.waitFor(() -> !screen(batch).contains("李四"));
        assertTrue(screen(batch).contains("王五"));

        // deleting the batch frees its orders; the deleted batch takes no more orders
        TestSupport.click(listRow(batches.findViewById(R.id.listview), "晚班").findViewById(R.id.swipe_delete));
        confirm();
        waitForText(batches, "暂无批次信息");
        // After the batch is deleted, its orders are in no batch again, so 王五 is listed. Adding to
        // the removed batch id is refused with 批次不存在.
        AddShopBatchActivity free = start(AddShopBatchActivity.class, new Intent().putExtra("_ids", batchId));
        waitForText(free, "王五");
        TestSupport.click(free.findViewById(R.id.tv_check_all));
        TestSupport.click(free.findViewById(R.id.tv_refund));
        TestSupport.waitFor(() -> "批次不存在".equals(TestSupport.toast()));

        // the refused twin is still a new batch: under another name it is created
        type(twin, R.id.et_name, "午班");
        TestSupport.click(twin.findViewById(R.id.tool_right));
        TestSupport.waitFor(twin::isFinishing);
    }

    @Test
    public void ordersInNoBatchLeaveOutCancelledOnesAndAreFilteredByCustomer() {
        long now = System.currentTimeMillis();
        order("o1", "王五1", "1", now - 1000L, "g1", "苹果", "1", "5", "箱");
        order("o16", "赵六16", "1", now - 2000L, "g1", "苹果", "1", "5", "箱");
        // Status 4 marks an order the picker leaves out, which keeps the count at two.
        order("o17", "钱七", "4", now, "g1", "苹果", "1", "5", "箱");
        AddShopBatchActivity add = start(AddShopBatchActivity.class, new Intent());
        waitForText(add, "王五1");
        assertEquals(2, ((ListView) add.findViewById(R.id.listview)).getAdapter().getCount());
        assertFalse("a cancelled order can't be delivered", screen(add).contains("钱七"));

        // tool_right opens the customer filter; ed_name holds the name, tv_sure applies it, and
        // only 赵六16 matches.
        TestSupport.click(add.findViewById(R.id.tool_right));
        type(add, R.id.ed_name, "赵六");
        TestSupport.click(add.findViewById(R.id.tv_sure));
        TestSupport.waitFor(() -> ((ListView) add.findViewById(R.id.listview)).getAdapter().getCount() == 1);
        assertTrue(screen(add).contains("赵六16"));
    }

    // ---- J49 sorting and purchase sheets ----

    @Test
    @SuppressWarnings("unchecked")
    public void sortingSheetShowsWhatEachCustomerGetsAndPurchaseSheetTheTotals() {
        long now = System.currentTimeMillis();
        order("o1", "王五", "0", now - 3000, "g1", "苹果", "2", "5", "箱", "g2", "香蕉", "1", "4", "斤");
        // 李四 returned one of his 3箱: the sheets count what is left
        ((List<Map<String, Object>>) order("o2", "李四", "0", now - 2000, "g1", "苹果", "3", "5", "箱").get("orderGoods")).get(0).put("refundNum", "1");
        order("o3", "赵六", "1", now - 1000, "g1", "苹果", "7", "5", "箱");
        // An order from three days back is left off the default sheets, as is 赵六's order with
        // status 1.
        order("o4", "钱七", "0", now - 3 * 86400000L, "g1", "苹果", "9", "5", "箱");

        BatchGoodsActivity sorting = open(BatchGoodsActivity.class, menu("分拣单"));
        // Each goods name is followed by customer:number+unit for every order counted. The
        // purchase sheet instead totals them, so 苹果 is 2 + 2 = 4箱.
        waitForText(sorting, "苹果  王五:2箱 李四:2箱");
        assertTrue(screen(sorting).contains("香蕉  王五:1斤"));
        assertFalse(screen(sorting).contains("赵六") || screen(sorting).contains("钱七"));
        BuyerGoodsActivity buying = open(BuyerGoodsActivity.class, menu("采购单"));
        waitForText(buying, "苹果  4箱");
        assertEquals("采购单", ((TextView) buying.findViewById(R.id.tool_title)).getText().toString());

        // 筛选: all statuses, one batch (picked from the batch list)
        TestSupport.waitFor(newBatch("早班", "李四", "赵六")::isFinishing);

        TestSupport.click(sorting.findViewById(R.id.tool_right));
        assertEquals(View.VISIBLE, sorting.findViewById(R.id.scroll_view).getVisibility());
        // radioButton4 widens the status filter to all orders, which lets 赵六's status 1 order in.
        TestSupport.click(sorting.findViewById(R.id.radioButton4));
        TestSupport.click(sorting.findViewById(R.id.tvPichi));
        Intent pick = TestSupport.nextStarted(sorting);
        BatchListActivity picker = open(BatchListActivity.class, pick);
        waitForText(picker, "早班");
        assertTrue(screen(picker).contains("全部订单"));
        clickRow(picker.findViewById(R.id.xlistview), "早班");
        // The picker's result is passed to the sorting screen, and button2 applies the filter. The
        // sheet then shows only the batch's orders, under the batch name as its title.
        shadowOf(sorting).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.click(sorting.findViewById(R.id.button2));
        waitForText(sorting, "苹果  李四:2箱 赵六:7箱");
        // 香蕉 was only in 王五's order, which is not in the batch.
        assertFalse(screen(sorting).contains("香蕉"));
        assertEquals("早班", ((TextView) sorting.findViewById(R.id.tool_title)).getText().toString());
    }

    // ---- J50 group-buy ----

    /** Fills the group-buy form for goods g1 (苹果), a group of joinNum people, starting a year ahead, and publishes it. */
    private static void publish(SpellAddGoodsActivity add, String goodsId, String joinNum) {
        TestSupport.click(add.findViewById(R.id.tv_selGoods));
        Intent select = TestSupport.nextStarted(add);
        // The goods-choice screen is answered with the given id and the name 苹果, so the name shown
        // is 苹果 whatever goodsId is passed.
        shadowOf(add).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("_ids", goodsId).putExtra("_name", "苹果"));
        type(add, R.id.et_goodsPrice, "4.80");
        type(add, R.id.et_unit, "箱");
        type(add, R.id.et_totalNum, "10");
        // Choosing purchase type 0 (拼团类型：人数) shows the join-number field.
        TestSupport.click(add.findViewById(R.id.tv_purchaseType0));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_joinNum).getVisibility());
        type(add, R.id.et_joinNum, joinNum);
        TestSupport.click(add.findViewById(R.id.tv_beginTimeStr));
        // The start is a year ahead and the end two years ahead, so the end comes after the start
        // and the start is not in the past.
        pickYearsAhead(1);
        TestSupport.click(add.findViewById(R.id.tv_endTimeStr));
        pickYearsAhead(2);
        TestSupport.click(add.findViewById(R.id.btn_comment));
    }

    /** The list's first row. */
    private static View firstRow(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.recycler);
        // RecyclerView binds rows asynchronously, so this waits until position 0 has a view
        // holder.
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void groupBuyGoodsArePublishedEditedAndDeleted() {
        server.store.goods.add(TestSupport.row("id", "g1", "shopId", "s1", "goodsName", "苹果", "shopPrice", "5.50", "unit", "箱"));
        SpellGroupManageActivity manage = open(SpellGroupManageActivity.class, menu("拼团"));
        TestSupport.click(manage.findViewById(R.id.tv_group_goods));
        SpellGoodsListActivity list = open(SpellGoodsListActivity.class, TestSupport.nextStarted(manage));
        TestSupport.click(list.findViewById(R.id.tool_right));
        SpellAddGoodsActivity add = open(SpellAddGoodsActivity.class, TestSupport.nextStarted(list));
        // Submitting an empty form first stops at the missing goods, with the 选择商品 toast.
        TestSupport.click(add.findViewById(R.id.btn_comment));
        assertEquals("选择商品", TestSupport.toast());
        publish(add, "g1", "3");
        TestSupport.waitFor(add::isFinishing);
        assertEquals("操作成功", TestSupport.toast());

        SpellGoodsListActivity shown = start(SpellGoodsListActivity.class, new Intent());
        waitForText(shown, "商品价格：¥4.80");
        // The list row shows the price, the total of 10 in the entered unit, the group type and
        // the join limit of 3.
        assertTrue(screen(shown).contains("x10箱") && screen(shown).contains("拼团类型：人数") && screen(shown).contains("人数限制：3"));

        // edit: the form opens filled, the new price is saved
        TestSupport.click(firstRow(shown));
        // Tapping a row opens the same form filled from that group-buy; a changed price is saved
        // when it is submitted.
        SpellAddGoodsActivity edit = open(SpellAddGoodsActivity.class, TestSupport.nextStarted(shown));
        assertEquals("苹果", ((TextView) edit.findViewById(R.id.tv_selGoods)).getText().toString());
        type(edit, R.id.et_goodsPrice, "4.50");
        TestSupport.click(edit.findViewById(R.id.btn_comment));
        TestSupport.waitFor(edit::isFinishing);
        SpellGoodsListActivity after = start(SpellGoodsListActivity.class, new Intent());
        waitForText(after, "商品价格：¥4.50");
        // The search field filters by goods name, so 香蕉 hides the 苹果 row.
        type(after, R.id.inputOrder, "香蕉");
        TestSupport.waitFor(() -> !screen(after).contains("苹果"));
        type(after, R.id.inputOrder, "");
        waitForText(after, "苹果");

        // delete with a long press
        firstRow(after).performLongClick();
        confirm();
        TestSupport.waitFor(() -> !screen(after).contains("苹果"));
        SpellGoodsListActivity gone = start(SpellGoodsListActivity.class, new Intent());
        // An empty result may show either as the 暂无数据 text or as an adapter with no items, so
        // either one passes.
        TestSupport.waitFor(() -> screen(gone).contains("暂无数据") || ((RecyclerView) gone.findViewById(R.id.recycler)).getAdapter().getItemCount() == 0);
        assertFalse(screen(gone).contains("苹果"));
    }

    @Test
    public void theServerRefusesAGroupBuyForUnknownGoodsAndTheScreenAStartInThePast() {
        SpellAddGoodsActivity add = start(SpellAddGoodsActivity.class, new Intent().putExtra("_type", 1));
        TestSupport.click(add.findViewById(R.id.tv_beginTimeStr));
        // Leaving the year at this year is refused by the screen itself with a toast, before any
        // server call.
        pickYearsAhead(0);
        assertEquals("不能小于当天的日期", TestSupport.toast());
        // g9 is not among the store's goods, so the server refuses the publish and the form stays
        // open.
        publish(add, "g9", "3");
        TestSupport.waitFor(() -> "商品不存在".equals(TestSupport.toast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void groupBuyOrdersListTheCustomersOrdersAndOpenTheirDetail() {
        server.store.goods.add(TestSupport.row("id", "g1", "shopId", "s1", "goodsName", "苹果", "shopPrice", "5.50", "unit", "箱"));
        SpellAddGoodsActivity add = start(SpellAddGoodsActivity.class, new Intent().putExtra("_type", 1));
        publish(add, "g1", "2");
        TestSupport.waitFor(add::isFinishing);
        SpellGoodsListActivity list = start(SpellGoodsListActivity.class, new Intent());
        TestSupport.click(firstRow(list));
        // The group-buy id is read from the BeSpellGoods object that the row tap passes in the
        // _object extra of the edit screen's intent.
        String groupBuy = ((com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGoods) TestSupport.nextStarted(list)
                .getSerializableExtra("_object")).getId();

        SpellGroupManageActivity manage = start(SpellGroupManageActivity.class, new Intent());
        TestSupport.click(manage.findViewById(R.id.tv_group_order));
        Intent groups = TestSupport.nextStarted(manage);
        // With no orders tied to the group-buy yet, the group orders list is empty.
        waitForText(open(SpellGroupActivity.class, groups), "暂无数据");

        // two customers join the group-buy (from the customers' app)
        order("o1", "王五", "0", System.currentTimeMillis() - 1000, "g1", "苹果", "1", "4.80", "箱").put("groupPurchaseId", groupBuy);
        order("o2", "李四", "0", System.currentTimeMillis(), "g1", "苹果", "1", "4.80", "箱").put("groupPurchaseId", groupBuy);
        order("o3", "赵六", "0", System.currentTimeMillis(), "g1", "苹果", "1", "5.50", "箱");
        SpellGroupActivity orders = open(SpellGroupActivity.class, groups);
        // The rows label the group by its join number: publishing with 2 shows 2人团.
        waitForText(orders, "2人团");
        ListView rows = orders.findViewById(R.id.xlistview);
        assertEquals(2, rows.getAdapter().getCount());
        // clickRow takes the first row with 2人团. That row is o2, whose addTime is later than o1's,
        // so the assertion on _ids also fixes the newest-first order.
        clickRow(rows, "2人团");
        Intent detail = TestSupport.nextStarted(orders);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o2", detail.getStringExtra("_ids"));
    }
}
