// Stand-in for the platform's backend (the app's api/RetrofitRequest endpoints), which cannot be had.
package com.selrolor.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Answers the app's form-encoded POSTs with {errcode, errmsg, result}. Records live in memory, loaded from
 * stubs/server/seed.json, where {base} stands for this server's URL. The handlers of each area (AccountApi,
 * ContentApi, UserApi, StoreApi) register their paths in the constructor; a path without handler answers 404.
 */
public class StandIn {

    interface Api {
        JsonElement call(Req r);
    }

    /** One request: form fields (and query parameters) plus the user its x-usr-sess names, if any. */
    static class Req {
        final Map<String, String> f = new HashMap<>();
        String session;
        JsonObject user;

        String s(String key) {
            String v = f.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            String v = s(key);
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        String uid() {
            return user.get("id").getAsString();
        }
    }

    /** A non-zero errcode with its message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final JsonObject data;
    public final int port;
    public final String base;
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The IM stand-in (port + 1) and the live-chat websocket stand-in (port + 2) the login result names. */
    public final ImStandIn im;
    public final LiveChatStandIn liveChat;
    /** Tests only: while set, a file download waits (up to 10 s) until it is counted down, and stays in progress. */
    public volatile CountDownLatch hold;
    private HttpServer http;
    private int lastId = 1000;

    public StandIn(int port) throws IOException {
        this.port = port;
        base = "http://127.0.0.1:" + port;
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        data = parse(seed.replace("{base}", base));
        placeholders(data);
        im = new ImStandIn(port + 1, this::userOfSession, data.getAsJsonArray("notices"));
        liveChat = new LiveChatStandIn(port + 2, this::userOfSession);
        AccountApi.register(this);
        ContentApi.register(this);
        UserApi.register(this);
        StoreApi.register(this);
    }

    /** The port of apiService in src/main/assets/appsetting.json. */
    public static int settingPort() throws IOException {
        try (Reader in = new FileReader("src/main/assets/appsetting.json", StandardCharsets.UTF_8)) {
            return URI.create(new JsonParser().parse(in).getAsJsonObject().get("apiService").getAsString()).getPort();
        }
    }

    public static void main(String[] args) throws IOException {
        new StandIn(args.length > 0 ? Integer.parseInt(args[0]) : settingPort()).start();
    }

    public StandIn start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("[stand-in] backend on " + base);
        im.start();
        liveChat.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        im.stop();
        liveChat.stop();
    }

    /** imServers and wsServers of the login result, websockets of a live visit. */
    JsonArray imServers() {
        JsonArray a = new JsonArray();
        a.add(obj("host", "127.0.0.1", "port", port + 1, "ssl", 0));
        return a;
    }

    JsonArray wsServers() {
        JsonArray a = new JsonArray();
        a.add("ws://127.0.0.1:" + (port + 2) + "/");
        a.add("ws://127.0.0.1:" + (port + 2) + "/");
        return a;
    }

    /** Registers a handler; open paths need no session. */
    void on(String path, boolean needsSession, Api api) {
        routes.put(path, api);
        if (!needsSession)
            open.add(path);
    }

    void on(String path, Api api) {
        on(path, true, api);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^[/ ]+", "");
        byte[] body = readAll(ex.getRequestBody());
        if (ex.getRequestMethod().equals("PUT")) {
            files.put(path, body);
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
            reply(ex, 200, "text/plain", new byte[0]);
            return;
        }
        if (ex.getRequestMethod().equals("GET")) {
            byte[] file = files.get(path);
            CountDownLatch held = hold;
            if (file != null && held != null)
                try {
                    held.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            if (file != null)
                reply(ex, 200, path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".mp4") ? "video/mp4" : "image/png", file);
            else // share, promotion and link pages
                reply(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Api api = routes.get(path);
        if (api == null) {
            System.out.println("[stand-in] no handler: " + path);
            reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.f);
        parseForm(new String(body, StandardCharsets.UTF_8), r.f);
        JsonObject out = new JsonObject();
        try {
            synchronized (this) {
                r.session = ex.getRequestHeaders().getFirst("x-usr-sess");
                String uid = sessions.get(r.session);
                if (uid != null)
                    r.user = find("users", uid);
                if (r.user == null && !open.contains(path))
                    throw new Fail(5, "Session invalid, please sign in again");
                JsonElement result = api.call(r);
                out.addProperty("errcode", 0);
                out.addProperty("errmsg", "");
                out.add("result", result);
            }
        } catch (Fail e) {
            System.out.println("[stand-in] " + path + ": errcode " + e.code + " " + e.getMessage());
            out.addProperty("errcode", e.code);
            out.addProperty("errmsg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", new byte[0]);
            return;
        }
        reply(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- files ----

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Serves files/&lt;name&gt; for every name the seed lists: a 1x1 PNG, or silent MPEG audio frames for .mp3/.mp4. */
    private void placeholders(JsonObject seed) {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        byte[] audio = new byte[frame.length * 40];
        for (int i = 0; i < 40; i++)
            System.arraycopy(frame, 0, audio, i * frame.length, frame.length);
        for (JsonElement name : seed.getAsJsonArray("files")) {
            String n = name.getAsString();
            files.put("files/" + n, n.endsWith(".png") || n.endsWith(".jpg") ? PNG : audio);
        }
    }

    // ---- sessions and codes ----

    String openSession(String userId) {
        String id = "sess-" + nextId();
        sessions.put(id, userId);
        return id;
    }

    synchronized String userOfSession(String sessionId) {
        return sessions.get(sessionId);
    }

    /** The SMS stand-in: the code goes to the log. */
    void sendCode(String mobile) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        codes.put(mobile, code);
        System.out.println("[stand-in] SMS to " + mobile + ": code " + code);
    }

    void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile)))
            throw new Fail(1, "Wrong verification code");
    }

    /** The last code sent to a mobile (tests read it instead of the log). */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    // ---- records ----

    JsonArray coll(String name) {
        if (!data.has(name))
            data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    JsonObject find(String coll, String id) {
        for (JsonElement e : coll(coll))
            if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsString().equals(id))
                return e.getAsJsonObject();
        return null;
    }

    JsonObject get(String coll, String id) {
        JsonObject o = find(coll, id);
        if (o == null)
            throw new Fail(1, "Not found: " + coll + " " + id);
        return o;
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(coll))
            if (p.test(e.getAsJsonObject()))
                out.add(e.getAsJsonObject());
        return out;
    }

    void remove(String coll, Predicate<JsonObject> p) {
        JsonArray a = coll(coll);
        for (int i = a.size() - 1; i >= 0; i--)
            if (p.test(a.get(i).getAsJsonObject()))
                a.remove(i);
    }

    JsonObject insert(String coll, JsonObject o) {
        if (!o.has("id"))
            o.addProperty("id", String.valueOf(nextId()));
        if (!o.has("createdAt"))
            o.addProperty("createdAt", now(0));
        coll(coll).add(o);
        return o;
    }

    int nextId() {
        return ++lastId;
    }

    /** One page {list, marker, hasMore}: marker is the offset of the next page, limit defaults to 20. */
    static JsonObject page(List<? extends JsonElement> items, Req r) {
        int from = r.s("marker").isEmpty() ? 0 : Integer.parseInt(r.s("marker"));
        int limit = r.i("limit") > 0 ? r.i("limit") : 20;
        int to = Math.min(items.size(), from + limit);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++)
            list.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("marker", String.valueOf(to));
        o.addProperty("hasMore", to < items.size());
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items)
            a.add(e);
        return a;
    }

    /** An object from key, value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static int cents(double price) {
        return (int) Math.round(price * 100);
    }

    static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** A plain success result; the app compares it with "success" (BindPhoneDialog, CommunityDetailFragment). */
    static JsonPrimitive ok() {
        return new JsonPrimitive("success");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Now plus days, as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC. */
    static String now(int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    static final Gson GSON = new Gson();

    // ---- billing ----

    /**
     * Creates an unpaid trade of the user for the given products {productType, productId, title, price, quantity}
     * and answers the StorePayRes result shape with a WeChat Pay payInfo. Prices are in currency units, trade
     * amounts (like balances, rewards and question amounts) in cents.
     */
    JsonObject trade(Req r, String kind, JsonArray products, int amount) {
        return settle(r, insert("trades", obj("userId", r.uid(), "kind", kind, "products", products, "totalAmount", amount,
                "paidAmount", 0, "payType", 0, "state", 2, "paid", 0)));
    }

    /** The part of an unpaid trade the request pays from the user's balance is its creditAmount; a trade with nothing left to pay is paid at once. */
    JsonObject settle(Req r, JsonObject t) {
        int amount = t.get("totalAmount").getAsInt(), credit = Math.min(Math.min(credit(r), balance(r.uid())), amount);
        t.addProperty("creditAmount", credit);
        t.addProperty("payAmount", amount - credit);
        if (amount == credit)
            markPaid(str(t, "id"));
        return payResult(t);
    }

    /** The balance a request pays with: its credit {basic, apple, google}, or all it needs when the store input turns a balance on. */
    static int credit(Req r) {
        JsonObject input = r.s("input").isEmpty() ? new JsonObject() : parse(r.s("input"));
        JsonObject use = input.has("useBalance") ? input.getAsJsonObject("useBalance") : new JsonObject();
        if (str(use, "useBasic").equals("true") || str(use, "useGoogle").equals("true"))
            return Integer.MAX_VALUE;
        JsonElement c = r.s("credit").startsWith("{") ? parse(r.s("credit")) : input.get("credit");
        int sum = 0;
        for (String account : new String[]{"basic", "apple", "google"})
            if (c != null && c.isJsonObject() && c.getAsJsonObject().has(account))
                sum += c.getAsJsonObject().get(account).getAsInt();
        return sum;
    }

    /** The user's paid recharges less what paid trades took from the balance, in cents. */
    int balance(String userId) {
        int sum = 0;
        for (JsonObject t : where("trades", t -> str(t, "userId").equals(userId) && t.get("paid").getAsInt() == 1))
            sum += str(t, "kind").equals("recharge") ? t.get("paidAmount").getAsInt() : -t.get("creditAmount").getAsInt();
        return sum;
    }

    JsonObject payResult(JsonObject t) {
        String id = str(t, "id");
        JsonObject payInfo = obj("appid", "wx-standin", "partnerid", "standin", "prepayid", "prepay-" + id,
                "noncestr", "n" + id, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "standin");
        return obj("paid", t.get("paid").getAsInt(), "tradeId", Integer.parseInt(id), "payInfo", payInfo);
    }

    /** True when the user has a paid trade holding the product. */
    boolean bought(Req r, String productType, String productId) {
        if (r.user == null)
            return false;
        for (JsonObject t : where("trades", t -> str(t, "userId").equals(r.uid()) && t.get("paid").getAsInt() == 1 && !str(t, "kind").equals("present")))
            for (JsonElement p : t.getAsJsonArray("products"))
                if (str(p.getAsJsonObject(), "productType").equals(productType) && str(p.getAsJsonObject(), "productId").equals(productId))
                    return true;
        return false;
    }

    /** Tests only: marks the trade with this id as paid, as a payment callback would, and hands out what it bought. */
    public synchronized void markPaid(String tradeId) {
        JsonObject t = get("trades", tradeId);
        t.addProperty("paid", 1);
        t.addProperty("state", 6);
        t.addProperty("paidAmount", t.get("payAmount").getAsInt());
        t.addProperty("paidAt", now(0));
        JsonObject user = get("users", str(t, "userId"));
        for (JsonElement e : t.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String type = str(p, "productType"), id = str(p, "productId");
            if (str(t, "kind").equals("present"))
                insert("presents", obj("userId", user.get("id"), "courseId", id, "state", 0));
            else if (type.equals("community") && where("communityMembers", m -> str(m, "communityId").equals(id) && str(m, "userId").equals(str(user, "id"))).isEmpty())
                insert("communityMembers", obj("communityId", id, "userId", user.get("id"), "role", 3));
            else if (type.equals("member")) {
                user.addProperty("memberGradeId", id);
                user.addProperty("memberValidThru", now(365));
            } else if (type.equals("agent"))
                user.addProperty("agentGradeId", id);
        }
    }
}
