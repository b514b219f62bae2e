package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Orders of a shop (the list and the per-status counts), the shop's business summary, its frequent
 * customers, and the academy's course list.
 */
class OrderApi {
    static final int PAGE_SIZE = 20;
    /** BeOrderNum field for each order status the app filters on */
    private static final String[][] COUNTS = {{"0", "beConfirm"}, {"9", "beSend"}, {"1", "beDistribution"},
            {"2", "beForThe"}, {"4", "beCancel"}, {"5", "beOver"}};
    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("v1/orderInfo/orderList.json", this::orderList);
        routes.put("v1/orderInfo/orderCount.json", this::orderCount);
        routes.put("v1/orderTotalInfo/orderCustomerTypeTotal.json", this::todayTotal);
        routes.put("v1/stock/warnsCount.json", r -> {
            Map<String, Object> result = StubServer.ok();
            result.put("warnCount", "0");
            return result;
        });
        routes.put("v1/shop/frequent/list.json", this::frequents);
        routes.put("v1/course/list.json", r -> {
            Map<String, Object> result = StubServer.list(new ArrayList<>());
            result.put("courseCategoryList", new ArrayList<>());
            return result;
        });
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
                list.add(order);
            }
        }
        return list;
    }

    private Object orderList(StubServer.Request r) {
        List<Map<String, Object>> all = orders(r, r.get("status"));
        int page = r.get("pageNum").isEmpty() ? 1 : Integer.parseInt(r.get("pageNum"));
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        Map<String, Object> result = StubServer.list(new ArrayList<>(all.subList(from, to)));
        result.put("isLastPage", to >= all.size() ? 1 : 0);
        return result;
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

    /** The shop's frequent customers grouped by first letter (BeFriendGroup: key, list). */
    private Object frequents(StubServer.Request r) {
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
        synchronized (store) {
            for (Map<String, Object> friend : store.frequents) {
                String name = String.valueOf(friend.get("name"));
                if (!r.get("shopId").equals(friend.get("shopId")) || !name.contains(r.get("searchKeyWord"))) continue;
                groups.computeIfAbsent(String.valueOf(friend.get("firstLetter")), k -> new ArrayList<>()).add(friend);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", group.getKey());
            item.put("list", group.getValue());
            list.add(item);
        }
        return StubServer.list(list);
    }
}
