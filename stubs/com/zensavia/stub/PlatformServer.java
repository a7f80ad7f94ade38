/*
 * A local HttpServer answers every path from in-memory accounts, orders and paid ids. Its public
 * fields let tests set the init replies and read back the last request's headers and the download
 * count.
 */
package com.zensavia.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the game platform's server (sign-in, billing, identity, updates), which cannot be had here: in memory,
 * on DK_SERVER's port, for the tests and the start example; an order stays unpaid unless a test calls markPaid.
 */
public class PlatformServer implements HttpHandler {
    private static PlatformServer running;
    private final HttpServer server;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    public String showIdcardClose = "0", underageEnterGame = "0";
    public JsonObject upgrade;
    public File downloadFolder;
    public String lastUserAgent, lastContentType, lastRange;
    public int downloads;

    public static synchronized PlatformServer start() throws IOException {
        if (running == null) {
            running = new PlatformServer();
        }
        return running;
    }

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18620), 0);
        server.createContext("/", this);
        server.start();
    }

    public static synchronized void stop() {
        running.server.stop(0);
        running = null;
    }

    /** The billing side confirms the game's order as paid. */
    public synchronized void markPaid(String gameOrderId) {
        paid.add(gameOrderId);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        lastUserAgent = exchange.getRequestHeaders().getFirst("User-Agent");
        lastContentType = exchange.getRequestHeaders().getFirst("Content-Type");
        lastRange = exchange.getRequestHeaders().getFirst("Range");
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/download/")) {
            downloads++;
            byte[] bytes = Files.readAllBytes(new File(downloadFolder, path.substring(10)).toPath());
            int from = lastRange == null ? 0 : Integer.parseInt(lastRange.replaceAll("\\D", ""));
            exchange.sendResponseHeaders(lastRange == null ? 200 : 206, bytes.length - from);
            exchange.getResponseBody().write(bytes, from, bytes.length - from);
        } else if (path.equals("/web/identify")) {
            send(exchange, exchange.getRequestMethod().equals("GET")
                    ? "<form method='post'>姓名<input name='name'>身份证号<input name='idcard'><button>提交</button></form>"
                    : identify(exchange.getRequestURI().getRawQuery() + "&" + body));
        } else {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject(), reply = new JsonObject(), data = new JsonObject();
            JsonObject account = accounts.get(request.has("uid") ? request.get("uid").getAsString() : "");
            boolean session = account != null && account.get("token").equals(request.get("token"));
            int code = 0;
            if (path.equals("/sdk/init")) {
                data.addProperty("agent", "agent" + request.get("channel").getAsString());
                data.addProperty("show_idcard_close", showIdcardClose);
                data.addProperty("underage_enter_game", underageEnterGame);
                data.add("upgrade", upgrade);
            } else if (path.equals("/user/login")) {
                String uid = "guest_" + (request.has("device_id") ? request.get("device_id").getAsString() : "0");
                JsonObject known = accounts.put(uid, data);
                data.addProperty("uid", uid);
                data.addProperty("account", uid);
                data.addProperty("idcard", known == null ? "0" : known.get("idcard").getAsString());
                data.addProperty("token", UUID.randomUUID().toString());
            } else if (path.equals("/user/info")) {
                code = session ? 0 : 1001;
                data = account;
            } else if (path.equals("/pay/order")) {
                code = request.get("price").getAsFloat() > 0 ? 0 : 2001;
                data.addProperty("order_id", "DK" + orders.size());
                orders.put("DK" + orders.size(), request.get("orderId").getAsString());
            } else if (path.equals("/pay/query")) {
                code = paid.contains(orders.get(request.get("order_id").getAsString())) ? 0 : 2002;
            }
            reply.addProperty("code", code);
            reply.addProperty("msg", code == 1001 ? "登录已失效" : code == 2001 ? "金额错误" : code == 2002 ? "订单未支付" : "ok");
            reply.add("data", code == 0 ? data : null);
            send(exchange, reply.toString());
        }
        exchange.close();
    }

    /** The identity form (uid, token, name, idcard): "1" at 18 or over by the birth date in the number, else "-1". */
    public synchronized String identify(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            fields.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        }
        JsonObject account = accounts.get(fields.get("uid"));
        String number = String.valueOf(fields.get("idcard"));
        if (account == null || !account.get("token").getAsString().equals(fields.get("token")) || !number.matches("\\d{17}[\\dX]")) {
            return "身份信息有误";
        }
        LocalDate birth = LocalDate.parse(number.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        account.addProperty("idcard", birth.plusYears(18).isAfter(LocalDate.now()) ? "-1" : "1");
        return "认证成功";
    }

    private static void send(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
