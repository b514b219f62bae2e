package stubserver;

import static stubserver.StubServer.num;
import static stubserver.StubServer.money;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Orders of a shop (the list and the per-status counts), the shop's business summary, orders placed
 * for a customer (J40/J41), their processing (J42-J44) and goods (J45). An order (Store.orders) holds
 * BeOrderList fields, its goods lines in "orderGoods" (BeOrderGoods fields) and its history in "action"
 * (BeAction fields).
 */
class OrderApi {
    static final int PAGE_SIZE = 20;
    /** BeOrderNum field for each order status the app filters on */
    private static final String[][] COUNTS = {{"0", "beConfirm"}, {"9", "beSend"}, {"1", "beDistribution"},
            {"2", "beForThe"}, {"4", "beCancel"}, {"5", "beOver"}};
    /** Order status names (BeOrderDetail): 0 new, 1 to pick, 9 to ship, 2 shipped, 3 to rate, 4 cancelled, 5 done, 6 unpaid, 7/8 refunds */
    private static final String[] STATUS = {"待确认", "待配货", "待收货", "待评价", "已取消", "已完成", "待支付", "退款中", "已退款", "待发货"};
    /** Statuses an order may go to from each status (editStatus / batchChangeState) */
    private static final Map<Integer, List<String>> MOVES = new TreeMap<>();
    /** Statuses whose goods and prices may still change */
    private static final List<String> OPEN = Arrays.asList("0", "1", "9", "6");

    static {
        MOVES.put(1, Arrays.asList("0", "6"));
        MOVES.put(9, Arrays.asList("1"));
        MOVES.put(2, Arrays.asList("1", "9"));
        MOVES.put(5, Arrays.asList("2", "3"));
        MOVES.put(4, OPEN);
    }

    private final Store store;
    /** every endpoint: the shop's delivery fee is in its business settings (ShopApi) */
    private Map<String, StubServer.Handler> routes;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        this.routes = routes;
        routes.put("v1/orderInfo/orderList.json", this::orderList);
        routes.put("v1/orderInfo/orderCount.json", this::orderCount);
        routes.put("v1/orderTotalInfo/orderCustomerTypeTotal.json", this::todayTotal);
        routes.put("v1/shop/getPrice.json", this::shopPrice);
        routes.put("v1/orderInfo/saveAgencyOrder.json", this::saveAgencyOrder);
        routes.put("v1/orderInfo/details.json", this::details);
        routes.put("v1/orderInfo/editStatus.json", this::editStatus);
        routes.put("v1/orderInfo/batchChangeState.json", this::batchChangeState);
        routes.put("v1/orderInfo/deleteOrder.json", this::deleteOrder);
        routes.put("v1/orderInfo/speedFlag.json", this::speedFlag);
        routes.put("v1/orderInfo/eraseOrderInfo.json", this::erase);
        routes.put("v1/orderGoods/fastEditOrder.json", this::syncPrices);
        routes.put("v1/orderGoods/goodsList.json", this::orderGoods);
        routes.put("v1/orderGoods/editOrderGoods.json", this::editOrderGoods);
        routes.put("v1/orderGoods/additional.json", this::addOrderGoods);
        routes.put("v1/orderGoods/refundGoods.json", this::refundGoods);
        routes.put("v1/orderGoods/historyPrice.json", this::historyPrices);
        routes.put("v1/goods/admin/getShopGoodsPageBySoundsGoods.json", this::goodsBySound);
        routes.put("v1/goodsSounds/saveOrupdateGoodsSounds.json", this::learnSound);
    }

    /** Millis at the start of today */
    private static long today() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** The shop's orders, filtered by status, "today" and a search key (order number or customer). */
    private List<Map<String, Object>> orders(StubServer.Request r, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> order : store.orders) {
                if (!r.get("shopId").equals(order.get("shopId"))) continue;
                if (!status.isEmpty() && !status.equals(order.get("orderStatus"))) continue;
                if ("1".equals(r.get("isToday")) && Long.parseLong(String.valueOf(order.get("addTime"))) < today()) continue;
                String key = r.get("searchKey");
                if (!key.isEmpty() && !String.valueOf(order.get("orderSn")).contains(key)
                        && !String.valueOf(order.get("customerName")).contains(key)) continue;
                if (!r.get("batchId").isEmpty() && !r.get("batchId").equals(order.get("batchId"))) continue;
                if (!r.get("printSendFlag").isEmpty() && !r.get("printSendFlag").equals(String.valueOf(order.getOrDefault("printSendFlag", "0")))) continue;
                list.add(order);
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> o) -> Long.parseLong(String.valueOf(o.get("addTime")))).reversed());
        return list;
    }

    private Object orderList(StubServer.Request r) {
        return page(orders(r, r.get("status")), r);
    }

    private Object orderCount(StubServer.Request r) {
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("beAll", String.valueOf(orders(r, "").size()));
        for (String[] count : COUNTS) counts.put(count[1], String.valueOf(orders(r, count[0]).size()));
        return StubServer.entity(counts);
    }

    /** Today's order count and amount (OperationAnalysisBean) from the shop's orders. */
    private Object todayTotal(StubServer.Request r) {
        r.params.put("isToday", "1");
        double amount = 0;
        List<Map<String, Object>> today = orders(r, "");
        for (Map<String, Object> order : today) amount += Double.parseDouble(String.valueOf(order.get("orderAmount")));
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("orderCount", String.valueOf(today.size()));
        total.put("orderAmount", String.format("%.2f", amount));
        return StubServer.entity(total);
    }

    // ---- placing, processing and editing orders ----

    private Map<String, Object> goods(String shopId, String goodsId) {
        for (Map<String, Object> goods : store.goods) {
            if (shopId.equals(goods.get("shopId")) && (goodsId.equals(goods.get("id")) || goodsId.equals(goods.get("goodsId")))) return goods;
        }
        return null;
    }

    private Map<String, Object> order(String orderId) {
        for (Map<String, Object> order : store.orders) {
            if (orderId.equals(order.get("id"))) return order;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.computeIfAbsent("orderGoods", k -> new ArrayList<>());
    }

    /** A new goods line (BeOrderGoods) for number of the shop's goods at price. */
    private Map<String, Object> line(Map<String, Object> goods, double number, double price) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("id", store.newId());
        line.put("goodsId", goods.get("id") != null ? goods.get("id") : goods.get("goodsId"));
        for (String key : new String[]{"goodsName", "unit", "spec", "photoUrl", "depositAmount", "numByDzc", "skinFlag", "skinWeight", "estimatedWeight"}) {
            line.put(key, goods.get(key));
        }
        line.put("goodsSkinWeight", goods.get("skinWeight"));
        line.put("nowGoodsNumber", String.valueOf(number));
        line.put("nowGoodsPrice", money(price));
        line.put("refundNum", "0");
        line.put("status", "0");
        return line;
    }

    /** Recomputes the amounts and the list fields (goodsCount, goods photos) from the goods lines. */
    private static void total(Map<String, Object> order) {
        double goods = 0, deposit = 0;
        List<String> photos = new ArrayList<>();
        for (Map<String, Object> line : lines(order)) {
            double number = num(line.get("nowGoodsNumber")) - num(line.get("refundNum"));
            goods += number * num(line.get("nowGoodsPrice"));
            deposit += number * num(line.get("depositAmount"));
            photos.add(line.get("photoUrl") == null ? "" : String.valueOf(line.get("photoUrl")));
        }
        order.put("goodsAmount", money(goods));
        order.put("depositAmount", money(deposit));
        order.put("orderAmount", money(goods + num(order.get("shippingFee")) - num(order.get("eraseAmount"))));
        order.put("goodsCount", String.valueOf(lines(order).size()));
        order.put("goodsList", photos);
    }

    /** Moves the order to status and notes what was done in its history. */
    @SuppressWarnings("unchecked")
    private static void act(Map<String, Object> order, String status, String action) {
        order.put("orderStatus", status);
        order.put("statusName", STATUS[Integer.parseInt(status)]);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("actionStatus", status);
        entry.put("action", action);
        entry.put("addTime", String.valueOf(System.currentTimeMillis()));
        ((List<Object>) order.computeIfAbsent("action", k -> new ArrayList<>())).add(entry);
    }

    private Object shopPrice(StubServer.Request r) {
        Store.Shop shop = store.shops.get(r.get("shopId"));
        if (shop == null) return StubServer.fail("店铺不存在");
        StubServer.Handler business = routes.get("v1/shop/business/info.json");
        Object settings = business == null ? null : ((Map<?, ?>) business.handle(r)).get("entity");
        Map<String, Object> result = StubServer.ok();
        result.put("sendPrice", money(settings == null ? 0 : num(((Map<?, ?>) settings).get("sendPrice"))));
        return result;
    }

    /** An order the shop places for a walk-in (customerType 2) or frequent customer (3): BeStore/CommitStore as JSON. */
    private Object saveAgencyOrder(StubServer.Request r) {
        String shopId = r.get("shopId");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        if (r.json == null || !r.json.has("goodsList") || r.json.getAsJsonArray("goodsList").size() == 0) return StubServer.fail("请选择商品");
        String type = r.get("customerType");
        String name = "散客";
        synchronized (store) {
            if ("3".equals(type)) {
                Map<String, Object> friend = null;
                for (Map<String, Object> f : store.frequents) {
                    if (shopId.equals(f.get("shopId")) && r.get("customerId").equals(f.get("id"))) friend = f;
                }
                if (friend == null) return StubServer.fail("客户不存在");
                name = String.valueOf(friend.get("name"));
            } else if (!"2".equals(type)) {
                return StubServer.fail("客户类型错误");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            for (JsonElement e : r.json.getAsJsonArray("goodsList")) {
                JsonObject item = e.getAsJsonObject();
                Map<String, Object> goods = goods(shopId, text(item, "goodsId"));
                double number = num(text(item, "goodsNumber"));
                if (goods == null) return StubServer.fail("商品不存在或已下架");
                if (number <= 0) return StubServer.fail("商品数量必须大于0");
                String price = text(item, "goodsPrice");
                if (!price.isEmpty() && num(price) < 0) return StubServer.fail("请输入正确的价格");
                Map<String, Object> line = line(goods, number, num(price.isEmpty() ? goods.get("shopPrice") : price));
                if (!text(item, "dzcNumber").isEmpty()) line.put("dzcNumber", text(item, "dzcNumber"));
                lines(order).add(line);
            }
            String id = store.newId();
            long now = System.currentTimeMillis();
            order.put("id", id);
            order.put("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
            order.put("shopId", shopId);
            order.put("userId", r.get("userId"));
            order.put("customerType", type);
            order.put("customerId", "3".equals(type) ? r.get("customerId") : "");
            order.put("customerUserId", order.get("customerId"));
            order.put("companyId", r.get("companyId"));
            order.put("customerName", name);
            order.put("consignee", name);
            order.put("addTime", String.valueOf(now));
            order.put("bestTime", bestTime(r.get("best_time"), now));
            order.put("postscript", r.get("postscript"));
            order.put("shippingFee", money(num(((Map<?, ?>) shopPrice(r)).get("sendPrice"))));
            order.put("eraseAmount", "0");
            order.put("speedFlag", "0");
            order.put("printSendFlag", "0");
            boolean credit = "1".equals(r.get("debtStatus"));
            order.put("debtStatus", credit && "3".equals(type) ? "1" : "0");
            order.put("repaymentStatus", "0");
            order.put("payType", credit ? "7" : "0");
            order.put("dispatchType", "1");
            order.put("orderType", "0");
            total(order);
            act(order, "0", "下单");
            store.orders.add(order);
            Map<String, Object> result = StubServer.ok();
            result.put("orderId", id);
            return result;
        }
    }

    /** The delivery time as millis: the app sends it as yyyy-MM-dd HH:mm:ss. */
    private static String bestTime(String text, long now) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime());
        } catch (java.text.ParseException e) {
            return String.valueOf(now);
        }
    }

    /** The order with its goods lines as BeOrderDetail; a line's nowGoodsNumber is what is left of it after returns. */
    private Object details(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            Map<String, Object> detail = new LinkedHashMap<>(order);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> line : lines(order)) {
                Map<String, Object> left = new LinkedHashMap<>(line);
                left.put("nowGoodsNumber", String.valueOf(MoneyApi.number(line)));
                goods.add(left);
            }
            detail.put("goodsList", goods);
            return StubServer.entity(detail);
        }
    }

    /** Moves one order: 1 confirm, 9 pick, 2 ship, 5 complete, 4 cancel, 11 on credit; null when it may. */
    private String change(Map<String, Object> order, int state) {
        if (order == null) return "订单不存在";
        String status = String.valueOf(order.get("orderStatus"));
        if (state == 11) {
            if ("2".equals(order.get("customerType"))) return "散客订单不能赊账";
            if ("1".equals(order.get("debtStatus"))) return "该订单已赊账";
            if (Arrays.asList("4", "7", "8").contains(status)) return "该订单不能赊账";
            order.put("debtStatus", "1");
            order.put("payType", "7");
            act(order, status, "赊账");
            return null;
        }
        if (!MOVES.containsKey(state) || !MOVES.get(state).contains(status)) return "订单状态已变更，请刷新后再试";
        String[] names = {"", "确认订单", "发货", "", "取消订单", "完成订单", "", "", "", "配货"};
        act(order, String.valueOf(state), names[state]);
        return null;
    }

    private Object editStatus(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order != null && !r.get("shopId").equals(order.get("shopId"))) order = null;
            int state = (int) num(r.get("orderStatus"));
            if (state == -1) return deleteOrder(r);
            String error = change(order, state);
            return error == null ? StubServer.ok() : StubServer.fail(error);
        }
    }

    /** The same change for several orders (ids comma-joined); a list of each one's outcome. */
    private Object batchChangeState(StubServer.Request r) {
        if (r.get("ids").isEmpty()) return StubServer.fail("请选择订单");
        List<Map<String, Object>> outcomes = new ArrayList<>();
        int done = 0;
        String error = null;
        synchronized (store) {
            for (String id : r.get("ids").split(",")) {
                Map<String, Object> order = order(id);
                if (order != null && !r.get("shopId").equals(order.get("shopId"))) order = null;
                String e = change(order, (int) num(r.get("state")));
                Map<String, Object> outcome = e == null ? StubServer.ok() : StubServer.fail(e);
                outcome.put("orderId", id);
                outcomes.add(outcome);
                if (e == null) done++;
                else if (error == null) error = e;
            }
        }
        if (done == 0) return StubServer.fail(error);
        Map<String, Object> result = StubServer.list(outcomes);
        result.put("msg", done == outcomes.size() ? "操作成功" : "成功" + done + "单，失败" + (outcomes.size() - done) + "单：" + error);
        return result;
    }

    private Object deleteOrder(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            if (!Arrays.asList("4", "5", "8").contains(String.valueOf(order.get("orderStatus")))) return StubServer.fail("只能删除已取消或已完成的订单");
            store.orders.remove(order);
            return StubServer.ok();
        }
    }

    /** Marks the order urgent, or not any more. */
    private Object speedFlag(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            if (!Arrays.asList("0", "1", "9", "2", "6").contains(String.valueOf(order.get("orderStatus")))) return StubServer.fail("该订单不能加急");
            boolean urgent = !"1".equals(order.get("speedFlag"));
            order.put("speedFlag", urgent ? "1" : "0");
            Map<String, Object> result = StubServer.ok();
            result.put("msg", urgent ? "已加急" : "已取消加急");
            return result;
        }
    }

    /** Takes eraseAmount off the order's amount (抹零), once. */
    private Object erase(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            double amount = num(r.get("eraseAmount"));
            if (!OPEN.contains(String.valueOf(order.get("orderStatus")))) return StubServer.fail("该订单不能抹零");
            if (num(order.get("eraseAmount")) != 0) return StubServer.fail("该订单已抹零");
            if (amount == 0) return StubServer.fail("请输入抹零金额");
            if (Math.abs(amount) > 10 && r.get("eraseReason").isEmpty()) return StubServer.fail("抹零金额超过10元，请填写原因");
            if (amount > num(order.get("orderAmount"))) return StubServer.fail("抹零金额不能大于订单金额");
            order.put("eraseAmount", money(amount));
            order.put("eraseReason", r.get("eraseReason"));
            total(order);
            act(order, String.valueOf(order.get("orderStatus")), "抹零");
            return StubServer.ok();
        }
    }

    /** 同步价格: the goods lines take the goods' selling prices of now; the new amount comes back as orderMoney. */
    private Object syncPrices(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            if (!OPEN.contains(String.valueOf(order.get("orderStatus")))) return StubServer.fail("订单已发货，不能同步价格");
            for (Map<String, Object> line : lines(order)) {
                Map<String, Object> goods = goods(String.valueOf(order.get("shopId")), String.valueOf(line.get("goodsId")));
                if (goods != null) line.put("nowGoodsPrice", money(num(goods.get("shopPrice"))));
            }
            total(order);
            Map<String, Object> result = StubServer.ok();
            result.put("msg", "价格已同步");
            result.put("orderMoney", order.get("orderAmount"));
            return result;
        }
    }

    private Object orderGoods(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            return order == null ? StubServer.fail("订单不存在") : StubServer.list(new ArrayList<>(lines(order)));
        }
    }

    /** The edited goods lines (BeTempGoods: orderGoodsId, or goodsId for a new line) and the removed ones (delOrderGoodIds). */
    private Object editOrderGoods(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            if (!OPEN.contains(String.valueOf(order.get("orderStatus")))) return StubServer.fail("订单已发货，不能修改");
            JsonElement posted = r.json == null ? null : r.json.get("goodsList");
            if (posted == null || !posted.isJsonArray() || posted.getAsJsonArray().size() == 0) return StubServer.fail("订单至少要有一个商品");
            List<Map<String, Object>> lines = new ArrayList<>(lines(order));
            List<String> removed = Arrays.asList(r.get("delOrderGoodIds").split(","));
            lines.removeIf(line -> removed.contains(String.valueOf(line.get("id"))));
            for (JsonElement e : posted.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String lineId = text(item, "orderGoodsId");
                double number = num(text(item, "goodsNumber")), price = num(text(item, "goodsPrice"));
                if (number <= 0) return StubServer.fail("商品数量必须大于0");
                if (price < 0 || text(item, "goodsPrice").isEmpty()) return StubServer.fail("请输入正确的价格");
                Map<String, Object> line = null;
                if (lineId.isEmpty()) {
                    Map<String, Object> goods = goods(String.valueOf(order.get("shopId")), text(item, "goodsId"));
                    if (goods == null) return StubServer.fail("商品不存在或已下架");
                    lines.add(line = line(goods, number, price));
                } else {
                    for (Map<String, Object> l : lines) if (lineId.equals(l.get("id"))) line = l;
                    if (line == null) return StubServer.fail("订单商品不存在");
                }
                line.put("nowGoodsNumber", String.valueOf(number));
                line.put("nowGoodsPrice", money(price));
                if (!text(item, "dzcNumber").isEmpty()) line.put("dzcNumber", text(item, "dzcNumber"));
            }
            lines(order).clear();
            lines(order).addAll(lines);
            total(order);
            act(order, String.valueOf(order.get("orderStatus")), "修改商品");
            Map<String, Object> result = StubServer.ok();
            result.put("msg", "修改成功");
            return result;
        }
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }

    /** Goods added to an order from the catalogue (goodsList: goodsId, goodsNumber), or its customer changed (customerType, customerId). */
    private Object addOrderGoods(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            if (!OPEN.contains(String.valueOf(order.get("orderStatus")))) return StubServer.fail("订单已发货，不能修改");
            String shopId = String.valueOf(order.get("shopId"));
            JsonElement posted = r.json == null ? null : r.json.get("goodsList");
            boolean customer = !r.get("customerType").isEmpty();
            if (!customer && (posted == null || posted.getAsJsonArray().size() == 0)) return StubServer.fail("请选择商品");
            List<Map<String, Object>> added = new ArrayList<>();
            for (JsonElement e : posted == null ? new com.google.gson.JsonArray() : posted.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                Map<String, Object> goods = goods(shopId, text(item, "goodsId"));
                if (goods == null) return StubServer.fail("商品不存在或已下架");
                if (num(text(item, "goodsNumber")) <= 0) return StubServer.fail("商品数量必须大于0");
                added.add(line(goods, num(text(item, "goodsNumber")), num(goods.get("shopPrice"))));
            }
            if (customer) {
                String name = "散客";
                if ("3".equals(r.get("customerType"))) {
                    name = null;
                    for (Map<String, Object> f : store.frequents) {
                        if (shopId.equals(f.get("shopId")) && r.get("customerId").equals(f.get("id"))) name = String.valueOf(f.get("name"));
                    }
                    if (name == null) return StubServer.fail("客户不存在");
                }
                order.put("customerType", r.get("customerType"));
                order.put("customerId", "3".equals(r.get("customerType")) ? r.get("customerId") : "");
                order.put("customerUserId", order.get("customerId"));
                order.put("customerName", name);
                order.put("consignee", name);
            }
            lines(order).addAll(added);
            total(order);
            act(order, String.valueOf(order.get("orderStatus")), added.isEmpty() ? "更换客户" : "追加商品");
            Map<String, Object> result = StubServer.ok();
            result.put("msg", added.isEmpty() ? "客户已更换" : "商品已追加");
            return result;
        }
    }

    /** Returns refundNum of one goods line of a shipped or finished order; the amount drops by their value. */
    private Object refundGoods(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            if (!Arrays.asList("2", "3", "5").contains(String.valueOf(order.get("orderStatus")))) return StubServer.fail("该订单不能退货");
            Map<String, Object> line = null;
            for (Map<String, Object> l : lines(order)) if (r.get("orderGoodsId").equals(l.get("id"))) line = l;
            if (line == null) return StubServer.fail("订单商品不存在");
            double number = num(r.get("refundNum")), left = num(line.get("nowGoodsNumber")) - num(line.get("refundNum"));
            if (number <= 0) return StubServer.fail("请输入退货数量");
            if (number > left) return StubServer.fail("退货数量不能大于购买数量");
            line.put("refundNum", String.valueOf(num(line.get("refundNum")) + number));
            total(order);
            act(order, String.valueOf(order.get("orderStatus")), "退货");
            Map<String, Object> result = StubServer.ok();
            result.put("msg", "退货成功");
            return result;
        }
    }

    /** Prices the order's customer paid for goodsId in earlier orders, newest first (BeHistoryMoney: addTime, goodsId, goodsPrice = the selling price now, nowGoodsPrice = the price then). */
    private Object historyPrices(StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            Map<String, Object> order = order(r.get("orderId"));
            if (order == null) return StubServer.fail("订单不存在");
            Map<String, Object> goods = goods(String.valueOf(order.get("shopId")), r.get("goodsId"));
            for (Map<String, Object> earlier : store.orders) {
                if (earlier == order || !order.get("shopId").equals(earlier.get("shopId")) || "4".equals(earlier.get("orderStatus"))
                        || !String.valueOf(order.get("customerType")).equals(String.valueOf(earlier.get("customerType")))
                        || !String.valueOf(order.get("customerId")).equals(String.valueOf(earlier.get("customerId")))) continue;
                for (Map<String, Object> line : lines(earlier)) {
                    if (!r.get("goodsId").equals(line.get("goodsId"))) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("addTime", earlier.get("addTime"));
                    row.put("goodsId", line.get("goodsId"));
                    row.put("goodsPrice", goods == null ? line.get("nowGoodsPrice") : money(num(goods.get("shopPrice"))));
                    row.put("nowGoodsPrice", line.get("nowGoodsPrice"));
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> Long.parseLong(String.valueOf(row.get("addTime")))).reversed());
        return page(rows, r);
    }

    static Map<String, Object> page(List<Map<String, Object>> all, StubServer.Request r) {
        return StubServer.page(all, r.get("pageNum"), PAGE_SIZE);
    }

    // ---- voice ordering (J41, J45) ----

    /** The shop's goods (BeAiGoods) for a spoken or typed name (goodsName) or a barcode (goodsNumber): goods whose spoken name
     * (Store.goodsSounds) is the name come first, most chosen first, then goods whose name holds it or starts with its letters. */
    private Object goodsBySound(StubServer.Request r) {
        String shopId = r.get("shopId"), name = r.get("goodsName").trim(), code = r.get("goodsNumber").trim();
        if (!store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        if (name.isEmpty() && code.isEmpty()) return StubServer.fail("请输入商品名称或条码");
        Map<Object, Double> rank = new LinkedHashMap<>();
        synchronized (store) {
            for (Map<String, Object> sound : store.goodsSounds) {
                if (shopId.equals(sound.get("shopId")) && !name.isEmpty() && name.equals(sound.get("goodsSoundsName"))) {
                    rank.merge(sound.get("goodsId"), 1000 + num(sound.get("orderNum")), Math::max);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> goods : store.goods) {
                if (!shopId.equals(goods.get("shopId")) || "0".equals(goods.get("saleFlag"))) continue;
                String goodsName = String.valueOf(goods.get("goodsName"));
                boolean match = code.isEmpty() ? rank.containsKey(goods.get("id")) || goodsName.contains(name)
                        || String.valueOf(goods.get("firstLetter")).toUpperCase().startsWith(name.toUpperCase())
                        : code.equals(goods.get("goodsNumber"));
                if (!match) continue;
                Map<String, Object> item = new LinkedHashMap<>(goods);
                item.put("goodsSoundsName", name);
                list.add(item);
            }
            list.sort(Comparator.comparingDouble((Map<String, Object> g) -> rank.getOrDefault(g.get("id"), goodsName(g).equals(name) ? 500.0 : 0)).reversed());
            return page(list, r);
        }
    }

    private static String goodsName(Map<String, Object> goods) {
        return String.valueOf(goods.get("goodsName"));
    }

    /** Learns from the goods chosen for a spoken name (orderNum "1"): the name becomes one of its spoken names and
     * ranks it higher; a reported misreading (orderNum "-2") drops it again. */
    private Object learnSound(StubServer.Request r) {
        String shopId = r.get("shopId"), name = r.get("goodsName").trim(), goodsId = r.get("goodsId");
        synchronized (store) {
            if (goods(shopId, goodsId) == null) return StubServer.fail("商品不存在");
            if (name.isEmpty()) return StubServer.fail("请输入语音名称");
            Map<String, Object> sound = null;
            for (Map<String, Object> s : store.goodsSounds) {
                if (shopId.equals(s.get("shopId")) && name.equals(s.get("goodsSoundsName"))) sound = s;
            }
            if ("-2".equals(r.get("orderNum"))) {
                if (sound != null && goodsId.equals(sound.get("goodsId"))) store.goodsSounds.remove(sound);
            } else if (sound == null) {
                sound = new LinkedHashMap<>();
                sound.put("goodsSoundsId", store.newId());
                sound.put("goodsSoundsName", name);
                sound.put("orderNum", "1");
                sound.put("goodsId", goodsId);
                sound.put("shopId", shopId);
                sound.put("addUserId", r.get("addUserId"));
                store.goodsSounds.add(sound);
            } else if (goodsId.equals(sound.get("goodsId"))) {
                sound.put("orderNum", String.valueOf((int) num(sound.get("orderNum")) + 1));
            }
        }
        return StubServer.list(new ArrayList<>());
    }
}
