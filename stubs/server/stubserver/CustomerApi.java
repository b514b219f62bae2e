package stubserver;

import java.util.Map;

/**
 * Frequent customers, followers, credit, deposits, statements, suppliers, purchase tasks and reconciliation (J51-J58).
 */
class CustomerApi {
    private final Store store;

    CustomerApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
    }
}
