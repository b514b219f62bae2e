/*
 * Tests the shop's money screens against a StubServer whose in-memory store each test fills before
 * opening a screen; the server is restarted for every test. sales() seeds two goods and four
 * orders, and every statistics test checks figures worked out by hand from them. order() builds
 * the order rows. start, screen, waitForText, fragment and item drive activities and wait for
 * their asynchronous loads. Robolectric only records started intents, so a screen opened by a
 * click is rebuilt from TestSupport.nextStarted, and a picker's result is handed back with pick.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valbevik.zspfsc.service.custom.BottomBar;
import com.valbevik.zspfsc.service.ui.admin.AdminActivity;
import com.valbevik.zspfsc.service.ui.count.CountDetailsActivity;
import com.valbevik.zspfsc.service.ui.count.SalesCountActivity;
import com.valbevik.zspfsc.service.ui.driver.DriverDistributionListActivity;
import com.valbevik.zspfsc.service.ui.driver.DriverOrderActivity;
import com.valbevik.zspfsc.service.ui.financial.FinancialFlowActivoity;
import com.valbevik.zspfsc.service.ui.financial.FinancialManagerActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.order.OrderDetailActivity;
import com.valbevik.zspfsc.service.ui.print.XPrinterActivity;
import com.valbevik.zspfsc.service.ui.assets.RefillOrderActivity;
import com.valbevik.zspfsc.service.ui.assets.ResidualActivit;
import com.valbevik.zspfsc.service.ui.course.CourseDetailsActivity;
import com.valbevik.zspfsc.service.ui.course.CourseListFragment;
import com.valbevik.zspfsc.service.ui.course.RecommendCourseFragment;
import com.valbevik.zspfsc.service.ui.print.SystemActivity;
import com.valbevik.zspfsc.service.ui.purse.AddBankActivity;
import com.valbevik.zspfsc.service.ui.purse.BankListActivity;
import com.valbevik.zspfsc.service.ui.purse.BindCardDoneActivity;
import com.valbevik.zspfsc.service.ui.purse.CardDetailActivity;
import com.valbevik.zspfsc.service.ui.purse.CardListActivity;
import com.valbevik.zspfsc.service.ui.purse.DealDetailActivity;
import com.valbevik.zspfsc.service.ui.purse.DictActivity;
import com.valbevik.zspfsc.service.ui.purse.MoneyActivity;
import com.valbevik.zspfsc.service.ui.purse.PurseActivity;
import com.valbevik.zspfsc.service.ui.purse.TowCodeActivity;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCreditCard;
import com.valbevik.zspfsc.service.ui.statistics.GoodsStatisticsDetailsActivity;
import com.valbevik.zspfsc.service.ui.statistics.OrderStatisticsListActivity;
import com.valbevik.zspfsc.service.ui.statistics.ProfitStatisticsActivity;
import com.valbevik.zspfsc.service.ui.statistics.fragments.GoodsStatisticsFragment;
import com.valbevik.zspfsc.service.ui.statistics.fragments.OrderStatisticsFragment;
import com.valbevik.zspfsc.service.dialog.DateRangeDialog;
import com.valbevik.zspfsc.service.util.DateUtil;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;
import stubserver.StubServer;

/**
 * J59 business dashboard, J60 sales by customer type, J61 profit, J62 sales quantities, J63 admin finance flow,
 * J64 driver deliveries, J65 wallet, J66 bank cards, J67 pay code, J68 order packages, J69 courses, J70 spoken broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Milliseconds in 24 hours; used to date orders yesterday and 60 days back.
     */
    private static final long DAY = 86400000L;
    private StubServer server;
    private Store.Account owner;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        owner = TestSupport.shopOwner(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An order of shop s1 as the orders group keeps it; lines are goodsId, number, price triples. */
    private Map<String, Object> order(String id, String customerType, String payType, String amount, String status, long addTime, Object... lines) {
        // Each triple becomes one order line. For example "g1", "10", "5" is 10 units of g1 at a
        // price of 5, with name and unit copied from the goods row.
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int i = 0; i < lines.length; i += 3) {
            Map<String, Object> item = null;
            // Takes the last goods row with that id. If none matches, item stays null and the next
            // line throws, so goods must be in the store before their orders are added.
            for (Map<String, Object> g : server.store.goods) if (g.get("id").equals(lines[i])) item = g;
            goods.add(TestSupport.row("goodsId", lines[i], "goodsName", item.get("goodsName"), "unit", item.get("unit"),
                    "nowGoodsNumber", lines[i + 1], "nowGoodsPrice", lines[i + 2]));
        }
        // customerName is "赵六" for customer type "3" and "王五" otherwise, and debtStatus is "1"
        // only for pay type "7". Lines go under orderGoods while goodsList stays empty.
        Map<String, Object> order = TestSupport.row("id", id, "shopId", "s1", "orderSn", "D" + id, "customerType", customerType,
                "customerName", "3".equals(customerType) ? "赵六" : "王五", "payType", payType, "orderAmount", amount,
                "orderStatus", status, "addTime", String.valueOf(addTime), "debtStatus", "7".equals(payType) ? "1" : "0",
                "depositAmount", "0", "goodsList", Arrays.asList(), "orderGoods", goods);
        server.store.orders.add(order);
        // Returned so callers can amend the row after it is stored, as sales() does with o2's
        // deposit.
        return order;
    }

    /** Goods 苹果 (cost 2) in 水果 and 香蕉 (cost 1) in 干货; today a walk-in, a frequent customer on credit and a WeChat buyer, one walk-in yesterday. */
    private void sales() {
        server.store.categories.add(TestSupport.row("id", "c1", "shopId", "s1", "name", "水果"));
        server.store.categories.add(TestSupport.row("id", "c2", "shopId", "s1", "name", "干货"));
        server.store.goods.add(TestSupport.row("id", "g1", "shopId", "s1", "goodsName", "苹果", "unit", "斤", "purchasePrice", "2",
                "shopPrice", "5", "vipPrice", "4", "stock", "10", "catIds", "c1"));
        server.store.goods.add(TestSupport.row("id", "g2", "shopId", "s1", "goodsName", "香蕉", "unit", "把", "purchasePrice", "1",
                "shopPrice", "3", "vipPrice", "2", "stock", "20", "catIds", "c2"));
        // Today: o1 is 10 苹果 × 5 = 50 (cost 20), o2 is 10 香蕉 × 3 = 30 (cost 10), o3 is 3 苹果 × 5 =
        // 15 (cost 6). That gives takings of 95, cost 36, profit 59 and margin 59/95 = 62.11%. o5
        // is yesterday's 25.
        long now = System.currentTimeMillis();
        // addTimes are staggered so o1 is the newest order, o2 next and o3 after it.
        order("o1", "2", "0", "50.00", "5", now - 1000, "g1", "10", "5");
        order("o2", "3", "7", "30.00", "2", now - 2000, "g2", "10", "3").put("depositAmount", "5");
        order("o3", "1", "1", "15.00", "5", now - 3000, "g1", "3", "5");
        order("o5", "2", "2", "25.00", "5", now - DAY, "g2", "5", "5");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String screen(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    private static void waitForText(Activity activity, String text) {
        try {
            TestSupport.waitFor(() -> screen(activity).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the whole window's text, so a failed wait shows what was on screen
            // instead.
            throw new AssertionError("no " + text + " in:\n" + screen(activity), e);
        }
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // A one-element array lets the lambda hand out the fragment, since it can only capture
        // effectively final references.
        Fragment[] found = new Fragment[1];
        TestSupport.waitFor(() -> {
            // Only a fragment whose view exists counts; if several match, the last one in the
            // manager's list is kept.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static View item(RecyclerView list, int position) {
        // A view holder exists only once its row is bound and laid out, so this waits for that
        // first.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void dashboardShowsTodaysTakingsProfitAndBestSellerAndOpensTheStatistics() {
        sales();
        // a stock-in slip of today, as the stock group keeps it
        server.store.stockSlips.add(TestSupport.row("id", "s9", "shopId", "s1", "inOutFlag", "1", "addTime", String.valueOf(System.currentTimeMillis()),
                "lines", Arrays.asList(TestSupport.row("goodsId", "g1", "stock", "5", "purchasePrice", "2"))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottom_bar)).setBarIndex(2);
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_totalExpenditure) != null);
        waitForText(main, "今日利润：¥59.00");
        String text = screen(main);
        // Three orders, takings of ¥95.00 and ¥50.00 from the walk-in o1, as worked out in
        // sales().
        assertTrue(text, text.contains("今日订单数：3") && text.contains("¥95.00\n") && text.contains("¥50.00\n散客收入"));
        RecyclerView cards = main.findViewById(R.id.recycler);
        // RecyclerView binds only rows in view, so each card is scrolled to before its text is
        // awaited.
        cards.scrollToPosition(1);
        waitForText(main, "62.11%");
        cards.scrollToPosition(2);
        // ¥110.00, ¥40.00 and ¥80.00 match the stock of 10 苹果 and 20 香蕉 priced at shop price
        // (50+60), purchase price (20+20) and vip price (40+40).
        waitForText(main, "¥110.00");
        assertTrue(screen(main).contains("¥40.00") && screen(main).contains("¥80.00"));
        cards.scrollToPosition(3);
        waitForText(main, "¥10.00\n今日采购额");
        cards.scrollToPosition(4);
        // 苹果 sold 13 today (10+3), against 10 香蕉.
        waitForText(main, "苹果\n今日最火\n13");
        cards.scrollToPosition(0);
        TestSupport.click(item(main.findViewById(R.id.recycler), 0));
        assertEquals(FinancialManagerActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void salesByCustomerTypeSplitCreditAndDepositAndFilterTheOrders() {
        sales();
        // o4 has status "4" and 100.00. The expected "3单" and ¥95.00 show that it stays out of
        // today's figures.
        order("o4", "2", "0", "100.00", "4", System.currentTimeMillis() - 500, "g1", "20", "5");
        FinancialManagerActivity screen = start(FinancialManagerActivity.class, new Intent());
        waitForText(screen, "3单");
        String text = screen(screen);
        // The total card shows 95 with credit of ¥30.00 from o2 (pay type "7") and its deposit of
        // ¥5.00. The walk-in and buyer cards show 50 and 15.
        assertTrue(text, text.contains("¥95.00\n(赊:¥30.00)\n(押:¥5.00)") && text.contains("¥50.00") && text.contains("¥15.00"));
        // The frequent customer's card carries o2's 30 with the same credit and deposit.
        assertTrue(text, text.contains("¥30.00\n(赊:¥30.00)\n(押:¥5.00)"));
        ViewGroup carousel = screen.findViewById(R.id.mLoopRotarySwitchView);
        // Carousel child 2 filters the order list to the frequent customer, leaving only o2.
        TestSupport.click(carousel.getChildAt(2));
        waitForText(screen, "1单");
        assertTrue(screen(screen).contains("常客订单"));
        assertTrue(screen(screen).contains("赵六"));

        // a range without sales shows no credit or deposit figures of the one before
        TestSupport.click(screen.findViewById(R.id.tool_right));
        // tool_right opens a DateRangeDialog, which is the latest dialog.
        DateRangeDialog range = (DateRangeDialog) ShadowDialog.getLatestDialog();
        // Sets yesterday as the range. If today starts at T, start and end are T−86,400,000 and
        // T−1, which hold only o5.
        range.updateTime(DateUtil.getTodayStartMillis() - 86400000L, true);
        range.updateTime(DateUtil.getTodayStartMillis() - 1, false);
        TestSupport.click(range.findViewById(R.id.btn_ok));
        waitForText(screen, "全部订单\n¥25.00");
        // o5 is a walk-in paying with type "2", so the range has no credit or deposit to show and
        // none may linger from today.
        assertFalse(screen(screen), screen(screen).contains("(赊:") || screen(screen).contains("(押:"));
    }

    @Test
    public void profitByDayOrderCategoryGoodsAndSettlement() {
        sales();
        // the range is this month; yesterday's walk-in falls in it unless today is the 1st
        boolean yesterdayIn = new java.text.SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis() - DAY)
                .equals(new java.text.SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis()));
        ProfitStatisticsActivity profit = start(ProfitStatisticsActivity.class, new Intent());
        // With yesterday included, takings are 95+25 = 120, cost 36+5 = 41, profit 79 and margin
        // 79/120 = 65.83%. Otherwise they are today's 95, 59 and 62.11%.
        waitForText(profit, yesterdayIn ? "¥79.00" : "¥59.00");
        // getRootView covers the whole window of the header, not only the profit text.
        String text = TestSupport.texts(profit.findViewById(R.id.tv_profitAmount).getRootView());
        assertTrue(text, text.contains(yesterdayIn ? "¥120.00" : "¥95.00") && text.contains(yesterdayIn ? "65.83%" : "62.11%")
                && text.contains("¥30.00") && text.contains("¥5.00"));

        // by day: today's row lists its three orders, which open the order
        RecyclerView days = fragment(profit, OrderStatisticsFragment.class).recycler;
        waitForText(profit, "本日");
        TestSupport.click(item(days, 0));
        Intent dayOrders = TestSupport.nextStarted(profit);
        OrderStatisticsListActivity orders = start(OrderStatisticsListActivity.class, dayOrders);
        RecyclerView orderList = orders.findViewById(R.id.recycler);
        // Today's row holds o1, o2 and o3.
        TestSupport.waitFor(() -> orderList.getAdapter().getItemCount() == 3);
        TestSupport.click(item(orderList, 0));
        Intent detail = TestSupport.nextStarted(orders);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The newest order, o1, comes first and is passed to the detail under "_ids".
        assertEquals("o1", detail.getStringExtra("_ids"));

        // by goods category, then the goods of one
        profit.selectTab(1);
        waitForText(profit, "水果");
        RecyclerView categories = fragment(profit, GoodsStatisticsFragment.class).recycler;
        TestSupport.click(item(categories, 0));
        GoodsStatisticsDetailsActivity goods = start(GoodsStatisticsDetailsActivity.class, TestSupport.nextStarted(profit));
        // Only 苹果 belongs to 水果 (catIds c1).
        TestSupport.waitFor(() -> goods.items.size() == 1);
        assertEquals("苹果", goods.items.get(0).getName());
        // 13 苹果 sold at 5 is 65.00 (10 in o1, 3 in o3), and cost 13 × 2 = ¥26.00. o5 sold 香蕉, so
        // it adds nothing here either way.
        assertEquals("65.00", goods.items.get(0).orderAmount);
        assertTrue(screen(goods), screen(goods).contains("水果") && screen(goods).contains("¥26.00"));

        // settlement: cash, WeChat and credit shares of today
        profit.selectTab(2);
        // Shares of today's 95: cash 50 → 52.63%, WeChat 15 → 15.79%, credit 30 → 31.58%.
        waitForText(profit, "52.63%");
        assertTrue(screen(profit).contains("15.79%") && screen(profit).contains("31.58%"));

        // turned sideways, the tabs keep this month: an order of two months ago stays out
        order("o6", "2", "0", "40.00", "5", System.currentTimeMillis() - 60 * DAY, "g1", "8", "5");
        // o6 dates from 60 days back, always in an earlier month, since no month has more than 31
        // days.
        org.robolectric.android.controller.ActivityController<ProfitStatisticsActivity> turned =
                Robolectric.buildActivity(ProfitStatisticsActivity.class, new Intent()).setup();
        turned.get().selectTab(1);
        waitForText(turned.get(), "¥65.00");
        // recreate() destroys and rebuilds the activity as a configuration change would; the 水果
        // figures must still be 65 and exclude o6's 40.
        turned.recreate();
        waitForText(turned.get(), "水果");
        assertTrue(screen(turned.get()), screen(turned.get()).contains("¥65.00"));
    }

    @Test
    public void salesQuantitiesPerGoodsAndDayFilterByNameAndPrint() {
        sales();
        SalesCountActivity count = start(SalesCountActivity.class, new Intent());
        waitForText(count, "香蕉");
        ListView list = count.findViewById(R.id.listview);
        // One row per goods sold: 香蕉 and 苹果.
        assertEquals(2, list.getAdapter().getCount());
        String text = screen(count);
        // 香蕉 sold 15 (10 today, 5 yesterday) and is listed before 苹果 with 13.
        assertTrue(text, text.indexOf("香蕉") < text.indexOf("苹果") && text.contains("15") && text.contains("13"));

        // Row 0 is 香蕉, and its days list yesterday's 5 and today's 10.
        list.performItemClick(list.getChildAt(0), 0, 0);
        CountDetailsActivity days = start(CountDetailsActivity.class, TestSupport.nextStarted(count));
        waitForText(days, "销量：5把");
        assertTrue(screen(days).contains("销量：10把") && screen(days).contains("今日销量:10 把"));

        TestSupport.click(count.findViewById(R.id.tool_right1));
        ((EditText) count.findViewById(R.id.ed_name)).setText("苹");
        TestSupport.click(count.findViewById(R.id.tv_sure));
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        waitForText(count, "苹果");

        TestSupport.click(count.findViewById(R.id.tool_right));
        Intent print = TestSupport.nextStarted(count);
        assertEquals(XPrinterActivity.class.getName(), print.getComponent().getClassName());
        // The print screen receives type 8 through "_type".
        assertEquals(8, print.getIntExtra("_type", 0));
        XPrinterActivity printer = start(XPrinterActivity.class, print);
        android.webkit.WebView preview = printer.findViewById(R.id.wv_printer);
        // String.valueOf turns a not-yet-loaded null URL into "null", so the wait just keeps
        // polling.
        TestSupport.waitFor(() -> String.valueOf(shadowOf(preview).getLastLoadedUrl()).endsWith("shop/saleCount/today.html?shopId=s1"));
    }

    private Activity openFromAdminGrid(int position) {
        // A fresh admin account is logged in, so AdminActivity shows the admin grid.
        Store.Account admin = server.store.addAdmin("13900000009", "admin99");
        TestSupport.login(admin);
        AdminActivity home = start(AdminActivity.class, new Intent());
        GridView grid = home.findViewById(R.id.gridview);
        // getChildAt works because setup() has laid out the grid's cells.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Intent next = TestSupport.nextStarted(home);
        // Builds whatever activity the cell asked for, with the intent it was given.
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapped so callers need no checked exception and a missing class fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void adminFinanceFlowShowsEachShopsDayByCustomerTypeAndPayment() {
        sales();
        Activity flow = openFromAdminGrid(0);
        assertEquals(FinancialFlowActivoity.class, flow.getClass());
        waitForText(flow, "测试商铺");
        String text = screen(flow);
        // The flow shows amounts with one decimal: takings 95, cost 36, profit 59 at 62.11%.
        assertTrue(text, text.contains("营业额：¥95.0 成本：¥36.0") && text.contains("毛利：¥59.0 毛利率：62.11%"));
        // o1 is a walk-in paying cash 50 and o3 a buyer paying WeChat 15.
        assertTrue(text, text.contains("散客\n微信：¥0.0\n现金：¥50.0") && text.contains("买家\n微信：¥15.0"));
        // Yesterday's o5 of 25 is outside the default range.
        assertFalse(text, text.contains("¥25.0"));

        // 筛选 on the toolbar: a one-day range falls back to today
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.widget.Toolbar) flow.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.right_btn, 0);
        // Confirming the range unchanged gives a one-day range, shown as ending "今日".
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitForText(flow, "截止时间:今日");
    }

    @Test
    public void driverSeesTheManagedShopsAndSearchesAShopsOrders() {
        sales();
        Activity shops = openFromAdminGrid(1);
        assertEquals(DriverDistributionListActivity.class, shops.getClass());
        // The one managed shop belongs to the owner 张三.
        waitForText(shops, "张三:13800000001");
        RecyclerView list = shops.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        TestSupport.click(item(list, 0));
        DriverOrderActivity orders = start(DriverOrderActivity.class, TestSupport.nextStarted(shops));
        ListView rows = orders.findViewById(R.id.store_group);
        // All four orders of s1 are listed, yesterday's included.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 4);
        ((EditText) orders.findViewById(R.id.inputOrder)).setText("赵六");
        // Searching "赵六" leaves only o2.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
        waitForText(orders, "赵六");
    }

    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog has shown, so contains() fails and waitFor keeps polling.
        return dialog == null ? "" : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    /** Picks a list row on a screen started for a result and hands the result back to the caller. */
    private static void pick(Activity caller, Intent started, Activity picker, ListView list, int position) {
        // Waits until the list has a row at position.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        shadowOf(list).performItemClick(position);
        // Feeds the picker's result code and intent to the caller's onActivityResult, which
        // Robolectric does not do between activities built separately.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** 我的银行卡 → 添加: card number, bank from the list, name, branch, phone and its SMS code, agreement, save. */
    private void addCard(CardListActivity cards) {
        TestSupport.click(cards.findViewById(R.id.tool_right));
        AddBankActivity add = start(AddBankActivity.class, TestSupport.nextStarted(cards));
        ((EditText) add.findViewById(R.id.ed_bnak_num)).setText("6222021234567890123");
        TestSupport.click(add.findViewById(R.id.ed_bank_name));
        Intent bankList = TestSupport.nextStarted(add);
        BankListActivity banks = start(BankListActivity.class, bankList);
        // Row 0 of the bank list; the card then shows "中国工商银行".
        pick(add, bankList, banks, banks.findViewById(R.id.bankList), 0);
        ((EditText) add.findViewById(R.id.ed_bank_account_name)).setText("张三");
        ((EditText) add.findViewById(R.id.ed_bank_name1)).setText("北京分行");
        ((EditText) add.findViewById(R.id.ed_bank_phone)).setText("13800000001");
        TestSupport.click(add.findViewById(R.id.code_btn));
        // The code sent for this phone is kept under phone + "/4"; the test waits for it and types
        // it in.
        TestSupport.waitFor(() -> server.store.smsCodes.containsKey("13800000001/4"));
        ((EditText) add.findViewById(R.id.ed_bank_code)).setText(server.store.smsCodes.get("13800000001/4"));
        // Ticks the agreement before saving.
        TestSupport.click(add.findViewById(R.id.img_note_status));
        TestSupport.click(add.findViewById(R.id.tv_save));
        assertEquals(BindCardDoneActivity.class.getName(), TestSupport.nextStarted(add).getComponent().getClassName());
    }

    /** The card's detail: the test deposit's amount and code activate it. */
    private CardDetailActivity activate(CardListActivity cards, String amount) {
        ListView list = cards.findViewById(R.id.xlist_view);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        CardDetailActivity detail = start(CardDetailActivity.class, TestSupport.nextStarted(cards));
        // The card id comes from the serialized BeCreditCard; the server keeps its expected
        // test-deposit amount and code under id + "/bankAmount" and id + "/bank".
        String cardId = ((BeCreditCard) detail.getIntent().getSerializableExtra("_object")).getId();
        ((EditText) detail.findViewById(R.id.ed_bank_money)).setText(amount != null ? amount : server.store.smsCodes.get(cardId + "/bankAmount"));
        ((EditText) detail.findViewById(R.id.ed_bank_code)).setText(server.store.smsCodes.get(cardId + "/bank"));
        TestSupport.click(detail.findViewById(R.id.save));
        return detail;
    }

    private CardListActivity cardList() {
        PurseActivity purse = start(PurseActivity.class, new Intent());
        TestSupport.click(purse.findViewById(R.id.bank));
        return start(CardListActivity.class, TestSupport.nextStarted(purse));
    }

    @Test
    public void bankCardIsAddedWithAnSmsCodeActivatedByTheTestDepositAndDeleted() throws Exception {
        CardListActivity cards = cardList();
        // With no card yet, the empty-list text shows.
        waitForText(cards, cards.getString(R.string.fx_no_credit_card));
        addCard(cards);
        // The list was loaded before the card was added, so it is reloaded.
        cards.loadData();
        waitForText(cards, "中国工商银行");

        CardDetailActivity detail = activate(cards, "100");
        // 100 is not the deposit the server expects, so activation is refused.
        TestSupport.waitFor(() -> "打款金额不正确".equals(TestSupport.toast()));
        assertFalse(detail.isFinishing());
        // ll_wait stays visible while the card waits for activation.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_wait).getVisibility());
        assertTrue(screen(detail), screen(detail).contains("张三") && screen(detail).contains("中国工商银行 北京分行"));

        detail = activate(cards, null);
        // Copied into an effectively final variable for the method reference below.
        CardDetailActivity activated = detail;
        TestSupport.waitFor(activated::isFinishing);
        assertEquals("激活成功", TestSupport.toast());
        cards.loadData();
        TestSupport.waitFor(() -> {
            List<?> shown = cardsShown(cards);
            // Card status "1" marks the card as active.
            return shown.size() == 1 && "1".equals(((BeCreditCard) shown.get(0)).getCardStatus());
        });
        ListView list = cards.findViewById(R.id.xlist_view);
        shadowOf(list).performItemClick(0);
        detail = start(CardDetailActivity.class, TestSupport.nextStarted(cards));
        // An active card no longer shows ll_wait.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_wait).getVisibility());
        TestSupport.click(detail.findViewById(R.id.tool_right));
        TestSupport.tapDialog("取消");
        Thread.sleep(500); // a delete would have come back by now
        // Runs any callbacks that arrived during the pause; the detail must still be open after
        // "取消".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        TestSupport.click(detail.findViewById(R.id.tool_right));
        TestSupport.tapDialog("确定");
        CardDetailActivity deleted = detail;
        TestSupport.waitFor(deleted::isFinishing);
        cards.loadData();
        // After deletion the reloaded list holds no card.
        TestSupport.waitFor(() -> cardsShown(cards).isEmpty());
    }

    private static List<?> cardsShown(CardListActivity cards) {
        ListView list = cards.findViewById(R.id.xlist_view);
        List<Object> shown = new ArrayList<>();
        // Copies the adapter's items at this moment, so later reloads do not change the returned
        // list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(list.getAdapter().getItem(i));
        return shown;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void walletShowsBuyerTakingsAndWithdrawsWithinTheBalanceToAnActiveCard() throws Exception {
        sales();
        PurseActivity purse = start(PurseActivity.class, new Intent());
        TestSupport.click(purse.findViewById(R.id.money));
        MoneyActivity money = start(MoneyActivity.class, TestSupport.nextStarted(purse));
        // o3's buyer "王五" paid 15, the only takings in the wallet.
        waitForText(money, "由买家\"王五\"付款");
        assertTrue(screen(money), screen(money).contains("¥15.00") && screen(money).contains("收款"));
        TestSupport.click(money.findViewById(R.id.tv_apply));
        // Without a bank card, applying for a withdrawal only shows a prompt.
        TestSupport.waitFor(() -> dialogText().contains("请先绑定银行卡"));

        CardListActivity cards = cardList();
        addCard(cards);
        cards.loadData();
        // Adds a card and activates it with the correct deposit before withdrawing.
        TestSupport.waitFor(activate(cards, null)::isFinishing);

        TestSupport.click(money.findViewById(R.id.tv_apply));
        Intent apply = TestSupport.nextStarted(money);
        // The withdrawal screen receives the balance, 15.00, through "_ids".
        assertEquals("15.00", apply.getStringExtra("_ids"));
        DictActivity dict = start(DictActivity.class, apply);
        assertTrue(screen(dict), screen(dict).contains("（费率：0.6%）"));
        EditText amount = dict.findViewById(R.id.ed_money);
        amount.setText("10");
        TestSupport.click(dict.findViewById(R.id.tool_right));
        // With no bank chosen, saving stops at this toast before any amount check.
        assertEquals("请选择提现银行", TestSupport.toast());
        TestSupport.click(dict.findViewById(R.id.tv_bank_choose));
        Intent choose = TestSupport.nextStarted(dict);
        CardListActivity chooser = start(CardListActivity.class, choose);
        // Picks the activated card as the withdrawal bank.
        pick(dict, choose, chooser, chooser.findViewById(R.id.xlist_view), 0);
        amount.setText("20");
        TestSupport.click(dict.findViewById(R.id.tool_right));
        // 20 exceeds the balance of 15.
        assertEquals("提现金额不能大于余额", TestSupport.toast());
        amount.setText("10");
        TestSupport.click(dict.findViewById(R.id.tool_right));
        // Fee at 0.6% of 10 is 0.06.
        assertTrue(dialogText(), dialogText().contains("本次提现手续费0.06元"));
        TestSupport.tapDialog("取消");
        Thread.sleep(500); // a withdrawal would have come back by now
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Cancelling starts no screen, so no withdrawal went through.
        assertEquals(null, shadowOf(dict).getNextStartedActivity());
        TestSupport.click(dict.findViewById(R.id.tool_right));
        TestSupport.tapDialog("确定");
        assertEquals(BindCardDoneActivity.class.getName(), TestSupport.nextStarted(dict).getComponent().getClassName());

        MoneyActivity after = start(MoneyActivity.class, new Intent());
        ListView rows = after.findViewById(R.id.xlist_view);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 4);
        waitForText(after, "¥5.00");
        TestSupport.click(after.findViewById(R.id.tv_pay_money));
        // tv_pay_money narrows the list from 4 rows to 3.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 3);
        waitForText(after, "提现到银行卡(中国工商银行");
        // Only the pending withdrawal rows remain; the payment by "王五" is gone.
        assertTrue(screen(after), screen(after).contains("申请中") && !screen(after).contains("王五"));
        shadowOf(rows).performItemClick(2);
        DealDetailActivity deal = start(DealDetailActivity.class, TestSupport.nextStarted(after));
        waitForText(deal, "正在处理");
        // The withdrawal detail shows the 0.06 fee and its pending state.
        assertTrue(screen(deal), screen(deal).contains("¥0.06") && screen(deal).contains("提现") && screen(deal).contains("申请中"));
    }

    /**
     * Native graphics give the code image real pixels, which the QR decoder needs.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void payCodeShowsTheShopAndItsCode() {
        PurseActivity purse = start(PurseActivity.class, new Intent());
        TestSupport.click(purse.findViewById(R.id.pay_click));
        TowCodeActivity code = start(TowCodeActivity.class, TestSupport.nextStarted(purse));
        waitForText(code, "测试商铺");
        android.widget.ImageView image = code.findViewById(R.id.code_img);
        String[] shown = new String[1];
        // The assignment inside the lambda keeps the decoded text, and the wait repeats until the
        // image decodes.
        TestSupport.waitFor(() -> (shown[0] = qrText(image.getDrawable())) != null);
        assertEquals("zspfsc-pay:s1", shown[0]);
    }

    /** The text of the QR code a drawable shows, or null. */
    private static String qrText(android.graphics.drawable.Drawable drawable) {
        // Null for any drawable that is not a bitmap, for example before the code image is set.
        if (!(drawable instanceof android.graphics.drawable.BitmapDrawable)) return null;
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        // One ARGB int per pixel, read row by row with the bitmap's width as stride.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.ReaderException e) {
            // Any ZXing reading failure gives null, so callers treat an unreadable image as not
            // ready yet.
            return null;
        }
    }

    @Test
    public void orderQuotaCountsUseAndABoughtPackageIsNeverPaid() {
        sales();
        PurseActivity purse = start(PurseActivity.class, new Intent());
        // Grid item 1 of the wallet opens the order-quota screen.
        shadowOf((GridView) purse.findViewById(R.id.gridView)).performItemClick(1);
        ResidualActivit quota = start(ResidualActivit.class, TestSupport.nextStarted(purse));
        // The shop has 0 orders left on its quota.
        TestSupport.waitFor(() -> "0".equals(((TextView) quota.findViewById(R.id.tv_money)).getText().toString()));
        waitForText(quota, "暂无充值记录");
        ((ViewPager) quota.findViewById(R.id.content_pager)).setCurrentItem(1);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        // The usage page lists today's date with 3, today's orders o1, o2 and o3.
        waitForText(quota, today + "\n3");

        TestSupport.click(quota.findViewById(R.id.tool_right));
        RefillOrderActivity refill = start(RefillOrderActivity.class, TestSupport.nextStarted(quota));
        GridView packages = refill.findViewById(R.id.gridview);
        // Three packages are offered.
        TestSupport.waitFor(() -> packages.getAdapter().getCount() == 3);
        shadowOf(packages).performItemClick(1);
        // Item 1's description is shown once selected.
        waitForText(refill, "目前购买5000单,额外赠送500单");
        TestSupport.click(refill.findViewById(R.id.tv_pay));
        // Paying needs a payment method first.
        assertEquals("请选择支付方式", TestSupport.toast());
        shadowOf((ListView) refill.findViewById(R.id.listview)).performItemClick(0);
        TestSupport.click(refill.findViewById(R.id.tv_pay));
        // The payment attempt ends in a failure dialog.
        TestSupport.waitFor(() -> dialogText().contains("订单支付失败"));

        // nothing was paid: the quota and the recharge records stay as they were
        ResidualActivit after = start(ResidualActivit.class, new Intent());
        TestSupport.waitFor(() -> "0".equals(((TextView) after.findViewById(R.id.tv_residual_c)).getText().toString()));
        assertEquals("0", ((TextView) after.findViewById(R.id.tv_money)).getText().toString());
        waitForText(after, "暂无充值记录");
    }

    @Test
    public void academyListsCoursesOpensOneAndRecommendsItsCategory() {
        // k1 and k2 share category t1 and k3 is in t2, so k1's recommendations can only be k2.
        server.store.courses.add(TestSupport.row("id", "k1", "name", "开店入门", "categoryId", "t1", "categoryName", "经营", "teacherName", "李老师",
                "courseDes", "从零开一家批发店", "clickNum", "7", "courseHours", "3课时"));
        server.store.courses.add(TestSupport.row("id", "k2", "name", "库存管理", "categoryId", "t1", "categoryName", "经营", "clickNum", "0"));
        server.store.courses.add(TestSupport.row("id", "k3", "name", "拍商品图", "categoryId", "t2", "categoryName", "技巧", "clickNum", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottom_bar)).setBarIndex(3);
        CourseListFragment academy = fragment(main, CourseListFragment.class);
        // All three courses are listed.
        TestSupport.waitFor(() -> academy.recycler.getAdapter() != null && academy.recycler.getAdapter().getItemCount() == 3);
        waitForText(main, "开店入门");

        TestSupport.click(item(academy.recycler, 0));
        CourseDetailsActivity course = start(CourseDetailsActivity.class, TestSupport.nextStarted(main));
        waitForText(course, "从零开一家批发店");
        // k1's clickNum of 7 shows as 8 after the course was opened.
        assertTrue(screen(course), screen(course).contains("李老师") && screen(course).contains("8"));
        RecommendCourseFragment recommended = fragment(course, RecommendCourseFragment.class);
        TestSupport.waitFor(() -> recommended.recycler.getAdapter().getItemCount() == 1);
        // Same category as k1, without k1 itself.
        assertEquals("k2", recommended.items.get(0).id);

        // more courses than a page (15): the first page leaves load-more open, and it brings the rest
        for (int i = 0; i < 14; i++) {
            // 14 more bring the store to 17 courses.
            server.store.courses.add(TestSupport.row("id", "m" + i, "name", "进货" + i, "categoryId", "t2", "categoryName", "技巧", "clickNum", "0"));
        }
        // The fragment's listener is private, so it is read by reflection and called directly
        // instead of pulling the layout.
        com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener pull = ReflectionHelpers.getField(academy, "refreshListener");
        // A refresh loads page one: the first 15 courses.
        pull.onRefresh(academy.refreshLayout);
        TestSupport.waitFor(() -> academy.items.size() == 15);
        // mFooterNoMoreData is false, so loading more stays possible.
        assertFalse(ReflectionHelpers.getField(academy.refreshLayout, "mFooterNoMoreData"));
        pull.onLoadMore(academy.refreshLayout);
        // The second page brings the remaining 2: 15 + 2 = 17.
        TestSupport.waitFor(() -> academy.items.size() == 17);
        // With everything loaded, the footer reports no more data.
        assertTrue(ReflectionHelpers.getField(academy.refreshLayout, "mFooterNoMoreData"));
    }

    @Test
    public void aBroadcastMessageIsSpokenOnlyWithVoiceOn() {
        // the application's speech engine; the device reports it ready (Robolectric's never does)
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Marks the engine as initialised, as a device would report.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Intent message = new Intent("com.valbevik.zspfsc.service.broad.tts.start").putExtra("_message", "您有新的订单");
        // the manager is a process-wide singleton: it may hold an earlier test's application (whose settings
        // the receiver would read) and looper, so it gets this one's and the message is handed over at once
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(broadcasts, "mAppContext", RuntimeEnvironment.getApplication());
        // sendBroadcastSync delivers to the receivers on this thread before returning.
        broadcasts.sendBroadcastSync(message);
        // Nothing is spoken while voice broadcast is off.
        assertEquals(null, shadowOf(engine).getLastSpokenText());

        SystemActivity settings = start(SystemActivity.class, new Intent());
        // Turning the voice switch on first asks for confirmation in a dialog.
        TestSupport.click(settings.findViewById(R.id.switch_voice));
        assertTrue(dialogText().contains("开启语音播报功能将会产生额外流量"));
        // Confirming enables voice broadcast, so the same message is now spoken.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        broadcasts.sendBroadcastSync(message);
        assertEquals("您有新的订单", shadowOf(engine).getLastSpokenText());
    }

}
