package stubserver;

import java.util.Map;

/**
 * The shop's profile, business settings, certification, codes and security password (J08-J19).
 */
class ShopApi {
    private final Store store;

    ShopApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
    }
}
