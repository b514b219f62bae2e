package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on this machine's
 * loopback that answers the app's API paths (api/ApiService) in the envelopes the app reads
 * (code/msg, entity, list/isLastPage). It keeps what the app posts in memory (Store) and answers
 * from it. One class per endpoint group: AccountApi, AppApi, OrderApi, ShopApi, GoodsApi, StockApi,
 * PrintApi, CustomerApi, MoneyApi.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
 *        -Dexec.args="8080 [--admin phone:password]"
 */
public class StubServer {
    /** One endpoint: gets the request, returns an object written as JSON (or a String page, or PNG or package bytes). */
    public interface Handler {
        Object handle(Request request);
    }

    /** A request's path and parameters: form fields, query string, or the top-level fields of a JSON body. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public JsonObject json;
        /** the raw body (a multipart upload), and this server's address as the client called it */
        public byte[] body;
        public String baseUrl;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final Map<String, Handler> routes = new HashMap<>();
    public final Store store = new Store();
    private HttpServer server;

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        new AccountApi(stub.store).register(stub.routes);
        new AppApi(stub.store).register(stub.routes);
        new OrderApi(stub.store).register(stub.routes);
        new ShopApi(stub.store).register(stub.routes);
        new GoodsApi(stub.store).register(stub.routes);
        new StockApi(stub.store).register(stub.routes);
        new PrintApi(stub.store).register(stub.routes);
        new CustomerApi(stub.store).register(stub.routes);
        new MoneyApi(stub.store).register(stub.routes);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath().substring(1));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = readAll(exchange.getRequestBody());
        request.baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String body = new String(request.body, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.isEmpty()) {
            request.json = new JsonParser().parse(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : request.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) request.params.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (type.contains("form-urlencoded")) {
            parseForm(body, request.params);
        }
        Handler handler = routes.get(request.path);
        Object result = handler == null ? null : handler.handle(request);
        byte[] out;
        if (result == null) {
            System.out.println("stand-in: no answer for " + request.path + " " + request.params);
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (result instanceof byte[]) {
            exchange.getResponseHeaders().set("Content-Type", request.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png");
            out = (byte[]) result;
        } else if (result instanceof String) {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            out = ((String) result).getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    // ---- envelopes: code 200 is success, any other code carries a msg the app shows ----

    static Map<String, Object> ok() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 200);
        map.put("msg", "成功");
        return map;
    }

    static Map<String, Object> entity(Object entity) {
        Map<String, Object> map = ok();
        map.put("entity", entity);
        return map;
    }

    static Map<String, Object> list(java.util.List<?> list) {
        Map<String, Object> map = ok();
        map.put("list", list);
        map.put("isLastPage", 1);
        return map;
    }

    /** A number the app sent or the stand-in keeps; 0 for none or for text. */
    static double num(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** One page (pageNum from 1) of size rows in the list envelope, isLastPage 1 on the last one. */
    static Map<String, Object> page(java.util.List<?> all, String pageNum, int size) {
        int page = Math.max(1, (int) num(pageNum.isEmpty() ? "1" : pageNum));
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> result = list(new java.util.ArrayList<>(all.subList(from, to)));
        result.put("isLastPage", to >= all.size() ? 1 : 0);
        return result;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 500);
        map.put("msg", msg);
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port);
        for (int i = 1; i + 1 < args.length; i += 2) {
            if ("--admin".equals(args[i])) {
                String[] account = args[i + 1].split(":", 2);
                stub.store.addAdmin(account[0], account[1]);
                System.out.println("admin account " + account[0]);
            }
        }
        System.out.println("stand-in server on " + stub.baseUrl() + " (point the app at it: pref sp_url, or res base_url)");
    }
}
