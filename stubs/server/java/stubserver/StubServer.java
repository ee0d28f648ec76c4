// Stand-in for the app's API server, which can't be had: a small working replacement that keeps its state in memory
// (seeded from resources/seed/*.json) and answers the endpoints of config.Url from that state and the request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Pattern> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    public final Store store = new Store();
    private HttpServer http;

    /** path like "api/detail/{id}/detail"; {name} matches one segment, read with r.seg("name") */
    public void route(String path, Handler h) {
        patterns.add(Pattern.compile(path.replaceAll("\\{(\\w+)\\}", "(?<$1>[^/]+)")));
        handlers.add(h);
    }

    public StubServer() {
        Files.register(this);
        AccountApi.register(this);
        ShopApi.register(this);
        CommunityApi.register(this);
        MoneyApi.register(this);
        route("(?<path>.+)", Files::get);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        log("stub API server on http://127.0.0.1:" + port + "/");
    }

    /** back to the seeded state, as at start */
    public void reset() {
        Store fresh = new StubServer().store;
        synchronized (store) {
            store.tables.clear();
            store.tables.putAll(fresh.tables);
            store.files.clear();
        }
    }

    public void stop() {
        http.stop(0);
    }

    static void log(String s) {
        System.out.println("[stub-server] " + s);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Object out;
        int status = 200;
        try {
            Req r = new Req(this, ex, path, readAll(ex.getRequestBody()));
            out = null;
            for (int i = 0; i < patterns.size() && out == null; i++) {
                Matcher m = patterns.get(i).matcher(path);
                if (m.matches()) {
                    r.matcher = m;
                    synchronized (store) {
                        out = handlers.get(i).handle(r);
                    }
                }
            }
            status = r.status;
            if (out == null) {
                status = 404;
                out = Req.err("no such endpoint: " + path);
            }
        } catch (Req.Fail f) {
            out = Req.err(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Req.err(String.valueOf(e));
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (out instanceof byte[]) {
            body = (byte[]) out;
            type = "application/octet-stream";
        } else {
            body = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " /" + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** starts the server on the port given (or the stub.port setting, 18080) */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 18080);
        new StubServer().start(port);
    }

    /** an ordered map from key, value pairs: Req.map("a", 1, "b", 2) */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
