/*
 * STAND-IN for the game server. It is not the real server: a small HTTP server on this machine that
 * answers the app's requests with JSON made from each request, so that the app's code runs.
 * Its address is the system property game.server.url (the app reads the same one); play or audit
 * mode is the system property stub.mode ("play", the default, or "audit").
 */
package com.branevan.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class GameServerStub {
    public static final String URL_PROPERTY = "game.server.url";
    public static final String MODE_PROPERTY = "stub.mode";

    private final HttpServer server;
    private final Map<String, Function<JSONObject, JSONObject>> routes = new ConcurrentHashMap<>();
    private final List<String[]> received = new CopyOnWriteArrayList<>();
    private volatile boolean auditMode = "audit".equals(System.getProperty(MODE_PROPERTY));
    private volatile boolean showPrivacy = true;

    private GameServerStub(HttpServer server) {
        this.server = server;
        route("/device/activate", request -> ok(new JSONObject()
                .fluentPut("auditMode", auditMode)
                .fluentPut("adDisabled", auditMode)
                .fluentPut("showPrivacy", showPrivacy)
                .fluentPut("userId", "u" + Integer.toHexString(request.getString("deviceId") == null
                        ? 0 : request.getString("deviceId").hashCode()))));
        route("/ad/ecpm/upload", request -> ok(new JSONObject().fluentPut("ecpm", request.getIntValue("ecpm"))));
        route("/event/report", request -> ok(new JSONObject()));
        AccountRoutes.install(this);
        server.createContext("/", this::handle);
    }

    /** Starts on the port of game.server.url, or on a free port (and sets the property) when it is unset. */
    public static GameServerStub start() throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        int port = url == null ? 0 : URI.create(url).getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        GameServerStub stub = new GameServerStub(http);
        http.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort());
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets what was received and goes back to the mode of stub.mode. */
    public void reset() {
        received.clear();
        auditMode = "audit".equals(System.getProperty(MODE_PROPERTY));
        showPrivacy = true;
    }

    public void setAuditMode(boolean auditMode) {
        this.auditMode = auditMode;
    }

    /** Whether device activation tells the app to show its privacy entries. */
    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    /** Adds or replaces the answer of one path. */
    public void route(String path, Function<JSONObject, JSONObject> answer) {
        routes.put(path, answer);
    }

    /** The bodies received on a path, oldest first. */
    public List<JSONObject> received(String path) {
        List<JSONObject> bodies = new ArrayList<>();
        for (String[] entry : received) {
            if (entry[0].equals(path)) bodies.add(JSON.parseObject(entry[1]));
        }
        return bodies;
    }

    /** The names of the events reported so far. */
    public List<String> events() {
        List<String> names = new ArrayList<>();
        for (JSONObject body : received("/event/report")) names.add(body.getString("event"));
        return names;
    }

    public static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", 0).fluentPut("msg", "ok").fluentPut("data", data);
    }

    public static JSONObject fail(int code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(new String[]{path, body.isEmpty() ? "{}" : body});
        JSONObject request = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        Function<JSONObject, JSONObject> answer = routes.get(path);
        if (answer == null && path.startsWith("/game/service/")) {
            answer = serviceAnswer(path.substring("/game/service/".length()));
        }
        JSONObject result = answer == null ? fail(404, "no such path: " + path) : answer.apply(request);
        byte[] bytes = result.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A game service answers with its method name and the fields it was sent. */
    private static Function<JSONObject, JSONObject> serviceAnswer(String method) {
        return request -> ok(new JSONObject().fluentPut("method", method).fluentPut("request", request));
    }
}
