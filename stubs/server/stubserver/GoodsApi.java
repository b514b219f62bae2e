package stubserver;

import java.util.Map;

/**
 * Goods, categories, brands, prices, voice tags, the standard library and find-goods (J20-J27).
 */
class GoodsApi {
    private final Store store;

    GoodsApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
    }
}
