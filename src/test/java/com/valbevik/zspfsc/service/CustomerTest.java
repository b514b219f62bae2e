/*
 * Robolectric tests of the customer, credit, deposit, statement, supplier and purchasing screens,
 * each run against a fresh stub server with a logged-in shop owner. The tests seed the server's
 * in-memory tables through small builders: frequent customers, orders with goods lines, follow
 * applications, suppliers, purchase tasks and stock slips. Each screen is then started from the
 * intent the previous screen fired, so the navigation extras are exercised too. Results are
 * checked as collected screen or dialog text, as toasts, and as the server's rows after the app's
 * requests have changed them.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valbevik.zspfsc.service.custom.BottomBar;
import com.valbevik.zspfsc.service.ui.buyer.BuyerHistoryActivity;
import com.valbevik.zspfsc.service.ui.buyer.MyBuyerActivity;
import com.valbevik.zspfsc.service.ui.client.CkClientListActivity;
import com.valbevik.zspfsc.service.ui.credit.CreditManageActivity;
import com.valbevik.zspfsc.service.ui.credit.RefundActivity;
import com.valbevik.zspfsc.service.ui.client.CompanyListActivity;
import com.valbevik.zspfsc.service.ui.client.FocusListactivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.main.fr.FrComm;
import com.valbevik.zspfsc.service.ui.order.OrderListAactivity;
import com.valbevik.zspfsc.service.ui.pledge.CashPledgeActivity;
import com.valbevik.zspfsc.service.ui.pledge.PledgeListActivity;
import com.valbevik.zspfsc.service.ui.pledge.PledgeRecordActivity;
import com.valbevik.zspfsc.service.ui.purchase.OfflineSupplierAddActivity;
import com.valbevik.zspfsc.service.ui.purchase.OfflineSupplierManagerActivity;
import com.valbevik.zspfsc.service.ui.purchase.OnlineSupplierDetailsActivity;
import com.valbevik.zspfsc.service.ui.purchase.OnlineSupplierManagerActivity;
import com.valbevik.zspfsc.service.ui.purchase.PlatformSupplierListActivity;
import com.valbevik.zspfsc.service.ui.purchase.PurchaseCheckingActivity;
import com.valbevik.zspfsc.service.ui.purchase.PurchaseListActivity;
import com.valbevik.zspfsc.service.ui.purchase.PurchaseSupplierActivity;
import com.valbevik.zspfsc.service.ui.purchase.SupplierManagerActivity;
import com.valbevik.zspfsc.service.ui.statements.StatementsDetailActivity;
import com.valbevik.zspfsc.service.ui.statements.StatementsListActivity;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** Customers and purchasing: J51 frequent customers, J52 followers, J53 credit, J54 deposits, J55 statements, J56 suppliers, J57 purchase tasks, J58 purchase reconciliation. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    private StubServer server;
    /**
     * The shop owner created for the test; its userId is the buyer on the purchase task and on one
     * stock slip.
     */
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

    private Map<String, Object> frequent(String id, String name, String phone) {
        Map<String, Object> friend = TestSupport.row("id", id, "shopId", "s1", "name", name, "phone", phone, "firstLetter", "Z");
        // Adds the row to the server and returns the same map, so a test can change it later.
        server.store.frequents.add(friend);
        return friend;
    }

    /** An order as the orders group keeps it: goods lines in orderGoods. */
    private Map<String, Object> order(String id, String customerId, String name, String amount, boolean credit, long time, Map<?, ?>... lines) {
        // The defaults are customerType "3" and orderStatus "5". The statement test overrides them
        // to get a walk-in sale ("2") and an order it leaves out ("4"). credit sets debtStatus
        // "1", and each order starts with repaymentStatus "0", which repaying turns into "1".
        Map<String, Object> order = TestSupport.row("id", id, "shopId", "s1", "orderSn", "SN" + id, "customerType", "3", "customerUserId", customerId,
                "customerName", name, "orderAmount", amount, "orderStatus", "5", "addTime", String.valueOf(time),
                "debtStatus", credit ? "1" : "0", "repaymentStatus", "0", "goodsList", new ArrayList<>(), "orderGoods", Arrays.asList(lines));
        // Orders stay in insertion order, so tests address them by their index in
        // server.store.orders.
        server.store.orders.add(order);
        return order;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Builds a screen from the intent the previous screen fired, the way the app moves between
        // them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String screen(Activity activity) {
        // All text on the screen joined together, for contains checks.
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    private static String dialogText() {
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void longClick(ListView list, int position) {
        // Calls the long-click listener directly with a null view and id 0, so only the position
        // carries meaning.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    private static void search(EditText edit, String text) {
        edit.setText(text);
        // Fires the keyboard's search action, which is what starts a search on these screens.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The 通讯录 tab of the main screen, shown. */
    private static FrComm commTab(MainActivity main) {
        ((BottomBar) main.findViewById(R.id.bottom_bar)).setBarIndex(1);
        // A one-slot array, so the polling lambda can hand back the fragment it found.
        FrComm[] comm = new FrComm[1];
        TestSupport.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // A tab counts as shown only once its fragment has created its view.
                if (fragment instanceof FrComm && fragment.getView() != null) comm[0] = (FrComm) fragment;
            }
            return comm[0] != null;
        });
        return comm[0];
    }

    /** Fills the add/edit customer dialog and saves it. */
    private static void saveCustomer(String name, String phone) {
        // Both the add flow and the edit flow open this dialog, so the latest dialog is the one to
        // fill in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userName)).setText(name);
        ((EditText) dialog.findViewById(R.id.userPhone)).setText(phone);
        // dialog_two is the confirming button of the app's two-button dialogs throughout these
        // tests.
        TestSupport.click(dialog.findViewById(R.id.dialog_two));
    }

    // ---- J51 ----

    @Test
    public void aCustomerAddedOnTheContactsTabIsListedAndLinkedToACompany() {
        // A second shop for the company search to find.
        Store.Shop other = new Store.Shop();
        other.id = "s2";
        other.name = "鲜果批发";
        other.address = "一号市场";
        server.store.shops.put(other.id, other);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrComm comm = commTab(main);
        TestSupport.click(comm.getView().findViewById(R.id.tool_right));
        saveCustomer("赵六", "13900000002");
        // The new customer's phone appears on the contacts tab once the save round trip finishes.
        TestSupport.waitFor(() -> TestSupport.texts(comm.getView()).contains("13900000002"));
        // The saved row carries the initial "Z" for 赵六.
        assertEquals("Z", server.store.frequents.get(0).get("firstLetter"));

        TestSupport.click(comm.getView().findViewById(R.id.ll_ck));
        CkClientListActivity list = start(CkClientListActivity.class, TestSupport.nextStarted(main));
        TestSupport.waitFor(() -> screen(list).contains("赵六"));
        // Position 1 is 赵六's row in this one-customer list.
        longClick(list.pinListview, 1);
        // The first menu item leads to linking the customer with a company, passing the customer
        // id as "_ids".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent next = TestSupport.nextStarted(list);
        assertEquals(server.store.frequents.get(0).get("id"), next.getStringExtra("_ids"));

        CompanyListActivity companies = start(CompanyListActivity.class, next);
        search(companies.findViewById(R.id.filter_edit), "鲜果");
        // Searching for 鲜果 finds s2, recognisable by its address.
        TestSupport.waitFor(() -> screen(companies).contains("一号市场"));
        ListView rows = companies.findViewById(R.id.xlist_view);
        // Tapping the company asks for a note; submitting it sends the application and closes the
        // list.
        rows.performItemClick(null, 0, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.back_number)).setText("长期合作");
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        TestSupport.waitFor(companies::isFinishing);
        assertEquals("申请已提交，等待企业审核", TestSupport.toast());
    }

    @Test
    public void aCustomerIsEditedAndOneWithUnpaidCreditIsNotDeleted() {
        // 赵六 has no phone and one unpaid credit order of 50.00.
        frequent("f1", "赵六", "");
        order("o1", "f1", "赵六", "50.00", true, System.currentTimeMillis());
        CkClientListActivity list = Robolectric.buildActivity(CkClientListActivity.class).setup().get();
        TestSupport.waitFor(() -> screen(list).contains("赵六"));

        list.pinListview.performItemClick(null, 1, 0);
        saveCustomer("赵小六", "139");
        // "139" fails the phone format check, so the edit dialog is opened again with a valid
        // number.
        TestSupport.waitFor(() -> "手机号格式不正确".equals(TestSupport.toast()));
        list.pinListview.performItemClick(null, 1, 0);
        saveCustomer("赵小六", "13900000002");
        TestSupport.waitFor(() -> screen(list).contains("赵小六"));

        longClick(list.pinListview, 1);
        // The third menu item deletes; the server refuses while the credit order is unrepaid.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        TestSupport.waitFor(() -> "该常客还有未还清的赊账，不能删除".equals(TestSupport.toast()));
        // Marking the order repaid on the server lets the second delete go through, after which
        // the list shows its empty text.
        server.store.orders.get(0).put("repaymentStatus", "1");
        longClick(list.pinListview, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        TestSupport.waitFor(() -> screen(list).contains("暂无常客"));
        assertTrue(server.store.frequents.isEmpty());
    }

    // ---- J52 ----

    @Test
    public void aFollowApplicationIsAgreedAndAnotherDeleted() {
        String now = String.valueOf(System.currentTimeMillis());
        // Two pending applications with flag "2"; agreeing sets the first one to "1".
        server.store.attentionApplies.add(TestSupport.row("id", "a1", "shopId", "s1", "userId", "u9", "nickName", "小李", "flag", "2", "addTime", now));
        server.store.attentionApplies.add(TestSupport.row("id", "a2", "shopId", "s1", "userId", "u8", "nickName", "老王", "flag", "2", "addTime", now));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(commTab(main).getView().findViewById(R.id.ll_foucs));
        FocusListactivity focus = start(FocusListactivity.class, TestSupport.nextStarted(main));
        TestSupport.waitFor(() -> screen(focus).contains("小李申请添加您的商铺"));

        ListView list = focus.findViewById(R.id.listview);
        // The status button on the first row agrees to 小李's application.
        TestSupport.click(list.getChildAt(0).findViewById(R.id.tv_status));
        TestSupport.waitFor(() -> "已同意".equals(TestSupport.toast()));
        TestSupport.waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString().equals("已同意"));
        assertEquals("1", server.store.attentionApplies.get(0).get("flag"));

        // Long-pressing the second row offers to delete 老王's application.
        longClick(list, 1);
        assertTrue(dialogText().contains("是否删除该申请?"));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        TestSupport.waitFor(() -> !screen(focus).contains("老王"));
        // Only the agreed application remains on the server.
        assertEquals(1, server.store.attentionApplies.size());
    }

    // ---- J53 ----

    @Test
    public void creditIsListedPerCustomerAndRepaidInABatch() {
        frequent("f1", "赵六", "13900000002");
        long now = System.currentTimeMillis();
        // o1 is 30.50 on credit today, o2 is 20.00 on credit two days ago, and o3 is 99.00 paid,
        // so the credit figures leave o3 out.
        order("o1", "f1", "赵六", "30.50", true, now);
        order("o2", "f1", "赵六", "20.00", true, now - 2 * 86400000L);
        order("o3", "f1", "赵六", "99.00", false, now);
        CreditManageActivity credit = Robolectric.buildActivity(CreditManageActivity.class).setup().get();
        TestSupport.waitFor(() -> screen(credit).contains("赵六"));
        // The first figure matches o1 alone, the order dated today. The sum covers both credit
        // orders, 30.50 + 20.00 = 50.50, and the count is 2.
        assertEquals("+30.50¥", text(credit, R.id.tv_credit_money));
        assertEquals("50.50¥", text(credit, R.id.tv_sum_money));
        assertEquals("2", text(credit, R.id.tv_deal_sum_money));

        ((ListView) credit.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        RefundActivity refund = start(RefundActivity.class, TestSupport.nextStarted(credit));
        TestSupport.waitFor(() -> screen(refund).contains("共2个"));
        TestSupport.click(refund.findViewById(R.id.tv_check_all));
        TestSupport.click(refund.findViewById(R.id.tv_refund));
        Dialog erase = ShadowDialog.getLatestDialog();
        // The erase button fills the amount with 0.50, the part of 50.50 below a whole unit.
        TestSupport.click(erase.findViewById(R.id.btn_erase_ml));
        assertEquals("0.50", ((EditText) erase.findViewById(R.id.edAmount)).getText().toString());
        TestSupport.click(erase.findViewById(R.id.dialog_two));
        TestSupport.waitFor(() -> "还款成功".equals(TestSupport.toast()));
        TestSupport.waitFor(() -> screen(refund).contains("共0个"));
        // o2 (index 1) is now repaid, while o3, never on credit, keeps "0".
        assertEquals("1", server.store.orders.get(1).get("repaymentStatus"));
        assertEquals("0", server.store.orders.get(2).get("repaymentStatus"));
    }

    @Test
    public void theSecurityPasswordIsAskedAndCheckedWhenTheShopProtectsRepayment() {
        Store.Shop shop = server.store.shops.get("s1");
        shop.safePassword = "123456";
        // A security password together with this shopAuth value makes repayment ask for the
        // password before sending.
        shop.shopAuth = 10;
        frequent("f1", "赵六", "");
        order("o1", "f1", "赵六", "12.00", true, System.currentTimeMillis());
        // Opens the repayment screen directly with the extras the credit list would send: customer
        // id, name and type "3".
        Intent intent = new Intent().putExtra("_ids", "f1").putExtra("_name", "赵六").putExtra("_type", "3");
        RefundActivity refund = start(RefundActivity.class, intent);
        TestSupport.waitFor(() -> screen(refund).contains("共1个"));
        TestSupport.click(refund.findViewById(R.id.tv_refund));
        // Submitting with nothing selected is refused locally.
        assertEquals("请选择订单后在进行提交", TestSupport.toast());

        TestSupport.click(((ListView) refund.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.img_sel));
        // First a wrong password, then the right one, for the same selected order.
        for (String password : new String[]{"111111", "123456"}) {
            TestSupport.click(refund.findViewById(R.id.tv_refund));
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit) != null
                    && ShadowDialog.getLatestDialog().isShowing());
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit)).setText(password);
            // Typing the password is enough and no confirm button is clicked. The wrong password
            // leaves repaymentStatus at "0"; the right one sets it to "1".
            String expected = password.equals("123456") ? "还款成功" : "安全密码错误";
            TestSupport.waitFor(() -> expected.equals(TestSupport.toast()));
            assertEquals(password.equals("123456") ? "1" : "0", server.store.orders.get(0).get("repaymentStatus"));
        }
    }

    // ---- J54 ----

    @Test
    public void depositsPerCustomerAndGoodsAreShownAndGivenBack() {
        frequent("f1", "赵六", "");
        long now = System.currentTimeMillis();
        // Each 周转筐 unit carries a deposit of 5.00, while the 白菜 line has none.
        Map<String, Object> crate = TestSupport.row("goodsId", "g1", "goodsName", "周转筐", "nowGoodsNumber", "3", "nowGoodsPrice", "10.00", "depositAmount", "5.00");
        order("o1", "f1", "赵六", "30.00", false, now, crate);
        order("o2", "f1", "赵六", "20.00", true, now, TestSupport.row("goodsId", "g1", "goodsName", "周转筐", "nowGoodsNumber", "2", "nowGoodsPrice", "10.00", "depositAmount", "5.00"));
        order("o3", "f1", "赵六", "8.00", false, now, TestSupport.row("goodsId", "g2", "goodsName", "白菜", "nowGoodsNumber", "4", "nowGoodsPrice", "2.00"));

        CashPledgeActivity pledges = Robolectric.buildActivity(CashPledgeActivity.class).setup().get();
        TestSupport.waitFor(() -> screen(pledges).contains("赵六"));
        // The deposit is 3 × 5.00 from o1 plus 2 × 5.00 from o2, 25.00 in all; the 10.0 from o2, a
        // credit order, is shown as owed.
        assertTrue(screen(pledges), screen(pledges).contains("押金：¥25.00（欠10.0）"));
        ((ListView) pledges.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        PledgeListActivity goods = start(PledgeListActivity.class, TestSupport.nextStarted(pledges));
        TestSupport.waitFor(() -> screen(goods).contains("周转筐"));
        // Goods without a deposit are not listed.
        assertTrue(!screen(goods).contains("白菜"));
        ((ListView) goods.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        PledgeRecordActivity record = start(PledgeRecordActivity.class, TestSupport.nextStarted(goods));
        // The record lists o2's order number, "SN" plus its id.
        TestSupport.waitFor(() -> screen(record).contains("订单编号：SNo2"));
        assertEquals("¥25.00", text(record, R.id.tv_deposit_amount));

        TestSupport.click(record.findViewById(R.id.tool_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_depositNum)).setText("4");
        TestSupport.click(dialog.findViewById(R.id.tv_commit));
        // A count of 4 is refused with the over-quantity toast; 2 is accepted below.
        assertEquals("输入的押金数量大于实际数量", TestSupport.toast());
        ((EditText) dialog.findViewById(R.id.input_depositNum)).setText("2");
        // The amount is filled in from the count: 2 × 5.00 = 10.00.
        assertEquals("10.00", ((EditText) dialog.findViewById(R.id.input_depositAmount)).getText().toString());
        TestSupport.click(dialog.findViewById(R.id.tv_commit));
        TestSupport.waitFor(() -> "退还成功".equals(TestSupport.toast()));
        // After the return the deposit drops from 25.00 to 15.00, and the refund tab lists the
        // 10.00 given back.
        TestSupport.waitFor(() -> text(record, R.id.tv_deposit_amount).equals("¥15.00"));
        TestSupport.click(record.findViewById(R.id.ck_tv_refund));
        TestSupport.waitFor(() -> screen(record).contains("退还金额：10.00"));
    }

    // ---- J55 ----

    @Test
    public void aStatementListsCustomersThenOneCustomersDaysGoodsAndOrders() {
        frequent("f1", "赵六", "");
        long now = System.currentTimeMillis();
        order("o1", "f1", "赵六", "30.00", false, now, TestSupport.row("goodsId", "g1", "goodsName", "白菜", "nowGoodsNumber", "5", "nowGoodsPrice", "6.00"));
        // A walk-in sale with customerType "2", listed as 散客.
        Map<String, Object> walkIn = order("o2", "", "散客", "12.00", false, now);
        walkIn.put("customerType", "2");
        // Status "4" keeps o3 out of both the statement and the order list.
        order("o3", "f1", "赵六", "99.00", false, now).put("orderStatus", "4");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The statement entry is looked for only after the module registry reports the statement
        // module.
        TestSupport.waitFor(() -> com.valbevik.zspfsc.service.contants.ModuleRegistry.getInstance().hasModule("statement"));
        ((BottomBar) main.findViewById(R.id.bottom_bar)).setBarIndex(4);
        TestSupport.waitFor(() -> TestSupport.find(main.findViewById(R.id.tab_fragment), "对账单") != null);
        // The label's parent is the clickable item.
        TestSupport.click((View) TestSupport.find(main.findViewById(R.id.tab_fragment), "对账单").getParent());
        StatementsListActivity statements = start(StatementsListActivity.class, TestSupport.nextStarted(main));
        TestSupport.waitFor(() -> screen(statements).contains("赵六（常客）"));
        assertTrue(screen(statements).contains("散客"));
        // o1 and o2 are counted and o3 is not, giving 2 orders.
        assertEquals("总单数：2", text(statements, R.id.tv_order_size));
        ((EditText) statements.findViewById(R.id.inputSearchText)).setText("赵");
        TestSupport.waitFor(() -> !screen(statements).contains("散客"));
        // Filtering by 赵 leaves only o1, for a total of 30.00.
        assertEquals("总金额：¥30.00", text(statements, R.id.tv_order_amount));

        ((ListView) statements.findViewById(R.id.goods_listview)).performItemClick(null, 0, 0);
        StatementsDetailActivity detail = start(StatementsDetailActivity.class, TestSupport.nextStarted(statements));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(now));
        TestSupport.waitFor(() -> screen(detail).contains(today) && screen(detail).contains("¥30.0"));
        detail.viewPager.setCurrentItem(1);
        // The goods tab shows the 5 白菜 from o1.
        TestSupport.waitFor(() -> screen(detail).contains("白菜") && screen(detail).contains("已购 5.0件"));
        detail.viewPager.setCurrentItem(0);
        androidx.recyclerview.widget.RecyclerView days = detail.viewPager.getChildAt(0).findViewById(R.id.recycler);
        TestSupport.waitFor(() -> days.getChildCount() > 0);
        TestSupport.click(days.getChildAt(0));
        Intent orders = TestSupport.nextStarted(detail);
        // Tapping a day opens the order list for the customer's id.
        assertEquals("f1", orders.getStringExtra("_ids_customer"));
        OrderListAactivity list = start(OrderListAactivity.class, orders);
        TestSupport.waitFor(() -> screen(list).contains("合计：¥30.00"));
        assertTrue(!screen(list).contains("¥99.00"));

        // turned sideways, the screen is built again and its tabs keep the customer and the range
        org.robolectric.android.controller.ActivityController<StatementsDetailActivity> turned =
                Robolectric.buildActivity(StatementsDetailActivity.class, detail.getIntent()).setup().recreate();
        // Recreating the activity rebuilds it from the same intent, and the day tab again shows
        // today with 30.0.
        TestSupport.waitFor(() -> screen(turned.get()).contains(today) && screen(turned.get()).contains("¥30.0"));
    }

    // ---- J56 ----

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void anOfflineSupplierIsAddedEditedAndDeleted() {
        SupplierManagerActivity manager = Robolectric.buildActivity(SupplierManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.ll_offline));
        OfflineSupplierManagerActivity offline = start(OfflineSupplierManagerActivity.class, TestSupport.nextStarted(manager));
        TestSupport.click(offline.findViewById(R.id.widget_right_text));
        OfflineSupplierAddActivity add = start(OfflineSupplierAddActivity.class, TestSupport.nextStarted(offline));
        fill(add, R.id.et_shopName, "鲜果批发");
        fill(add, R.id.et_name, "王五");
        // Seven digits fail the phone check.
        fill(add, R.id.et_phone, "1390000");
        fill(add, R.id.et_address, "一号市场");
        TestSupport.click(add.findViewById(R.id.tv_save));
        TestSupport.waitFor(() -> "联系电话格式不正确".equals(TestSupport.toast()));
        fill(add, R.id.et_phone, "13900000003");
        TestSupport.click(add.findViewById(R.id.tv_save));
        // Success is reported in a dialog rather than a toast.
        TestSupport.waitFor(() -> dialogText().contains("供应商信息操作成功"));

        // The list is opened again with "_type" 0 to see the saved row.
        OfflineSupplierManagerActivity list = start(OfflineSupplierManagerActivity.class, new Intent().putExtra("_type", 0));
        TestSupport.waitFor(() -> screen(list).contains("联系电话：13900000003"));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recycler);
        TestSupport.click(rows.getChildAt(0));
        OfflineSupplierAddActivity edit = start(OfflineSupplierAddActivity.class, TestSupport.nextStarted(list));
        TestSupport.waitFor(() -> text(edit, R.id.et_address).equals("一号市场"));
        fill(edit, R.id.et_name, "王小五");
        TestSupport.click(edit.findViewById(R.id.tv_save));
        // Editing updates the same supplier row instead of adding one; the count check below
        // confirms this.
        TestSupport.waitFor(() -> "王小五".equals(server.store.suppliers.get(0).get("supplyUserName")));
        assertEquals(1, server.store.suppliers.size());

        rows.getChildAt(0).performLongClick();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
        // A long press followed by confirmation removes the supplier from both the server and the
        // list.
        TestSupport.waitFor(() -> server.store.suppliers.isEmpty() && rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anotherShopOnThePlatformIsAddedAsAnOnlineSupplierOnce() {
        Store.Shop other = new Store.Shop();
        other.id = "s2";
        other.name = "鲜果批发";
        other.contactPerson = "王五";
        other.contactPhone = "13900000003";
        server.store.shops.put(other.id, other);
        SupplierManagerActivity manager = Robolectric.buildActivity(SupplierManagerActivity.class).setup().get();
        TestSupport.click(manager.findViewById(R.id.ll_online));
        OnlineSupplierManagerActivity online = start(OnlineSupplierManagerActivity.class, TestSupport.nextStarted(manager));
        TestSupport.click(online.findViewById(R.id.widget_right_text));
        PlatformSupplierListActivity platform = start(PlatformSupplierListActivity.class, TestSupport.nextStarted(online));
        fill(platform, R.id.et_seek, "鲜果");
        TestSupport.waitFor(() -> screen(platform).contains("联系人：王五"));
        // Only shops matching 鲜果 are listed; 测试商铺 is absent.
        assertTrue(!screen(platform).contains("测试商铺"));
        TestSupport.click(((androidx.recyclerview.widget.RecyclerView) platform.findViewById(R.id.recycler)).getChildAt(0));
        OnlineSupplierDetailsActivity details = start(OnlineSupplierDetailsActivity.class, TestSupport.nextStarted(platform));
        assertEquals("鲜果批发", text(details, R.id.tv_shopName));
        TestSupport.click(details.findViewById(R.id.tv_save));
        TestSupport.waitFor(() -> dialogText().contains("供应商添加成功"));
        // Suppliers added from the platform are saved with supplyFlag "1"; the supplier in the
        // reconciliation test uses "0".
        assertEquals("1", server.store.suppliers.get(0).get("supplyFlag"));
        TestSupport.click(details.findViewById(R.id.tv_save));
        // Saving the same shop a second time is refused.
        TestSupport.waitFor(() -> "该供应商已添加".equals(TestSupport.toast()));

        OnlineSupplierManagerActivity list = start(OnlineSupplierManagerActivity.class, new Intent().putExtra("_type", 0));
        TestSupport.waitFor(() -> screen(list).contains("鲜果批发"));
    }

    // ---- J57 ----

    @Test
    public void aBuyerMarksTheGoodsOfAPurchaseTaskBought() {
        // The server updates these same maps, and the assertions below read them.
        List<Map<String, Object>> goods = new ArrayList<>(Arrays.asList(
                TestSupport.row("id", "pg1", "goodsName", "白菜", "unit", "斤", "spec", "大棵", "purchaseAmount", "50", "shopPriceFmt", "1.20", "purchaseStatus", "0"),
                TestSupport.row("id", "pg2", "goodsName", "土豆", "unit", "斤", "purchaseAmount", "30", "shopPriceFmt", "2.00", "purchaseStatus", "0")));
        server.store.purchaseOrders.add(TestSupport.row("id", "p1", "shopId", "s1", "purchaseId", owner.userId, "addTime", String.valueOf(System.currentTimeMillis()), "goodsList", goods));
        // A task belonging to another buyer, which the owner's task list must not show.
        server.store.purchaseOrders.add(TestSupport.row("id", "p2", "shopId", "s1", "purchaseId", "someone else", "addTime", "0", "goodsList", new ArrayList<>()));

        BuyerHistoryActivity tasks = Robolectric.buildActivity(BuyerHistoryActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = tasks.findViewById(R.id.recyclerView);
        // The list shows a single row, p1.
        TestSupport.waitFor(() -> rows.getChildCount() == 1 && screen(tasks).contains("2"));
        TestSupport.click(rows.getChildAt(0));
        MyBuyerActivity task = start(MyBuyerActivity.class, TestSupport.nextStarted(tasks));
        TestSupport.waitFor(() -> screen(task).contains("未采购(2)") && screen(task).contains("白菜"));

        TestSupport.click(((View) TestSupport.find(task.getWindow().getDecorView(), "白菜").getParent().getParent()).findViewById(R.id.goods_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The bought quantity starts at the planned 50.
        assertEquals("50", ((EditText) dialog.findViewById(R.id.edit_number)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_number)).setText("48");
        ((EditText) dialog.findViewById(R.id.ed_price)).setText("1.10");
        TestSupport.click(dialog.findViewById(R.id.dialog_two));
        // One line moves from unbought to bought.
        TestSupport.waitFor(() -> screen(task).contains("已采购(1)") && screen(task).contains("未采购(1)"));
        assertEquals("1", goods.get(0).get("purchaseStatus"));
        assertEquals("1.10", goods.get(0).get("actualPrice"));
        ((androidx.viewpager.widget.ViewPager) task.findViewById(R.id.content_pager)).setCurrentItem(1);
        // The bought tab shows the 48 entered, in the line's unit.
        TestSupport.waitFor(() -> screen(task).contains("采购：48.0/斤"));
    }

    // ---- J58 ----

    /** A stock-in slip as StockApi keeps it, bought from a supplier or by a buyer. */
    private void stockIn(long time, String supplierId, String buyerId, Map<?, ?>... lines) {
        for (Map<?, ?> line : lines) {
            @SuppressWarnings("unchecked") Map<String, Object> l = (Map<String, Object>) line;
            // Buyer slips get purchaseTypeFlag "1" with an empty supplier id; supplier slips get
            // "0" with an empty buyer id.
            l.put("purchaseTypeFlag", buyerId.isEmpty() ? "0" : "1");
            l.put("supplierId", supplierId);
            l.put("purchaseId", buyerId);
        }
        // Slip ids slip0, slip1 and so on come from the list size at the moment of insertion.
        server.store.stockSlips.add(TestSupport.row("id", "slip" + server.store.stockSlips.size(), "shopId", "s1", "inOutFlag", "1",
                "addTime", String.valueOf(time), "lines", new ArrayList<>(Arrays.asList(lines))));
    }

    @Test
    public void purchasesAreReconciledPerSupplierAndBuyerThenByDayAndGoods() {
        server.store.suppliers.add(TestSupport.row("id", "sp1", "shopId", "s1", "supplierName", "鲜果批发", "supplyFlag", "0"));
        long now = System.currentTimeMillis();
        stockIn(now, "sp1", "", TestSupport.row("goodsId", "g1", "goodsName", "白菜", "stock", "10", "purchasePrice", "1.50"),
                TestSupport.row("goodsId", "g2", "goodsName", "土豆", "stock", "5", "purchasePrice", "2.00"));
        stockIn(now, "sp1", "", TestSupport.row("goodsId", "g1", "goodsName", "白菜", "stock", "2", "purchasePrice", "1.50"));
        stockIn(now, "", owner.userId, TestSupport.row("goodsId", "g1", "goodsName", "白菜", "stock", "4", "purchasePrice", "1.50"));
        // A slip from 400 days ago, which the reconciliation figures below leave out.
        stockIn(now - 400 * 86400000L, "sp1", "", TestSupport.row("goodsId", "g1", "goodsName", "白菜", "stock", "100", "purchasePrice", "1.00"));

        PurchaseCheckingActivity checking = Robolectric.buildActivity(PurchaseCheckingActivity.class).setup().get();
        // sp1's two recent slips total 10 × 1.50 + 5 × 2.00 = 25.00 plus 2 × 1.50 = 3.00, so 28.00
        // over 2 slips. The 100 白菜 from 400 days ago are not counted.
        TestSupport.waitFor(() -> screen(checking).contains("鲜果批发") && screen(checking).contains("¥28.00"));
        assertTrue(screen(checking).contains("2 单"));
        checking.viewPager.setCurrentItem(2);
        // The third tab groups by buyer: the owner's slip, 4 × 1.50 = 6.00, is shown under 张三.
        TestSupport.waitFor(() -> screen(checking).contains("张三") && screen(checking).contains("¥6.00"));

        checking.viewPager.setCurrentItem(0);
        TestSupport.click(((androidx.recyclerview.widget.RecyclerView) checking.viewPager.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0));
        PurchaseSupplierActivity supplier = start(PurchaseSupplierActivity.class, TestSupport.nextStarted(checking));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(now));
        // The supplier's day view shows today with its 2 slips.
        TestSupport.waitFor(() -> screen(supplier).contains(today) && screen(supplier).contains("2单"));
        supplier.viewPager.setCurrentItem(1);
        // 白菜 from sp1 totals 10 + 2 = 12 bought, for 12 × 1.50 = 18.00.
        TestSupport.waitFor(() -> screen(supplier).contains("已购 12.0件") && screen(supplier).contains("¥ 18.00"));
        androidx.recyclerview.widget.RecyclerView goods = supplier.viewPager.getChildAt(1).findViewById(R.id.recycler);
        TestSupport.click(goods.getChildAt(0));
        PurchaseListActivity list = start(PurchaseListActivity.class, TestSupport.nextStarted(supplier));
        androidx.recyclerview.widget.RecyclerView slips = list.findViewById(R.id.recycler);
        // The 白菜 slip list holds the two sp1 slips, one showing 10 in stock-in, and leaves out the
        // 土豆 line.
        TestSupport.waitFor(() -> screen(list).contains("入库：x10") && slips.getAdapter().getItemCount() == 2);
        assertTrue(!screen(list).contains("土豆"));
    }
}
