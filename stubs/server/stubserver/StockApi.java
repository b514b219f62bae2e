package stubserver;

import java.util.Map;

/**
 * Stock in and out, history, counts, warnings, near-expiry rules, warehouse locations, stock value (J28-J39).
 */
class StockApi {
    private final Store store;

    StockApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
    }
}
