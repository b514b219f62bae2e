package stubserver;

import java.util.Map;

/**
 * Statistics, admin finance flow, driver orders, wallet, bank cards, payment codes, order packages, courses (J59-J70).
 */
class MoneyApi {
    private final Store store;

    MoneyApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
    }
}
