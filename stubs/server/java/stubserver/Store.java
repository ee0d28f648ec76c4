package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** the server's state: named tables of rows, seeded from resources/seed/<area>.json ({"table": [rows]}) */
public class Store {

    static final String[] SEEDS = {"account", "shop", "community", "money"};
    private static final Gson SEED = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Pattern PICTURE = Pattern.compile("\"(?:\\{host\\})?(/[^\"]+\\.(?:jpg|png))\"");

    public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** uploaded files by path */
    final Map<String, byte[]> files = new HashMap<>();
    /** the picture paths the seed names ("{host}" dropped) */
    final Set<String> pictures = new HashSet<>();
    private long nextId = 1000;

    public Store() {
        for (String s : SEEDS) {
            InputStream in = Store.class.getResourceAsStream("/seed/" + s + ".json");
            if (in == null) continue;
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            for (Matcher m = PICTURE.matcher(text); m.find(); ) pictures.add(m.group(1));
            Map<String, List<Map<String, Object>>> t = SEED.fromJson(text,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : t.entrySet()) rows(e.getKey()).addAll(e.getValue());
        }
    }

    public List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    /** the first row whose key equals value (compared as text), or null */
    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> r : rows(table)) {
            if (Objects.equals(String.valueOf(r.get(key)), String.valueOf(value))) return r;
        }
        return null;
    }

    /** like find, but refuses the request when there is no such row */
    public Map<String, Object> get(String table, String key, Object value) {
        Map<String, Object> r = find(table, key, value);
        if (r == null) throw new Req.Fail("记录不存在");
        return r;
    }

    /** adds the row with a new numeric "id" (unless it has one) and createdAt; returns it */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        row.putIfAbsent("id", newId());
        row.putIfAbsent("createdAt", now());
        rows(table).add(row);
        return row;
    }

    public long newId() {
        return nextId++;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
