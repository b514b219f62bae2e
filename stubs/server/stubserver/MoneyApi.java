/*
 * Serves the finance, wallet, bank-card, pay-code, order-package and course routes from the shared
 * Store. register expects a handler for the total route already in the map, since with an empty
 * enterBeginTime the dashboard calls it and then adds today's profit, stock and slip figures. Most
 * routes pass through shop(), which fails unknown shopIds first. Statistics filter Store.orders by
 * shop, range and status, then sum them with Sum. Withdrawals, cards and package payments sit in
 * this object's lists under its own lock. A balance is recomputed per call, and createApply checks
 * it and adds the application under that lock.
 */
package stubserver;

import static stubserver.StubServer.num;
import static stubserver.StubServer.money;
import static stubserver.StubServer.page;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Statistics, admin finance flow, driver orders, wallet, bank cards, payment codes, order packages, courses (J59-J70).
 * Statistics come from the shops' orders (Store.orders); an order's goods lines are its "orderGoods" (BeOrderGoods
 * fields: goodsId, goodsName, nowGoodsNumber less refundNum, nowGoodsPrice, unit, depositAmount per unit), their cost
 * (purchasePrice) and category (the first of catIds) from Store.goods.
 */
class MoneyApi {
    static final String TOTAL = "v1/orderTotalInfo/orderCustomerTypeTotal.json";
    /** withdrawal fee: a fraction of the amount */
    static final double WITHDRAW_RATE = 0.006;
    /** banks the server takes cards of: id, name, card number prefixes */
    static final String[][] BANKS = {{"1", "中国工商银行", "622202,620200,955880"}, {"2", "中国建设银行", "621700,436742,622280"},
            {"3", "中国农业银行", "622848,622845,955998"}, {"4", "中国银行", "621661,621785,456351"}, {"5", "招商银行", "622588,621483,410062"}};
    /** order packages on sale: id, price, orders bought, orders given */
    static final String[][] PACKAGES = {{"1", "100", "1000", "0"}, {"2", "450", "5000", "500"}, {"3", "800", "10000", "2000"}};
    /** orders left under which the quota is low (status "1"), and the days given to recharge then */
    static final int LOW_QUOTA = 100, RECHARGE_DAYS = 7;
    private static final List<String> NOT_SOLD = Arrays.asList("4", "6", "8");
    private final Store store;
    private final Random random = new Random();
    /** withdrawal applications (BeApply fields) with shopId, cardId */
    private final List<Map<String, Object>> applies = new ArrayList<>();
    /** bank cards (BeBackCard fields) with shopId, bankId; the test deposit's amount and code are in Store.smsCodes (cardId/bankAmount, cardId/bank) */
    private final List<Map<String, Object>> cards = new ArrayList<>();
    /** order-package payments: shopId, packageId, paid */
    private final List<Map<String, Object>> payments = new ArrayList<>();

    MoneyApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        StubServer.Handler today = routes.get(TOTAL);
        StubServer.Handler range = shop(this::customerTypeTotal);
        routes.put(TOTAL, r -> r.get("enterBeginTime").isEmpty() ? dashboard(r, today) : range.handle(r));
        routes.put("v1/orderTotalInfo/orderCustomerTypePageResult.json", shop(this::customerTypeOrders));
        routes.put("v1/goods/finance/myGoodsFinanceReport.json", shop(this::profitReport));
        routes.put("v1/goods/finance/myGoodsFinanceOrderStatistics.json", shop(r -> byDay(r, null)));
        routes.put("v1/goods/finance/myGoodsFinanceSettlement.json", shop(r -> byDay(r, this::settlement)));
        routes.put("v1/goods/finance/myGoodsFinanceOrder.json", shop(this::financeOrders));
        routes.put("v1/goods/finance/myGoodsFinanceOrderCat.json", shop(r -> goodsRows(r, null)));
        routes.put("v1/goods/finance/myOrderGoodsFinanceOrder.json", shop(r -> goodsRows(r, r.get("catId"))));
        routes.put("v1/shop/saleCount/goodsSale.json", shop(this::goodsSales));
        routes.put("v1/orderGoods/goodsDaySales.json", this::goodsDaySales);
        routes.put("v1/shop/saleCount/allSaleGoods.json", shop(this::todaySales));
        routes.put("shop/saleCount/today.html", shop(r -> salesPage(r.get("shopId"))));
        routes.put("v1/financialReport/getReportByUserId.json", this::financialReports);
        routes.put("v2/shop/managerList.json", this::managerShops);
        routes.put("v1/finance/list.json", shop(this::finances));
        routes.put("v1/finance/createApply.json", shop(this::createApply));
        routes.put("v1/finance/detail.json", this::financeDetail);
        routes.put("v1/bank/isBankCard.json", shop(r -> {
            Map<String, Object> result = StubServer.ok();
            result.put("count", String.valueOf(cards(r.get("shopId"), "1").size()));
            result.put("cardRate", String.valueOf(WITHDRAW_RATE));
            return result;
        }));
        routes.put("v1/bank/getBank.json", this::banks);
        routes.put("v1/bank/saveBankCard.json", shop(this::saveCard));
        routes.put("v1/bank/list.json", shop(r -> StubServer.list(cards(r.get("shopId"), ""))));
        routes.put("v1/bank/bankCard.json", r -> {
            synchronized (this) {
                Map<String, Object> card = find(cards, r.get("bankCardId"));
                return card == null ? StubServer.fail("银行卡不存在") : StubServer.entity(shown(card));
            }
        });
        routes.put("v1/bank/deleteBankCard.json", r -> {
            Map<String, Object> card = ownCard(r);
            if (card == null) return StubServer.fail("银行卡不存在");
            synchronized (this) {
                cards.remove(card);
            }
            return msg("删除成功");
        });
        routes.put("v1/bank/activeBankCard.json", this::activateCard);
        routes.put("v1/shop/payCode.json", this::payCode);
        routes.put("shop/payCode.png", shop(r -> qr("zspfsc-pay:" + r.get("shopId"))));
        routes.put("v1/rechargeAccount/cardList.json", shop(r -> StubServer.list(packages())));
        routes.put("v1/rechargeAccount/myAccount.json", shop(this::quota));
        routes.put("v1/rechargeAccount/accountStatus.json", shop(this::quota));
        routes.put("v1/rechargeAccount/myPayPage.json", shop(this::recharges));
        routes.put("v1/rechargeAccount/myClearPage.json", shop(this::consumption));
        routes.put("v1/recharge/alipay/aliAuth.json", shop(this::payOrder));
        routes.put("v1/course/list.json", r -> courses(r, r.get("categoryType"), r.get("sort"), null));
        routes.put("v1/course/listByCategory.json", r -> {
            if (!"0".equals(r.get("categoryId"))) return courses(r, r.get("categoryId"), "", null);
            // category "0": courses like the one whose id comes as sort, i.e. the others of its category
            Map<String, Object> course;
            synchronized (store) {
                course = find(store.courses, r.get("sort"));
            }
            return course == null ? StubServer.fail("课程不存在") : courses(r, String.valueOf(course.get("categoryId")), "", course);
        });
        routes.put("v1/course/detail.json", this::course);
    }

    // ---- helpers ----

    /** The handler, run only for a known shopId. */
    private StubServer.Handler shop(StubServer.Handler handler) {
        return r -> store.shops.containsKey(r.get("shopId")) ? handler.handle(r) : StubServer.fail("商铺不存在");
    }

    private static Map<String, Object> msg(String msg) {
        Map<String, Object> result = StubServer.ok();
        result.put("msg", msg);
        return result;
    }

    static String rate(double part, double whole) {
        return String.format("%.2f%%", whole == 0 ? 0 : part * 100 / whole);
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }

    private static long dayStart(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** [from, to) in millis: a "yyyy-MM-dd" bound takes in its whole day, "yyyy-MM-dd HH:mm:ss" is exact; empty is open. */
    static long[] range(String begin, String end) {
        long[] range = {0, Long.MAX_VALUE};
        try {
            if (!begin.isEmpty()) range[0] = begin.length() <= 10 ? dayStart(begin) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(begin).getTime();
            if (!end.isEmpty()) range[1] = end.length() <= 10 ? dayStart(end) + 86400000L : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime() + 1000;
        } catch (ParseException e) {
            range[1] = -1;
        }
        return range;
    }

    private static long time(Map<String, Object> row) {
        return (long) num(row.get("addTime"));
    }

    private static Map<String, Object> find(Collection<Map<String, Object>> rows, String id) {
        for (Map<String, Object> row : rows) if (id.equals(row.get("id"))) return row;
        return null;
    }

    /** The shop's orders in the range, sold ones only (not cancelled, unpaid or refunded) unless sold is false. */
    private List<Map<String, Object>> orders(String shopId, long[] range, boolean sold) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> order : store.orders) {
                long time = time(order);
                if (shopId.equals(order.get("shopId")) && time >= range[0] && time < range[1]
                        && (!sold || !NOT_SOLD.contains(String.valueOf(order.get("orderStatus"))))) list.add(order);
            }
        }
        list.sort(Comparator.comparingLong(MoneyApi::time).reversed());
        return list;
    }

    private List<Map<String, Object>> sold(StubServer.Request r, String begin, String end) {
        return orders(r.get("shopId"), range(r.get(begin), r.get(end)), true);
    }

    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        return lines(order, "orderGoods");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> row, String key) {
        Object lines = row.get(key);
        return lines instanceof List ? (List<Map<String, Object>>) lines : new ArrayList<>();
    }

    /** The quantity a goods line sold: its number less what was returned. */
    static double number(Map<String, Object> line) {
        return num(line.get("nowGoodsNumber")) - num(line.get("refundNum"));
    }

    /** The goods a line sold (Store.goods), or an empty map. */
    private Map<String, Object> goodsOf(Map<String, Object> line) {
        Object id = line.get("goodsId");
        synchronized (store) {
            for (Map<String, Object> goods : store.goods) {
                if (id != null && (id.equals(goods.get("id")) || id.equals(goods.get("goodsId")))) return goods;
            }
        }
        return new LinkedHashMap<>();
    }

    private static boolean isDebt(Map<String, Object> order) {
        return "1".equals(order.get("debtStatus"));
    }

    /** Sales, cost, deposit and credit summed up; bean() gives ProfitStatisticsBean fields. */
    class Sum {
        double amount, cost, deposit, debt;

        Sum order(Map<String, Object> order) {
            double amount = num(order.get("orderAmount"));
            this.amount += amount;
            for (Map<String, Object> line : lines(order)) cost += num(goodsOf(line).get("purchasePrice")) * number(line);
            deposit += num(order.get("depositAmount"));
            if (isDebt(order)) debt += amount;
            return this;
        }

        Sum line(Map<String, Object> order, Map<String, Object> line) {
            double number = number(line), amount = number * num(line.get("nowGoodsPrice"));
            this.amount += amount;
            cost += number * num(goodsOf(line).get("purchasePrice"));
            deposit += number * num(line.get("depositAmount"));
            if (isDebt(order)) debt += amount;
            return this;
        }

        Map<String, Object> bean() {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("orderAmount", money(amount));
            bean.put("purchaseAmount", money(cost));
            bean.put("profitAmount", money(amount - cost));
            bean.put("averageRateDes", rate(amount - cost, amount));
            bean.put("depositAmount", money(deposit));
            bean.put("debtAmount", money(debt));
            bean.put("receivables", money(debt));
            bean.put("moneyPaid", money(amount - debt));
            return bean;
        }
    }

    // ---- J59/J60 sales by customer type ----

    /** customer types: "2" walk-in, "3" frequent, "9" buyer (types 0 and 1) */
    private static boolean ofType(Map<String, Object> order, String type) {
        String own = String.valueOf(order.get("customerType"));
        return type.isEmpty() || type.equals(own) || "9".equals(type) && ("0".equals(own) || "1".equals(own));
    }

    /** The 经营 tab: today's count and amount (OrderApi) with today's profit, takings by customer type, stock value, stock-in
     *  slips (Store.stockSlips), best seller. */
    @SuppressWarnings("unchecked")
    private Object dashboard(StubServer.Request r, StubServer.Handler today) {
        Map<String, Object> result = (Map<String, Object>) today.handle(r);
        if (!(result.get("entity") instanceof Map)) return result;
        Map<String, Object> total = (Map<String, Object>) result.get("entity");
        long start = dayStart(day(System.currentTimeMillis()));
        List<Map<String, Object>> sold = orders(r.get("shopId"), new long[]{start, Long.MAX_VALUE}, true);
        Sum sum = new Sum(), buyers = new Sum(), walkIns = new Sum();
        for (Map<String, Object> order : sold) {
            sum.order(order);
            if (ofType(order, "9")) buyers.order(order);
            if (ofType(order, "2")) walkIns.order(order);
        }
        total.put("profitAmount", money(sum.amount - sum.cost));
        total.put("averageRateDes", rate(sum.amount - sum.cost, sum.amount));
        total.put("userAmount", money(buyers.amount));
        total.put("sanAmount", money(walkIns.amount));
        double cost = 0, retail = 0, vip = 0;
        synchronized (store) {
            for (Map<String, Object> goods : store.goods) {
                if (!r.get("shopId").equals(goods.get("shopId"))) continue;
                double stock = num(goods.get("stock"));
                cost += stock * num(goods.get("purchasePrice"));
                retail += stock * num(goods.get("shopPrice"));
                vip += stock * num(goods.get("vipPrice"));
            }
        }
        int slips = 0;
        double bought = 0;
        synchronized (store) {
            for (Map<String, Object> slip : store.stockSlips) {
                if (!r.get("shopId").equals(slip.get("shopId")) || !"1".equals(slip.get("inOutFlag")) || time(slip) < start) continue;
                slips++;
                for (Map<String, Object> line : lines(slip, "lines")) bought += num(line.get("stock")) * num(line.get("purchasePrice"));
            }
        }
        total.put("totalPurchaseOrderPrice", money(bought));
        total.put("totalPurchaseOrderCount", String.valueOf(slips));
        total.put("goodsPurchaseAmount", money(cost));
        total.put("goodsShoppingAmount", money(retail));
        total.put("goodsVipAmount", money(vip));
        List<Map<String, Object>> best = salesByGoods(sold, "");
        total.put("todaySaleGoodsName", best.isEmpty() ? "" : best.get(0).get("goodsName"));
        total.put("todaySaleNum", best.isEmpty() ? "0" : best.get(0).get("totalSaleNum"));
        return result;
    }

    /** BeFinancialAmount for the enter-time range. */
    private Object customerTypeTotal(StubServer.Request r) {
        Map<String, Object> total = new LinkedHashMap<>();
        String[][] types = {{"", "total", "all"}, {"2", "san", "san"}, {"3", "change", "change"}, {"9", "user", "user"}};
        List<Map<String, Object>> sold = sold(r, "enterBeginTime", "enterEndTime");
        for (String[] type : types) {
            Sum sum = new Sum();
            for (Map<String, Object> order : sold) if (ofType(order, type[0])) sum.order(order);
            total.put(type[1] + "Amount", money(sum.amount));
            total.put(type[2] + "DepositAmount", money(sum.deposit));
            if (!"san".equals(type[1])) total.put("repay" + Character.toUpperCase(type[1].charAt(0)) + type[1].substring(1) + "Amount", money(sum.debt));
        }
        total.put("orderAmount", total.get("totalAmount"));
        return StubServer.entity(total);
    }

    private Object customerTypeOrders(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : sold(r, "enterBeginTime", "enterEndTime")) if (ofType(order, r.get("cumstomerType"))) list.add(order);
        Map<String, Object> result = page(list, r.get("pageNum"), OrderApi.PAGE_SIZE);
        result.put("orderCount", String.valueOf(list.size()));
        return result;
    }

    // ---- J61 profit ----

    private Object profitReport(StubServer.Request r) {
        Sum sum = new Sum();
        for (Map<String, Object> order : sold(r, "addBeginTime", "addEndTime")) sum.order(order);
        double refunds = 0;
        for (Map<String, Object> order : orders(r.get("shopId"), range(r.get("addBeginTime"), r.get("addEndTime")), false)) {
            if ("8".equals(order.get("orderStatus"))) refunds += num(order.get("orderAmount"));
        }
        Map<String, Object> bean = sum.bean();
        bean.put("refundAmount", money(refunds));
        return StubServer.entity(bean);
    }

    /** One row per day (newest first): the figures, plus what extra adds from the day's orders. */
    private Object byDay(StubServer.Request r, Function<List<Map<String, Object>>, Map<String, Object>> extra) {
        Map<String, List<Map<String, Object>>> days = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> order : sold(r, "addBeginTime", "addEndTime")) {
            days.computeIfAbsent(day(time(order)), k -> new ArrayList<>()).add(order);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : days.entrySet()) {
            Sum sum = new Sum();
            for (Map<String, Object> order : day.getValue()) sum.order(order);
            Map<String, Object> row = sum.bean();
            row.put("addTime", String.valueOf(dayStart(day.getKey())));
            if (extra != null) row.putAll(extra.apply(day.getValue()));
            rows.add(row);
        }
        return StubServer.list(rows);
    }

    /** Takings by payment type (0 cash, 1 WeChat, 2 Alipay, 3 UnionPay, 4 balance) and their shares; credit apart. */
    private Map<String, Object> settlement(List<Map<String, Object>> orders) {
        String[] fields = {"cash", "wxPay", "alipay", "unionPay", "balance"};
        double[] amounts = new double[fields.length];
        double all = 0, debt = 0;
        for (Map<String, Object> order : orders) {
            double amount = num(order.get("orderAmount"));
            all += amount;
            int type = (int) num(order.get("payType"));
            if (isDebt(order)) debt += amount;
            else if (type >= 0 && type < fields.length) amounts[type] += amount;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i++) {
            row.put(fields[i], money(amounts[i]));
            row.put(fields[i] + "RateDes", rate(amounts[i], all));
        }
        row.put("depositPayRateDes", rate(debt, all));
        row.put("allAmount", money(all));
        row.put("allPayRateDes", rate(all, all));
        return row;
    }

    private Object financeOrders(StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : sold(r, "addBeginTime", "addEndTime")) {
            Map<String, Object> row = new Sum().order(order).bean();
            row.put("id", order.get("id"));
            row.put("customerName", order.get("customerName"));
            row.put("addTime", String.valueOf(time(order)));
            row.put("goodsList", order.get("goodsList"));
            rows.add(row);
        }
        return StubServer.list(rows);
    }

    /** Per category (catId null) or per goods of one category. */
    private Object goodsRows(StubServer.Request r, String catId) {
        Map<String, Sum> sums = new LinkedHashMap<>();
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> order : sold(r, "addBeginTime", "addEndTime")) {
            for (Map<String, Object> line : lines(order)) {
                Map<String, Object> goods = goodsOf(line);
                String cat = String.valueOf(goods.get("catIds")).split(",")[0];
                if (catId != null && !catId.equals(cat)) continue;
                String key = catId == null ? cat : String.valueOf(line.get("goodsId"));
                sums.computeIfAbsent(key, k -> new Sum()).line(order, line);
                rows.computeIfAbsent(key, k -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("catId", cat);
                    row.put("catName", catId == null ? categoryName(cat) : "");
                    row.put("goodsName", line.get("goodsName"));
                    row.put("catPicUrl", catId == null ? "" : goods.get("photoUrl"));
                    return row;
                });
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> row : rows.entrySet()) {
            row.getValue().putAll(sums.get(row.getKey()).bean());
            list.add(row.getValue());
        }
        return StubServer.list(list);
    }

    private String categoryName(String catId) {
        synchronized (store) {
            for (Map<String, Object> category : store.categories) if (catId.equals(category.get("id"))) return String.valueOf(category.get("name"));
        }
        return "未分类";
    }

    // ---- J62 sales quantities ----

    /** Quantities sold per goods (BeSalesGoods, most sold first), goods named like name. */
    private List<Map<String, Object>> salesByGoods(List<Map<String, Object>> orders, String name) {
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> order : orders) {
            for (Map<String, Object> line : lines(order)) {
                if (!String.valueOf(line.get("goodsName")).contains(name)) continue;
                Map<String, Object> row = rows.computeIfAbsent(line.get("goodsId"), id -> {
                    Map<String, Object> goods = goodsOf(line), sales = new LinkedHashMap<>();
                    sales.put("goodsId", id);
                    sales.put("goodsName", line.get("goodsName"));
                    sales.put("unit", line.get("unit") != null ? line.get("unit") : goods.get("unit"));
                    sales.put("spec", goods.get("spec"));
                    sales.put("photoUrl", goods.get("photoUrl"));
                    sales.put("totalSaleNum", "0");
                    return sales;
                });
                row.put("totalSaleNum", quantity(num(row.get("totalSaleNum")) + number(line)));
                row.put("subtotal", money(num(row.get("subtotal")) + number(line) * num(line.get("nowGoodsPrice"))));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparingDouble((Map<String, Object> row) -> num(row.get("totalSaleNum"))).reversed());
        return list;
    }

    static String quantity(double number) {
        return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
    }

    private Object goodsSales(StubServer.Request r) {
        List<Map<String, Object>> rows = salesByGoods(sold(r, "enterBeginTime", "enterEndTime"), r.get("goodsName"));
        Map<Object, Map<String, Object>> today = new LinkedHashMap<>();
        String now = day(System.currentTimeMillis());
        for (Map<String, Object> row : salesByGoods(orders(r.get("shopId"), range(now, now), true), "")) today.put(row.get("goodsId"), row);
        for (Map<String, Object> row : rows) {
            Map<String, Object> sold = today.get(row.get("goodsId"));
            row.put("saleNum", sold == null ? "0" : sold.get("totalSaleNum"));
        }
        return page(rows, r.get("pageNum"), OrderApi.PAGE_SIZE);
    }

    private Object goodsDaySales(StubServer.Request r) {
        if (r.get("goodsId").isEmpty()) return StubServer.fail("请选择商品");
        Map<String, Double> days = new TreeMap<>(Comparator.reverseOrder());
        long[] range = range(r.get("enterBeginTime"), r.get("enterEndTime"));
        synchronized (store) {
            for (Map<String, Object> order : store.orders) {
                if (time(order) < range[0] || time(order) >= range[1] || NOT_SOLD.contains(String.valueOf(order.get("orderStatus")))) continue;
                for (Map<String, Object> line : lines(order)) {
                    if (r.get("goodsId").equals(line.get("goodsId"))) days.merge(day(time(order)), number(line), Double::sum);
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Double> day : days.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("dateStr", day.getKey());
            row.put("saleNum", quantity(day.getValue()));
            rows.add(row);
        }
        return page(rows, r.get("pageNum"), Math.max(1, (int) num(r.get("pageSize"))));
    }

    private List<Map<String, Object>> todayRows(String shopId) {
        String now = day(System.currentTimeMillis());
        List<Map<String, Object>> rows = salesByGoods(orders(shopId, range(now, now), true), "");
        for (Map<String, Object> row : rows) row.put("nowGoodsNumber", row.get("totalSaleNum"));
        return rows;
    }

    /** Today's quantities for printing (BePrinterGoods) and the preview page. */
    private Object todaySales(StubServer.Request r) {
        Map<String, Object> result = StubServer.list(todayRows(r.get("shopId")));
        result.put("viewUrl", "shop/saleCount/today.html?shopId=" + r.get("shopId"));
        return result;
    }

    private String salesPage(String shopId) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>今日商品销售量</h3><table>");
        for (Map<String, Object> row : todayRows(shopId)) {
            html.append("<tr><td>").append(row.get("goodsName")).append("</td><td>").append(row.get("totalSaleNum"))
                    .append(row.get("unit") == null ? "" : row.get("unit")).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    // ---- J63 admin finance flow, J64 driver shops ----

    /** The shops an account manages: every merchant shop for an admin (role "3"), else its own shop; null for no account. */
    private List<Store.Shop> managed(String userId) {
        Store.Account account = store.accounts.get(userId);
        if (account == null) return null;
        List<Store.Shop> shops = new ArrayList<>();
        synchronized (store) {
            for (Store.Account owner : store.accounts.values()) {
                Store.Shop shop = store.shops.get(owner.shopId);
                boolean mine = "3".equals(account.accountRole) ? "1".equals(owner.accountRole) : owner == account;
                if (mine && shop != null && !shops.contains(shop)) shops.add(shop);
            }
        }
        return shops;
    }

    private Object managerShops(StubServer.Request r) {
        List<Store.Shop> shops = managed(r.get("adminUserId"));
        if (shops == null) return StubServer.fail("账号不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Shop shop : shops) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", shop.id);
            row.put("shopName", shop.name);
            row.put("contactPerson", shop.contactPerson);
            row.put("contactPhone", shop.contactPhone);
            row.put("theMain", shop.address);
            rows.add(row);
        }
        return page(rows, r.get("pageNum"), OrderApi.PAGE_SIZE);
    }

    /** Per managed shop and day (newest first): takings, cost, gross profit, and takings by customer type and payment. */
    private Object financialReports(StubServer.Request r) {
        List<Store.Shop> shops = managed(r.get("userId"));
        if (shops == null) return StubServer.fail("账号不存在");
        String begin = r.get("enterBeginTime"), end = r.get("enterEndTime");
        if (begin.isEmpty() && end.isEmpty()) begin = end = day(System.currentTimeMillis());
        String[][] types = {{"2", "散客"}, {"3", "常客"}, {"9", "买家"}};
        String[] pays = {"cashAmount", "wxAmount", "aliAmount", "yinlianAmount"};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Shop shop : shops) {
            Map<String, List<Map<String, Object>>> days = new TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> order : orders(shop.id, range(begin, end), true)) {
                days.computeIfAbsent(day(time(order)), k -> new ArrayList<>()).add(order);
            }
            for (Map.Entry<String, List<Map<String, Object>>> day : days.entrySet()) {
                Sum sum = new Sum();
                List<Map<String, Object>> data = new ArrayList<>();
                for (String[] type : types) {
                    double[] amounts = new double[pays.length];
                    for (Map<String, Object> order : day.getValue()) {
                        int pay = (int) num(order.get("payType"));
                        if (ofType(order, type[0]) && pay >= 0 && pay < pays.length && !isDebt(order)) amounts[pay] += num(order.get("orderAmount"));
                    }
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("customerTypeName", type[1]);
                    for (int i = 0; i < pays.length; i++) info.put(pays[i], money(amounts[i]));
                    data.add(info);
                }
                for (Map<String, Object> order : day.getValue()) sum.order(order);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("shopName", shop.name);
                row.put("reportDate", day.getKey());
                row.put("totalAmount", money(sum.amount));
                row.put("costAmount", money(sum.cost));
                row.put("grossAmount", money(sum.amount - sum.cost));
                row.put("profit", String.format("%.2f", sum.amount == 0 ? 0 : (sum.amount - sum.cost) * 100 / sum.amount));
                row.put("dataList", data);
                rows.add(row);
            }
        }
        return page(rows, r.get("pageNum"), OrderApi.PAGE_SIZE);
    }

    // ---- J65 wallet ----

    /** Takings paid online by buyers (WeChat 1, Alipay 2, UnionPay 3) as BePayHis rows of type "2". */
    private List<Map<String, Object>> takings(String shopId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : orders(shopId, new long[]{0, Long.MAX_VALUE}, true)) {
            String pay = String.valueOf(order.get("payType"));
            if (!ofType(order, "9") || !Arrays.asList("1", "2", "3").contains(pay) || isDebt(order)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", order.get("id"));
            row.put("type", "2");
            row.put("amount", money(num(order.get("orderAmount"))));
            row.put("addTime", String.valueOf(time(order)));
            row.put("applyStatus", "1");
            row.put("payType", pay);
            row.put("payUser", order.get("customerName"));
            row.put("sourceType", "1");
            row.put("orderSn", order.get("orderSn"));
            rows.add(row);
        }
        return rows;
    }

    private synchronized List<Map<String, Object>> withdrawals(String shopId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> apply : applies) if (shopId.equals(apply.get("shopId"))) rows.add(apply);
        return rows;
    }

    /** Takings less withdrawals not failed. */
    private double balance(String shopId) {
        double balance = 0;
        for (Map<String, Object> row : takings(shopId)) balance += num(row.get("amount"));
        for (Map<String, Object> row : withdrawals(shopId)) if (!"2".equals(row.get("applyStatus"))) balance -= num(row.get("amount"));
        return balance;
    }

    private Object finances(StubServer.Request r) {
        String shopId = r.get("shopId"), type = r.get("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!"2".equals(type)) for (Map<String, Object> apply : withdrawals(shopId)) rows.add(shown(apply));
        if (!"1".equals(type)) rows.addAll(takings(shopId));
        rows.sort(Comparator.comparingLong(MoneyApi::time).reversed());
        double taken = 0;
        for (Map<String, Object> row : takings(shopId)) taken += num(row.get("amount"));
        Map<String, Object> result = page(rows, r.get("pageNum"), OrderApi.PAGE_SIZE);
        result.put("allAmount", money(balance(shopId)));
        result.put("total", money(taken));
        return result;
    }

    private Object createApply(StubServer.Request r) {
        Map<String, Object> card = find(cards(r.get("shopId"), "1"), r.get("cardId"));
        double amount = num(r.get("amount"));
        if (card == null) return StubServer.fail("请选择已激活的银行卡");
        if (amount <= 0) return StubServer.fail("提现金额有误");
        synchronized (this) {
            if (amount > balance(r.get("shopId")) + 1e-9) return StubServer.fail("提现金额不能大于余额");
            Map<String, Object> apply = new LinkedHashMap<>();
            String now = String.valueOf(System.currentTimeMillis());
            apply.put("id", "w" + store.newId());
            apply.put("shopId", r.get("shopId"));
            apply.put("type", "1");
            apply.put("amount", money(amount));
            apply.put("poundage", money(amount * WITHDRAW_RATE));
            apply.put("remark", r.get("remark"));
            apply.put("cardId", card.get("id"));
            apply.put("cardName", card.get("cardName"));
            apply.put("bankNo", card.get("bankNo"));
            apply.put("userName", card.get("accountName"));
            apply.put("addTime", now);
            apply.put("applyStatus", "0");
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("id", apply.get("id") + "-1");
            action.put("addTime", now);
            action.put("handleStatus", "0");
            apply.put("actionList", new ArrayList<>(Arrays.asList(action)));
            applies.add(apply);
        }
        return msg("提现申请已提交");
    }

    private Object financeDetail(StubServer.Request r) {
        Map<String, Object> detail;
        if ("1".equals(r.get("type"))) {
            synchronized (this) {
                detail = find(applies, r.get("financeId"));
            }
            if (detail != null) detail = shown(detail);
        } else {
            detail = null;
            synchronized (store) {
                for (Map<String, Object> order : store.orders) {
                    if (r.get("financeId").equals(order.get("id"))) detail = order;
                }
            }
            if (detail != null) {
                Map<String, Object> row = null;
                for (Map<String, Object> taking : takings(String.valueOf(detail.get("shopId")))) if (taking.get("id").equals(detail.get("id"))) row = taking;
                detail = row;
                if (row != null) {
                    row.put("userName", row.get("payUser"));
                    row.put("tradeNo", "T" + row.get("orderSn"));
                    // the detail names payments 0 UnionPay, 1 Alipay, 2 WeChat
                    row.put("payType", String.valueOf(3 - (int) num(row.get("payType"))));
                }
            }
        }
        return detail == null ? StubServer.fail("交易记录不存在") : StubServer.entity(detail);
    }

    // ---- J66 bank cards ----

    /** The row without the server's own field shopId. */
    private static Map<String, Object> shown(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.remove("shopId");
        return copy;
    }

    /** The shop's cards, all or with the status given ("1" active). */
    private synchronized List<Map<String, Object>> cards(String shopId, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : cards) {
            if (shopId.equals(card.get("shopId")) && (status.isEmpty() || status.equals(card.get("cardStatus")))) list.add(shown(card));
        }
        return list;
    }

    /** The card bankCardId of the shop of the account userId, or null. */
    private synchronized Map<String, Object> ownCard(StubServer.Request r) {
        Store.Account account = store.accounts.get(r.get("userId"));
        Map<String, Object> card = find(cards, r.get("bankCardId"));
        return account == null || card == null || !account.shopId.equals(card.get("shopId")) ? null : card;
    }

    private static String[] bank(String bankNo) {
        for (String[] bank : BANKS) for (String prefix : bank[2].split(",")) if (bankNo.startsWith(prefix)) return bank;
        return null;
    }

    /** The banks a card number can belong to (BeCard). */
    private Object banks(StubServer.Request r) {
        String[] bank = bank(r.get("bankCardNo"));
        if (bank == null) return StubServer.fail("暂不支持该银行卡");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", bank[0]);
        row.put("cardName", bank[1]);
        row.put("cardStatus", "1");
        return StubServer.list(new ArrayList<>(Arrays.asList(row)));
    }

    private Object saveCard(StubServer.Request r) {
        String bankNo = r.get("bankNo").replace(" ", "");
        String[] bank = bank(bankNo);
        if (r.get("accountName").isEmpty() || r.get("mobile").isEmpty()) return StubServer.fail("请填写完整的银行卡信息");
        if (!bankNo.matches("\\d{16,19}") || bank == null || !bank[0].equals(r.get("bankId"))) return StubServer.fail("银行卡号有误");
        if (!store.checkSmsCode(r.get("mobile"), "4", r.get("smsCode"))) return StubServer.fail("验证码错误");
        synchronized (this) {
            for (Map<String, Object> card : cards) if (bankNo.equals(card.get("bankNo"))) return StubServer.fail("该银行卡已绑定");
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", "c" + store.newId());
            card.put("shopId", r.get("shopId"));
            card.put("bankId", bank[0]);
            card.put("cardName", bank[1]);
            card.put("bankNo", bankNo);
            card.put("mobile", r.get("mobile"));
            card.put("accountName", r.get("accountName"));
            card.put("userName", r.get("accountName"));
            card.put("openBank", r.get("openBank"));
            card.put("cardStatus", "0");
            card.put("addTime", String.valueOf(System.currentTimeMillis()));
            // a small amount and a code go to the card; the owner reads them off the statement to activate it
            String amount = money((1 + random.nextInt(99)) / 100.0), code = store.newSmsCode((String) card.get("id"), "bank");
            store.smsCodes.put(card.get("id") + "/bankAmount", amount);
            System.out.println("bank card " + bankNo + ": sent " + amount + " with code " + code);
            cards.add(card);
        }
        return msg("银行卡已提交，请验证打款金额激活");
    }

    private Object activateCard(StubServer.Request r) {
        Map<String, Object> card = ownCard(r);
        if (card == null) return StubServer.fail("银行卡不存在");
        synchronized (this) {
            if ("1".equals(card.get("cardStatus"))) return StubServer.fail("该银行卡已激活");
            if (Math.abs(num(r.get("amount")) - num(store.smsCodes.get(card.get("id") + "/bankAmount"))) > 0.001) return StubServer.fail("打款金额不正确");
            if (!store.checkSmsCode((String) card.get("id"), "bank", r.get("validNo"))) return StubServer.fail("验证码错误");
            card.put("cardStatus", "1");
            card.put("activeTime", String.valueOf(System.currentTimeMillis()));
        }
        return msg("激活成功");
    }

    // ---- J67 pay code ----

    private Object payCode(StubServer.Request r) {
        Store.Shop shop = store.shops.get(r.get("shopId"));
        if (shop == null) return StubServer.fail("商铺不存在");
        Map<String, Object> result = StubServer.ok();
        result.put("payCode", "shop/payCode.png?shopId=" + shop.id);
        result.put("shopName", shop.name);
        return result;
    }

    /** A QR code of text as PNG bytes. */
    static byte[] qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- J68 order packages ----

    private static List<Map<String, Object>> packages() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : PACKAGES) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", p[0]);
            row.put("payAmount", num(p[1]));
            row.put("rechargeOrderNum", p[2]);
            row.put("giftOrderNum", p[3]);
            row.put("oneAmount", num(p[1]) / num(p[2]));
            list.add(row);
        }
        return list;
    }

    /** Paid package orders of the shop (BeOrderCz), newest first; nothing is ever paid here. */
    private synchronized List<Map<String, Object>> paid(String shopId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> payment : payments) if (shopId.equals(payment.get("shopId")) && Boolean.TRUE.equals(payment.get("paid"))) rows.add(0, payment);
        return rows;
    }

    /** Orders taken per day (BeOrderXF), newest first: each uses one from the quota. */
    private List<Map<String, Object>> used(String shopId) {
        Map<String, Integer> days = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> order : orders(shopId, new long[]{0, Long.MAX_VALUE}, false)) days.merge(day(time(order)), 1, Integer::sum);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("clearDay", day.getKey());
            row.put("orderNum", String.valueOf(day.getValue()));
            rows.add(row);
        }
        return rows;
    }

    private Object quota(StubServer.Request r) {
        long bought = 0, given = 0, used = 0;
        for (Map<String, Object> payment : paid(r.get("shopId"))) {
            bought += (long) num(payment.get("rechargeNum"));
            given += (long) num(payment.get("giftNum"));
        }
        for (Map<String, Object> day : used(r.get("shopId"))) used += (long) num(day.get("orderNum"));
        Map<String, Object> account = new LinkedHashMap<>();
        long left = Math.max(0, bought + given - used);
        account.put("totalOrderNum", String.valueOf(left));
        account.put("rechargeOrderNum", String.valueOf(bought));
        account.put("giftOrderNum", String.valueOf(given));
        account.put("status", left == 0 ? "2" : left < LOW_QUOTA ? "1" : "0");
        if (left > 0 && left < LOW_QUOTA) account.put("debtDay", day(System.currentTimeMillis() + RECHARGE_DAYS * 86400000L));
        return StubServer.entity(account);
    }

    private Object recharges(StubServer.Request r) {
        return page(paid(r.get("shopId")), r.get("pageNum"), OrderApi.PAGE_SIZE);
    }

    private Object consumption(StubServer.Request r) {
        return page(used(r.get("shopId")), r.get("pageNum"), OrderApi.PAGE_SIZE);
    }

    /** An unpaid package order, handed to Alipay as its order string. */
    private Object payOrder(StubServer.Request r) {
        String[] pack = null;
        for (String[] p : PACKAGES) if (p[0].equals(r.get("cardId"))) pack = p;
        if (pack == null) return StubServer.fail("套餐不存在");
        Map<String, Object> payment = new LinkedHashMap<>();
        synchronized (this) {
            payment.put("id", "R" + store.newId());
            payment.put("shopId", r.get("shopId"));
            payment.put("packageId", pack[0]);
            payment.put("payAmount", pack[1]);
            payment.put("rechargeNum", pack[2]);
            payment.put("giftNum", pack[3]);
            payment.put("paid", false);
            payments.add(payment);
        }
        Map<String, Object> result = StubServer.ok();
        result.put("orderInfo", "out_trade_no=" + payment.get("id") + "&total_amount=" + money(num(pack[1])) + "&subject=余单套餐" + pack[2] + "单");
        return result;
    }

    // ---- J69 courses ----

    /** Courses of a category (all for none) named like keyword, but not except; paged, with every category. */
    private Object courses(StubServer.Request r, String category, String keyword, Map<String, Object> except) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<Object, Map<String, Object>> categories = new LinkedHashMap<>();
        synchronized (store) {
            for (Map<String, Object> course : store.courses) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("id", course.get("categoryId"));
                type.put("name", course.get("categoryName"));
                categories.putIfAbsent(type.get("id"), type);
                if ((category.isEmpty() || category.equals(course.get("categoryId"))) && String.valueOf(course.get("name")).contains(keyword)
                        && course != except) rows.add(course);
            }
        }
        Map<String, Object> result = page(rows, r.get("pageNum"), Math.max(1, (int) num(r.get("pageSize").isEmpty() ? "15" : r.get("pageSize"))));
        result.put("courseCategoryList", new ArrayList<>(categories.values()));
        return result;
    }

    private Object course(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> course = find(store.courses, r.get("id"));
            if (course == null) return StubServer.fail("课程不存在");
            course.put("clickNum", String.valueOf((long) num(course.get("clickNum")) + 1));
            return StubServer.entity(new LinkedHashMap<>(course));
        }
    }
}
