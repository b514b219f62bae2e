package stubserver;

import static stubserver.StubServer.num;
import static stubserver.StubServer.money;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Frequent customers, followers, credit, deposits, statements, suppliers, purchase tasks and reconciliation (J51-J58).
 * Credit, deposits and statements are worked out from the shop's orders (Store.orders: customerUserId, customerType,
 * debtStatus "1" = on credit, repaymentStatus "1" = repaid, goods lines in "orderGoods" with depositAmount a unit);
 * purchase reconciliation from the stock-in slips (Store.stockSlips) per supplier or buyer.
 */
class CustomerApi {
    private final Store store;
    /** Followers (关注客) of a shop: an agreed follow application's user, as BeFriend fields with shopId */
    final List<Map<String, Object>> attentions = new ArrayList<>();
    /** Link requests of a frequent customer to a company: frequentId, companyId, content */
    final List<Map<String, Object>> companyApplies = new ArrayList<>();
    /** Deposits given back (BePayRecorditem fields with shopId, customerUserId, customerType, goodsId) */
    final List<Map<String, Object>> depositPays = new ArrayList<>();

    CustomerApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("v1/shop/frequent/list.json", r -> groups(store.frequents, r.get("shopId"), r.get("searchKeyWord")));
        routes.put("v1/shop/frequent/save.json", this::saveFrequent);
        routes.put("v1/shop/frequent/delete.json", this::deleteFrequent);
        routes.put("v1/company/selectCompany.json", this::companies);
        routes.put("v1/shop/frequent/toCompany.json", this::toCompany);
        routes.put("v1/attentionApply/list.json", r -> page(filter(store.attentionApplies, m -> r.get("shopId").equals(m.get("shopId"))), r, 20));
        routes.put("v1/attentionApply/apply.json", this::agree);
        routes.put("v1/attentionApply/delete.json", r -> remove(store.attentionApplies, r.get("applyId"), r.get("userId"), "申请不存在"));
        routes.put("v1/attention/userList.json", r -> groups(attentions, r.get("shopId"), r.get("searchKeyWord")));
        routes.put("v1/attention/deleteUser.json", r -> remove(attentions, r.get("attentionId"), r.get("userId"), "关注客不存在"));
        routes.put("v1/shop/frequent/getShopFrequenterDebtInfo.json", this::debtInfo);
        routes.put("v1/orderInfo/orderInfoPageResultBySearch.json", this::searchOrders);
        routes.put("v1/orderDebt/debtDealOrderInfo.json", this::repay);
        routes.put("v1/userDeposit/list.json", r -> page(deposits(r, "customerType", "customerUserId"), r, 20));
        routes.put("v1/userDeposit/goodsList.json", r -> page(deposits(r, "customerType", "customerUserId", "goodsId"), r, 20));
        routes.put("v1/userDeposit/orderRecordList.json", r -> depositRecords(r, false));
        routes.put("v1/userDeposit/payRecordList.json", r -> depositRecords(r, true));
        routes.put("v1/userDeposit/createPay.json", this::giveBack);
        routes.put("v2/orderAccount/monthOrderInfos.json", r -> statement(r, "customer"));
        routes.put("v2/orderAccount/monthEachDayOrderInfos.json", r -> statement(r, "day"));
        routes.put("v2/orderAccount/eachGoodOrderInfos.json", r -> statement(r, "goods"));
        routes.put("v2/orderAccount/dayOrderInfos.json", r -> page(filter(store.orders, o -> counts(o, r)
                && day(o.get("addTime")).equals(r.get("enterMonth"))), r, OrderApi.PAGE_SIZE));
        routes.put("v1/orderInfo/printListInfo.json", this::printList);
        routes.put("v1/goodsSupplier/list.json", this::suppliers);
        routes.put("v1/goodsSupplier/getSupplierDetail.json", r -> {
            List<Map<String, Object>> found = filter(store.suppliers, m -> r.get("id").equals(m.get("id")));
            return found.isEmpty() ? StubServer.fail("供应商不存在") : StubServer.entity(found.get(0));
        });
        routes.put("v1/goodsSupplier/saveOrUpdateSupplier.json", this::saveSupplier);
        routes.put("v1/goodsSupplier/saveOnLineSupplier.json", this::addOnlineSupplier);
        routes.put("v1/goodsSupplier/deleteSupplier.json", r -> remove(store.suppliers, r.get("id"), r.get("userId"), "供应商不存在"));
        routes.put("v1/shop/gysList.json", this::platformShops);
        routes.put("v1/adminUser/getPurchaseUserList.json", this::buyers);
        routes.put("v1/purchaseOrder/list.json", r -> {
            int size = r.get("pageSize").isEmpty() ? 15 : (int) num(r.get("pageSize"));
            List<Map<String, Object>> tasks = filter(store.purchaseOrders, m -> r.get("purchaseId").equals(m.get("purchaseId")));
            synchronized (store) {
                for (Map<String, Object> task : tasks) task.put("totalNum", String.valueOf(purchaseGoods(task).size()));
                return page(tasks, r, size);
            }
        });
        routes.put("v1/purchaseGoods/list.json", r -> purchaseList(r, null));
        routes.put("v1/purchaseGoods/changePurchaseStatus.json", this::purchased);
        routes.put("v1/purchaseGoods/print.json", this::purchasePrint);
        routes.put("v1/stock/getPurchaseReconciliation.json", this::reconciliation);
        routes.put("v1/stock/getPurchaseReconciliationDetail.json", this::reconciliationDetail);
    }

    // ---- helpers ----

    static String str(Map<String, Object> m, String key) {
        Object value = m.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static String day(Object millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) num(millis)));
    }

    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        return row;
    }

    private List<Map<String, Object>> filter(List<Map<String, Object>> from, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> m : from) if (keep.test(m)) list.add(m);
        }
        return list;
    }

    /** One page (pageNum, from 1) of all, size rows a page, with isLastPage. */
    static Map<String, Object> page(List<?> all, StubServer.Request r, int size) {
        return StubServer.page(all, r.get("pageNum"), size);
    }

    /** The shop of the account with this userId, or "". */
    private String shopOf(String userId) {
        Store.Account account = store.accounts.get(userId);
        return account == null ? "" : account.shopId;
    }

    /** The pinyin initial of a name's first character (GB2312 level 1), its Latin capital, or "#". */
    static String firstLetter(String name) {
        String c = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
        if (c.matches("[A-Z]")) return c;
        int[] starts = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730,
                3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
        byte[] b = c.getBytes(Charset.forName("GB2312"));
        int code = b.length < 2 ? 0 : ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160;
        for (int i = 0; i < 23; i++) {
            if (code >= starts[i] && code < starts[i + 1]) return "ABCDEFGHJKLMNOPQRSTWXYZ".substring(i, i + 1);
        }
        return "#";
    }

    /** The shop's people grouped by first letter (BeFriendGroup: key, list), filtered by name or phone. */
    private Object groups(List<Map<String, Object>> people, String shopId, String key) {
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (Map<String, Object> friend : filter(people, m -> shopId.equals(m.get("shopId"))
                && (str(m, "name").contains(key) || str(m, "phone").contains(key)))) {
            groups.computeIfAbsent(str(friend, "firstLetter"), k -> new ArrayList<>()).add(friend);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            list.add(row("key", group.getKey(), "list", group.getValue()));
        }
        return StubServer.list(list);
    }

    /** Removes the row with this id from the user's shop. */
    private Object remove(List<Map<String, Object>> from, String id, String userId, String unknown) {
        synchronized (store) {
            for (Map<String, Object> m : from) {
                if (id.equals(m.get("id")) && shopOf(userId).equals(m.get("shopId"))) {
                    from.remove(m);
                    Map<String, Object> result = StubServer.ok();
                    result.put("msg", "删除成功");
                    return result;
                }
            }
        }
        return StubServer.fail(unknown);
    }

    private Map<String, Object> find(List<Map<String, Object>> from, String id, String shopId) {
        List<Map<String, Object>> found = filter(from, m -> id.equals(m.get("id")) && shopId.equals(m.get("shopId")));
        return found.isEmpty() ? null : found.get(0);
    }

    // ---- J51 frequent customers ----

    private Object saveFrequent(StubServer.Request r) {
        String shopId = r.get("shopId"), name = r.get("name").trim(), phone = r.get("phone").trim(), id = r.get("frequentId");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("商铺不存在");
        if (name.isEmpty()) return StubServer.fail("请输入客户名称");
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) return StubServer.fail("手机号格式不正确");
        if (!filter(store.frequents, m -> shopId.equals(m.get("shopId")) && name.equals(m.get("name")) && !id.equals(m.get("id"))).isEmpty()) {
            return StubServer.fail("该常客已存在");
        }
        Map<String, Object> friend = id.isEmpty() ? row("id", store.newId(), "shopId", shopId, "userId", r.get("userId"))
                : find(store.frequents, id, shopId);
        if (friend == null) return StubServer.fail("常客不存在");
        synchronized (store) {
            friend.put("name", name);
            friend.put("phone", phone);
            friend.put("firstLetter", firstLetter(name));
            if (id.isEmpty()) store.frequents.add(friend);
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", id.isEmpty() ? "添加成功" : "修改成功");
        result.put("id", friend.get("id"));
        return result;
    }

    private Object deleteFrequent(StubServer.Request r) {
        Map<String, Object> friend = find(store.frequents, r.get("frequentId"), shopOf(r.get("userId")));
        if (friend == null) return StubServer.fail("常客不存在");
        if (!debts(str(friend, "shopId"), o -> friend.get("id").equals(o.get("customerUserId"))).isEmpty()) {
            return StubServer.fail("该常客还有未还清的赊账，不能删除");
        }
        return remove(store.frequents, r.get("frequentId"), r.get("userId"), "常客不存在");
    }

    /** Companies on the platform (the shops, BeCompany fields), by name. */
    private Object companies(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Shop shop : store.shops.values()) {
                if (shop.name.contains(r.get("companyName"))) list.add(row("id", shop.id, "name", shop.name, "address", shop.address));
            }
        }
        return page(list, r, 20);
    }

    private Object toCompany(StubServer.Request r) {
        String shopId = r.get("shopId"), companyId = r.get("companyId");
        Map<String, Object> friend = find(store.frequents, r.get("frequentId"), shopId);
        if (friend == null) return StubServer.fail("常客不存在");
        if (!store.shops.containsKey(companyId)) return StubServer.fail("企业不存在");
        if (companyId.equals(shopId)) return StubServer.fail("不能关联自己的商铺");
        if (companyId.equals(friend.get("companyId"))) return StubServer.fail("该常客已关联此企业");
        if (!filter(companyApplies, m -> friend.get("id").equals(m.get("frequentId")) && companyId.equals(m.get("companyId"))).isEmpty()) {
            return StubServer.fail("已提交过申请，请等待企业审核");
        }
        synchronized (store) {
            companyApplies.add(row("id", store.newId(), "frequentId", friend.get("id"), "companyId", companyId,
                    "content", r.get("content"), "userId", r.get("userId"), "addTime", String.valueOf(System.currentTimeMillis())));
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "申请已提交，等待企业审核");
        return result;
    }

    // ---- J52 followers ----

    private Object agree(StubServer.Request r) {
        Map<String, Object> apply = find(store.attentionApplies, r.get("applyId"), r.get("shopId"));
        if (apply == null) return StubServer.fail("申请不存在");
        if ("1".equals(apply.get("flag"))) return StubServer.fail("已同意该申请");
        synchronized (store) {
            apply.put("flag", "1");
            String name = str(apply, "nickName");
            attentions.add(row("id", store.newId(), "shopId", apply.get("shopId"), "friendId", apply.get("userId"),
                    "name", name, "nickName", name, "headPic", apply.get("headPic"), "firstLetter", firstLetter(name)));
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "已同意");
        return result;
    }

    // ---- J53 credit ----

    /** The shop's unpaid credit orders that pass keep. */
    private List<Map<String, Object>> debts(String shopId, Predicate<Map<String, Object>> keep) {
        return filter(store.orders, o -> shopId.equals(o.get("shopId")) && "1".equals(o.get("debtStatus"))
                && !"1".equals(o.get("repaymentStatus")) && keep.test(o));
    }

    private static double repaid(Map<String, Object> order) {
        return "1".equals(order.get("repaymentStatus")) ? num(order.get("repaymentAmount")) : 0;
    }

    /** Today's and all credit of the shop (BeCreditMsg) with each customer's (BeCteditItem) on the day asked. */
    private Object debtInfo(StubServer.Request r) {
        String shopId = r.get("shopId"), date = r.get("enterBeginDate").isEmpty() ? day(System.currentTimeMillis()) : r.get("enterBeginDate");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("商铺不存在");
        double dayCount = 0, dayAmount = 0, dayRepaid = 0, allCount = 0, allAmount = 0, allRepaid = 0, allDebt = 0;
        Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
        for (Map<String, Object> o : filter(store.orders, o -> shopId.equals(o.get("shopId")) && "1".equals(o.get("debtStatus"))
                && !"4".equals(o.get("orderStatus")))) {
            double amount = num(o.get("orderAmount"));
            boolean today = day(o.get("addTime")).equals(date), repaidToday = "1".equals(o.get("repaymentStatus"))
                    && day(o.get("repaymentTime")).equals(date), open = !"1".equals(o.get("repaymentStatus"));
            Map<String, Object> c = customers.computeIfAbsent(str(o, "customerType") + "/" + str(o, "customerUserId"), k -> customer(o));
            if (today) {
                dayCount++;
                dayAmount += amount;
                c.put("ddebtAmount", num(c.get("ddebtAmount")) + amount);
            }
            if (repaidToday) {
                dayRepaid += repaid(o);
                c.put("drepayAmount", num(c.get("drepayAmount")) + repaid(o));
            }
            if (open) {
                allCount++;
                allDebt += amount;
                c.put("debtAmount", num(c.get("debtAmount")) + amount);
            }
            allAmount += amount;
            allRepaid += repaid(o);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : customers.values()) {
            if (num(c.get("debtAmount")) + num(c.get("ddebtAmount")) + num(c.get("drepayAmount")) == 0) continue;
            if (!str(c, "name").contains(r.get("searchKeyWord")) && !str(c, "phone").contains(r.get("searchKeyWord"))) continue;
            for (String key : new String[]{"ddebtAmount", "drepayAmount", "debtAmount"}) c.put(key, money(num(c.get(key))));
            list.add(c);
        }
        Map<String, Object> result = StubServer.ok();
        result.put("dayOrderCount", String.valueOf((int) dayCount));
        result.put("dayOrderAmount", money(dayAmount));
        result.put("dayDebtAmount", money(dayAmount));
        result.put("dayRepaymentAmount", money(dayRepaid));
        result.put("allOrderCount", String.valueOf((int) allCount));
        result.put("allOrderAmount", money(allAmount));
        result.put("allRepaymentAmount", money(allRepaid));
        result.put("allDebtAmount", money(allDebt));
        result.put("list", "1".equals(r.get("pageNum")) || r.get("pageNum").isEmpty() ? list : new ArrayList<>());
        return result;
    }

    /** The order's customer as BeCteditItem / BePledgeTab fields (name and phone of a frequent customer). */
    private Map<String, Object> customer(Map<String, Object> o) {
        Map<String, Object> c = row("id", str(o, "customerUserId"), "customerUserId", str(o, "customerUserId"),
                "customerType", str(o, "customerType"), "shopId", o.get("shopId"), "name", str(o, "customerName"), "phone", "");
        Map<String, Object> friend = find(store.frequents, str(o, "customerUserId"), str(o, "shopId"));
        if (friend != null) {
            c.put("name", friend.get("name"));
            c.put("phone", friend.get("phone"));
        }
        c.put("firstLetter", firstLetter(str(c, "name")));
        return c;
    }

    /** The shop's orders (BeRefundItem) matching the JSON's customer, credit and repayment fields. */
    private Object searchOrders(StubServer.Request r) {
        String shopId = r.get("shopId");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("商铺不存在");
        List<Map<String, Object>> orders = filter(store.orders, o -> shopId.equals(o.get("shopId")) && !"4".equals(o.get("orderStatus"))
                && (r.get("customerUserId").isEmpty() || r.get("customerUserId").equals(o.get("customerUserId")))
                && (r.get("customerType").isEmpty() || r.get("customerType").equals(o.get("customerType")))
                && (r.get("debtStatus").isEmpty() || r.get("debtStatus").equals(str(o, "debtStatus")))
                && (r.get("repaymentStatus").isEmpty() || r.get("repaymentStatus").equals("1".equals(o.get("repaymentStatus")) ? "1" : "0")));
        Map<String, Object> result = "0".equals(r.get("isPage")) ? StubServer.list(orders) : page(orders, r, OrderApi.PAGE_SIZE);
        result.put("total", String.valueOf(orders.size()));
        return result;
    }

    /** Repays credit orders (batchOrderSns) with batchPayMoney plus batchEraseAmount; the security password when the shop asks for it. */
    private Object repay(StubServer.Request r) {
        Store.Shop shop = store.shops.get(r.get("shopId"));
        if (shop == null) return StubServer.fail("商铺不存在");
        if (r.get("batchOrderSns").isEmpty()) return StubServer.fail("请选择要还款的订单");
        // AuthFlags code 10 is the switch SecurityActivity shows for repayment (cb_safety_HK)
        if (shop.safePassword != null && (shop.shopAuth & 10) == 10 && !shop.safePassword.equals(r.get("password"))) {
            return StubServer.fail("安全密码错误");
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        double sum = 0;
        for (String sn : r.get("batchOrderSns").split(",")) {
            List<Map<String, Object>> found = debts(shop.id, o -> sn.equals(o.get("orderSn")));
            if (found.isEmpty()) return StubServer.fail("订单" + sn + "不存在或已还款");
            orders.add(found.get(0));
            sum += num(found.get(0).get("orderAmount"));
        }
        double pay = num(r.get("batchPayMoney")), erase = num(r.get("batchEraseAmount"));
        if (pay < 0 || Math.abs(pay + erase - sum) > 0.005) return StubServer.fail("还款金额与订单金额不符");
        if (Math.abs(erase) > 10 && r.get("batchEraseReason").trim().isEmpty()) return StubServer.fail("抹零超过10元请填写原因");
        String now = String.valueOf(System.currentTimeMillis());
        synchronized (store) {
            for (Map<String, Object> o : orders) {
                o.put("repaymentStatus", "1");
                o.put("repaymentTime", now);
                o.put("repaymentAmount", money(sum == 0 ? 0 : num(o.get("orderAmount")) * pay / sum));
            }
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "还款成功");
        return result;
    }

    // ---- J54 deposits ----

    /** A customer's deposits (BePledgeTab / BePledgeList) from order goods with a deposit, less what was given back, keyed by keys. */
    private List<Map<String, Object>> deposits(StubServer.Request r, String... keys) {
        String shopId = r.get("shopId"), word = r.get("searchKeyWord");
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> o : filter(store.orders, o -> shopId.equals(o.get("shopId")) && !str(o, "customerUserId").isEmpty()
                && !"4".equals(o.get("orderStatus")) && same(r, o, "customerUserId", "customerType"))) {
            for (Map<String, Object> line : lines(o)) {
                double unit = num(line.get("depositAmount")), n = num(line.get("nowGoodsNumber")) - num(line.get("refundNum"));
                if (unit <= 0 || n <= 0 || !same(r, line, "goodsId")) continue;
                Map<String, Object> deposit = deposit(rows, o, line, keys);
                String kind = "1".equals(o.get("debtStatus")) && !"1".equals(o.get("repaymentStatus")) ? "debt" : "deposit";
                deposit.put(kind + "Num", num(deposit.get(kind + "Num")) + n);
                deposit.put(kind + "Amount", num(deposit.get(kind + "Amount")) + n * unit);
            }
        }
        for (Map<String, Object> pay : filter(depositPays, p -> shopId.equals(p.get("shopId")) && same(r, p, "customerUserId", "customerType", "goodsId"))) {
            Map<String, Object> deposit = rows.get(key(pay, keys));
            if (deposit == null) continue;
            for (String field : new String[]{"depositNum", "depositAmount", "debtNum", "debtAmount"}) deposit.put(field, num(deposit.get(field)) - num(pay.get(field)));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> deposit : rows.values()) {
            if (num(deposit.get("depositNum")) + num(deposit.get("debtNum")) <= 0 || !str(deposit, "name").contains(word)) continue;
            for (String field : new String[]{"depositAmount", "debtAmount"}) deposit.put(field, money(num(deposit.get(field))));
            for (String field : new String[]{"depositNum", "debtNum"}) deposit.put(field, String.valueOf(num(deposit.get(field))));
            list.add(deposit);
        }
        return list;
    }

    /** True when m has the request's value of each field the request sends. */
    private static boolean same(StubServer.Request r, Map<String, Object> m, String... fields) {
        for (String field : fields) if (!r.get(field).isEmpty() && !r.get(field).equals(str(m, field))) return false;
        return true;
    }

    private static String key(Map<String, Object> m, String... keys) {
        StringBuilder key = new StringBuilder();
        for (String k : keys) key.append(str(m, k)).append('/');
        return key.toString();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> lines(Map<String, Object> order) {
        Object lines = order.get("orderGoods");
        return lines instanceof List ? (List<Map<String, Object>>) lines : new ArrayList<>();
    }

    /** The deposit row of this order line's customer (and goods, when keyed by goodsId). */
    private Map<String, Object> deposit(Map<String, Map<String, Object>> rows, Map<String, Object> o, Map<String, Object> line, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        m.put("goodsId", line.get("goodsId"));
        return rows.computeIfAbsent(key(m, keys), k -> {
            Map<String, Object> c = customer(o);
            if (keys.length > 2) {
                c.put("goodsId", line.get("goodsId"));
                c.put("name", line.get("goodsName"));
                c.put("avator", line.get("photoUrl"));
                c.put("oneAmount", money(num(line.get("depositAmount"))));
            }
            return c;
        });
    }

    /** One goods' deposit of a customer (deposit: BePledgeList) with its orders (BeRecordItem) or what was given back (BePayRecorditem). */
    private Object depositRecords(StubServer.Request r, boolean givenBack) {
        List<Map<String, Object>> found = deposits(r, "customerType", "customerUserId", "goodsId");
        List<Map<String, Object>> records = new ArrayList<>();
        if (givenBack) {
            records = filter(depositPays, p -> r.get("shopId").equals(p.get("shopId")) && same(r, p, "customerUserId", "customerType", "goodsId"));
        } else {
            for (Map<String, Object> o : filter(store.orders, o -> r.get("shopId").equals(o.get("shopId")) && !"4".equals(o.get("orderStatus"))
                    && same(r, o, "customerUserId", "customerType"))) {
                for (Map<String, Object> line : lines(o)) {
                    double n = num(line.get("nowGoodsNumber")) - num(line.get("refundNum"));
                    if (num(line.get("depositAmount")) <= 0 || !same(r, line, "goodsId")) continue;
                    records.add(row("orderId", o.get("id"), "orderSn", o.get("orderSn"), "addTime", o.get("addTime"),
                            "debtStatus", "1".equals(o.get("debtStatus")) && !"1".equals(o.get("repaymentStatus")) ? "1" : "0",
                            "depositNum", String.valueOf(n), "depositAmount", money(n * num(line.get("depositAmount")))));
                }
            }
        }
        Map<String, Object> result = page(records, r, 20);
        result.put("deposit", found.isEmpty() ? row("depositNum", "0", "depositAmount", "0", "debtNum", "0", "debtAmount", "0", "oneAmount", "0") : found.get(0));
        return result;
    }

    /** Gives deposits back: numbers and amounts not above what the customer holds of the goods. */
    private Object giveBack(StubServer.Request r) {
        if (r.get("goodsId").isEmpty() || r.get("customerUserId").isEmpty()) return StubServer.fail("参数错误");
        List<Map<String, Object>> found = deposits(r, "customerType", "customerUserId", "goodsId");
        if (found.isEmpty()) return StubServer.fail("该客户没有此商品的押金");
        Map<String, Object> held = found.get(0), pay = row("id", store.newId(), "shopId", r.get("shopId"), "customerUserId", r.get("customerUserId"),
                "customerType", r.get("customerType"), "goodsId", r.get("goodsId"), "addUserId", r.get("addUserId"),
                "addTime", String.valueOf(System.currentTimeMillis()));
        double total = 0;
        for (String field : new String[]{"depositNum", "depositAmount", "debtNum", "debtAmount"}) {
            double value = num(r.get(field));
            if (value < 0 || value > num(held.get(field)) + 0.005) return StubServer.fail("退还数量或金额超过押金");
            pay.put(field, field.endsWith("Num") ? String.valueOf(value) : money(value));
            total += value;
        }
        if (total <= 0) return StubServer.fail("请输入退还数量和金额");
        synchronized (store) {
            depositPays.add(pay);
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "退还成功");
        return result;
    }

    // ---- J55 statements ----

    /** An order that counts in a statement: the shop's, not cancelled or refunded, of the customer asked for (a walk-in: any). */
    private static boolean counts(Map<String, Object> o, StubServer.Request r) {
        if (!r.get("shopId").equals(o.get("shopId")) || "4".equals(o.get("orderStatus")) || "8".equals(o.get("orderStatus"))) return false;
        if (!r.get("customerType").isEmpty() && !r.get("customerType").equals(o.get("customerType"))) return false;
        return "2".equals(o.get("customerType")) || r.get("customerId").isEmpty() || r.get("customerId").equals(o.get("customerUserId"));
    }

    /** Statement rows (BeStsClient) per customer, day or goods over addBeginTime..addEndTime, with the totals (BeSunStsClient). */
    private Object statement(StubServer.Request r, String by) {
        String from = r.get("addBeginTime"), to = r.get("addEndTime"), word = r.get("searchKeyWord");
        if (from.isEmpty() || to.isEmpty() || from.compareTo(to) > 0) return StubServer.fail("请选择正确的时间范围");
        Map<String, Map<String, Object>> rows = new TreeMap<>();
        double amount = 0;
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> o : filter(store.orders, o -> counts(o, r) && day(o.get("addTime")).compareTo(from) >= 0
                && day(o.get("addTime")).compareTo(to) <= 0 && str(o, "customerName").contains(word))) {
            amount += num(o.get("orderAmount"));
            ids.add(str(o, "id"));
            if ("goods".equals(by)) {
                for (Map<String, Object> line : lines(o)) {
                    Map<String, Object> g = rows.computeIfAbsent(str(line, "goodsId"), k -> row("goodsName", line.get("goodsName"),
                            "photoUrl", line.get("photoUrl"), "numByDzc", line.get("numByDzc")));
                    double n = num(line.get("nowGoodsNumber")) - num(line.get("refundNum"));
                    g.put("nowGoodsNumber", String.valueOf(num(g.get("nowGoodsNumber")) + n));
                    g.put("dzcNumber", String.valueOf(num(g.get("dzcNumber")) + num(line.get("dzcNumber"))));
                    g.put("orderAmount", money(num(g.get("orderAmount")) + n * num(line.get("nowGoodsPrice"))));
                }
                continue;
            }
            String key = "day".equals(by) ? day(o.get("addTime")) : str(o, "customerType") + "/" + ("2".equals(o.get("customerType")) ? "" : str(o, "customerUserId"));
            Map<String, Object> c = rows.computeIfAbsent(key, k -> row("customerName", "2".equals(o.get("customerType")) ? "散客" : o.get("customerName"),
                    "customerUserId", "2".equals(o.get("customerType")) ? "" : str(o, "customerUserId"), "customerType", o.get("customerType"),
                    "customerCompanyId", str(o, "companyId"), "addTime", o.get("addTime")));
            c.put("orderAmount", money(num(c.get("orderAmount")) + num(o.get("orderAmount"))));
            c.put("orderIds", c.containsKey("orderIds") ? c.get("orderIds") + "," + o.get("id") : str(o, "id"));
        }
        Map<String, Object> result = page(new ArrayList<>(rows.values()), r, r.get("pageSize").isEmpty() ? 20 : (int) num(r.get("pageSize")));
        result.put("orderAmount", money(amount));
        result.put("orderCount", String.valueOf(ids.size()));
        result.put("orderIds", String.join(",", ids));
        return result;
    }

    /** The orders (orderIds) as BePrinterOrder, with the shop and the goods lines (BePrinterGoods). */
    private Object printList(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : r.get("orderIds").split(",")) {
            List<Map<String, Object>> found = filter(store.orders, o -> id.equals(o.get("id")));
            if (found.isEmpty()) return StubServer.fail("订单不存在");
            Map<String, Object> o = found.get(0), order = row("orderSn", o.get("orderSn"), "addTime", o.get("addTime"),
                    "customerName", o.get("customerName"), "orderAmount", o.get("orderAmount"), "shippingFee", o.get("shippingFee"),
                    "depositAmount", o.get("depositAmount"), "depositFlag", num(o.get("depositAmount")) > 0 ? "1" : "0",
                    "eraseAmount", o.get("eraseAmount"), "eraseReason", o.get("eraseReason"), "postscript", o.get("postscript"));
            Store.Shop shop = store.shops.get(str(o, "shopId"));
            if (shop != null) {
                order.put("shopName", shop.name);
                order.put("shopAddress", shop.address);
                order.put("contactPerson", shop.contactPerson);
                order.put("contactPhone", shop.contactPhone);
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> line : lines(o)) {
                Map<String, Object> g = new LinkedHashMap<>(line);
                g.put("subtotal", money(num(line.get("nowGoodsNumber")) * num(line.get("nowGoodsPrice"))));
                goods.add(g);
            }
            order.put("goodsList", goods);
            order.put("size", String.valueOf(goods.size()));
            list.add(order);
        }
        return StubServer.list(list);
    }

    // ---- J56 suppliers ----

    /** The shop's suppliers by name: offline (supplyFlag 0) or online (1), or the frequently used ones (frequentlyFlag 1). */
    private Object suppliers(StubServer.Request r) {
        return page(filter(store.suppliers, m -> r.get("shopId").equals(m.get("shopId")) && str(m, "supplierName").contains(r.get("keyword"))
                && same(r, m, "supplyFlag", "frequentlyFlag")), r, 20);
    }

    private Object saveSupplier(StubServer.Request r) {
        String shopId = r.get("shopId"), name = r.get("supplierName").trim(), id = r.get("id");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("商铺不存在");
        if (name.isEmpty() || r.get("supplyUserName").trim().isEmpty() || r.get("address").trim().isEmpty()) return StubServer.fail("请填写完整的供应商信息");
        if (!r.get("phone").matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) return StubServer.fail("联系电话格式不正确");
        if (!filter(store.suppliers, m -> shopId.equals(m.get("shopId")) && name.equals(m.get("supplierName")) && !id.equals(m.get("id"))).isEmpty()) {
            return StubServer.fail("该供应商已存在");
        }
        Map<String, Object> supplier = id.isEmpty() ? row("id", store.newId(), "shopId", shopId, "supplyFlag", "0", "frequentlyFlag", "0")
                : find(store.suppliers, id, shopId);
        if (supplier == null || !"0".equals(supplier.get("supplyFlag"))) return StubServer.fail("供应商不存在");
        synchronized (store) {
            supplier.put("supplierName", name);
            for (String key : new String[]{"supplyUserName", "introduce", "address", "phone"}) supplier.put(key, r.get(key).trim());
            if (id.isEmpty()) store.suppliers.add(supplier);
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", id.isEmpty() ? "添加成功" : "修改成功");
        return result;
    }

    /** Other shops on the platform (BeStoreMana) that may become online suppliers, by name; relationFlag 1: not yet added. */
    private Object platformShops(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Shop shop : store.shops.values()) {
                if (shop.id.equals(r.get("shopId")) || !shop.name.contains(r.get("shopName"))) continue;
                if ("1".equals(r.get("relationFlag")) && find(store.suppliers, shop.id, r.get("shopId")) != null) continue;
                list.add(row("id", shop.id, "shopId", shop.id, "shopName", shop.name, "address", shop.address,
                        "contactPerson", shop.contactPerson, "contactPhone", shop.contactPhone));
            }
        }
        return page(list, r, 20);
    }

    /** Adds another shop (relationShopId) as an online supplier (supplyFlag 1, id = the shop's id). */
    private Object addOnlineSupplier(StubServer.Request r) {
        String shopId = r.get("shopId");
        Store.Shop other = store.shops.get(r.get("relationShopId"));
        if (!store.shops.containsKey(shopId) || other == null) return StubServer.fail("商铺不存在");
        if (other.id.equals(shopId)) return StubServer.fail("不能添加自己为供应商");
        if (find(store.suppliers, other.id, shopId) != null) return StubServer.fail("该供应商已添加");
        synchronized (store) {
            store.suppliers.add(row("id", other.id, "shopId", shopId, "supplyFlag", "1", "frequentlyFlag", "0", "supplierName", other.name,
                    "supplyUserName", other.contactPerson, "phone", other.contactPhone, "address", other.address));
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "添加成功");
        return result;
    }

    /** The shop's accounts that can be buyers (BuyerBean), by name or phone. */
    private Object buyers(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Account a : store.accounts.values()) {
                if (!r.get("shopId").equals(a.shopId) || !(a.nickName + a.userName).contains(r.get("keyword"))) continue;
                list.add(row("id", a.userId, "nickName", a.nickName, "userName", a.userName, "telphone", a.telphone, "avator", a.avator));
            }
        }
        return page(list, r, 20);
    }

    // ---- J57 purchase tasks ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> purchaseGoods(Map<String, Object> task) {
        Object goods = task.get("goodsList");
        return goods instanceof List ? (List<Map<String, Object>>) goods : new ArrayList<>();
    }

    /** The goods of the buyer's task (orderId) with purchaseStatus, by name, and the counts (BeBuyerList). */
    private Object purchaseList(StubServer.Request r, String status) {
        List<Map<String, Object>> tasks = filter(store.purchaseOrders, m -> r.get("orderId").equals(m.get("id")) && r.get("purchaseId").equals(m.get("purchaseId")));
        if (tasks.isEmpty()) return StubServer.fail("采购任务不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        int bought = 0, all = 0;
        synchronized (store) {
            for (Map<String, Object> goods : purchaseGoods(tasks.get(0))) {
                goods.put("orderId", tasks.get(0).get("id"));
                all++;
                if ("1".equals(goods.get("purchaseStatus"))) bought++;
                if (!(status == null ? r.get("purchaseStatus") : status).equals(str(goods, "purchaseStatus").isEmpty() ? "0" : goods.get("purchaseStatus"))
                        || !str(goods, "goodsName").contains(r.get("goodsName"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(goods);
                // bought goods show what was bought: the actual amount and price
                if ("1".equals(goods.get("purchaseStatus"))) {
                    row.put("purchaseAmount", goods.get("actualAmount"));
                    row.put("shopPriceFmt", goods.get("actualPrice"));
                }
                list.add(row);
            }
        }
        Map<String, Object> result = StubServer.list(list);
        result.put("purchaseNum", String.valueOf(bought));
        result.put("unPurchaseNum", String.valueOf(all - bought));
        return result;
    }

    /** Marks one goods of a task bought (purchaseStatus 1) at actualPrice and actualAmount. */
    private Object purchased(StubServer.Request r) {
        double price = num(r.get("actualPrice")), amount = num(r.get("actualAmount"));
        if (price <= 0 || amount <= 0) return StubServer.fail("请输入正确的采购价格和数量");
        List<Map<String, Object>> tasks = filter(store.purchaseOrders, m -> r.get("orderId").equals(m.get("id")) && r.get("purchaseId").equals(m.get("purchaseId")));
        if (tasks.isEmpty()) return StubServer.fail("采购任务不存在");
        synchronized (store) {
            for (Map<String, Object> goods : purchaseGoods(tasks.get(0))) {
                if (!r.get("id").equals(goods.get("id"))) continue;
                if ("1".equals(goods.get("purchaseStatus"))) return StubServer.fail("该商品已采购");
                goods.put("purchaseStatus", "1");
                goods.put("actualPrice", money(price));
                goods.put("actualAmount", String.valueOf(amount));
                goods.put("purchaseTime", String.valueOf(System.currentTimeMillis()));
                return purchaseList(r, "1");
            }
        }
        return StubServer.fail("采购商品不存在");
    }

    /** A task's goods for the printer (BePrinterPurchaseGoods). */
    private Object purchasePrint(StubServer.Request r) {
        List<Map<String, Object>> tasks = filter(store.purchaseOrders, m -> r.get("orderId").equals(m.get("id")) && r.get("purchaseId").equals(m.get("purchaseId")));
        if (tasks.isEmpty()) return StubServer.fail("采购任务不存在");
        Map<String, Object> result = StubServer.list(purchaseGoods(tasks.get(0)));
        result.put("addTime", tasks.get(0).get("addTime"));
        return result;
    }

    // ---- J58 purchase reconciliation ----

    /** The shop's stock-in lines over addBeginTime..addEndTime that pass keep, each with its slip's id and day. */
    private List<Map<String, Object>> purchases(StubServer.Request r, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> slip : store.stockSlips) {
                String day = day(slip.get("addTime"));
                if (!r.get("shopId").equals(slip.get("shopId")) || !"1".equals(slip.get("inOutFlag")) || day.compareTo(r.get("addBeginTime")) < 0
                        || day.compareTo(r.get("addEndTime")) > 0) continue;
                for (Map<String, Object> line : lines(row("orderGoods", slip.get("lines")))) {
                    if (!keep.test(line)) continue;
                    Map<String, Object> purchase = new LinkedHashMap<>(line);
                    purchase.put("slipId", slip.get("id"));
                    purchase.put("day", day);
                    purchase.put("price", num(line.get("stock")) * num(line.get("purchasePrice")));
                    list.add(purchase);
                }
            }
        }
        return list;
    }

    /** Sums rows per key: count (distinct slips, or the number bought) and price, with the totals (PurchaseOutsideBean). */
    private static Map<String, Object> sums(List<Map<String, Object>> purchases, StubServer.Request r, String key, boolean countGoods,
                                            java.util.function.Function<Map<String, Object>, Map<String, Object>> newRow) {
        Map<String, Map<String, Object>> rows = new TreeMap<>();
        Map<String, java.util.Set<Object>> slips = new LinkedHashMap<>();
        java.util.Set<Object> all = new java.util.HashSet<>();
        double total = 0;
        for (Map<String, Object> p : purchases) {
            Map<String, Object> row = rows.computeIfAbsent(str(p, key), k -> newRow.apply(p));
            slips.computeIfAbsent(str(p, key), k -> new java.util.HashSet<>()).add(p.get("slipId"));
            all.add(p.get("slipId"));
            row.put("purchaseOrderPrice", money(num(row.get("purchaseOrderPrice")) + num(p.get("price"))));
            row.put("purchaseOrderCount", countGoods ? String.valueOf(num(row.get("purchaseOrderCount")) + num(p.get("stock")))
                    : String.valueOf(slips.get(str(p, key)).size()));
            total += num(p.get("price"));
        }
        Map<String, Object> result = page(new ArrayList<>(rows.values()), r, 20);
        result.put("totalPurchaseOrderCount", String.valueOf(all.size()));
        result.put("totalPurchaseOrderPrice", money(total));
        return result;
    }

    /** Stock-in totals per supplier (purchaseTypeFlag 0; supplyFlag 0 offline / 1 online) or per buyer (1), as PurchaseBean. */
    private Object reconciliation(StubServer.Request r) {
        if (!store.shops.containsKey(r.get("shopId"))) return StubServer.fail("商铺不存在");
        boolean byBuyer = "1".equals(r.get("purchaseTypeFlag"));
        List<Map<String, Object>> purchases = purchases(r, line -> byBuyer ? !str(line, "purchaseId").isEmpty()
                : !str(line, "supplierId").isEmpty() && r.get("supplyFlag").equals(supplierFlag(r.get("shopId"), str(line, "supplierId"))));
        return sums(purchases, r, byBuyer ? "purchaseId" : "supplierId", false, p -> {
            Map<String, Object> supplier = find(store.suppliers, str(p, "supplierId"), r.get("shopId"));
            Store.Account buyer = store.accounts.get(str(p, "purchaseId"));
            return row("purchaseTypeFlag", byBuyer ? "1" : "0", "supplyFlag", byBuyer ? "" : r.get("supplyFlag"),
                    "supplierId", byBuyer ? "" : p.get("supplierId"), "purchaseId", byBuyer ? p.get("purchaseId") : "",
                    "supplierName", supplier != null ? str(supplier, "supplierName") : str(p, "supplierName"),
                    "photoUrl", supplier != null ? str(supplier, "logoUrl") : "", "nickName", byBuyer && buyer != null ? buyer.nickName : "");
        });
    }

    private String supplierFlag(String shopId, String supplierId) {
        Map<String, Object> supplier = find(store.suppliers, supplierId, shopId);
        return supplier == null ? "" : str(supplier, "supplyFlag");
    }

    /** One supplier's or buyer's stock-ins per day (groupDayOrGoods 0) or per goods (1), as PurchaseDetailsBean. */
    private Object reconciliationDetail(StubServer.Request r) {
        if (r.get("supplierId").isEmpty() && r.get("purchaseId").isEmpty()) return StubServer.fail("请选择供应商或采购员");
        List<Map<String, Object>> purchases = purchases(r, line -> same(r, line, "supplierId", "purchaseId"));
        boolean byGoods = "1".equals(r.get("groupDayOrGoods"));
        return sums(purchases, r, byGoods ? "goodsId" : "day", byGoods, p -> byGoods
                ? row("goodsId", p.get("goodsId"), "goodsName", p.get("goodsName"), "photoUrl", p.get("photoUrl"))
                : row("statisticsTime", p.get("day")));
    }
}
