package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/** one request: query, form and JSON-body params merged, path segments, headers */
public class Req {

    /** thrown by a handler to answer err=1 with the message */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    final StubServer server;
    final Store store;
    final HttpExchange ex;
    final String path;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    JsonObject json;
    Matcher matcher;
    /** the HTTP status of the answer */
    int status = 200;

    Req(StubServer server, HttpExchange ex, String path, byte[] body) {
        this.server = server;
        this.store = server.store;
        this.ex = ex;
        this.path = path;
        this.body = body;
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || text.startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text);
        }
    }

    private void parseForm(String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            params.put(dec(k), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public long num(String name, long def) {
        try {
            return Long.parseLong(str(name, "" + def).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** a param that must be there, else the request is refused */
    public String need(String name) {
        String v = str(name, "");
        if (v.isEmpty()) throw new Fail("缺少参数 " + name);
        return v;
    }

    /** a {name} segment of the route */
    public String seg(String name) {
        return matcher.group(name);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** the logged-in user named by the "token" param (login token), else refused */
    public Map<String, Object> user() {
        Map<String, Object> u = userOrNull();
        if (u == null) throw new Fail("登录已过期，请重新登录");
        return u;
    }

    public Map<String, Object> userOrNull() {
        String t = str("token", "");
        return t.isEmpty() ? null : store.find("users", "loginToken", t);
    }

    /** the rows of one page: page counts from base (0 or 1, as the screen sends it), pageSize default 20 */
    public <T> List<T> page(List<T> rows, int base) {
        long size = num("pageSize", 20);
        long from = Math.max(0, (num("page", base) - base) * size);
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
    }

    public static Map<String, Object> ok(Object data) {
        return StubServer.map("err", 0, "errMsg", "", "data", data);
    }

    public static Map<String, Object> err(String msg) {
        return StubServer.map("err", 1, "errMsg", msg);
    }
}
