package stubserver;

import static stubserver.StubServer.num;
import static stubserver.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stock in and out, history, counts, warnings, near-expiry rules, warehouse locations, stock value (J28-J39).
 * Stock lives in the goods (Store.goods "stock"); each stock-in makes an in slip (入库单) whose lines are put away
 * into locations, each loss or mis-entry an out slip (出库单) whose lines are picked out of them.
 */
class StockApi {
    static final int PAGE_SIZE = 20;
    private static final long DAY = 24L * 3600 * 1000;
    private final Store store;
    /** Store.stockSlips; each line also has id, storagedFlag ("1" put away / picked), storageTime, roomName, roomLocNames */
    private final List<Map<String, Object>> slips;
    /** the goods' stock flow (BeGoodsList): status 1 in, 2 loss, 3 mis-entry, 4 reset, 5 count */
    private final List<Map<String, Object>> flow = new ArrayList<>();
    /** low-stock rules (BeWarning) and near-expiry rules (AdventBean), each with warningGoodsList {catId, goodsIds} */
    private final List<Map<String, Object>> warnings = new ArrayList<>();
    private final List<Map<String, Object>> advents = new ArrayList<>();
    /** goods kept in locations: roomLocId, goodsId, goodsStock */
    private final List<Map<String, Object>> locGoods = new ArrayList<>();

    StockApi(Store store) {
        this.store = store;
        this.slips = store.stockSlips;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("v1/stock/addGoods.json", r -> sync(() -> addGoods(r)));
        routes.put("v1/stock/list.json", r -> sync(() -> history(r)));
        routes.put("v1/stock/stockInfo.json", r -> sync(() -> slipGoods(r)));
        routes.put("v1/goods/admin/shopGoodsInventoryDeal.json", r -> sync(() -> inventoryDeal(r)));
        routes.put("v1/goodsInventory/goodsInventoryPageList.json", r -> sync(() -> flowPage(r)));
        routes.put("v1/stock/warnsCount.json", r -> sync(() -> {
            Map<String, Object> result = StubServer.ok();
            result.put("warnCount", String.valueOf(warned(r.get("shopId")).size()));
            return result;
        }));
        routes.put("v1/stock/warnsList.json", r -> sync(() -> {
            List<Map<String, Object>> all = warned(r.get("shopId"));
            Map<String, Object> result = page(all, r.get("pageNum"), PAGE_SIZE);
            result.put("goodsCount", String.valueOf(all.size()));
            return result;
        }));
        routes.put("v1/stockWarning/shopStockWarningPage.json", r -> sync(() -> StubServer.list(rules(warnings, r.get("shopId"), r.get("name")))));
        routes.put("v1/stockWarning/queryShopStockWarning.json", r -> sync(() -> rule(warnings, r.get("stockWarningId"), "warningGoodsList")));
        routes.put("v1/stockWarning/queryShopStockWarningGoods.json", r -> sync(() -> ruleGoods(r, 15)));
        routes.put("v1/stockWarning/saveStockWarning.json", r -> sync(() -> saveRule(warnings, r, "stockWarningId")));
        routes.put("v1/stockWarning/deleteStockWaring.json", r -> sync(() -> deleteRules(warnings, r)));
        routes.put("v1/goods/admin/warningGoodsSearch.json", r -> sync(() -> ruleSearch(warnings, r, false)));
        routes.put("v1/stockTemporaryWarning/shopStockTemporaryWarningPage.json",
                r -> sync(() -> page(rules(advents, r.get("shopId"), r.get("name")), r.get("pageNum"), PAGE_SIZE)));
        routes.put("v1/stockTemporaryWarning/queryShopStockTemporaryWarning.json",
                r -> sync(() -> rule(advents, r.get("stockTemporaryWarningId"), "TemporaryWarningGoodsList")));
        routes.put("v1/stockTemporaryWarning/queryShopStockTemporaryWarningGoods.json", r -> sync(() -> ruleGoods(r, 15)));
        routes.put("v1/stockTemporaryWarning/saveStockTemporaryWarning.json", r -> sync(() -> saveRule(advents, r, "stockTemporaryWarningId")));
        routes.put("v1/stockTemporaryWarning/deleteStockTemporaryWaring.json", r -> sync(() -> deleteRules(advents, r)));
        routes.put("v1/goods/admin/stockTemporaryWarningGoodsSearch.json", r -> sync(() -> ruleSearch(advents, r, true)));
        routes.put("v1/stock/temporaryWarnsList.json", r -> sync(() -> {
            List<Map<String, Object>> all = nearExpiry(r.get("shopId"));
            Map<String, Object> result = page(all, r.get("pageNum"), PAGE_SIZE);
            result.put("goodsCount", String.valueOf(all.size()));
            return result;
        }));
        routes.put("v1/stock/temporaryWarnsDetails.json", r -> sync(() -> expiryDetails(r)));
        routes.put("v1/stockInfo/shopStockInfoPage.json", r -> sync(() -> slipPage(r)));
        routes.put("v1/stockInfoMap/shopStockGoodsMapPage.json", r -> sync(() -> linePage(r)));
        routes.put("v1/storageRoomLoc/storageRoomAndLocTree.json", r -> sync(() -> roomTree(r)));
        routes.put("v1/storageRoomLoc/nextRoomLocTree.json", r -> sync(() -> nextLocTree(r)));
        routes.put("v1/roomLocGoods/goodsRoomLocList.json", r -> sync(() -> goodsLocs(r)));
        routes.put("v1/roomLocGoods/roomLocGoodsList.json", r -> sync(() -> locContents(r)));
        routes.put("v1/roomLocGoods/goodsStorageIn.json", r -> sync(() -> storage(r, true)));
        routes.put("v1/roomLocGoods/goodsStorageOut.json", r -> sync(() -> storage(r, false)));
        routes.put("v1/goods/finance/myStockFinance.json", r -> sync(() -> StubServer.entity(value(shopGoods(r.get("shopId"), "")))));
        routes.put("v1/goods/finance/myStockCatFinance.json", r -> sync(() -> StubServer.entity(value(shopGoods(r.get("shopId"), r.get("cat1Id"))))));
        routes.put("v1/goods/finance/myGoodsFinance.json", r -> sync(() -> goodsValues(r)));
    }

    private Object sync(java.util.function.Supplier<Object> handler) {
        synchronized (store) {
            return handler.get();
        }
    }

    // ---- helpers ----

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    static String fmt(double value) {
        return new BigDecimal(String.valueOf(Math.round(value * 100) / 100.0)).stripTrailingZeros().toPlainString();
    }

    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        return row;
    }

    static Map<String, Object> message(String msg) {
        Map<String, Object> result = StubServer.ok();
        result.put("msg", msg);
        return result;
    }

    /** A JSON body's array (of objects) as maps; empty when missing. */
    static List<Map<String, Object>> jsonList(StubServer.Request r, String name) {
        JsonElement array = r.json == null ? null : r.json.get(name);
        if (array == null || !array.isJsonArray()) return new ArrayList<>();
        return StubServer.GSON.fromJson(array, new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    private static String today(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static long parseDate(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (java.text.ParseException ignored) {
            }
        }
        return -1;
    }

    private List<Map<String, Object>> shopGoods(String shopId, String catId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> goods : store.goods) {
            if (shopId.equals(goods.get("shopId")) && (catId.isEmpty() || inCategory(goods, catId))) list.add(goods);
        }
        return list;
    }

    private Map<String, Object> goods(String shopId, String id) {
        for (Map<String, Object> goods : store.goods) {
            if ((shopId.isEmpty() || shopId.equals(goods.get("shopId")))
                    && !id.isEmpty() && (id.equals(str(goods.get("id"))) || id.equals(str(goods.get("goodsId"))))) return goods;
        }
        return null;
    }

    private static String idOf(Map<String, Object> goods) {
        return str(goods.get("id")).isEmpty() ? str(goods.get("goodsId")) : str(goods.get("id"));
    }

    private static boolean inCategory(Map<String, Object> goods, String catId) {
        for (String key : new String[]{"catId", "cat1Id", "cat2Id", "cat3Id"}) if (catId.equals(str(goods.get(key)))) return true;
        return Arrays.asList(str(goods.get("catIds")).split(",")).contains(catId);
    }

    /** The goods as a list row (BeGoods fields). */
    private static Map<String, Object> goodsRow(Map<String, Object> goods) {
        Map<String, Object> row = new LinkedHashMap<>(goods);
        row.put("id", idOf(goods));
        row.put("goodsId", idOf(goods));
        row.putIfAbsent("spec", "");
        return row;
    }

    private void addFlow(Map<String, Object> goods, String status, double count, String description) {
        flow.add(0, row("id", store.newId(), "goodsId", idOf(goods), "status", status, "operationCount", fmt(count),
                "stock", str(goods.get("stock")), "description", description, "inventoryTime", String.valueOf(System.currentTimeMillis())));
    }

    private Map<String, Object> newSlip(String shopId, String inOutFlag) {
        Map<String, Object> slip = row("id", store.newId(), "shopId", shopId, "inOutFlag", inOutFlag,
                "addTime", String.valueOf(System.currentTimeMillis()), "lines", new ArrayList<Map<String, Object>>());
        slips.add(0, slip);
        return slip;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> slip) {
        return (List<Map<String, Object>>) slip.get("lines");
    }

    private Map<String, Object> addLine(Map<String, Object> slip, Map<String, Object> goods, double count) {
        Map<String, Object> line = row("id", store.newId(), "stockId", slip.get("id"), "goodsId", idOf(goods),
                "goodsName", goods.get("goodsName"), "unit", goods.get("unit"), "photoUrl", goods.get("photoUrl"),
                "stock", fmt(count), "storagedFlag", "0");
        lines(slip).add(line);
        return line;
    }

    // ---- stock in, count, reset (J28, J29, J31, J33) ----

    private Object addGoods(StubServer.Request r) {
        String shopId = r.get("shopId");
        if (store.shops.get(shopId) == null) return StubServer.fail("店铺不存在");
        String type = r.get("storageType");
        if ("2".equals(type)) {
            Store.Shop shop = store.shops.get(shopId);
            if (shop.safePassword != null && (shop.shopAuth & 1) == 1 && !shop.safePassword.equals(r.get("password"))) {
                return StubServer.fail("安全密码错误");
            }
            for (Map<String, Object> goods : shopGoods(shopId, "")) {
                if (num(goods.get("stock")) == 0) continue;
                goods.put("stock", "0");
                addFlow(goods, "4", 0, "库存重置");
            }
            return message("库存已重置");
        }
        List<Map<String, Object>> items = jsonList(r, "shockGoods");
        if (items.isEmpty()) return StubServer.fail("请选择商品");
        for (Map<String, Object> item : items) {
            Map<String, Object> goods = goods(shopId, str(item.get("goodsId")));
            if (goods == null) return StubServer.fail("商品不存在");
            double count = num(item.get("stock"));
            if ("1".equals(type) ? count < 0 : count <= 0) return StubServer.fail(goods.get("goodsName") + "数量不正确");
            if ("1".equals(type)) continue;
            if (str(item.get("purchasePrice")).isEmpty()) return StubServer.fail(goods.get("goodsName") + "未录入进价");
            if (str(item.get("supplierId")).isEmpty() && str(item.get("purchaseId")).isEmpty()) return StubServer.fail(goods.get("goodsName") + "未选择供应商");
        }
        if ("1".equals(type)) {
            for (Map<String, Object> item : items) {
                Map<String, Object> goods = goods(shopId, str(item.get("goodsId")));
                goods.put("stock", fmt(num(item.get("stock"))));
                addFlow(goods, "5", num(item.get("stock")), "盘点");
            }
            return message("盘点成功");
        }
        Map<String, Object> slip = newSlip(shopId, "1");
        for (Map<String, Object> item : items) {
            Map<String, Object> goods = goods(shopId, str(item.get("goodsId")));
            double count = num(item.get("stock"));
            Map<String, Object> line = addLine(slip, goods, count);
            for (String key : new String[]{"purchasePrice", "supplierId", "purchaseTypeFlag", "purchaseId", "manufactureDate", "batchName"}) {
                line.put(key, str(item.get(key)));
            }
            line.put("supplierName", supplierName(str(item.get("supplierId")), str(item.get("purchaseId"))));
            goods.put("stock", fmt(num(goods.get("stock")) + count));
            goods.put("purchasePrice", str(item.get("purchasePrice")));
            addFlow(goods, "1", count, "入库");
        }
        return message("入库成功");
    }

    private String supplierName(String supplierId, String purchaseId) {
        for (Map<String, Object> supplier : store.suppliers) {
            if (supplierId.equals(str(supplier.get("id")))) return str(supplier.get("supplierName"));
        }
        Store.Account buyer = store.accounts.get(purchaseId);
        return buyer == null ? "" : buyer.nickName;
    }

    // ---- stock-in history (J30) ----

    private Object history(StubServer.Request r) {
        long from = r.get("addBeginTime").isEmpty() ? Long.MIN_VALUE : parseDate(r.get("addBeginTime"));
        long to = r.get("addEndTime").isEmpty() ? Long.MAX_VALUE : parseDate(r.get("addEndTime")) + DAY;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> slip : slips) {
            long time = Long.parseLong(str(slip.get("addTime")));
            if (!r.get("shopId").equals(slip.get("shopId")) || !"1".equals(slip.get("inOutFlag")) || time < from || time >= to) continue;
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> line : lines(slip)) {
                if ((r.get("supplierId").isEmpty() || r.get("supplierId").equals(line.get("supplierId")))
                        && (r.get("purchaseId").isEmpty() || r.get("purchaseId").equals(line.get("purchaseId")))
                        && (r.get("goodsId").isEmpty() || r.get("goodsId").equals(line.get("goodsId")))) goods.add(line);
            }
            if (!goods.isEmpty()) list.add(row("id", slip.get("id"), "addTime", slip.get("addTime"), "stockGoodsList", goods));
        }
        return page(list, r.get("pageNum"), PAGE_SIZE);
    }

    private Map<String, Object> slip(String id) {
        for (Map<String, Object> slip : slips) if (id.equals(slip.get("id"))) return slip;
        return null;
    }

    private Object slipGoods(StubServer.Request r) {
        Map<String, Object> slip = slip(r.get("stockId"));
        if (slip == null) return StubServer.fail("入库单不存在");
        return page(lines(slip), r.get("pageNum"), PAGE_SIZE);
    }

    // ---- goods stock flow, loss and mis-entry (J32) ----

    private Object inventoryDeal(StubServer.Request r) {
        Map<String, Object> goods = goods("", r.get("goodsId"));
        if (goods == null) return StubServer.fail("商品不存在");
        String status = r.get("status");
        if (!"2".equals(status) && !"3".equals(status)) return StubServer.fail("操作类型不正确");
        double count = num(r.get("operationCount"));
        if (count <= 0) return StubServer.fail("请输入正确的数量");
        double stock = num(goods.get("stock")) - count;
        if (stock < 0) return StubServer.fail("库存不足");
        goods.put("stock", fmt(stock));
        addFlow(goods, status, -count, r.get("description"));
        addLine(newSlip(str(goods.get("shopId")), "0"), goods, count);
        Map<String, Object> result = StubServer.ok();
        result.put("stock", fmt(stock));
        return result;
    }

    private Object flowPage(StubServer.Request r) {
        if (goods("", r.get("goodsId")) == null) return StubServer.fail("商品不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : flow) if (r.get("goodsId").equals(record.get("goodsId"))) list.add(record);
        return page(list, r.get("pageNum"), PAGE_SIZE);
    }

    // ---- low-stock and near-expiry rules (J33, J34, J35) ----

    /** The ids of the goods a rule covers, in order. */
    @SuppressWarnings("unchecked")
    private static Set<String> ruleGoodsIds(Object warningGoodsList) {
        Set<String> ids = new LinkedHashSet<>();
        if (warningGoodsList instanceof List) {
            for (Map<String, Object> cat : (List<Map<String, Object>>) warningGoodsList) {
                for (String id : str(cat.get("goodsIds")).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        return ids;
    }

    private List<Map<String, Object>> rules(List<Map<String, Object>> rules, String shopId, String name) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rule : rules) {
            if (!shopId.equals(rule.get("shopId")) || !str(rule.get("name")).contains(name)) continue;
            Map<String, Object> item = new LinkedHashMap<>(rule);
            item.put("goodsNum", String.valueOf(ruleGoodsIds(rule.get("warningGoodsList")).size()));
            list.add(item);
        }
        return list;
    }

    private Map<String, Object> find(List<Map<String, Object>> rules, String id) {
        for (Map<String, Object> rule : rules) if (id.equals(rule.get("id"))) return rule;
        return null;
    }

    private Object rule(List<Map<String, Object>> rules, String id, String goodsKey) {
        Map<String, Object> rule = find(rules, id);
        if (rule == null) return StubServer.fail("预警设置不存在");
        Map<String, Object> entity = new LinkedHashMap<>(rule);
        entity.put(goodsKey, rule.get("warningGoodsList"));
        return StubServer.entity(entity);
    }

    /** The goods of a rule being edited (the app posts its draft: shopId, warningGoodsList, pageNum). */
    private Object ruleGoods(StubServer.Request r, int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> cat : jsonList(r, "warningGoodsList")) {
            for (String id : ruleGoodsIds(java.util.Collections.singletonList(cat))) {
                Map<String, Object> goods = goods(r.get("shopId"), id);
                if (goods == null) continue;
                Map<String, Object> row = goodsRow(goods);
                row.put("catId", str(cat.get("catId")));
                list.add(row);
            }
        }
        return page(list, r.get("pageNum"), size);
    }

    private Object saveRule(List<Map<String, Object>> rules, StubServer.Request r, String idKey) {
        boolean lowStock = rules == warnings;
        String shopId = r.get("shopId");
        if (store.shops.get(shopId) == null) return StubServer.fail("店铺不存在");
        if (r.get("name").isEmpty()) return StubServer.fail("请输入预警名称");
        String[] levels = lowStock ? new String[]{"lv1", "lv2", "lv3"} : new String[]{"lv1"};
        for (int i = 0; i < levels.length; i++) {
            if (!r.get(levels[i]).matches("\\d+") || (!lowStock && num(r.get("lv1")) <= 0)) return StubServer.fail("请输入正确的预警数值");
            if (i > 0 && num(r.get(levels[i - 1])) > num(r.get(levels[i]))) return StubServer.fail("预警数值须逐级递增");
        }
        List<Map<String, Object>> goods = jsonList(r, "warningGoodsList");
        Set<String> ids = ruleGoodsIds(goods);
        if (ids.isEmpty()) return StubServer.fail("请选择预警商品");
        Map<String, Object> rule = r.get(idKey).isEmpty() ? null : find(rules, r.get(idKey));
        if (!r.get(idKey).isEmpty() && rule == null) return StubServer.fail("预警设置不存在");
        for (Map<String, Object> other : rules) {
            if (other == rule || !shopId.equals(other.get("shopId"))) continue;
            for (String id : ids) {
                if (ruleGoodsIds(other.get("warningGoodsList")).contains(id)) {
                    return StubServer.fail("商品已设置其他预警：" + other.get("name"));
                }
            }
        }
        if (rule == null) {
            rule = row("id", store.newId(), "shopId", shopId, "addUserId", r.get("addUserId"));
            rules.add(rule);
        }
        rule.put("name", r.get("name"));
        for (String level : levels) rule.put(level, r.get(level));
        rule.put("warningGoodsList", goods);
        return message("保存成功");
    }

    private Object deleteRules(List<Map<String, Object>> rules, StubServer.Request r) {
        int removed = 0;
        for (String id : r.get("ids").split(",")) {
            Map<String, Object> rule = find(rules, id.trim());
            if (rule != null && rules.remove(rule)) removed++;
        }
        return removed == 0 ? StubServer.fail("预警设置不存在") : message("删除成功");
    }

    /** Goods to pick for a rule: by category and name; goods in another rule carry its name (warningName). */
    private Object ruleSearch(List<Map<String, Object>> rules, StubServer.Request r, boolean shelfLifeOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> goods : shopGoods(r.get("shopId"), r.get("catIds"))) {
            if (!str(goods.get("goodsName")).contains(r.get("goodsName"))) continue;
            if (shelfLifeOnly && !"1".equals(str(goods.get("expirationFlag")))) continue;
            Map<String, Object> row = goodsRow(goods);
            row.put("catId", r.get("catIds"));
            for (Map<String, Object> rule : rules) {
                if (r.get("shopId").equals(rule.get("shopId")) && !r.get("warningId").equals(rule.get("id"))
                        && ruleGoodsIds(rule.get("warningGoodsList")).contains(idOf(goods))) row.put("warningName", rule.get("name"));
            }
            list.add(row);
        }
        return page(list, r.get("pageNum"), PAGE_SIZE);
    }

    /** The shop's goods at or under a low-stock level (BeWarningGoods): level 1 is the lowest threshold. */
    private List<Map<String, Object>> warned(String shopId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rule : warnings) {
            if (!shopId.equals(rule.get("shopId"))) continue;
            for (String id : ruleGoodsIds(rule.get("warningGoodsList"))) {
                Map<String, Object> goods = goods(shopId, id);
                if (goods == null) continue;
                for (int level = 1; level <= 3; level++) {
                    if (num(goods.get("stock")) > num(rule.get("lv" + level))) continue;
                    Map<String, Object> row = goodsRow(goods);
                    row.put("lv", String.valueOf(level));
                    row.put("warnNum", str(rule.get("lv" + level)));
                    list.add(row);
                    break;
                }
            }
        }
        list.sort((a, b) -> str(a.get("lv")).compareTo(str(b.get("lv"))));
        return list;
    }

    /**
     * The in-slip lines with a production date of the goods that still hold some of its stock: its batches, each with
     * what is left of it ("left"). Stock goes out oldest first, so the goods' stock is what the newest lines hold.
     */
    private List<Map<String, Object>> batches(String shopId, Map<String, Object> goods) {
        List<Map<String, Object>> list = new ArrayList<>();
        double stock = num(goods.get("stock"));
        for (Map<String, Object> slip : slips) {
            if (!shopId.equals(slip.get("shopId")) || !"1".equals(slip.get("inOutFlag"))) continue;
            for (Map<String, Object> line : lines(slip)) {
                if (!idOf(goods).equals(line.get("goodsId"))) continue;
                double left = Math.min(num(line.get("stock")), stock);
                stock -= left;
                if (left > 0 && parseDate(str(line.get("manufactureDate"))) > 0) list.add(row("left", left, "batchName", line.get("batchName"),
                        "manufactureDate", line.get("manufactureDate")));
            }
        }
        return list;
    }

    /** Days from today until the batch expires (negative once expired). */
    private static long daysLeft(Map<String, Object> batch, Map<String, Object> goods) {
        long expires = parseDate(str(batch.get("manufactureDate"))) + (long) num(goods.get("expirationNumber")) * DAY;
        return Math.floorDiv(expires - parseDate(today(System.currentTimeMillis(), "yyyy-MM-dd")), DAY);
    }

    /** Goods of the near-expiry rules with batches expired or expiring within the rule's days (AdventWarningBean). */
    private List<Map<String, Object>> nearExpiry(String shopId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rule : advents) {
            if (!shopId.equals(rule.get("shopId"))) continue;
            for (String id : ruleGoodsIds(rule.get("warningGoodsList"))) {
                Map<String, Object> goods = goods(shopId, id);
                if (goods == null) continue;
                double near = 0, expired = 0;
                for (Map<String, Object> batch : batches(shopId, goods)) {
                    long left = daysLeft(batch, goods);
                    if (left < 0) expired += num(batch.get("left"));
                    else if (left <= num(rule.get("lv1"))) near += num(batch.get("left"));
                }
                if (near + expired == 0) continue;
                Map<String, Object> row = goodsRow(goods);
                row.put("id", rule.get("id"));
                row.put("lv", str(rule.get("lv1")));
                row.put("warnNum", fmt(near));
                row.put("temporaryNum", fmt(expired));
                list.add(row);
            }
        }
        return list;
    }

    private Object expiryDetails(StubServer.Request r) {
        Map<String, Object> rule = find(advents, r.get("stockTemporaryWarningId"));
        Map<String, Object> goods = goods(r.get("shopId"), r.get("goodsId"));
        if (rule == null || goods == null) return StubServer.fail("临期预警不存在");
        Map<String, Map<String, Object>> byDate = new TreeMap<>();
        for (Map<String, Object> batch : batches(r.get("shopId"), goods)) {
            long left = daysLeft(batch, goods);
            if (left > num(rule.get("lv1"))) continue;
            String date = today(System.currentTimeMillis() + left * DAY, "yyyy-MM-dd");
            // dates go out as millis (AdventWarningDetailsBean, AdventWarningGoodsBean)
            Map<String, Object> item = byDate.computeIfAbsent(date, d -> row("expirationDate", String.valueOf(parseDate(d)),
                    "warningDec", left < 0 ? "已过期" : "剩余" + left + "天过期", "goodsList", new ArrayList<Map<String, Object>>()));
            ((List<Map<String, Object>>) item.get("goodsList")).add(row("batchName", batch.get("batchName"),
                    "manufactureDate", String.valueOf(parseDate(str(batch.get("manufactureDate"))))));
        }
        return page(new ArrayList<>(byDate.values()), r.get("pageNum"), PAGE_SIZE);
    }

    // ---- in and out slips, put away and pick from locations (J36, J37, J38) ----

    private static boolean stored(Map<String, Object> line) {
        return "1".equals(line.get("storagedFlag"));
    }

    private static boolean hasGoods(Map<String, Object> slip, String name) {
        for (Map<String, Object> line : lines(slip)) if (str(line.get("goodsName")).contains(name)) return true;
        return false;
    }

    private Object slipPage(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        int all = 0, done = 0;
        for (Map<String, Object> slip : slips) {
            if (!r.get("shopId").equals(slip.get("shopId")) || !r.get("inOutFlag").equals(slip.get("inOutFlag"))
                    || !hasGoods(slip, r.get("goodsName"))) continue;
            boolean storaged = lines(slip).stream().allMatch(StockApi::stored);
            all++;
            if (storaged) done++;
            String flag = storaged ? "1" : "0";
            if (!r.get("storagedFlag").isEmpty() && !r.get("storagedFlag").equals(flag)) continue;
            list.add(row("id", slip.get("id"), "addTime", slip.get("addTime"), "catNum", String.valueOf(lines(slip).size()), "storagedFlag", flag));
        }
        return counted(page(list, r.get("pageNum"), PAGE_SIZE), all, done);
    }

    private static Map<String, Object> counted(Map<String, Object> result, int all, int done) {
        result.put("allAtoragedCount", String.valueOf(all));
        result.put("storagedCount", String.valueOf(done));
        result.put("unstoragedCount", String.valueOf(all - done));
        return result;
    }

    /** Lines of one slip (or of all slips when allFlag is "1"), by put-away state, goods name and put-away time. */
    private Object linePage(StubServer.Request r) {
        boolean every = "1".equals(r.get("allFlag"));
        if (!every && slip(r.get("stockId")) == null) return StubServer.fail("库存单不存在");
        long from = r.get("enterBeginTime").isEmpty() ? Long.MIN_VALUE : parseDate(r.get("enterBeginTime"));
        long to = r.get("enterEndTime").isEmpty() ? Long.MAX_VALUE : parseDate(r.get("enterEndTime"));
        List<Map<String, Object>> list = new ArrayList<>();
        int all = 0, done = 0;
        for (Map<String, Object> slip : slips) {
            if (!r.get("shopId").equals(slip.get("shopId")) || !r.get("inOutFlag").equals(slip.get("inOutFlag"))
                    || (!every && !r.get("stockId").equals(slip.get("id")))) continue;
            for (Map<String, Object> line : lines(slip)) {
                if (!str(line.get("goodsName")).contains(r.get("goodsName"))) continue;
                long time = (long) num(line.get("storageTime"));
                if ((from != Long.MIN_VALUE || to != Long.MAX_VALUE) && (time < from || time > to)) continue;
                all++;
                if (stored(line)) done++;
                if (!r.get("storagedFlag").isEmpty() && !r.get("storagedFlag").equals(line.get("storagedFlag"))) continue;
                list.add(line);
            }
        }
        return counted(page(list, r.get("pageNum"), PAGE_SIZE), all, done);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(Map<String, Object> node) {
        Object list = node.get("storageRoomLocList");
        return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<>();
    }

    /** The location with the id in the shop's rooms, as the path room, ..., location; null when none. */
    private List<Map<String, Object>> locPath(String shopId, String id) {
        for (Map<String, Object> room : store.storageRooms) {
            if (!shopId.isEmpty() && !shopId.equals(room.get("shopId"))) continue;
            List<Map<String, Object>> path = new ArrayList<>();
            path.add(room);
            if (findPath(room, id, path)) return path;
        }
        return null;
    }

    private static boolean findPath(Map<String, Object> node, String id, List<Map<String, Object>> path) {
        for (Map<String, Object> child : children(node)) {
            path.add(child);
            if (id.equals(str(child.get("id"))) || findPath(child, id, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    /** Kinds of goods kept in the location or under it. */
    private int goodsCount(Map<String, Object> loc) {
        Set<String> kinds = new LinkedHashSet<>();
        for (Map<String, Object> kept : locGoods) {
            List<Map<String, Object>> path = locPath("", str(kept.get("roomLocId")));
            if (num(kept.get("goodsStock")) > 0 && path != null && path.contains(loc)) kinds.add(str(kept.get("goodsId")));
        }
        return kinds.size();
    }

    /** The node's children, each with its own children and the goods counts (depth levels). */
    private List<Map<String, Object>> copyTree(Map<String, Object> node, int depth) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> child : children(node)) {
            Map<String, Object> copy = new LinkedHashMap<>(child);
            copy.put("parentId", node.get("id"));
            copy.put("goodsCount", String.valueOf(goodsCount(child)));
            copy.put("storageRoomLocList", depth > 1 ? copyTree(child, depth - 1) : new ArrayList<>());
            list.add(copy);
        }
        return list;
    }

    private Object roomTree(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> room : store.storageRooms) {
            if (!r.get("shopId").equals(room.get("shopId"))) continue;
            Map<String, Object> copy = new LinkedHashMap<>(room);
            copy.put("storageRoomLocList", "1".equals(r.get("haveLoc")) ? copyTree(room, 2) : new ArrayList<>());
            list.add(copy);
        }
        return StubServer.list(list);
    }

    private Object nextLocTree(StubServer.Request r) {
        Map<String, Object> room = null;
        for (Map<String, Object> each : store.storageRooms) if (r.get("roomId").equals(str(each.get("id")))) room = each;
        if (room == null) return StubServer.fail("仓库不存在");
        Map<String, Object> node = room;
        if (!r.get("nowRoomLocId").isEmpty()) {
            List<Map<String, Object>> path = new ArrayList<>();
            path.add(room);
            if (!findPath(room, r.get("nowRoomLocId"), path)) return StubServer.fail("仓位不存在");
            node = path.get(path.size() - 1);
        }
        return StubServer.list(copyTree(node, 2));
    }

    private Map<String, Object> locRow(Map<String, Object> kept, Map<String, Object> goods) {
        List<Map<String, Object>> path = locPath("", str(kept.get("roomLocId")));
        StringBuilder names = new StringBuilder();
        for (int i = 1; i < path.size(); i++) names.append(i > 1 ? " " : "").append(str(path.get(i).get("name")));
        Map<String, Object> row = goodsRow(goods);
        row.putAll(kept);
        row.put("roomId", path.get(0).get("id"));
        row.put("roomName", path.get(0).get("storageName"));
        row.put("roomCode", path.get(0).get("storageCode"));
        row.put("roomLocNames", names.toString());
        return row;
    }

    private Object goodsLocs(StubServer.Request r) {
        Map<String, Object> goods = goods("", r.get("goodsId"));
        if (goods == null) return StubServer.fail("商品不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> kept : locGoods) {
            if (r.get("goodsId").equals(kept.get("goodsId")) && num(kept.get("goodsStock")) > 0) list.add(locRow(kept, goods));
        }
        return StubServer.list(list);
    }

    private Object locContents(StubServer.Request r) {
        if (locPath("", r.get("roomLocId")) == null) return StubServer.fail("仓位不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> kept : locGoods) {
            Map<String, Object> goods = goods("", str(kept.get("goodsId")));
            if (r.get("roomLocId").equals(kept.get("roomLocId")) && num(kept.get("goodsStock")) > 0 && goods != null) list.add(locRow(kept, goods));
        }
        return StubServer.list(list);
    }

    private Map<String, Object> kept(String locId, String goodsId) {
        for (Map<String, Object> kept : locGoods) {
            if (locId.equals(kept.get("roomLocId")) && goodsId.equals(kept.get("goodsId"))) return kept;
        }
        return null;
    }

    /** Puts an in-slip line away into locations, or picks an out-slip line out of them. */
    private Object storage(StubServer.Request r, boolean in) {
        Map<String, Object> line = null, slip = null;
        for (Map<String, Object> each : slips) {
            for (Map<String, Object> l : lines(each)) if (r.get("stockGoodsMapId").equals(l.get("id"))) { line = l; slip = each; }
        }
        if (line == null || !(in ? "1" : "0").equals(slip.get("inOutFlag"))) return StubServer.fail(in ? "入库商品不存在" : "出库商品不存在");
        if (stored(line)) return StubServer.fail(in ? "该商品已入仓" : "该商品已出仓");
        List<Map<String, Object>> places = jsonList(r, "roomLocGoodsList");
        if (places.isEmpty()) return StubServer.fail(in ? "请选择入仓仓位" : "请输入出仓数量");
        String goodsId = str(line.get("goodsId"));
        Set<String> rooms = new LinkedHashSet<>(), locs = new LinkedHashSet<>();
        for (Map<String, Object> place : places) {
            List<Map<String, Object>> path = locPath(str(slip.get("shopId")), str(place.get("roomLocId")));
            if (path == null) return StubServer.fail("仓位不存在");
            if (num(place.get("goodsStock")) <= 0) return StubServer.fail("数量不正确");
            Map<String, Object> kept = kept(str(place.get("roomLocId")), goodsId);
            if (!in && (kept == null || num(kept.get("goodsStock")) < num(place.get("goodsStock")))) {
                return StubServer.fail(path.get(path.size() - 1).get("name") + "库存不足");
            }
            rooms.add(str(path.get(0).get("storageName")));
            locs.add(str(path.get(path.size() - 1).get("name")));
        }
        for (Map<String, Object> place : places) {
            String locId = str(place.get("roomLocId"));
            Map<String, Object> kept = kept(locId, goodsId);
            if (kept == null) locGoods.add(kept = row("id", store.newId(), "roomLocId", locId, "goodsId", goodsId, "goodsStock", "0"));
            kept.put("goodsStock", fmt(num(kept.get("goodsStock")) + (in ? 1 : -1) * num(place.get("goodsStock"))));
        }
        Store.Account user = store.accounts.get(r.get("addUserId"));
        line.put("storagedFlag", "1");
        line.put("storageTime", String.valueOf(System.currentTimeMillis()));
        line.put("storagedUserName", user == null ? "" : user.nickName);
        line.put("roomName", String.join(",", rooms));
        line.put("roomLocNames", String.join(",", locs));
        return message(in ? "入仓成功" : "出仓成功");
    }

    // ---- stock value (J39) ----

    private static String rate(double sale, double cost) {
        return sale == 0 ? "0%" : fmt((sale - cost) * 100 / sale) + "%";
    }

    /** Cost, retail and wholesale value of the goods' stock, and the margins (LibraryValueBean). */
    private static Map<String, Object> value(List<Map<String, Object>> goods) {
        double stock = 0, cost = 0, retail = 0, vip = 0;
        for (Map<String, Object> g : goods) {
            double count = num(g.get("stock"));
            stock += count;
            cost += count * num(g.get("purchasePrice"));
            retail += count * num(g.get("shopPrice"));
            vip += count * num(g.get("vipPrice"));
        }
        return row("stock", fmt(stock), "goodsPurchaseAmount", fmt(cost), "goodsShoppingAmount", fmt(retail),
                "goodsShoppingRateDes", rate(retail, cost), "goodsVipAmount", fmt(vip), "goodsVipRateDes", rate(vip, cost));
    }

    /** For a first-level category its third-level categories' values; for a third-level one its goods' values. */
    private Object goodsValues(StubServer.Request r) {
        String catId = r.get("cat3Id");
        List<Map<String, Object>> goods = shopGoods(r.get("shopId"), catId);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> g : goods) {
            if (catId.equals(str(g.get("cat1Id")))) groups.computeIfAbsent(str(g.get("cat3Id")), k -> new ArrayList<>()).add(g);
        }
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            Map<String, Object> first = group.getValue().get(0);
            Map<String, Object> item = value(group.getValue());
            item.put("cat3Id", group.getKey());
            item.put("cat3Name", str(first.get("cat3Name")));
            item.put("picUrl", first.get("photoUrl"));
            list.add(item);
        }
        if (groups.isEmpty()) {
            for (Map<String, Object> g : goods) {
                Map<String, Object> item = value(java.util.Collections.singletonList(g));
                item.put("goodsName", g.get("goodsName"));
                item.put("picUrl", g.get("photoUrl"));
                list.add(item);
            }
        }
        return StubServer.list(list);
    }
}
