/*
 * Stand-in for the app's server, which cannot be had: a small working replacement on the JDK's HTTP
 * server. It answers the calls of the app's ApiService from seed.json beside this file and from the
 * state it keeps while it runs. Orders never become paid by themselves: only a test's own call to
 * markPaid pays one. Start it from a test with start(0), or from the command line with main.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The core: routing, JSON in and out, error replies and the state store. Each area's calls live in
 * one Routes class, listed in AREAS, which registers its paths with get and post.
 */
public class StubServer {

    /** One area's calls: register adds its paths and fills its tables from the seed. */
    public interface Routes {
        void register(StubServer server);
    }

    /** Answers one call with the object sent back as JSON. */
    public interface Handler {
        Object handle(Request request);
    }

    /** The areas served, one a line, in name order. */
    private static final Routes[] AREAS = {
            new AccountRoutes(),
            new AlbumRoutes(),
            new AudioRoutes(),
            new BookRoutes(),
            new CartoonRoutes(),
            new ConfigRoutes(),
            new DiscoveryRoutes(),
            new GameRoutes(),
            new MemberRoutes(),
            new TaskRoutes(),
    };

    private final HttpServer http;
    private final String url;
    private final Map<String, Handler> routes = new HashMap<>();
    private final StubState state;

    private StubServer(HttpServer http, String url, JSONObject seed) {
        this.http = http;
        this.url = url;
        this.state = new StubState(seed);
    }

    /** Starts a server on the host of AppConfig.SERVER_URL; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        String host = URI.create(AppConfig.SERVER_URL).getHost();
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        String url = "http://" + host + ":" + http.getAddress().getPort() + "/";
        StubServer server = new StubServer(http, url, readSeed(url));
        for (Routes area : AREAS) {
            area.register(server);
        }
        http.createContext("/", server::serve);
        // Calls are served side by side, as by a real server; the handlers still take turns on the state.
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return server;
    }

    /** Command line: the port is the first argument, else the port of AppConfig.SERVER_URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(AppConfig.SERVER_URL).getPort();
        System.out.println("stub server at " + start(port).url());
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to put in AppConfig.SERVER_URL, ending in "/". */
    public String url() {
        return url;
    }

    /** Test hook: the only way an order becomes paid, which makes its user a member. */
    public void markPaid(String orderId) {
        synchronized (state) {
            MemberRoutes.markPaid(state, orderId);
        }
    }

    /** Test hook: the number of the last order created, or null. */
    public String lastOrderId() {
        synchronized (state) {
            List<JSONObject> orders = state.table(MemberRoutes.ORDERS);
            return orders.isEmpty() ? null : orders.get(orders.size() - 1).getString("id");
        }
    }

    public StubState state() {
        return state;
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    /** The error reply: an HTTP status with the message the app shows. */
    public static StubError fail(int status, String message) {
        return new StubError(status, message);
    }

    /** One page (from 0) of a list; past the end it is empty. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        if (page < 0) {
            throw fail(400, "页码有误");
        }
        int from = Math.min(page * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    private static JSONObject readSeed(String url) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            return JSON.parseObject(text.toString("UTF-8").replace("{server}", url));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.method + " " + request.path);
            if (handler != null) {
                synchronized (state) {
                    answer = handler.handle(request);
                }
            } else if (request.path.startsWith("images/")) {
                answer = image(request.path);
                type = "image/png";
            } else {
                throw fail(404, "没有这个接口：" + request.method + " " + request.path);
            }
        } catch (StubError e) {
            status = e.status;
            answer = error(status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = error(status, "服务器错误：" + e);
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject error(int status, String message) {
        JSONObject error = new JSONObject();
        error.put("code", status);
        error.put("message", message);
        return error;
    }

    /** Pictures named in the seed: one solid PNG each, its colour taken from the name. */
    private static byte[] image(String path) {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** One call: method, path without the leading "/", query parameters and body. */
    public static class Request {
        public final String method;
        public final String path;
        private final Map<String, String> query = new HashMap<>();
        private final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().substring(1);
            addParams(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try (InputStream in = exchange.getRequestBody()) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            body = text.toString("UTF-8");
            // A form body (GameApiClient sends one) adds its fields to the parameters.
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                addParams(body);
            }
        }

        /** Adds the name=value pairs of a query string or form body. */
        private void addParams(String raw) throws IOException {
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }

        /** A query parameter the call needs; missing, the call is refused. */
        public String param(String name) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) {
                throw fail(400, "缺少参数：" + name);
            }
            return value;
        }

        public long longParam(String name) {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                throw fail(400, "参数有误：" + name);
            }
        }

        public int intParam(String name) {
            return (int) longParam(name);
        }

        /** The JSON object in the body. */
        public JSONObject json() {
            try {
                JSONObject json = JSON.parseObject(body);
                if (json == null) {
                    throw fail(400, "缺少请求数据");
                }
                return json;
            } catch (JSONException | ClassCastException e) {
                throw fail(400, "请求数据有误");
            }
        }
    }

    /** A refused call: sent as the HTTP status with {"code", "message"}. */
    public static class StubError extends RuntimeException {
        final int status;

        StubError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
