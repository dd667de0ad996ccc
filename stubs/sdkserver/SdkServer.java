/*
 * Stand-in for the SDK server (not here): a JDK HttpServer on loopback that answers
 * {"service", "data"} POSTs with {code, msg, data}. It answers "order.qrcode.queryDetail" from a
 * JSON file of orders keyed by uuid, each {orderInfo, roleInfo}. Code 1 is success.
 */
package sdkserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SdkServer {
    public static final String QUERY_DETAIL = "order.qrcode.queryDetail";
    private final JsonObject mOrders;
    private final HttpServer mServer;

    /**
     * Starts on 127.0.0.1 at a free port, answering from the given orders file.
     */
    public SdkServer(InputStream orders) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(orders, StandardCharsets.UTF_8)) {
            mOrders = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String service = request.has("service") ? request.get("service").getAsString() : null;
        JsonObject data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
        JsonObject reply;
        if (!QUERY_DETAIL.equals(service)) {
            reply = reply(4004, "unknown service: " + service);
        } else if (!data.has("token") || data.get("token").getAsString().isEmpty()) {
            reply = reply(2001, "token is required");
        } else if (!data.has("uuid") || !mOrders.has(data.get("uuid").getAsString())) {
            reply = reply(2004, "order not found");
        } else {
            reply = reply(1, "ok");
            reply.add("data", mOrders.get(data.get("uuid").getAsString()));
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
