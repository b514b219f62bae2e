/*
 * Drives the order screens end to end under Robolectric against a StubServer started fresh for
 * each test. Most tests seed server.store with goods, frequent customers or orders, then build
 * each activity from the Intent the previous screen started. They tap views found by their text,
 * wait for the screen or the store to change, and assert on both. The helpers share the one
 * server: order() makes store rows, detail() and orderList() open screens, and act() taps and then
 * accepts a confirm dialog. tap(), tapRow(), scrolled() and idle() stand in for real touches,
 * scrolling and the passing of time.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeStore;
import com.valbevik.zspfsc.service.ui.aishoping.AiShoppingActivity;
import com.valbevik.zspfsc.service.ui.order.BatchListActivity;
import com.valbevik.zspfsc.service.ui.order.EditOrderGoodsActivity;
import com.valbevik.zspfsc.service.ui.order.GoodsHistoryActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.order.OrderDetailActivity;
import com.valbevik.zspfsc.service.ui.order.OrderListAactivity;
import com.valbevik.zspfsc.service.ui.shopping.ConfirmOrderActivity;
import com.valbevik.zspfsc.service.ui.shopping.SelectCkClientActivity;
import com.valbevik.zspfsc.service.ui.shopping.ShoppingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Orders: J40 order for a customer, J41 voice order, J42 today's orders, J43 all orders, J44 one order, J45 edit goods, J47 share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrderTest {
    /**
     * Replaced in every setUp, so each test starts from its own store and no rows carry over from
     * an earlier test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The modules of the shop owner's shop go into ModuleRegistry before any activity is
        // built, so screens that read the registry see that shop's modules. RECORD_AUDIO is
        // granted up front so pressing the microphone in the voice test goes straight on instead
        // of asking for permission.
        server = TestSupport.startServer();
        ModuleRegistry.getInstance().setModules(server.store.shops.get(TestSupport.shopOwner(server).shopId).modules);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Stopping the server here lets the next test's setUp start a new one.
        server.stop();
    }

    /** Goods of shop s1 as the goods screens save them. */
    private void goods(String id, String name, String price, String category) {
        // Every row belongs to shop s1, is on sale and holds 100 in stock. category is written to
        // catIds, which is "0" in every test here.
        server.store.goods.add(TestSupport.row("id", id, "goodsId", id, "shopId", "s1", "goodsName", name, "shopPrice", price,
                "unit", "斤", "spec", "", "depositAmount", "0", "saleFlag", "1", "catIds", category, "stock", "100"));
    }

    /** An order of shop s1 as saveAgencyOrder keeps it: 4 斤 白菜 at 2.50, placed daysAgo days ago. */
    private Map<String, Object> order(String id, String status, String type, String name, int daysAgo) {
        // The single line is 4.0 × 2.50 = 10.00, which matches orderAmount and goodsAmount, so
        // price syncs, erasing and returns in the tests have a known base to change.
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(TestSupport.row("id", "l" + id, "goodsId", "g1", "goodsName", "白菜", "unit", "斤", "nowGoodsNumber", "4.0",
                "nowGoodsPrice", "2.50", "refundNum", "0", "status", "0"));
        // customerId is "f1" only for customerType "3", the id the frequent-customer test gives
        // its customer. Other types get an empty id.
        Map<String, Object> order = TestSupport.row("id", id, "orderSn", "D000" + id, "shopId", "s1", "customerType", type,
                "customerId", "3".equals(type) ? "f1" : "", "customerName", name, "orderStatus", status,
                "orderAmount", "10.00", "goodsAmount", "10.00", "shippingFee", "0.00", "eraseAmount", "0", "speedFlag", "0",
                "debtStatus", "0", "printSendFlag", "0", "goodsCount", "1", "goodsList", new ArrayList<>(), "orderGoods", lines,
                "addTime", String.valueOf(System.currentTimeMillis() - daysAgo * 86400000L - Integer.parseInt(id.substring(1)) * 1000L));
        // The returned map is the same object that was added to server.store.orders, so the waits
        // that read it see any change the server makes to that map.
        server.store.orders.add(order);
        return order;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        // Reads back the list that order() stored under "orderGoods". The cast holds only for maps
        // built by order().
        return (List<Map<String, Object>>) order.get("orderGoods");
    }

    private OrderListAactivity orderList(String status) {
        // For the list screen, "_ids" carries an orderStatus code such as "0", "1" or "5", and the
        // list then shows orders of that status.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListAactivity.class).putExtra("_ids", status);
        return Robolectric.buildActivity(OrderListAactivity.class, intent).setup().get();
    }

    private OrderDetailActivity detail(String orderId) {
        // Here "_ids" carries the order id instead, so the same key means different things on the
        // two screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("_ids", orderId).putExtra("_tag", true);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /** Taps the action button labelled text under root (buttons take one tap in 500 ms) and, when it asks, confirms. */
    private static void act(View root, String text) {
        // Goes through tap(), so it always waits out the button guard before tapping.
        tap(TestSupport.find(root, text));
        // The dialog is confirmed only when the latest dialog is still showing and has a
        // dialog_two button. Actions that open no dialog therefore need no extra step.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two) != null) {
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        }
    }

    private static String screen(Activity activity) {
        // Gathers all text under the decor view, so checks match text anywhere in the window,
        // including toolbars.
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    private static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog was shown or the latest one is closed. A contains check on a
        // non-empty string is then false instead of throwing.
        return dialog == null || !dialog.isShowing() ? "" : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    /** Taps the list row holding view. */
    private static void tapRow(View view) {
        // Walks up from view until the parent is an AdapterView. child ends as the list's direct
        // child, which is the row getPositionForView expects. If view has no AdapterView above it,
        // the walk reaches a null parent and throws NullPointerException.
        View child = view;
        ViewParent parent = view.getParent();
        while (!(parent instanceof AdapterView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) parent;
        int position = list.getPositionForView(child);
        // performItemClick calls the list's item listener as a real tap would. The 50 ms idle then
        // lets posted work, such as starting the next activity, run.
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A tap on a button that ignores taps less than 500 ms (wall clock) after its last one. */
    private static void tap(View button) {
        try {
            // The guard measures wall-clock time, which the paused Robolectric looper does not
            // move. Only a real sleep of just over 500 ms lets two taps in a row both count.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestSupport.click(button);
    }

    /** Tells the window's scroll listeners that view scrolled (a frame drawn after a scroll does). */
    private static void scrolled(View view) {
        try {
            // dispatchOnScrollChanged is a hidden ViewTreeObserver method, reached through
            // reflection. A reflection failure becomes an AssertionError, so the test fails
            // instead of going on without the scroll.
            java.lang.reflect.Method dispatch = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
            dispatch.setAccessible(true);
            dispatch.invoke(view.getViewTreeObserver());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(int millis) {
        // Moves the paused main looper's clock forward by millis and runs every task that falls
        // due, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void placeAnOrderForAFrequentCustomerOnCredit() {
        // Two goods at 2.50 and 5.00 give the later total a known value. The frequent customer's
        // id "f1" is the customerId order() uses for type "3".
        goods("g1", "白菜", "2.50", "0");
        goods("g2", "苹果", "5.00", "0");
        server.store.frequents.add(TestSupport.row("id", "f1", "shopId", "s1", "name", "赵六", "firstLetter", "Z", "phone", "13900000002"));
        SelectCkClientActivity select = Robolectric.buildActivity(SelectCkClientActivity.class).setup().get();
        TestSupport.waitFor(() -> screen(select).contains("赵六"));
        // Picking the customer is meant to start ShoppingActivity, which the next lines check and
        // then build from that same Intent.
        tapRow(TestSupport.find(select.getWindow().getDecorView(), "赵六"));
        Intent next = TestSupport.nextStarted(select);
        assertEquals(ShoppingActivity.class.getName(), next.getComponent().getClassName());

        ShoppingActivity shopping = Robolectric.buildActivity(ShoppingActivity.class, next).setup().get();
        TestSupport.waitFor(() -> screen(shopping).contains("白菜"));
        // The name's TextView sits two levels below its row, so the add_cart button is looked up
        // from the grandparent.
        View row = (View) TestSupport.find(shopping.findViewById(R.id.fragment), "白菜").getParent().getParent();
        TestSupport.click(row.findViewById(R.id.add_cart));
        idle(1000);
        // a bracket in the typed name is searched as text
        ((EditText) shopping.findViewById(R.id.inputSearchText)).setText("苹果(");
        ((EditText) shopping.findViewById(R.id.inputSearchText)).setText("苹果3");
        TestSupport.waitFor(() -> TestSupport.find(shopping.findViewById(R.id.search_listview), "苹果") != null);
        View found = (View) TestSupport.find(shopping.findViewById(R.id.search_listview), "苹果").getParent().getParent();
        // A number typed after the name becomes the quantity, so "苹果3" fills the row with 3.0.
        assertEquals("3.0", ((EditText) found.findViewById(R.id.edit_number)).getText().toString());
        TestSupport.click(found.findViewById(R.id.add_cart));
        idle(1000);
        // The badge counts distinct goods in the cart: the default amount of 白菜 and 3 of 苹果 make
        // 2.
        assertEquals("2", ((TextView) shopping.findViewById(R.id.shopCartCount)).getText().toString());
        TestSupport.click(shopping.findViewById(R.id.shopCartContinue));
        next = TestSupport.nextStarted(shopping);

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        TestSupport.waitFor(() -> screen(confirm).contains("苹果"));
        // shop_credit places the order on credit, which shows as debtStatus "1". The order is
        // built from the two cart lines.
        TestSupport.click(confirm.findViewById(R.id.shop_credit));
        TestSupport.waitFor(() -> !server.store.orders.isEmpty());
        Map<String, Object> order = server.store.orders.get(0);
        assertEquals("赵六", order.get("customerName"));
        // 17.50 = 2.50 for one 白菜 + 3 × 5.00 for 苹果, so the 白菜 line went in with quantity 1.
        assertEquals("17.50", order.get("orderAmount"));
        assertEquals("1", order.get("debtStatus"));
        assertEquals(2, ((List<?>) order.get("orderGoods")).size());
        // After saving, a dialog offers to open the new order. Accepting it starts
        // OrderDetailActivity, which shows the order as "待确认" for the chosen customer.
        TestSupport.waitFor(() -> dialog().contains(confirm.getString(R.string.dialog_jump_order)));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        next = TestSupport.nextStarted(confirm);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TestSupport.waitFor(() -> screen(detail).contains("待确认") && screen(detail).contains("赵六"));
    }

    @Test
    public void processOneOrderFromNewToDone() {
        goods("g1", "白菜", "3.00", "0");
        // The order is still priced at 2.50 while the shop price is now 3.00, so "同步价格" has
        // something to change.
        Map<String, Object> order = order("o1", "0", "3", "赵六", 0);
        OrderDetailActivity detail = detail("o1");
        View buttons = detail.findViewById(R.id.btn_status);
        TestSupport.waitFor(() -> screen(detail).contains("待确认") && screen(detail).contains("白菜"));

        tap(TestSupport.find(buttons, "同步价格"));
        // Syncing reprices the 4 units at the shop price: 4 × 3.00 = 12.00.
        TestSupport.waitFor(() -> "12.00".equals(order.get("orderAmount")));
        tap(TestSupport.find(buttons, "加急"));
        // The button relabels itself to "取消加急" once the order is marked urgent.
        TestSupport.waitFor(() -> TestSupport.find(buttons, "取消加急") != null);
        act(buttons, "确认订单");
        TestSupport.waitFor(() -> screen(detail).contains("待配货"));
        act(buttons, "配货");
        // After "配货" the stored status becomes "9", and "抹零" appears for that status.
        TestSupport.waitFor(() -> "9".equals(order.get("orderStatus")) && TestSupport.find(buttons, "抹零") != null);

        tap(TestSupport.find(buttons, "抹零"));
        Dialog erase = ShadowDialog.getLatestDialog();
        ((EditText) erase.findViewById(R.id.edAmount)).setText("2");
        TestSupport.click(erase.findViewById(R.id.dialog_two));
        // Erasing 2 takes 12.00 down to 10.00. The button then disappears, so an order takes one
        // erase.
        TestSupport.waitFor(() -> "10.00".equals(order.get("orderAmount")) && TestSupport.find(buttons, "抹零") == null);
        act(buttons, "发货");
        TestSupport.waitFor(() -> screen(detail).contains("待买家收货"));
        act(buttons, "完成");
        // "完成" sets status "5" and removes its own button.
        TestSupport.waitFor(() -> "5".equals(order.get("orderStatus")) && TestSupport.find(buttons, "完成") == null);
        String history = TestSupport.texts(detail.findViewById(R.id.order_time_layout));
        // The history list records each step by name, so the confirm, the erase and the completion
        // must all appear in it.
        assertTrue(history, history.contains("确认订单") && history.contains("抹零") && history.contains("完成订单"));
    }

    @Test
    public void shareAnOrderToWechatWithoutWechat() {
        // Status "1" is shown as "待配货", which the next wait uses to know the screen has loaded.
        order("o1", "1", "3", "赵六", 0);
        OrderDetailActivity detail = detail("o1");
        TestSupport.waitFor(() -> screen(detail).contains("待配货"));
        TestSupport.click(detail.findViewById(R.id.tool_right));
        // tool_right asks before handing the order over to share.
        assertTrue(dialog().contains("即将跳转至微信，发送订单详情"));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        // the mini-program message goes to the WeChat SDK, which has no WeChat to hand it to here
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Accepting closes the prompt, and the detail screen stays open even though the share
        // cannot be delivered.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void todaysOrdersByStatusSearchAndRowAction() {
        order("o1", "0", "3", "赵六", 0);
        order("o2", "9", "3", "钱七", 0);
        // The one-day-old order must be left out of the today list, so only the other two show and
        // the badge reads 2.
        order("o3", "0", "3", "孙八", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.findViewById(R.id.tab_fragment);
        TestSupport.waitFor(() -> TestSupport.texts(tab).contains("赵六") && TestSupport.texts(tab).contains("钱七"));
        assertTrue(!TestSupport.texts(tab).contains("孙八"));
        // The count badge is the second child of the container that holds the stay_all view.
        TextView allBadge = (TextView) ((ViewGroup) main.findViewById(R.id.stay_all).getParent()).getChildAt(1);
        assertEquals("2", allBadge.getText().toString());

        // stay_send narrows the list to the status "9" order, and stay_pay to the status "0" one.
        TestSupport.click(main.findViewById(R.id.stay_send));
        TestSupport.waitFor(() -> TestSupport.texts(tab).contains("钱七") && !TestSupport.texts(tab).contains("赵六"));
        TestSupport.click(main.findViewById(R.id.stay_pay));
        TestSupport.waitFor(() -> TestSupport.texts(tab).contains("赵六") && !TestSupport.texts(tab).contains("钱七"));
        // Only one row is visible, so "确认订单" hits the first store order. Moving it to status "1"
        // drops it from this filter.
        act(main.findViewById(R.id.store_group), "确认订单");
        TestSupport.waitFor(() -> "1".equals(server.store.orders.get(0).get("orderStatus")) && !TestSupport.texts(tab).contains("赵六"));

        TestSupport.click(main.findViewById(R.id.stay_all));
        TestSupport.waitFor(() -> TestSupport.texts(tab).contains("赵六"));
        ((EditText) main.findViewById(R.id.inputOrder)).setText("钱");
        TestSupport.waitFor(() -> TestSupport.texts(tab).contains("钱七") && !TestSupport.texts(tab).contains("赵六"));

        TestSupport.click(tab.findViewById(R.id.tool_right));
        // tool_right starts BatchListActivity for a result. Activities built separately are not
        // linked by Robolectric, so the chosen result is passed back to main by hand with
        // receiveResult.
        Intent pick = TestSupport.nextStarted(main);
        BatchListActivity batches = Robolectric.buildActivity(BatchListActivity.class, pick).setup().get();
        TestSupport.waitFor(() -> screen(batches).contains("全部订单"));
        tapRow(TestSupport.find(batches.findViewById(R.id.xlistview), "全部订单"));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(batches).getResultIntent());
        // With "全部订单" chosen, the remaining order is still listed.
        TestSupport.waitFor(() -> TestSupport.texts(tab).contains("钱七"));
    }

    @Test
    public void allOrdersOfAStatusConfirmedTogether() {
        order("o1", "0", "3", "赵六", 0);
        // Orders of another customer type and older dates still appear under status "0", while the
        // status "1" order is left out.
        order("o2", "0", "2", "散客", 2);
        order("o3", "1", "3", "钱七", 3);
        OrderListAactivity list = orderList("0");
        TestSupport.waitFor(() -> screen(list).contains("赵六") && screen(list).contains("散客"));
        assertTrue(screen(list).contains("待确认订单") && !screen(list).contains("钱七"));
        // tool_right and then tv_radio put the list into selection mode with both rows chosen, so
        // the batch confirm moves both of them.
        TestSupport.click(list.findViewById(R.id.tool_right));
        TestSupport.click(list.findViewById(R.id.tv_radio));
        act(list.findViewById(R.id.layout_is_compile), "确认订单");
        TestSupport.waitFor(() -> "操作成功".equals(TestSupport.toast()));
        // o3 was "1" already, so every stored order ends at "1".
        for (Map<String, Object> order : server.store.orders) assertEquals("1", order.get("orderStatus"));
        TestSupport.waitFor(() -> !screen(list).contains("赵六"));
    }

    @Test
    public void voiceOrderTypedAndScannedForAWalkInCustomer() {
        goods("g1", "白菜", "2.50", "0");
        goods("g2", "苹果", "5.00", "0");
        // The barcode on g2 is the code fed to onScan later.
        server.store.goods.get(1).put("goodsNumber", "6901234500011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_billing));
        AiShoppingActivity ai = Robolectric.buildActivity(AiShoppingActivity.class, TestSupport.nextStarted(main)).setup().get();
        assertTrue(screen(ai).contains("散客下单"));

        View mic = ai.findViewById(R.id.im_yuyin);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Pressing the microphone reports "语音服务不可用" here instead of starting recognition. The
        // release event is still sent so the button returns to its idle state.
        TestSupport.waitFor(() -> screen(ai).contains("语音服务不可用"));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        TestSupport.click(ai.findViewById(R.id.img_jianpan));
        EditText input = ai.findViewById(R.id.edt_ai_input);
        // a bracket in the typed name is searched as text: nothing is found
        input.setText("白菜(");
        // The bracket finds no goods and a dialog opens, which is closed before the next search.
        TestSupport.click(ai.findViewById(R.id.but_seel));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        input.setText("白菜3");
        TestSupport.click(ai.findViewById(R.id.but_seel));
        TestSupport.waitFor(() -> screen(ai).contains("(共1种)"));
        input.setText("白菜2");
        TestSupport.click(ai.findViewById(R.id.but_seel));
        // A second 白菜 search raises the duplicate prompt, and dia_merge folds the 2 into the
        // existing 3, giving 5.
        TestSupport.waitFor(() -> dialog().contains("有重复商品"));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_merge));
        ai.onScan("6901234500011");
        // Scanning adds 苹果 at its shop price 5.0 as a second kind of goods.
        TestSupport.waitFor(() -> screen(ai).contains("(共2种)") && screen(ai).contains("苹果"));
        assertTrue(screen(ai).contains("5.0"));
        // The typed match is stored in goodsSounds under the goods it picked.
        assertEquals("g1", server.store.goodsSounds.get(0).get("goodsId"));

        TestSupport.click(ai.findViewById(R.id.tool_right));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, TestSupport.nextStarted(ai)).setup().get();
        TestSupport.waitFor(() -> screen(confirm).contains("苹果"));
        // The credit button is hidden for this walk-in order.
        assertEquals(View.GONE, confirm.findViewById(R.id.shop_credit).getVisibility());
        TestSupport.click(confirm.findViewById(R.id.shopCartContinue));
        TestSupport.waitFor(() -> !server.store.orders.isEmpty());
        assertEquals("2", server.store.orders.get(0).get("customerType"));
        // Saved as customerType "2": 5 × 2.50 + 1 × 5.00 = 17.50.
        assertEquals("17.50", server.store.orders.get(0).get("orderAmount"));
    }

    @Test
    public void editAnOrdersGoodsWithHistoryPriceScanAndRemoval() {
        goods("g1", "白菜", "2.50", "0");
        goods("g2", "苹果", "5.00", "0");
        server.store.goods.get(1).put("goodsNumber", "6901234500011");
        // An earlier completed order for the same customer sold 白菜 at 2.20, which gives the
        // history screen a second price to offer.
        lines(order("o1", "5", "3", "赵六", 3)).get(0).put("nowGoodsPrice", "2.20");
        Map<String, Object> order = order("o2", "0", "3", "赵六", 0);
        OrderDetailActivity detail = detail("o2");
        TestSupport.waitFor(() -> TestSupport.find(detail.findViewById(R.id.btn_status), "编辑") != null);
        tap(TestSupport.find(detail.findViewById(R.id.btn_status), "编辑"));
        EditOrderGoodsActivity edit = Robolectric.buildActivity(EditOrderGoodsActivity.class, TestSupport.nextStarted(detail)).setup().get();
        TestSupport.waitFor(() -> screen(edit).contains("白菜"));

        // Tapping a goods row opens that goods' price history for this customer.
        TestSupport.click(((ViewGroup) edit.findViewById(R.id.goods_list)).getChildAt(0));
        Intent historyIntent = TestSupport.nextStarted(edit);
        GoodsHistoryActivity history = Robolectric.buildActivity(GoodsHistoryActivity.class, historyIntent).setup().get();
        TestSupport.waitFor(() -> screen(history).contains("¥2.20"));
        tapRow(TestSupport.find(history.findViewById(R.id.listview), "¥2.20"));
        // Choosing the 2.20 row and "改订单价" finishes the history screen with a result, which is
        // then delivered to the edit screen by hand.
        act(history.getWindow().getDecorView(), "改订单价");
        assertTrue(history.isFinishing());
        shadowOf(edit).receiveResult(historyIntent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        assertEquals("2.20", ((EditText) edit.findViewById(R.id.edit_price)).getText().toString());

        TestSupport.click(edit.findViewById(R.id.img_zxing));
        Intent scan = TestSupport.nextStarted(edit);
        // The scan result comes back in the "_str" extra, and its barcode adds 苹果 to the order.
        shadowOf(edit).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("_str", "6901234500011"));
        TestSupport.waitFor(() -> screen(edit).contains("苹果"));
        ((ViewGroup) edit.findViewById(R.id.goods_list)).getChildAt(0).performLongClick();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        // tool_right saves the edit and closes the screen, leaving one 苹果 line at 1 × 5.00 = 5.00.
        TestSupport.click(edit.findViewById(R.id.tool_right));
        TestSupport.waitFor(edit::isFinishing);
        assertEquals(1, lines(order).size());
        assertEquals("苹果", lines(order).get(0).get("goodsName"));
        assertEquals("5.00", order.get("orderAmount"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aBatchChangeReportsTheOrdersItCouldNotMove() {
        // The list loads both orders while they are still "0". o2 is then moved to "4" behind the
        // screen, so the batch starts from stale rows.
        order("o1", "0", "3", "赵六", 0);
        order("o2", "0", "3", "钱七", 0);
        OrderListAactivity list = orderList("0");
        TestSupport.waitFor(() -> screen(list).contains("钱七"));
        server.store.orders.get(1).put("orderStatus", "4");
        TestSupport.click(list.findViewById(R.id.tool_right));
        TestSupport.click(list.findViewById(R.id.tv_radio));
        act(list.findViewById(R.id.layout_is_compile), "确认订单");
        // The batch goes on past the order it cannot move, and the toast reports one success and
        // one failure.
        TestSupport.waitFor(() -> "成功1单，失败1单：订单状态已变更，请刷新后再试".equals(TestSupport.toast()));
        assertEquals("1", server.store.orders.get(0).get("orderStatus"));
        assertEquals("4", server.store.orders.get(1).get("orderStatus"));
    }

    @Test
    public void ordersComeTwentyAPageAndFilterByPrinting() {
        // 23 orders in status "1"; only o1 and o2 are marked printed.
        for (int i = 1; i <= 23; i++) order("o" + i, "1", "3", "客户" + i, 0).put("printSendFlag", i <= 2 ? "1" : "0");
        OrderListAactivity list = orderList("1");
        ListView rows = list.findViewById(R.id.store_group);
        // The first page holds 20 rows. Selecting the last one and sending a scroll event loads
        // the remaining 3.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 20);
        rows.setSelection(19);
        idle(100);
        scrolled(rows);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 23);

        TestSupport.click(list.findViewById(R.id.tool_right1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // ctv_yes_dy in the filter popup keeps only the 2 printed orders.
        TestSupport.click(popup.findViewById(R.id.ctv_yes_dy));
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
    }

    @Test
    public void aCompletedOrderTakesReturnsUpToWhatWasBoughtAndCanBeDeleted() {
        Map<String, Object> order = order("o1", "5", "3", "赵六", 0);
        OrderDetailActivity detail = detail("o1");
        TestSupport.waitFor(() -> screen(detail).contains("交易已成功"));
        TestSupport.click(TestSupport.find(detail.findViewById(R.id.goods_list), "退货"));
        // The return amount is capped at what the line holds, so typing 9 for 4 bought reads back
        // as 4.0.
        EditText number = ShadowDialog.getLatestDialog().findViewById(R.id.back_number);
        number.setText("9");
        assertEquals("4.0", number.getText().toString());
        number.setText("1");
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        TestSupport.waitFor(() -> "退货成功".equals(TestSupport.toast()));
        // Returning 1 of 4 at 2.50 leaves 3 × 2.50 = 7.50.
        assertEquals("7.50", order.get("orderAmount"));
        // the line shows what is left, and a second return is capped at it
        TestSupport.waitFor(() -> screen(detail).contains("×3.0"));
        TestSupport.click(TestSupport.find(detail.findViewById(R.id.goods_list), "退货"));
        // The dialog reuses the same back_number field. With 3 left, typing 4 is cut to 3.0.
        number.setText("4");
        assertEquals("3.0", number.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        OrderListAactivity list = orderList("5");
        TestSupport.waitFor(() -> screen(list).contains("赵六"));
        // A completed order in the status "5" list can be deleted from its row, which removes it
        // from the store.
        act(list.findViewById(R.id.store_group), "删除订单");
        TestSupport.waitFor(() -> server.store.orders.isEmpty() && !screen(list).contains("赵六"));
    }

    @Test
    public void anOrderOfGoodsNoLongerSoldIsRefusedAndTheCartKept() {
        // g9 is never added to server.store.goods, so the server finds no such goods when the
        // order is placed.
        BeGoods gone = new BeGoods();
        gone.setId("g9");
        gone.setGoodsName("已下架的菜");
        gone.setGoodsNumber("2");
        gone.setShopPrice("3.00");
        BeStore cart = new BeStore();
        cart.setGoodsList(new ArrayList<>(Arrays.asList(gone)));
        // The session token is set to "-1" before the screen opens.
        UserSession.getInstance().setToken("-1");
        // The cart reaches the confirm screen in the "_object" extra, without going through the
        // shopping screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("_object", cart);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> screen(confirm).contains("已下架的菜"));
        TestSupport.click(confirm.findViewById(R.id.shopCartContinue));
        TestSupport.waitFor(() -> "商品不存在或已下架".equals(TestSupport.toast()));
        // When the server refuses, no order is stored and the screen stays open with its cart.
        assertTrue(server.store.orders.isEmpty() && !confirm.isFinishing());
    }
}
