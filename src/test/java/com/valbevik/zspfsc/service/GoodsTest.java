/*
 * Robolectric tests that drive the shop owner's goods screens against an in-process StubServer.
 * Each test seeds the server's store lists (goods, categories, goodsSounds), works a screen, then
 * checks both the store and the views. A screen is opened directly, or by clicking an entry on the
 * goods-operation screen and starting the Intent that click produced. A child screen's answer is
 * passed back with receiveResult. Server answers arrive asynchronously, so the helpers poll
 * through TestSupport.waitFor before anything is read or clicked.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valbevik.zspfsc.service.ui.aishoping.VoiceGoodsActivity;
import com.valbevik.zspfsc.service.ui.find.FindManageActivity;
import com.valbevik.zspfsc.service.ui.goods.BatchInGoodsActivity;
import com.valbevik.zspfsc.service.ui.goods.BrandActivity;
import com.valbevik.zspfsc.service.ui.goods.CategoryManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.GoodsManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.OperationGoodsAactivity;
import com.valbevik.zspfsc.service.ui.goods.PlatformCatActivity;
import com.valbevik.zspfsc.service.ui.goods.detail.AddGoodsTextImgActivity;
import com.valbevik.zspfsc.service.ui.goods.detail.GoodsDetailActivity;
import com.valbevik.zspfsc.service.ui.goods.detail.SelectCategoryActivity;
import com.valbevik.zspfsc.service.ui.goods.detail.SelectGoodsActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Goods jobs J20-J27 (商品操作): browse, edit, import, categories, prices, voice tags, query codes, find-goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Replaced in setUp for every test, so store contents never carry over from one test to the
     * next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started and prepared by shopOwner before any activity is built, so every
        // screen a test opens talks to it from its first request.
        server = TestSupport.startServer();
        TestSupport.shopOwner(server);
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp can start a fresh server.
        server.stop();
    }

    /** A goods item of shop s1 as the app posted it. */
    private Map<String, Object> goods(String id, String name, String price, String catIds) {
        // Puts the same id under both "id" and "goodsId". Stock and sales start at "0" and
        // saleFlag at "1". The tests use catIds "0" for the default category. The map is added to
        // the store before it is returned, so a caller can still add fields to the live record.
        // For example, goods("g2", …).put("firstLetter", "XJ") gives g2 a query code before any
        // screen loads it.
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("id", id);
        goods.put("goodsId", id);
        goods.put("shopId", "s1");
        goods.put("goodsName", name);
        goods.put("shopPrice", price);
        goods.put("unit", "斤");
        goods.put("stock", "0");
        goods.put("sales", "0");
        goods.put("saleFlag", "1");
        goods.put("catIds", catIds);
        server.store.goods.add(goods);
        return goods;
    }

    /**
     * orderNum is an int. manageCategories later compares it with each row's list position after
     * sorting.
     */
    private void category(String id, String name, int order) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", id);
        category.put("name", name);
        category.put("shopId", "s1");
        category.put("orderNum", order);
        server.store.categories.add(category);
    }

    /**
     * Linear scan that returns the first goods record whose goodsName matches, or null if none
     * does. Tests use the null case to prove a delete reached the server.
     */
    private Map<String, Object> stored(String name) {
        for (Map<String, Object> goods : server.store.goods) {
            if (name.equals(goods.get("goodsName"))) return goods;
        }
        return null;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first requests have been issued when this returns.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 商品操作 → one of its entries → the screen it opens. */
    private static Intent fromOperation(int entry) {
        // A fresh operation screen is built for each call. The Intent it starts is returned rather
        // than followed, so callers choose which activity class to build from it.
        OperationGoodsAactivity operation = Robolectric.buildActivity(OperationGoodsAactivity.class).setup().get();
        TestSupport.click(operation.findViewById(entry));
        return TestSupport.nextStarted(operation);
    }

    private static GoodsManagerActivity manager(int entry, String firstGoods) {
        GoodsManagerActivity manager = start(GoodsManagerActivity.class, fromOperation(entry));
        // The list is counted as loaded only once the named goods text appears inside the tab
        // fragment. Callers pass a name they seeded into the default category.
        TestSupport.waitFor(() -> TestSupport.texts(manager.findViewById(R.id.tab_fragment)).contains(firstGoods));
        return manager;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the confirm button of the dialog on top. */
    private static void confirm() {
        // Assumes a dialog is currently showing. dialog_two is the button these tests treat as
        // confirm.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two));
    }

    /** The row of a list showing text, once it shows. */
    private static View row(AdapterView<?> list, String text) {
        // A one-element array lets the lambda hand the found row back, since a lambda cannot
        // assign a local. Only children that are laid out are scanned, and the first row whose
        // texts contain the given text wins.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (TestSupport.texts(list.getChildAt(i)).contains(text)) return (found[0] = list.getChildAt(i)) != null;
            }
            return false;
        });
        return found[0];
    }

    private static void tap(AdapterView<?> list, String text) {
        // The adapter position comes from the row itself, because a child index and an adapter
        // position differ once the list has scrolled.
        View row = row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        TestSupport.click(list);
    }

    private static void longTap(AdapterView<?> list, String text) {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        // Calls the long-click listener directly, passing the position as the id as well. A list
        // with no such listener fails here with a NullPointerException.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
    }

    /** Clicks the item showing text in a (nested) list, once it shows. */
    private static void clickText(View root, String text) {
        View[] found = new View[1];
        // The match may be a plain text view inside a row. The loop below climbs its parents until
        // it reaches the view that carries the click listener.
        TestSupport.waitFor(() -> (found[0] = TestSupport.find(root, text)) != null);
        View item = found[0];
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        TestSupport.click(item);
    }

    /** Waits for a toast showing text (a new one: each one seen is cleared). */
    private static void waitForToast(String text) {
        // Reset after a match, so a later wait for the same text needs a new toast and cannot pass
        // on this one.
        TestSupport.waitFor(() -> text.equals(TestSupport.toast()));
        ShadowToast.reset();
    }

    @Test
    public void browseAndSearchMyGoods() {
        // Only g1 has catIds "0", so the first list shows the default category, and the bananas in
        // c1 must not appear until 水果 is tapped.
        category("c1", "水果", 1);
        goods("g1", "大白菜", "1.50", "0");
        goods("g2", "香蕉", "3.50", "c1").put("firstLetter", "XJ");
        goods("g3", "苹果", "5.00", "c1");
        GoodsManagerActivity manager = manager(R.id.mine_goods, "大白菜");
        View fragment = manager.findViewById(R.id.tab_fragment);
        assertFalse(TestSupport.texts(fragment).contains("香蕉"));

        // Tapping the category in the side menu reloads the fragment with c1's goods. The price is
        // checked in the "¥" display form.
        tap(fragment.findViewById(R.id.listview_menu), "水果");
        TestSupport.waitFor(() -> TestSupport.texts(fragment).contains("苹果"));
        assertTrue(TestSupport.texts(fragment).contains("¥3.50"));

        // the query code (pinyin initials) finds it too
        type(manager, R.id.inputSearchText, "xj");
        // Lower-case "xj" matches the stored "XJ". Only g2 has a firstLetter, which is why exactly
        // one result is expected.
        AdapterView<?> results = manager.findViewById(R.id.search_listview);
        tap(results, "香蕉");
        Intent detail = TestSupport.nextStarted(manager);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the goods id under "_ids".
        assertEquals("g2", detail.getStringExtra("_ids"));
        assertEquals(1, results.getCount());
    }

    @Test
    public void addEditAndDeleteAGoodsItem() {
        goods("g1", "大白菜", "1.50", "0");
        GoodsManagerActivity manager = manager(R.id.mine_goods, "大白菜");
        // tv_quet opens the detail form in add mode.
        TestSupport.click(manager.findViewById(R.id.tv_quet));
        GoodsDetailActivity add = start(GoodsDetailActivity.class, TestSupport.nextStarted(manager));
        type(add, R.id.et_name, "西红柿");
        type(add, R.id.et_money, "4.5");
        type(add, R.id.et_unit, "斤");

        // a new category, made while choosing one
        TestSupport.click(add.findViewById(R.id.tv_cat));
        Intent choose = TestSupport.nextStarted(add);
        SelectCategoryActivity categories = start(SelectCategoryActivity.class, choose);
        // tool_right on the category chooser opens a dialog that creates a category. The new
        // category then appears in secondMenuList and is picked there.
        TestSupport.click(categories.findViewById(R.id.tool_right));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edText)).setText("蔬菜");
        confirm();
        tap(categories.findViewById(R.id.secondMenuList), "蔬菜");
        // Picking a category finishes the chooser. Its result Intent is delivered to the form by
        // hand, because activities built separately are not linked by Robolectric.
        assertTrue(categories.isFinishing());
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("蔬菜", ((TextView) add.findViewById(R.id.tv_cat)).getText().toString());

        TestSupport.click(add.findViewById(R.id.btn_details));
        waitForToast("保存成功");
        assertTrue(add.isFinishing());
        Map<String, Object> saved = stored("西红柿");
        assertEquals("4.5", saved.get("shopPrice"));
        // The stored query code is the initials of the name's pinyin, set on save without the user
        // typing one.
        assertEquals("XHS", saved.get("firstLetter"));
        String id = (String) saved.get("id");
        // Kept so the edit below can prove that changing the price leaves the category untouched.
        String vegetables = (String) saved.get("catIds");

        // edit: the form comes back filled in
        Intent open = new Intent().putExtra("_ids", id).putExtra("_type", 1);
        // Opening with an existing id must load the record back into the form, so the test waits
        // for the name before it edits.
        GoodsDetailActivity edit = start(GoodsDetailActivity.class, open);
        TestSupport.waitFor(() -> "西红柿".equals(((EditText) edit.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("蔬菜", ((TextView) edit.findViewById(R.id.tv_cat)).getText().toString());
        type(edit, R.id.et_money, "5.2");
        TestSupport.click(edit.findViewById(R.id.btn_details));
        waitForToast("保存成功");
        assertEquals("5.2", stored("西红柿").get("shopPrice"));
        assertEquals(vegetables, stored("西红柿").get("catIds"));

        // delete from the toolbar menu
        GoodsDetailActivity delete = start(GoodsDetailActivity.class, open);
        // Waits for the record to load so the delete applies to this goods item and not to an
        // empty form.
        TestSupport.waitFor(() -> ((EditText) delete.findViewById(R.id.et_name)).length() > 0);
        ((Toolbar) delete.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.right_btn, 0);
        confirm();
        waitForToast("删除成功");
        assertNull(stored("西红柿"));
        // A finished delete reports RESULT_OK to whatever started the form.
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
    }

    @Test
    public void brandPlatformCategoryAndRichDetailAreSavedWithTheGoods() {
        // An empty "_ids" with "_type" 1 opens a blank form, as the add button does.
        GoodsDetailActivity add = start(GoodsDetailActivity.class, new Intent().putExtra("_ids", "").putExtra("_type", 1));
        TestSupport.click(add.findViewById(R.id.iv_brand));
        Intent pickBrand = TestSupport.nextStarted(add);
        BrandActivity brands = start(BrandActivity.class, pickBrand);
        // The brand is picked by tapping its row in the brand screen's scrollView list.
        tap(brands.findViewById(R.id.scrollView), "鲁花");
        shadowOf(add).receiveResult(pickBrand, Activity.RESULT_OK, shadowOf(brands).getResultIntent());

        TestSupport.click(add.findViewById(R.id.tv_platformCat));
        Intent pickCategory = TestSupport.nextStarted(add);
        PlatformCatActivity categories = start(PlatformCatActivity.class, pickCategory);
        // the first category's children load at start; a later answer would replace the tapped one's
        androidx.recyclerview.widget.RecyclerView children = categories.findViewById(R.id.recycler);
        TestSupport.waitFor(() -> children.getAdapter().getItemCount() > 0);
        // clickText is used here because in these recycler rows the listener sits on an ancestor
        // of the text view, not on the text itself.
        clickText(categories.findViewById(R.id.recycler_classify), "粮油");
        clickText(categories.findViewById(R.id.recycler), "大米");
        shadowOf(add).receiveResult(pickCategory, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        // The form shows the picked platform category as its full path, joined with "-".
        assertEquals("粮油-米面-大米", ((TextView) add.findViewById(R.id.tv_platformCat)).getText().toString());

        TestSupport.click(add.findViewById(R.id.tv_addGoodsDetails));
        Intent write = TestSupport.nextStarted(add);
        AddGoodsTextImgActivity detail = start(AddGoodsTextImgActivity.class, write);
        TestSupport.click(detail.findViewById(R.id.tv_addText));
        // The description editor exists only after tv_addText is clicked, so the test waits for it
        // before typing.
        TestSupport.waitFor(() -> detail.findViewById(R.id.ev_describe) != null);
        type(detail, R.id.ev_describe, "产地黑龙江");
        TestSupport.click(detail.findViewById(R.id.tv_issue));
        shadowOf(add).receiveResult(write, Activity.RESULT_OK, shadowOf(detail).getResultIntent());

        type(add, R.id.et_name, "东北大米");
        type(add, R.id.et_money, "58");
        type(add, R.id.et_unit, "袋");
        // Stands in for the chooser's reply, with id "0" and the default name, so the category
        // requirement is met without opening the chooser screen.
        Intent none = new Intent().putExtra("_ids", "0").putExtra("_name", "默认分类");
        TestSupport.click(add.findViewById(R.id.tv_cat));
        shadowOf(add).receiveResult(TestSupport.nextStarted(add), Activity.RESULT_OK, none);
        TestSupport.click(add.findViewById(R.id.btn_details));
        waitForToast("保存成功");
        // Reopened with only the new id, the form must load brand and platform category back from
        // the server. That proves both were saved with the goods.
        GoodsDetailActivity edit = start(GoodsDetailActivity.class, new Intent().putExtra("_ids", (String) stored("东北大米").get("id")));
        TestSupport.waitFor(() -> "鲁花".equals(((TextView) edit.findViewById(R.id.sp_brand)).getText().toString()));
        assertEquals("粮油-米面-大米", ((TextView) edit.findViewById(R.id.tv_platformCat)).getText().toString());
        // The rich text is stored with the goods under goodsAppContentList.
        assertTrue(String.valueOf(stored("东北大米").get("goodsAppContentList")).contains("产地黑龙江"));
    }

    @Test
    public void importGoodsFromTheStandardLibrary() {
        goods("g1", "大白菜", "1.50", "0");
        GoodsManagerActivity manager = manager(R.id.mine_goods, "大白菜");
        TestSupport.click(manager.findViewById(R.id.tv_batch));
        BatchInGoodsActivity library = start(BatchInGoodsActivity.class, TestSupport.nextStarted(manager));
        AdapterView<?> list = library.findViewById(R.id.goodsList);
        // Typing "油" filters the library. row() waits for the filtered list before either tap.
        type(library, R.id.inputOrder, "油");
        row(list, "花生油");
        tap(list, "花生油");
        tap(list, "大豆油");
        // The confirm button shows the number of selected items in brackets.
        assertEquals("导入(2)", ((TextView) library.findViewById(R.id.tvOk)).getText().toString());
        TestSupport.click(library.findViewById(R.id.tvOk));
        waitForToast("商品已成功导入到默认分类中");
        // Imported goods go into the default category "0" and keep the library's price, as the
        // 65.00 check shows.
        assertEquals("0", stored("花生油").get("catIds"));
        assertEquals("65.00", stored("大豆油").get("shopPrice"));
        // After an import the list is emptied, because both matching items are now owned.
        assertEquals(0, list.getCount());

        // imported goods are no longer offered
        type(library, R.id.inputOrder, "");
        row(list, "大白菜");
        assertFalse(TestSupport.texts(list).contains("花生油"));
    }

    @Test
    public void manageCategories() {
        category("c1", "水果", 1);
        goods("g1", "香蕉", "3.50", "c1");
        goods("g2", "苹果", "5.00", "c1");
        CategoryManagerActivity manager = start(CategoryManagerActivity.class, fromOperation(R.id.tv_category));
        AdapterView<?> list = manager.findViewById(R.id.secondMenuList);
        // The list shows 默认分类 even though only c1 was seeded.
        row(list, "默认分类");

        TestSupport.click(manager.findViewById(R.id.tool_right));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edText)).setText("干货");
        confirm();
        row(list, "干货");
        // Each row's swipe_edit opens a rename dialog. The rename keeps the category id, as the
        // "_ids" check below shows.
        TestSupport.click(row(list, "水果").findViewById(R.id.swipe_edit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edText)).setText("鲜果");
        confirm();
        row(list, "鲜果");

        // move 苹果 out of 鲜果 into 干货
        tap(list, "鲜果");
        Intent select = TestSupport.nextStarted(manager);
        assertEquals("c1", select.getStringExtra("_ids"));
        SelectGoodsActivity goods = start(SelectGoodsActivity.class, select);
        tap(goods.findViewById(R.id.listview), "苹果");
        TestSupport.click(goods.findViewById(R.id.tv_commit));
        // After choosing goods, the select screen starts another category manager as a target
        // picker. Tapping a category there moves the goods and finishes it.
        CategoryManagerActivity target = start(CategoryManagerActivity.class, TestSupport.nextStarted(goods));
        tap(target.findViewById(R.id.secondMenuList), "干货");
        TestSupport.waitFor(target::isFinishing);
        String dried = (String) stored("苹果").get("catIds");
        // Only the goods' catIds is checked: it must have moved off c1, whatever id 干货 got.
        assertFalse("c1".equals(dried));

        // sort mode shows the draggable list; leaving it saves the order shown
        TestSupport.click(manager.findViewById(R.id.tool_right1));
        View sorting = manager.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, sorting.getVisibility());
        // The names are also passed as the failure message, so a failed check shows the list as it
        // was.
        assertTrue(categoryNames(list), categoryNames(list).contains("干货"));
        TestSupport.waitFor(() -> TestSupport.texts(sorting).equals(categoryNames(list)));
        TestSupport.click(manager.findViewById(R.id.tool_right1));
        waitForToast("排序已保存");
        assertEquals(View.VISIBLE, manager.findViewById(R.id.refresh).getVisibility());
        // Every stored category's orderNum must equal the position of its row in the list, which
        // proves the saved order is the order shown.
        for (Map<String, Object> category : server.store.categories) {
            assertEquals(list.getPositionForView(row(list, (String) category.get("name"))), ((Number) category.get("orderNum")).intValue());
        }

        // deleting 干货 puts its goods back into the default category
        TestSupport.click(row(list, "干货").findViewById(R.id.swipe_del));
        confirm();
        TestSupport.waitFor(() -> !TestSupport.texts(list).contains("干货"));
        assertEquals("0", stored("苹果").get("catIds"));
        // Goods in other categories keep their catIds when 干货 is deleted.
        assertEquals("c1", stored("香蕉").get("catIds"));
        TestSupport.click(manager.findViewById(R.id.tool_right1));
        // Sort mode entered again must show the list without the deleted category.
        TestSupport.waitFor(() -> TestSupport.texts(sorting).equals(categoryNames(list)));
    }

    /** The names a category list shows, one per line. */
    private static String categoryNames(AdapterView<?> list) {
        // Each name is followed by a newline, trailing one included, so the result can be compared
        // with TestSupport.texts of the sort list.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.category_tv)).getText()).append('\n');
        }
        return names.toString();
    }

    @Test
    public void changeSellingPricesInBulk() {
        goods("g1", "大白菜", "1.50", "0");
        goods("g2", "土豆", "1.80", "0");
        // The alert_price entry opens the same manager screen, with an editable price field in
        // each grid cell.
        GoodsManagerActivity manager = manager(R.id.alert_price, "大白菜");
        View fragment = manager.findViewById(R.id.tab_fragment);
        AdapterView<?> grid = fragment.findViewById(R.id.gridview_goods);
        ((EditText) row(grid, "土豆").findViewById(R.id.edit_number)).setText("2.2");
        TestSupport.click(manager.findViewById(R.id.tv_quet));
        confirm();
        waitForToast("改价成功，共1件商品");
        assertEquals("2.2", stored("土豆").get("shopPrice"));
        assertEquals("1.50", stored("大白菜").get("shopPrice"));
        // The grid shows the new price as typed, "2.2" and not "2.20".
        TestSupport.waitFor(() -> TestSupport.texts(fragment).contains("¥2.2"));

        // nothing changed since: nothing to submit
        TestSupport.click(manager.findViewById(R.id.tv_quet));
        confirm();
        waitForToast("没有要改价商品");
    }

    @Test
    public void manageSpokenNamesOfGoods() {
        goods("g1", "大白菜", "1.50", "0");
        // The tv_voice entry opens the manager, where tapping a goods item starts the spoken-name
        // screen for it.
        GoodsManagerActivity manager = manager(R.id.tv_voice, "大白菜");
        tap(manager.findViewById(R.id.tab_fragment).findViewById(R.id.gridview_goods), "大白菜");
        Intent open = TestSupport.nextStarted(manager);
        VoiceGoodsActivity voice = start(VoiceGoodsActivity.class, open);
        View toolRight = voice.findViewById(R.id.tool_right);
        // Names are first collected on the screen. Nothing reaches the server until tool_right is
        // clicked.
        for (String name : new String[]{"白菜", "黄芽菜"}) {
            type(voice, R.id.editText, name);
            TestSupport.click(voice.findViewById(R.id.btnSubmit));
        }
        type(voice, R.id.editText, "白菜");
        TestSupport.click(voice.findViewById(R.id.btnSubmit));
        // A name already in the list is refused at once with a toast, so no waitFor is needed.
        assertEquals("已存在相关名称", TestSupport.toast());
        // tool_right stays visible while there are names that have not been submitted.
        assertEquals(View.VISIBLE, toolRight.getVisibility());
        TestSupport.click(toolRight);
        waitForToast("语音名称已保存");
        // Both names are stored, and the refused duplicate adds nothing.
        assertEquals(2, server.store.goodsSounds.size());

        // opened again, the saved names come from the server; deleting one removes it there
        View tags = start(VoiceGoodsActivity.class, open).findViewById(R.id.tagGroup);
        TestSupport.waitFor(() -> TestSupport.texts(tags).contains("黄芽菜"));
        // Starts from a delete icon and climbs its parents until the view whose texts include 白菜,
        // then clicks the delete icon inside it.
        View tag = (View) tags.findViewById(R.id.ivDelete).getParent();
        while (!TestSupport.texts(tag).contains("白菜")) tag = (View) tag.getParent();
        TestSupport.click(tag.findViewById(R.id.ivDelete));
        TestSupport.waitFor(() -> server.store.goodsSounds.size() == 1);
        // Deleting on screen removes the record on the server, and only 黄芽菜 remains.
        assertEquals("黄芽菜", server.store.goodsSounds.get(0).get("goodsSoundsName"));
    }

    @Test
    public void resetGoodsQueryCodes() {
        goods("g1", "大白菜", "1.50", "0").put("firstLetter", "X");
        goods("g2", "土豆", "1.80", "0");
        // tv_queryCode asks for confirmation before resetting.
        TestSupport.click(Robolectric.buildActivity(OperationGoodsAactivity.class).setup().get().findViewById(R.id.tv_queryCode));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否重置查询码？"));
        confirm();
        waitForToast("查询码已重置，共2件商品");
        // The reset replaces an existing code, here "X", with the full initials. The toast count
        // of 2 covers every goods item of the shop.
        assertEquals("DBC", stored("大白菜").get("firstLetter"));
        assertEquals("TD", stored("土豆").get("firstLetter"));
    }

    @Test
    public void findGoodsItems() {
        // added from an order's goods picker (mode "1"), listed and deleted from 商品操作 › 找货 (mode "2")
        FindManageActivity picker = start(FindManageActivity.class, new Intent().putExtra("_type", "1"));
        type(picker, R.id.et_goods_name, "野生菌");
        type(picker, R.id.et_goods_price, "68");
        TestSupport.click(picker.findViewById(R.id.tv_find_add));
        waitForToast("保存成功");
        row(picker.findViewById(R.id.listview), "野生菌");
        // A goods item added in picker mode "1" is stored with goodsType "1".
        assertEquals("1", stored("野生菌").get("goodsType"));

        FindManageActivity find = start(FindManageActivity.class, fromOperation(R.id.tv_find_goods));
        AdapterView<?> list = find.findViewById(R.id.listview);
        // In the list opened from the operation screen, a long press asks to delete, and
        // confirming removes the item on the server too.
        longTap(list, "野生菌");
        confirm();
        TestSupport.waitFor(() -> list.getCount() == 0);
        assertNull(stored("野生菌"));
    }

    @Test
    public void aGoodsItemNeedsNameCategoryAndUnitAndAnUnusedName() {
        goods("g1", "大白菜", "1.50", "0");
        GoodsDetailActivity add = start(GoodsDetailActivity.class, new Intent().putExtra("_ids", "").putExtra("_type", 1));
        View save = add.findViewById(R.id.btn_details);
        TestSupport.click(save);
        // These checks run before any request, so the toast can be read straight away.
        assertEquals("请输入商品名称", TestSupport.toast());
        type(add, R.id.et_name, "大白菜");
        type(add, R.id.et_money, "2");
        TestSupport.click(save);
        assertEquals("请选择分类", TestSupport.toast());
        TestSupport.click(add.findViewById(R.id.iv_cat));
        Intent choose = TestSupport.nextStarted(add);
        // A hand-made chooser result supplies the default category without starting the chooser.
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("_ids", "0").putExtra("_name", "默认分类"));
        TestSupport.click(save);
        assertEquals("请输入单位", TestSupport.toast());

        type(add, R.id.et_unit, "斤");
        TestSupport.click(save);
        // The name matches g1, so the save fails. The form stays open and no goods item is added.
        waitForToast("商品“大白菜”已存在");
        assertFalse(add.isFinishing());
        assertEquals(1, server.store.goods.size());
    }

    @Test
    public void aBarcodeFindsItsGoods() {
        goods("g1", "商品1", "1.00", "0");
        goods("g2", "商品2", "1.00", "0");
        // Index 1 is g2, because goods() appends in call order.
        server.store.goods.get(1).put("goodsNumber", "6901234500011");
        GoodsManagerActivity manager = manager(R.id.mine_goods, "商品1");
        // onScan is called directly with the code, as a scan result would deliver it.
        manager.onScan("6901234500011");
        AdapterView<?> results = manager.findViewById(R.id.search_listview);
        row(results, "商品2");
        // Only g2 carries this goodsNumber, so the results hold exactly one row.
        assertEquals(1, results.getCount());
    }

    @Test
    public void theLibraryIsFilteredByStandard() {
        BatchInGoodsActivity library = start(BatchInGoodsActivity.class, new Intent());
        AdapterView<?> list = library.findViewById(R.id.goodsList);
        row(list, "大白菜");
        android.widget.Spinner standards = library.findViewById(R.id.sp_standard);
        // Waits until the standards spinner has its three options before selecting one.
        TestSupport.waitFor(() -> standards.getCount() == 3);
        // Selecting the option at index 2 narrows the library to four goods. 大白菜 is not among
        // them.
        standards.setSelection(2);
        TestSupport.waitFor(() -> list.getCount() == 4);
        assertFalse(TestSupport.texts(list).contains("大白菜"));
        row(list, "东北大米");
    }

    @Test
    public void categoryNamesAreRequiredAndUnique() {
        category("c1", "水果", 1);
        CategoryManagerActivity manager = start(CategoryManagerActivity.class, new Intent());
        AdapterView<?> list = manager.findViewById(R.id.secondMenuList);
        row(list, "水果");
        TestSupport.click(manager.findViewById(R.id.tool_right));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty name shows the string resource as a toast and leaves the dialog
        // open for another try.
        confirm();
        assertEquals(manager.getString(R.string.fx_intput_category), TestSupport.toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edText)).setText("水果");
        confirm();
        // A name already used is refused by the server. The list keeps two rows: the default
        // category and 水果.
        waitForToast("分类“水果”已存在");
        assertEquals(2, list.getCount());
    }

    @Test
    public void aSpokenNameServesOneGoodsOnly() {
        goods("g1", "大白菜", "1.50", "0");
        Map<String, Object> other = goods("g2", "小白菜", "2.00", "0");
        // Binds the spoken name 白菜 to g1 before the screen for g2 opens.
        Map<String, Object> sound = new LinkedHashMap<>();
        sound.put("goodsSoundsId", "v1");
        sound.put("goodsSoundsName", "白菜");
        sound.put("goodsId", "g1");
        sound.put("shopId", "s1");
        server.store.goodsSounds.add(sound);
        // The screen takes the goods as a BeGoods in "_object". Only the id is set, which is all
        // this test needs.
        com.valbevik.zspfsc.service.ui.goods.bean.BeGoods goods = new com.valbevik.zspfsc.service.ui.goods.bean.BeGoods();
        goods.setId((String) other.get("id"));
        VoiceGoodsActivity voice = start(VoiceGoodsActivity.class, new Intent().putExtra("_object", goods));
        type(voice, R.id.editText, "白菜");
        TestSupport.click(voice.findViewById(R.id.btnSubmit));
        TestSupport.click(voice.findViewById(R.id.tool_right));
        // the server refuses it; the screen keeps the name as not yet submitted
        TestSupport.waitFor(() -> !voice.loadingDialog.isShowing());
        // The server rejects the name for g2, so the store still holds only g1's record.
        assertEquals(1, server.store.goodsSounds.size());
        assertEquals("g1", server.store.goodsSounds.get(0).get("goodsId"));
        // tool_right is still visible, so the refused name is still counted as not yet submitted.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tool_right).getVisibility());
    }
}
