package stubserver;

import static stubserver.StubServer.num;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Print data, delivery batches, sorting and purchase sheets, group-buy (J46-J50).
 * Print data and sheets come from the shops' orders (Store.orders, an order's goods lines are its "orderGoods":
 * goodsId, goodsName, nowGoodsNumber less refundNum, nowGoodsPrice, unit, spec) and goods (Store.goods); the print previews are
 * pages served here (print/preview.html). An order in a batch carries its "batchId"; an order's group-buy is its
 * "groupPurchaseId" (placed by a customer).
 */
class PrintApi {
    private static final int PAGE_SIZE = 15;
    private final Store store;
    /** delivery batches: id, shopId, name, addTime, addUserId */
    private final List<Map<String, Object>> batches = new ArrayList<>();
    /** orders in a batch: id, batchId, orderId */
    private final List<Map<String, Object>> batchOrders = new ArrayList<>();
    /** group-buy goods (BeSpellGoods fields) with shopId */
    private final List<Map<String, Object>> groupBuys = new ArrayList<>();

    PrintApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("v1/goods/admin/print.json", r -> goodsSheet(r, "goods"));
        routes.put("v1/goods/admin/printShopGoodsStocks.json", r -> goodsSheet(r, "stock"));
        routes.put("v1/orderInfo/printInfo.json", r -> {
            Map<String, Object> info = printInfo(r.get("orderId"), r.get("type"));
            return info == null ? StubServer.fail("订单不存在") : StubServer.entity(info);
        });
        routes.put("v1/orderInfo/setPrintSendFlag.json", r -> {
            Map<String, Object> order = find(store.orders, r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            order.put("printSendFlag", "1");
            return StubServer.ok();
        });
        routes.put("print/preview.html", this::preview);
        routes.put("v1/batch/getShopBatchPage.json", r -> page(r, batches(r.get("shopId"), r.get("searchKeyWord"))));
        routes.put("v1/batch/list.json", r -> page(r, batches(r.get("shopId"), "")));
        routes.put("v1/batch/saveOrupdateShopBatch.json", this::saveBatch);
        routes.put("v1/batch/deleteBatchByIds.json", this::deleteBatches);
        routes.put("v1/batchOrder/addShopBatchOrder.json", r -> addOrders(r.get("batchId"), r.get("orderIds")));
        routes.put("v1/batchOrder/saveShopBatchOrder.json", this::saveBatchOrders);
        routes.put("v1/batchOrder/removeShopBatchOrder.json", this::removeBatchOrders);
        routes.put("v1/batchOrder/shopBatchOrderPage.json", this::batchOrderPage);
        routes.put("v1/batchOrder/queryShopBatchOrderPage.json", this::selectedOrderPage);
        routes.put("v1/batchOrder/shopNoBatchOrderPage.json", this::noBatchOrderPage);
        routes.put("v2/sortingPurchase/sortPurchaseOrderInfoList.json", this::sortingSheet);
        routes.put("v2/groupPurchase/list.json", this::groupBuyList);
        routes.put("v2/groupPurchase/saveOrUpdate.json", this::saveGroupBuy);
        routes.put("v2/groupPurchase/batchDel.json", this::deleteGroupBuys);
        routes.put("v1/groupPurchase/sellerGetGroupOrderInfoList.json", this::groupOrders);
    }

    // ---- helpers ----

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> row : rows) {
            if (!id.isEmpty() && id.equals(str(row.get("id")))) return row;
        }
        return null;
    }

    private static List<String> ids(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) list.add(id.trim());
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        Object lines = order.get("orderGoods");
        return lines instanceof List ? (List<Map<String, Object>>) lines : new ArrayList<>();
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    /** Millis of a "yyyy-MM-dd HH:mm" time the app sends (an end takes in its whole minute), or the open bound. */
    private static long time(String text, boolean end) {
        long fallback = end ? Long.MAX_VALUE : Long.MIN_VALUE;
        try {
            return text.isEmpty() ? fallback : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime() + (end ? 59999 : 0);
        } catch (ParseException e) {
            return fallback;
        }
    }

    /** One page of rows (pageNum, pageSize) in the list envelope, isLastPage 1 on the last. */
    private static Map<String, Object> page(StubServer.Request r, List<?> all) {
        return StubServer.page(all, r.get("pageNum"), r.get("pageSize").isEmpty() ? PAGE_SIZE : Integer.parseInt(r.get("pageSize")));
    }

    // ---- print data (J46) ----

    /** The shop's goods with prices ("goods") or stocks ("stock") for the goods-list print (BePrinterGoodsBase). */
    private Object goodsSheet(StubServer.Request r, String kind) {
        Store.Shop shop = store.shops.get(r.get("shopId"));
        if (shop == null) return StubServer.fail("商铺不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> goods : store.goods) {
                if (!shop.id.equals(goods.get("shopId"))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : Arrays.asList("goodsName", "goodsNumber", "purchasePrice", "shopPrice", "stock", "unit")) {
                    row.put(key, str(goods.get(key)));
                }
                list.add(row);
            }
        }
        Map<String, Object> sheet = new LinkedHashMap<>();
        sheet.put("shopName", shop.name);
        sheet.put("address", str(shop.address));
        sheet.put("contactPerson", shop.contactPerson);
        sheet.put("contactPhone", shop.contactPhone);
        sheet.put("printTime", String.valueOf(System.currentTimeMillis()));
        sheet.put("printUrl", "print/preview.html?kind=" + kind + "&shopId=" + shop.id);
        sheet.put("list", list);
        return StubServer.entity(sheet);
    }

    /** An order as printed (BePrinterOrder): type "1" a delivery note (配货单), "2" the order. */
    private Map<String, Object> printInfo(String orderId, String type) {
        Map<String, Object> order = find(store.orders, orderId);
        if (order == null) return null;
        Store.Shop shop = store.shops.get(str(order.get("shopId")));
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : Arrays.asList("orderSn", "addTime", "customerName", "orderAmount", "shippingFee", "depositAmount",
                "eraseAmount", "eraseReason", "postscript")) {
            info.put(key, str(order.get(key)));
        }
        info.put("depositFlag", num(order.get("depositAmount")) > 0 ? "1" : "0");
        info.put("shopName", shop == null ? "" : shop.name);
        info.put("shopAddress", shop == null ? "" : str(shop.address));
        info.put("contactPerson", shop == null ? "" : shop.contactPerson);
        info.put("contactPhone", shop == null ? "" : shop.contactPhone);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> line : lines(order)) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : Arrays.asList("goodsName", "nowGoodsPrice", "unit", "spec")) row.put(key, str(line.get(key)));
            row.put("nowGoodsNumber", fmt(MoneyApi.number(line)));
            row.put("subtotal", fmt(MoneyApi.number(line) * num(line.get("nowGoodsPrice"))));
            goods.add(row);
        }
        info.put("goodsList", goods);
        info.put("size", String.valueOf(goods.size()));
        info.put("webUrl", "print/preview.html?kind=order&orderId=" + orderId + "&type=" + type);
        return info;
    }

    /** The preview page the print screens show: the same data as the print, as a table. */
    private Object preview(StubServer.Request r) {
        String kind = r.get("kind");
        List<String> keys;
        String title;
        List<Map<String, Object>> rows;
        if ("order".equals(kind)) {
            Map<String, Object> info = printInfo(r.get("orderId"), r.get("type"));
            if (info == null) return "<html><body>订单不存在</body></html>";
            title = ("1".equals(r.get("type")) ? "配货单 " : "订单 ") + info.get("orderSn") + " " + info.get("customerName")
                    + " 合计 ¥" + info.get("orderAmount");
            keys = "1".equals(r.get("specFlag")) ? Arrays.asList("goodsName", "spec", "nowGoodsNumber", "unit", "nowGoodsPrice", "subtotal")
                    : Arrays.asList("goodsName", "nowGoodsNumber", "unit", "nowGoodsPrice", "subtotal");
            rows = cast(info.get("goodsList"));
        } else {
            Object sheet = goodsSheet(r, kind);
            if (!(sheet instanceof Map) || !((Map<?, ?>) sheet).containsKey("entity")) return "<html><body>商铺不存在</body></html>";
            Map<String, Object> entity = cast(((Map<?, ?>) sheet).get("entity"));
            title = entity.get("shopName") + ("stock".equals(kind) ? " 库存清单" : " 商品清单");
            keys = "stock".equals(kind) ? Arrays.asList("goodsName", "stock", "unit") : Arrays.asList("goodsName", "shopPrice", "unit");
            rows = cast(entity.get("list"));
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(escape(title)).append("</h3><table border=\"").append("1".equals(r.get("lineFlag")) ? 1 : 0).append("\">");
        for (Map<String, Object> row : rows) {
            html.append("<tr>");
            for (String key : keys) html.append("<td>").append(escape(str(row.get(key)))).append("</td>");
            html.append("</tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- delivery batches (J48) ----

    /** The shop's batches, newest first, whose name contains key (BeBatchItem / BeBatch fields). */
    private List<Map<String, Object>> batches(String shopId, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> batch : batches) {
                if (!shopId.equals(batch.get("shopId")) || !str(batch.get("name")).contains(key)) continue;
                Map<String, Object> row = new LinkedHashMap<>(batch);
                row.put("batchCount", String.valueOf(ordersOf(str(batch.get("id"))).size()));
                list.add(0, row);
            }
        }
        return list;
    }

    private List<Map<String, Object>> ordersOf(String batchId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> link : batchOrders) if (batchId.equals(link.get("batchId"))) list.add(link);
        return list;
    }

    private Map<String, Object> linkOf(String orderId) {
        for (Map<String, Object> link : batchOrders) if (orderId.equals(link.get("orderId"))) return link;
        return null;
    }

    /** Creates (no batchId) or renames a batch; the answer carries the batch id. */
    private Object saveBatch(StubServer.Request r) {
        synchronized (store) {
            Object batch = saveBatch(r.get("shopId"), r.get("batchId"), r.get("name"), r.get("addUserId"));
            if (batch instanceof String) return StubServer.fail((String) batch);
            Map<String, Object> result = StubServer.ok();
            result.put("id", ((Map<?, ?>) batch).get("id"));
            result.put("msg", "保存成功");
            return result;
        }
    }

    /** The saved batch, or the refusal's message. */
    private Object saveBatch(String shopId, String batchId, String name, String userId) {
        name = name.trim();
        if (name.isEmpty()) return "请输入批次名称";
        Map<String, Object> batch = batchId.isEmpty() ? null : find(batches, batchId);
        if (!batchId.isEmpty() && batch == null) return "批次不存在";
        String shop = batch == null ? shopId : str(batch.get("shopId"));
        if (!store.shops.containsKey(shop)) return "商铺不存在";
        for (Map<String, Object> other : batches) {
            if (other != batch && shop.equals(other.get("shopId")) && name.equals(other.get("name"))) return "批次名称已存在";
        }
        if (batch == null) {
            batch = new LinkedHashMap<>();
            batch.put("id", store.newId());
            batch.put("shopId", shop);
            batch.put("addUserId", userId);
            batch.put("addTime", String.valueOf(System.currentTimeMillis()));
            batches.add(batch);
        }
        batch.put("name", name);
        return batch;
    }

    private Object deleteBatches(StubServer.Request r) {
        synchronized (store) {
            List<String> ids = ids(r.get("batchIds"));
            if (ids.isEmpty()) return StubServer.fail("请选择批次");
            for (String id : ids) if (find(batches, id) == null) return StubServer.fail("批次不存在");
            for (String id : ids) {
                batches.remove(find(batches, id));
                for (Map<String, Object> link : ordersOf(id)) unlink(link);
            }
            Map<String, Object> result = StubServer.ok();
            result.put("msg", "删除成功");
            return result;
        }
    }

    /** Puts orders into a batch; an order is in one batch at most. */
    private Object addOrders(String batchId, String orderIds) {
        synchronized (store) {
            Map<String, Object> batch = find(batches, batchId);
            if (batch == null) return StubServer.fail("批次不存在");
            String refused = checkOrders(str(batch.get("shopId")), orderIds);
            if (refused != null) return StubServer.fail(refused);
            for (String orderId : ids(orderIds)) {
                Map<String, Object> link = new LinkedHashMap<>();
                link.put("id", store.newId());
                link.put("batchId", batchId);
                link.put("orderId", orderId);
                batchOrders.add(link);
                find(store.orders, orderId).put("batchId", batchId);
            }
            Map<String, Object> result = StubServer.ok();
            result.put("msg", "添加成功");
            return result;
        }
    }

    /** Why the orders can't go into a batch of the shop, or null. */
    private String checkOrders(String shopId, String orderIds) {
        if (ids(orderIds).isEmpty()) return "请选择订单";
        for (String orderId : ids(orderIds)) {
            Map<String, Object> order = find(store.orders, orderId);
            if (order == null || !shopId.equals(order.get("shopId"))) return "订单不存在";
            if (linkOf(orderId) != null) return "订单已在批次中";
        }
        return null;
    }

    /** Takes an order out of its batch (the order's batchId, which the order list filters on, goes too). */
    private void unlink(Map<String, Object> link) {
        batchOrders.remove(link);
        Map<String, Object> order = find(store.orders, str(link.get("orderId")));
        if (order != null) order.remove("batchId");
    }

    /** A new batch ("-1") with the orders, or the orders added to each batch listed. */
    private Object saveBatchOrders(StubServer.Request r) {
        synchronized (store) {
            String batchIds = r.get("batchIdStr");
            if (!"-1".equals(batchIds)) {
                for (String batchId : ids(batchIds)) {
                    Object added = addOrders(batchId, r.get("orderIds"));
                    if (!Integer.valueOf(200).equals(((Map<?, ?>) added).get("code"))) return added;
                }
                return StubServer.ok();
            }
            String refused = checkOrders(r.get("shopId"), r.get("orderIds"));
            if (refused != null) return StubServer.fail(refused);
            Object batch = saveBatch(r.get("shopId"), "", r.get("name"), r.get("userId"));
            if (batch instanceof String) return StubServer.fail((String) batch);
            Map<String, Object> added = cast(addOrders(str(((Map<?, ?>) batch).get("id")), r.get("orderIds")));
            added.put("msg", "批次已保存");
            return added;
        }
    }

    private Object removeBatchOrders(StubServer.Request r) {
        synchronized (store) {
            List<String> ids = ids(r.get("batchOrderIds"));
            if (ids.isEmpty()) return StubServer.fail("请选择订单");
            for (String id : ids) if (find(batchOrders, id) == null) return StubServer.fail("批次订单不存在");
            for (String id : ids) unlink(find(batchOrders, id));
            Map<String, Object> result = StubServer.ok();
            result.put("msg", "删除成功");
            return result;
        }
    }

    /** An order as a batch row (BeBatchOrderItem): id is the batch entry's id, or the order's when in no batch. */
    private Map<String, Object> orderRow(Map<String, Object> order, Map<String, Object> link) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : Arrays.asList("customerName", "customerType", "customerHeadPic", "orderStatus", "orderAmount",
                "shippingFee", "bestTime", "speedFlag")) {
            row.put(key, str(order.get(key)));
        }
        row.put("orderId", str(order.get("id")));
        row.put("orderAddTime", str(order.get("addTime")));
        row.put("goodsAmount", str(order.containsKey("goodsAmount") ? order.get("goodsAmount") : order.get("orderAmount")));
        Map<String, Object> batch = link == null ? null : find(batches, str(link.get("batchId")));
        row.put("id", link == null ? str(order.get("id")) : link.get("id"));
        row.put("batchId", batch == null ? "" : batch.get("id"));
        row.put("batchName", batch == null ? "" : batch.get("name"));
        return row;
    }

    private Object batchOrderPage(StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            if (find(batches, r.get("batchId")) == null) return StubServer.fail("批次不存在");
            for (Map<String, Object> link : ordersOf(r.get("batchId"))) {
                Map<String, Object> order = find(store.orders, str(link.get("orderId")));
                if (order != null) rows.add(orderRow(order, link));
            }
        }
        return page(r, rows);
    }

    /** The orders picked for a new batch, as rows. */
    private Object selectedOrderPage(StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (String orderId : ids(r.get("orderIds"))) {
                Map<String, Object> order = find(store.orders, orderId);
                if (order == null || !r.get("shopId").equals(order.get("shopId"))) return StubServer.fail("订单不存在");
                rows.add(orderRow(order, linkOf(orderId)));
            }
        }
        return page(r, rows);
    }

    /** The shop's orders in no batch (not cancelled), by customer name, order time and delivery time. */
    private Object noBatchOrderPage(StubServer.Request r) {
        long[] entered = {time(r.get("enterBeginTime"), false), time(r.get("enterEndTime"), true)};
        long[] send = {time(r.get("sendBeginTime"), false), time(r.get("sendEndTime"), true)};
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> order : store.orders) {
                if (!r.get("shopId").equals(order.get("shopId")) || "4".equals(order.get("orderStatus"))) continue;
                if (linkOf(str(order.get("id"))) != null || !str(order.get("customerName")).contains(r.get("customerName"))) continue;
                long added = (long) num(order.get("addTime"));
                if (added < entered[0] || added > entered[1]) continue;
                long best = (long) num(order.get("bestTime"));
                if ((send[0] != Long.MIN_VALUE || send[1] != Long.MAX_VALUE) && (best < send[0] || best > send[1])) continue;
                rows.add(orderRow(order, null));
            }
        }
        return page(r, rows);
    }

    // ---- sorting and purchase sheets (J49) ----

    /**
     * The goods of the shop's matching orders: for a sorting sheet (sortPurType S) each goods with what every
     * customer gets, for a purchase sheet (P) each goods with the total to buy (BeBatchGoods).
     */
    private Object sortingSheet(StubServer.Request r) {
        if (!store.shops.containsKey(r.get("shopId"))) return StubServer.fail("商铺不存在");
        boolean sorting = !"P".equals(r.get("sortPurType"));
        long begin = time(r.get("enterBeginTime"), false);
        long end = time(r.get("enterEndTime"), true);
        Map<String, Map<String, Object>> sheet = new LinkedHashMap<>();
        synchronized (store) {
            if (!r.get("batchId").isEmpty() && find(batches, r.get("batchId")) == null) return StubServer.fail("批次不存在");
            for (Map<String, Object> order : store.orders) {
                long added = (long) num(order.get("addTime"));
                if (!r.get("shopId").equals(order.get("shopId")) || added < begin || added > end) continue;
                if (!r.get("speedFlag").isEmpty() && !r.get("speedFlag").equals(str(order.get("speedFlag")))) continue;
                if (!r.get("status").isEmpty() && !r.get("status").equals(order.get("orderStatus"))) continue;
                Map<String, Object> link = linkOf(str(order.get("id")));
                if (!r.get("batchId").isEmpty() && (link == null || !r.get("batchId").equals(link.get("batchId")))) continue;
                for (Map<String, Object> line : lines(order)) {
                    String name = str(line.get("goodsName"));
                    if (!name.contains(r.get("goodsName"))) continue;
                    Map<String, Object> row = sheet.computeIfAbsent(str(line.get("goodsId")) + "/" + name, k -> new LinkedHashMap<>());
                    row.put("goodsName", name);
                    String amount = fmt(MoneyApi.number(line)) + str(line.get("unit"));
                    if (sorting) {
                        String before = str(row.get("oldGoodsNumbers"));
                        row.put("oldGoodsNumbers", (before.isEmpty() ? "" : before + " ") + str(order.get("customerName")) + ":" + amount);
                    } else {
                        row.put("total", num(row.get("total")) + MoneyApi.number(line));
                        row.put("oldGoodsNumbers", fmt(num(row.get("total"))) + str(line.get("unit")));
                    }
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : sheet.values()) {
            row.remove("total");
            list.add(row);
        }
        return StubServer.list(list);
    }

    // ---- group-buy (J50) ----

    private Object groupBuyList(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> buy : groupBuys) {
                if (r.get("shopId").equals(buy.get("shopId")) && str(buy.get("goodsName")).contains(r.get("goodsName"))) list.add(0, buy);
            }
        }
        return page(r, list);
    }

    /** Saves group-buy goods (JSON BeSpellGoods); groupPurchaseId names the one edited. */
    private Object saveGroupBuy(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> buy = null;
            if (!r.get("groupPurchaseId").isEmpty()) {
                buy = find(groupBuys, r.get("groupPurchaseId"));
                if (buy == null) return StubServer.fail("拼团商品不存在");
                if (num(buy.get("beginTime")) < System.currentTimeMillis()) return StubServer.fail("拼团已开始，不能编辑");
            }
            Map<String, Object> goods = null;
            for (Map<String, Object> g : store.goods) {
                if (!r.get("goodsId").isEmpty() && (r.get("goodsId").equals(str(g.get("id"))) || r.get("goodsId").equals(str(g.get("goodsId"))))) goods = g;
            }
            if (r.get("goodsId").isEmpty()) return StubServer.fail("请选择商品");
            if (goods == null) return StubServer.fail("商品不存在");
            for (String key : Arrays.asList("goodsPrice", "unit", "totalNum", "beginTime", "endTime")) {
                if (r.get(key).isEmpty()) return StubServer.fail("请填写完整的拼团信息");
            }
            if (num(r.get("endTime")) < num(r.get("beginTime"))) return StubServer.fail("结束时间不能小于开始时间");
            if (buy == null) {
                buy = new LinkedHashMap<>();
                buy.put("id", store.newId());
                buy.put("addTime", String.valueOf(System.currentTimeMillis()));
                groupBuys.add(buy);
            }
            for (String key : Arrays.asList("goodsId", "goodsPrice", "unit", "totalNum", "beginTime", "endTime", "limitTime",
                    "joinNum", "perNum", "addUserId")) {
                buy.put(key, r.get(key));
            }
            for (String key : Arrays.asList("joinType", "purchaseFlag", "purchaseType")) buy.put(key, (int) num(r.get(key)));
            buy.put("goodsName", goods.get("goodsName"));
            buy.put("coverUrl", str(goods.get("photoUrl")));
            buy.put("shopId", goods.get("shopId"));
            return StubServer.ok();
        }
    }

    private Object deleteGroupBuys(StubServer.Request r) {
        synchronized (store) {
            List<String> ids = ids(r.get("ids"));
            if (ids.isEmpty()) return StubServer.fail("请选择拼团商品");
            for (String id : ids) if (find(groupBuys, id) == null) return StubServer.fail("拼团商品不存在");
            for (String id : ids) groupBuys.remove(find(groupBuys, id));
            return StubServer.ok();
        }
    }

    /** The shop's group-buy orders (BeSpellGroup): orders placed for one of its group-buys, newest first. */
    private Object groupOrders(StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> order : store.orders) {
                Map<String, Object> buy = find(groupBuys, str(order.get("groupPurchaseId")));
                if (buy == null || !r.get("shopId").equals(order.get("shopId"))) continue;
                int joined = 0;
                for (Map<String, Object> other : store.orders) if (buy.get("id").equals(str(other.get("groupPurchaseId")))) joined++;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : Arrays.asList("goodsId", "goodsName", "goodsPrice", "unit", "totalNum", "joinNum", "perNum", "shopId")) {
                    row.put(key, str(buy.get(key)));
                }
                row.put("id", str(order.get("id")));
                row.put("orderId", str(order.get("id")));
                row.put("purchaseType", str(buy.get("purchaseType")));
                row.put("goodsFileUrl", str(buy.get("coverUrl")));
                row.put("finishedTime", str(order.get("addTime")));
                row.put("groupStatus", joined >= num(buy.get("joinNum")) ? "1" : "0");
                rows.add(0, row);
            }
        }
        return page(r, rows);
    }
}
