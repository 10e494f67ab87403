// Stand-in for the bidding service (m/api), the inquiry service (xunjia-api) and the CA platform
// (capt/caapi) behind the app's .example hosts: one HTTPS server on port 443 of 127.0.0.1 (or of the
// loopback address that the property stubserver.address names) answering from
// stubs/stubserver/data.json. Dates written "@N" in the data file mean N days from start-up.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    interface Api { JsonObject call(Map<String, String> p) throws Exception; }

    static final long DAY = 86400000L, NOW = System.currentTimeMillis();
    static final boolean S = true, I = false; // status sent as the String "200" / as the int 200
    static final Map<String, Api> ROUTES = new HashMap<>();
    static final Map<String, JsonObject> SESSIONS = new ConcurrentHashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static JsonObject data;

    public static synchronized void start() {
        if (System.getProperty("stubserver.started") != null) return;
        System.setProperty("stubserver.started", "true");
        try {
            data = (JsonObject) dates(new JsonParser().parse(new InputStreamReader(
                    new FileInputStream("stubs/stubserver/data.json"), StandardCharsets.UTF_8)));
            for (JsonObject a : list("accounts")) if (a.has("authcode")) SESSIONS.put(s(a, "authcode"), a);
            CaPlatform.init();
            BiddingApi.init();
            InquiryApi.init();
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.jks")), pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("stubserver.address", "127.0.0.1"), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool(r -> daemon(new Thread(r))));
            server.createContext("/", StubServer::handle);
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread t = daemon(new Thread(server::start));
            t.start();
            t.join();
        } catch (Exception e) {
            System.clearProperty("stubserver.started");
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    static Thread daemon(Thread t) {
        t.setDaemon(true);
        return t;
    }

    static void route(String path, Api api) {
        ROUTES.put(path, api);
    }

    static void handle(HttpExchange x) throws IOException {
        int code = 200;
        byte[] out;
        try {
            Api api = ROUTES.get(x.getRequestURI().getPath());
            if (api == null) {
                code = 404;
                out = "{}".getBytes();
            } else {
                Map<String, String> p = new HashMap<>();
                form(x.getRequestURI().getRawQuery(), p);
                String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                if (body.startsWith("{")) flat(new JsonParser().parse(body).getAsJsonObject(), p);
                else form(body, p);
                out = GSON.toJson(api.call(p)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    static void form(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    // JSON bodies are read as flat parameters; nested objects (AppCert_Record) add their own fields.
    static void flat(JsonObject o, Map<String, String> p) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) flat(e.getValue().getAsJsonObject(), p);
            else if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        }
    }

    static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(dates(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, dates(a.get(k)));
        } else if (e.isJsonPrimitive() && e.getAsString().matches("@-?\\d+")) {
            return new JsonPrimitive(NOW + Long.parseLong(e.getAsString().substring(1)) * DAY);
        }
        return e;
    }

    // ---- data access

    static List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(String list, String field, String value) {
        for (JsonObject o : list(list)) if (s(o, field).equals(value)) return o;
        return null;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static long l(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsLong() : 0;
    }

    static int num(String v, int def) {
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    static boolean member(JsonObject o, String key, String value) {
        return o != null && o.has(key) && o.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    static Map<String, String> units() {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("units").entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    /** The session's account, or null for a missing or unknown authcode. */
    static JsonObject user(Map<String, String> p) {
        String code = p.get("authcode");
        return code == null ? null : SESSIONS.get(code);
    }

    /** The account named by idCard (first) or userGuid, as the inquiry service identifies users. */
    static JsonObject who(Map<String, String> p) {
        return p.containsKey("idCard") ? find("accounts", "idCard", p.get("idCard"))
                : p.containsKey("userGuid") ? find("accounts", "userGuid", p.get("userGuid")) : null;
    }

    // ---- filters

    static boolean eq(Map<String, String> p, String param, JsonObject o, String field) {
        return !p.containsKey(param) || p.get(param).equals(s(o, field));
    }

    static boolean like(Map<String, String> p, String param, JsonObject o, String... fields) {
        if (!p.containsKey(param)) return true;
        for (String f : fields) if (s(o, f).contains(p.get(param))) return true;
        return false;
    }

    /** Time codes 1 to 4: within a week, a month, half a year, a year. */
    static boolean within(JsonObject o, String field, String code) {
        int[] days = {0, 7, 30, 182, 365};
        int c = num(code, 0);
        return c < 1 || c > 4 || l(o, field) >= NOW - days[c] * DAY;
    }

    /** saiXuanTimeType 1/2/3 (this month/quarter/year), else the from/to dates, the end day included. */
    static boolean inPeriod(JsonObject o, String field, Map<String, String> p, String from, String to) {
        long t = l(o, field), start = p.containsKey(from) ? Long.parseLong(p.get(from)) : Long.MIN_VALUE;
        long end = p.containsKey(to) ? Long.parseLong(p.get(to)) + DAY : Long.MAX_VALUE;
        int type = num(p.get("saiXuanTimeType"), 0);
        if (type > 0) {
            Calendar c = Calendar.getInstance();
            c.set(c.get(Calendar.YEAR), type == 3 ? 0 : type == 2 ? c.get(Calendar.MONTH) / 3 * 3 : c.get(Calendar.MONTH), 1, 0, 0, 0);
            start = c.getTimeInMillis() / 1000 * 1000;
            end = Long.MAX_VALUE;
        }
        return t >= start && t < end;
    }

    static Comparator<JsonObject> newest(String field) {
        return Comparator.comparingLong(o -> -l(o, field));
    }

    // ---- replies

    static JsonObject reply(boolean stringStatus, int status, String message) {
        JsonObject r = new JsonObject();
        if (stringStatus) r.addProperty("status", String.valueOf(status));
        else r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    static JsonObject ok(boolean stringStatus) {
        return reply(stringStatus, 200, "成功");
    }

    static JsonObject fail(boolean stringStatus, String message) {
        return reply(stringStatus, -1, message);
    }

    static JsonObject expired(boolean stringStatus) {
        return fail(stringStatus, "登录已失效,请重新登录");
    }

    static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k).deepCopy());
        return to;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        return copy(new JsonObject(), from, keys);
    }

    static JsonObject without(JsonObject from, String... keys) {
        JsonObject o = from.deepCopy();
        for (String k : keys) o.remove(k);
        return o;
    }

    /** One page of rows (pageNo from 1, pageSize 12 by default) with isLastPage, or total when asked. */
    static JsonObject page(boolean stringStatus, List<JsonObject> rows, Map<String, String> p, boolean total) {
        int no = Math.max(1, num(p.get("pageNo"), 1)), size = num(p.get("pageSize"), 12);
        JsonObject r = ok(stringStatus);
        JsonArray a = new JsonArray();
        for (int k = (no - 1) * size; k < Math.min(rows.size(), no * size); k++) a.add(rows.get(k));
        r.add("data", a);
        if (total) r.addProperty("total", rows.size());
        else r.addProperty("isLastPage", no * size >= rows.size() ? 1 : 0);
        return r;
    }

    static JsonObject unitList(boolean stringStatus, String keyField, String nameField) {
        JsonObject r = ok(stringStatus);
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> e : units().entrySet()) {
            JsonObject u = new JsonObject();
            u.addProperty(keyField, e.getKey());
            u.addProperty(nameField, e.getValue());
            a.add(u);
        }
        r.add("data", a);
        return r;
    }

    /** An award notice found by its check code. */
    static JsonObject check(Map<String, String> p, String list, boolean stringStatus) {
        JsonObject a = find(list, "chaYanMa", p.getOrDefault("chaYanMa", ""));
        if (a == null) return fail(stringStatus, "查验码无效,请输入正确的查验码");
        JsonObject r = ok(stringStatus);
        r.add("data", without(a, "chaYanMa"));
        return r;
    }

    /** The project's steps: done before its stage, current at it (-1 if the project failed), then pending. */
    static JsonArray steps(JsonObject x, String names, boolean objects) {
        JsonArray a = new JsonArray(), n = data.getAsJsonArray(names);
        int st = (int) l(x, "status"), stage = st == 2 ? n.size() : x.has("stage") ? (int) l(x, "stage") : -1;
        for (int k = 0; k < n.size(); k++) {
            int status = k < stage ? 2 : k > stage || stage < 0 ? 0 : st == -1 ? -1 : 1;
            String text = status == 2 ? "已完成" : status == 1 ? "进行中" : status == -1 ? (l(x, "yiChangLeiXing") == 12 ? "流标" : "终止") : null;
            JsonObject h = new JsonObject();
            h.add("title", n.get(k));
            h.addProperty("status", status);
            JsonArray nr = new JsonArray();
            if (text != null) {
                if (objects) {
                    JsonObject t = new JsonObject();
                    t.addProperty("neiRong", text);
                    nr.add(t);
                } else nr.add(text);
            }
            h.add("nrList", nr);
            a.add(h);
        }
        return a;
    }
}
