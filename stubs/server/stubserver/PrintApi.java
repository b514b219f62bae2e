package stubserver;

import java.util.Map;

/**
 * Print data, delivery batches, sorting and purchase sheets, group-buy (J46-J50).
 */
class PrintApi {
    private final Store store;

    PrintApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
    }
}
