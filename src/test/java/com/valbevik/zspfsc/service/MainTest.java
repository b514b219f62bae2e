/*
 * Tests the main screen against a StubServer that is started fresh for each test and stopped after
 * it. They cover the five bottom-bar tabs, the shortcut grid filtered by the shop's module grants
 * and the cache of those grants, the recharge prompt, a customised grid that survives a restart,
 * and the admin home's logout. setUp keeps the shop of the account returned by
 * TestSupport.shopOwner, so a test can change that shop before any activity starts.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.custom.BottomBar;
import com.valbevik.zspfsc.service.ui.admin.AdminActivity;
import com.valbevik.zspfsc.service.ui.assets.RefillOrderActivity;
import com.valbevik.zspfsc.service.ui.goods.OperationGoodsAactivity;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.main.adapter.EditableSettingAdapter;
import com.valbevik.zspfsc.service.ui.mine.SettingMineActivity;

import java.util.Arrays;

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

/** The main screen's tabs and shortcut grid with the module grants, and the admin screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private StubServer server;
    private Store.Shop shop;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The entry is taken from server.store.shops itself, so assigning shop.modules changes the
        // very object the store holds.
        shop = server.store.shops.get(TestSupport.shopOwner(server).shopId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String screen(MainActivity main) {
        // Reads only the views under the tab container, so labels of the bottom bar and open
        // dialogs cannot satisfy a text check.
        return TestSupport.texts(main.findViewById(R.id.tab_fragment));
    }

    @Test
    public void everyTabOpensWithTheShopsData() {
        // addTime is now so the order counts as today's; tab 2 expects "今日订单数：1" from it.
        String now = String.valueOf(System.currentTimeMillis());
        server.store.orders.add(TestSupport.row("id", "o1", "shopId", "s1", "orderSn", "D0001", "customerName", "王五",
                "orderStatus", "0", "orderAmount", "88.00", "addTime", now, "goodsList", Arrays.asList()));
        server.store.frequents.add(TestSupport.row("id", "f1", "shopId", "s1", "name", "赵六", "firstLetter", "Z"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0 is shown on start, so its text is awaited here and the loop below begins at tab 1.
        TestSupport.waitFor(() -> screen(main).contains("王五"));
        BottomBar bar = main.findViewById(R.id.bottom_bar);
        String[] expected = {"王五", "赵六", "今日订单数：1", "暂无课程", "张三"};
        for (int tab = 1; tab < expected.length; tab++) {
            bar.setBarIndex(tab);
            // Copied into a local because the lambda below needs an effectively final value.
            String text = expected[tab];
            TestSupport.waitFor(() -> screen(main).contains(text));
        }
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertTrue(fragment.isAdded());
        }
        // One fragment per tab after all five were visited, each still added.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());

        // Back on the main screen asks for confirmation in a dialog instead of closing at once.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要退出应用吗？"));
    }

    @Test
    public void theGridShowsOnlyGrantedItemsAndGrantsFallBackToTheCache() {
        // Grants only these three modules for the shop, before MainActivity fetches them.
        shop.modules = Arrays.asList("default", "store", "goods");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid is built from ModuleRegistry, so the grants must have arrived before tab 4 is
        // opened.
        TestSupport.waitFor(() -> ModuleRegistry.getInstance().hasModule("goods"));
        ((BottomBar) main.findViewById(R.id.bottom_bar)).setBarIndex(4);
        TestSupport.waitFor(() -> screen(main).contains("商品操作"));
        String grid = screen(main);
        assertTrue(grid.contains(main.getString(R.string.fx_store_)));
        // Items whose modules were not granted are left out of the grid, so their labels are
        // absent.
        assertFalse(grid.contains(main.getString(R.string.fx_tv_money)));
        assertFalse(grid.contains(main.getString(R.string.fx_text_dkxd)));
        // The found text view's parent, the grid cell, receives the click.
        TestSupport.click((View) TestSupport.find(main.findViewById(R.id.line_mine), "商品操作").getParent());
        assertEquals(OperationGoodsAactivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        // the grants were cached; with the server gone the next start takes them from the cache
        ModuleRegistry.getInstance().setModules(null);
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> ModuleRegistry.getInstance().hasModule("goods"));
        // hasModule("all") stays false, so no "all" entry came back with the cached grants.
        assertFalse(ModuleRegistry.getInstance().hasModule("all"));
    }

    @Test
    public void aShopWithNoOrdersLeftIsOfferedOnlyARecharge() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先进行充值才能正常使用系统"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With dialog_one hidden, dialog_two is the only button the user can press.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_one).getVisibility());
        TestSupport.click(dialog.findViewById(R.id.dialog_two));
        assertEquals(RefillOrderActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aCustomisedGridIsSavedAndShownAfterARestart() {
        // Fills the registry directly, since no MainActivity has loaded the grants in this test.
        ModuleRegistry.getInstance().setModules(shop.modules);
        SettingMineActivity setting = Robolectric.buildActivity(SettingMineActivity.class).setup().get();
        String salesCount = setting.getString(R.string.fx_text_xltj);
        // Sequence: tv_msg opens the list of all items, the sales-count cell's imCheck ticks it,
        // and tool_right saves the choice.
        TestSupport.click(setting.findViewById(R.id.tv_msg));
        View cell = (View) TestSupport.find(setting.findViewById(R.id.all_layout), salesCount).getParent();
        TestSupport.click(cell.findViewById(R.id.imCheck));
        TestSupport.click(setting.findViewById(R.id.tool_right));

        // A fresh MainActivity shows the grid as read back from what SettingMineActivity saved.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottom_bar)).setBarIndex(4);
        TestSupport.waitFor(() -> main.findViewById(R.id.line_mine) != null && main.findViewById(R.id.recycler) != null);
        androidx.recyclerview.widget.RecyclerView grid = ((View) main.findViewById(R.id.line_mine)).findViewById(R.id.recycler);
        EditableSettingAdapter items = (EditableSettingAdapter) grid.getAdapter();
        // The newly ticked item sits second to last in the adapter, just before the final entry.
        assertEquals(salesCount, items.getItem(items.getItemCount() - 2).title);
    }

    @Test
    public void anAdminSeesTheAdminGridAndLogsOutToLogin() {
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        GridView grid = admin.findViewById(R.id.gridview);
        // The admin home grid offers exactly two entries.
        assertEquals(2, grid.getAdapter().getCount());

        TestSupport.click(admin.findViewById(R.id.btn_exitapp));
        // dialog_two is the confirming button of the logout dialog.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(admin).getComponent().getClassName());
        // Logging out both starts LoginActivity and finishes the admin screen.
        assertTrue(admin.isFinishing());
    }
}
