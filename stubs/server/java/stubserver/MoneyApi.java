/*
 * Serves try-outs, tasks, levels, the ambassador centre, balances and withdrawals from the Store's
 * tables, whose rows are plain maps. register first seeds user fields and relative dates, then
 * binds each route to a handler that acts for r.user(). Rows match loosely through same and num,
 * so 3, 3L and "3" are equal, and lists come newest first. The balance is cached on the user row:
 * balance fills it from non-frozen moneyLogs on first use, and credit calls it before inserting so
 * the cache starts from the older logs. finishTask logs a finish, pays reward and experience and
 * resets the level from exp.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.map;

/**
 * try-outs, tasks, levels, the ambassador programme and money (zxing core is needed on the class path).
 * Fields used on user rows: faceValue (through ShopApi.addFace), exp, level, isSenior, seniorLevel, parentId (the
 * serving ambassador), balance; added (seeded from money.json "userFields"): code (invite and member code), boundAt.
 * Partner package orders go into the shop's "orders" table, where the members' orders are read too (money.json
 * seeds some of user 3's with their logs). Senior levels are the shop's "seniorGrades".
 */
class MoneyApi {

    /** key of the answer that tells the app a task was finished (Utils.toTaskFinishHintAct) */
    static final String TASK_KEY = "taskFinish";
    static final int TRY_COST = 800, TRY_MAX = 8, MEMBER_QUOTA = 50;
    private static final Random RND = new Random();

    static void register(StubServer s) {
        seed(s.store);
        // 试用
        s.route("api/tryList", r -> Req.ok(r.store.where("tryProducts", p -> num(p.get("stock")) > 0).stream()
                .map(MoneyApi::tryProduct).collect(Collectors.toList())));
        s.route("api/tryOrderCreate", MoneyApi::tryOrderCreate);
        s.route("api/tryOrderList", r -> Req.ok(list(r, "tryOrders", "memberId", r.user(),
                o -> same(o.get("status"), r.num("status", 0))).stream().map(o -> tryOrder(r, o)).collect(Collectors.toList())));
        s.route("api/tryOrderDetail/{id}/detail", r -> Req.ok(tryOrder(r, own(r, "tryOrders", "memberId"))));
        s.route("api/tryOrderSeniorList", r -> Req.ok(list(r, "tryOrders", "parentId", r.user(),
                o -> same(o.get("status"), r.num("status", 1))).stream().map(o -> tryOrder(r, o)).collect(Collectors.toList())));
        s.route("api/memberTryOrder/{id}/seniorDetail", r -> Req.ok(tryOrder(r, own(r, "tryOrders", "parentId"))));
        s.route("api/tryOrderValidate", MoneyApi::tryOrderValidate);
        // 任务, 等级
        s.route("api/newList", r -> Req.ok(tasks(r, "group")));
        s.route("api/taskList", r -> Req.ok(map("type", senior(r.user()) ? 1 : 0, "missions", tasks(r, "level"))));
        s.route("api/taskProductList", r -> Req.ok(map("rows", r.page(r.store.rows("taskProducts"), 0))));
        s.route("api/grade", r -> Req.ok(r.store.rows("levels").stream().sorted(Comparator.comparing(l -> num(l.get("level"))))
                .map(l -> map("min", l.get("min"), "max", l.get("max"), "privilege", l.get("privilege"))).collect(Collectors.toList())));
        s.route("api/levelExploit", r -> Req.ok(money(sum(r.store, "exploits", r.user(), x -> !frozen(x)))));
        s.route("api/expList", r -> page(r, list(r, "expLogs", "memberId", r.user(), x -> true), MoneyApi::row));
        // 合伙人, 邀请
        s.route("api/packageStat", r -> Req.ok(String.valueOf(senior(r.user()))));
        s.route("api/inviteCode", r -> Req.ok(code(r.store, r.user())));
        s.route("api/memberCode", r -> Req.ok(code(r.store, r.user())));
        s.route("api/seniorOrderCreate", MoneyApi::seniorOrderCreate);
        s.route("api/qrcodeMy", r -> Req.ok("data:image/png;base64," + Base64.getEncoder().encodeToString(
                png(qr(r.str("url", "") + code(r.store, r.user()), 400)))));
        s.route("api/poster", MoneyApi::poster);
        s.route("api/inviteTotalCount", r -> Req.ok(money(sum(r.store, "moneyLogs", r.user(),
                x -> same(x.get("type"), 8) || same(x.get("type"), 9)))));
        s.route("api/inviteList", r -> Req.ok(members(r, r.user(), null).stream().map(m -> map("nickName", m.get("nickname"),
                "regDate", ms(m.getOrDefault("boundAt", m.get("createdAt"))), "buyDate", firstOrder(r.store, m)))
                .collect(Collectors.toList())));
        // 大使中心
        s.route("api/seniorStat", MoneyApi::seniorStat);
        s.route("api/exploitStat", MoneyApi::exploitStat);
        s.route("api/exploitList", r -> ledger(r, "exploits"));
        s.route("api/incomeList", r -> ledger(r, "moneyLogs"));
        s.route("api/moneyList", r -> ledger(r, "moneyLogs"));
        s.route("api/moneyTotalIncomeList", MoneyApi::moneyTotalIncomeList);
        s.route("api/moneyYesterdayList", MoneyApi::moneyYesterdayList);
        s.route("api/myMemberOrder/{id}/detail", MoneyApi::myMemberOrder);
        s.route("api/myMembersOrderList", MoneyApi::myMembersOrderList);
        s.route("api/myMembers", MoneyApi::myMembers);
        s.route("api/mymemberUnbind", MoneyApi::mymemberUnbind);
        s.route("api/myUserLog/{id}/log", r -> Req.ok(list(r, "userLogs", "memberId", member(r, r.user(), r.seg("id")), x -> true)
                .stream().map(x -> map("type", x.get("type"), "typeName", x.get("typeName"), "content", x.get("content"),
                        "value", x.get("value"), "updatedAt", x.get("createdAt"))).collect(Collectors.toList())));
        // 余额, 提现
        s.route("api/moneyBalance", r -> {
            Map<String, Object> u = r.user();
            return Req.ok(map("balance", money(balance(r.store, u)), "frozen", money(sum(r.store, "moneyLogs", u, MoneyApi::frozen))));
        });
        s.route("api/cashInfo", r -> Req.ok(r.store.find("cashInfos", "memberId", r.user().get("id"))));
        s.route("api/cashInfoSave", MoneyApi::cashInfoSave);
        s.route("api/idcardDetail", r -> Req.ok(r.store.find("idcards", "memberId", r.user().get("id"))));
        s.route("api/idcardVerify", MoneyApi::idcardVerify);
        s.route("api/takeMoney", MoneyApi::takeMoney);
        s.route("api/takeMoney/{id}/cancel", MoneyApi::takeMoneyCancel);
        s.route("api/takeMoneyList", r -> Req.ok(map("rows", r.page(list(r, "takeMoneys", "memberId", r.user(), x -> true), 0))));
        s.route("api/takeMoneyTotal", r -> {
            Map<String, Object> u = r.user();
            return Req.ok(map("uncheck", sum(r.store, "takeMoneys", u, x -> same(x.get("status"), 0), "price"),
                    "total", sum(r.store, "takeMoneys", u, x -> num(x.get("status")) >= 0, "price")));
        });
    }

    /** userFields go onto the user rows that lack them; rows with daysAgo get dates relative to today */
    private static void seed(Store st) {
        for (Map<String, Object> f : st.rows("userFields")) {
            Map<String, Object> u = st.find("users", "id", f.get("id"));
            if (u != null) f.forEach(u::putIfAbsent);
        }
        for (List<Map<String, Object>> t : st.tables.values()) {
            for (Map<String, Object> x : t) {
                Object d = x.remove("daysAgo");
                if (d == null) continue;
                String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - (long) num(d) * 86400000L));
                x.put("createdAt", at);
                x.put("updatedAt", at);
            }
        }
    }

    // ---------------------------------------------------------------- 试用

    private static Map<String, Object> tryProduct(Map<String, Object> p) {
        return map("_id", p.get("_id"), "name", p.get("name"), "images", p.get("images"), "price", p.get("price"));
    }

    private static Map<String, Object> tryOrder(Req r, Map<String, Object> o) {
        Map<String, Object> senior = o.get("parentId") == null ? null : r.store.find("users", "id", o.get("parentId"));
        List<Object> products = new ArrayList<>();
        for (Object id : (List<?>) o.get("products")) products.add(tryProduct(r.store.get("tryProducts", "_id", id)));
        return map("orderId", o.get("orderId"), "status", o.get("status"), "code", o.get("code"), "linkman", o.get("linkman"),
                "mobile", o.get("mobile"), "address", o.get("address"), "remark", o.get("remark"), "createdAt", o.get("createdAt"),
                "senior", senior == null ? null : map("mobile", senior.get("mobile")), "products", products);
    }

    /** JSON {products:[ids], token, address, remark}: costs 800 face value, at most 8 products in stock */
    private static Object tryOrderCreate(Req r) {
        Map<String, Object> u = r.user();
        JsonArray ids = r.json == null || !r.json.has("products") ? new JsonArray() : r.json.getAsJsonArray("products");
        Set<String> set = new LinkedHashSet<>();
        for (JsonElement e : ids) set.add(e.getAsString());
        if (set.isEmpty()) throw new Req.Fail("请选择你要试用的商品");
        if (set.size() > TRY_MAX) throw new Req.Fail("最多选择" + TRY_MAX + "个商品");
        List<Map<String, Object>> ps = new ArrayList<>();
        for (String id : set) {
            Map<String, Object> p = r.store.find("tryProducts", "_id", id);
            if (p == null) throw new Req.Fail("试用商品不存在");
            if (num(p.get("stock")) <= 0) throw new Req.Fail(p.get("name") + " 已被领完");
            ps.add(p);
        }
        Map<String, Object> a = address(r.store, u, r.str("address", ""));
        if (num(u.get("faceValue")) < TRY_COST) throw new Req.Fail("颜值不足" + TRY_COST + "，快去做任务赚颜值吧");
        ShopApi.addFace(r.store, u, 0, -TRY_COST, "申请试用");
        ps.forEach(p -> p.put("stock", (long) num(p.get("stock")) - 1));
        Object senior = u.get("parentId");
        long id = r.store.newId();
        r.store.insert("tryOrders", map("id", id, "orderId", String.valueOf(id), "memberId", u.get("id"), "parentId", senior,
                "status", senior == null ? 0L : 1L, "code", senior == null ? "0" : voucher(r.store), "linkman", a.get("linkman"),
                "mobile", a.get("mobile"), "address", a.containsKey("addressStr") ? a.get("addressStr") : a.get("address"),
                "remark", r.str("remark", ""), "products", new ArrayList<>(set)));
        r.store.insert("userLogs", map("memberId", u.get("id"), "type", 1L, "typeName", "申请试用", "content",
                ps.stream().map(p -> String.valueOf(p.get("name"))).collect(Collectors.joining("、")), "value", String.valueOf(TRY_COST)));
        return withTask(Req.ok(String.valueOf(id)), finishTask(r.store, u, "t2"));
    }

    /** the ambassador scans a voucher of a user he serves: the try-out is done */
    private static Object tryOrderValidate(Req r) {
        Map<String, Object> u = r.user();
        String code = r.need("code");
        Map<String, Object> o = "0".equals(code) ? null : r.store.find("tryOrders", "code", code);
        if (o == null) throw new Req.Fail("凭证无效");
        if (!same(o.get("parentId"), u.get("id"))) throw new Req.Fail("这不是您服务的用户的试用凭证");
        if (same(o.get("status"), 2)) throw new Req.Fail("该凭证已验证过了");
        o.put("status", 2L);
        o.put("updatedAt", Store.now());
        return withTask(Req.ok(o.get("orderId")), finishTask(r.store, u, "t6"));
    }

    private static String voucher(Store st) {
        String c;
        do c = String.valueOf(10000000 + RND.nextInt(90000000)); while (st.find("tryOrders", "code", c) != null);
        return c;
    }

    /** the user's address row (shop's "addresses" table) by id */
    private static Map<String, Object> address(Store st, Map<String, Object> u, String id) {
        Map<String, Object> a = st.find("addresses", "id", id);
        if (a == null || !same(a.get("memberId"), u.get("id")) || Boolean.TRUE.equals(a.get("isDelete"))) throw new Req.Fail("请选择收货地址");
        return a;
    }

    // ---------------------------------------------------------------- 任务, 等级, 气质值

    /** the tasks the user sees, grouped by "group" (newList) or "level" (taskList), with his finish count */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> tasks(Req r, String by) {
        Map<String, Object> u = r.user();
        Map<String, Object> out = new LinkedHashMap<>();
        r.store.rows("tasks").stream().filter(t -> visible(t, u))
                .sorted(Comparator.comparing(t -> String.valueOf(t.get(by)))).forEach(t -> {
                    Map<String, Object> e = new LinkedHashMap<>(t);
                    e.put("finishTimes", finished(r.store, t, u));
                    ((List<Object>) out.computeIfAbsent(String.valueOf(t.get(by)), k -> new ArrayList<>())).add(e);
                });
        return out;
    }

    private static boolean visible(Map<String, Object> t, Map<String, Object> u) {
        return Boolean.TRUE.equals(t.get(senior(u) ? "senior" : "junior"));
    }

    /** finishes this cycle (today for cycle 1, else ever) */
    private static long finished(Store st, Map<String, Object> t, Map<String, Object> u) {
        String today = Store.now().substring(0, 10);
        return st.where("taskLogs", x -> same(x.get("memberId"), u.get("id")) && same(x.get("taskId"), t.get("_id"))
                && (!same(t.get("cycle"), 1) || String.valueOf(x.get("createdAt")).startsWith(today))).size();
    }

    /** counts one finish of a task, pays its reward (face value or cash) and experience; the popup's data or null */
    static Map<String, Object> finishTask(Store st, Map<String, Object> u, String taskId) {
        Map<String, Object> t = st.find("tasks", "_id", taskId);
        if (t == null || !visible(t, u) || finished(st, t, u) >= num(t.get("times"))) return null;
        st.insert("taskLogs", map("memberId", u.get("id"), "taskId", taskId));
        String reward = String.valueOf(t.get("reward"));
        boolean face = same(t.get("rewardType"), 0);
        if (face) ShopApi.addFace(st, u, 0, (long) num(reward), String.valueOf(t.get("name")));
        else credit(st, u, 1, num(reward), false, null, String.valueOf(t.get("name")), null);
        long exp = (long) num(t.get("exp"));
        st.insert("expLogs", map("memberId", u.get("id"), "value", exp, "remark", t.get("name")));
        u.put("exp", (long) num(u.get("exp")) + exp);
        for (Map<String, Object> l : st.rows("levels")) {
            if (num(u.get("exp")) >= num(l.get("min"))) u.put("level", l.get("level"));
        }
        return map("title", t.get("name"), "faceValue", face ? reward : "0", "exp", String.valueOf(exp), "isNew", true);
    }

    private static Map<String, Object> withTask(Map<String, Object> answer, Map<String, Object> task) {
        if (task != null) answer.put(TASK_KEY, task);
        return answer;
    }

    // ---------------------------------------------------------------- 合伙人, 邀请

    private static boolean senior(Map<String, Object> u) {
        return Boolean.TRUE.equals(u.get("isSenior"));
    }

    /** the user's invite and member code, made once */
    private static String code(Store st, Map<String, Object> u) {
        if (u.get("code") == null) {
            String c;
            do c = "MW" + (1000 + RND.nextInt(9000)); while (st.find("users", "code", c) != null);
            u.put("code", c);
        }
        return (String) u.get("code");
    }

    /** the partner package: goods to an address or a card; paid at once with a card key (payType 5), else by Ping++ */
    private static Object seniorOrderCreate(Req r) {
        Map<String, Object> u = r.user();
        if (senior(u)) throw new Req.Fail("您已经是美玩合伙人了");
        Map<String, Object> inviter = r.store.find("users", "code", r.str("inviteCode", "").toUpperCase());
        if (inviter == null || !senior(inviter)) throw new Req.Fail("邀请码不存在");
        Map<String, Object> pkg = r.store.get("seniorPackages", "productType", r.num("productType", -1));
        boolean goods = same(pkg.get("productType"), 0);
        long payType = r.num("payType", 0);
        if (payType != 1 && payType != 2 && payType != 5) throw new Req.Fail("请选择支付方式");
        String address = "";
        if (goods) {
            for (String k : new String[]{"linkman", "mobile", "areaId", "addressStr"}) r.need(k);
            address = r.str("addressStr");
        }
        Map<String, Object> key = null;
        if (payType == 5) {
            key = r.store.find("cardKeys", "key", r.need("cardPasswd"));
            if (key == null) throw new Req.Fail("密钥无效");
            if (key.get("usedBy") != null) throw new Req.Fail("该密钥已被使用");
        }
        long id = r.store.newId();
        double price = num(pkg.get("price"));
        r.store.insert("orders", map("id", id, "orderId", String.valueOf(id), "memberId", u.get("id"), "userId", u.get("id"), "isSenior", true,
                "status", key != null ? 1L : 0L, "payType", payType, "linkman", goods ? r.str("linkman") : u.get("nickname"),
                "mobile", goods ? r.str("mobile") : u.get("mobile"), "address", address, "addressType", 0L,
                "provinceId", r.num("provinceId", 0), "code", "0", "remark", "", "totalPrice", price, "currPrice", price,
                "discountPrice", 0.0, "balance", 0.0, "postage", 0.0, "seniorDiscount", 0.0, "seniorDiscountPrice", 0.0,
                "inviterId", inviter.get("id"), "orderProducts", List.of(map("productId", pkg.get("_id"), "name", pkg.get("name"),
                        "image", pkg.get("image"), "standardId", "", "standardName", "", "price", price,
                        "marketPrice", pkg.get("marketPrice"), "qty", 1L, "type", 0L))));
        Map<String, Object> task = null;
        if (key != null) {
            task = finishTask(r.store, u, "t5");
            key.put("usedBy", u.get("id"));
            u.put("isSenior", true);
            u.put("seniorLevel", 1L);
            u.put("parentId", inviter.get("id"));
            u.put("boundAt", Store.now());
            credit(r.store, inviter, 9, num(pkg.get("inviteReward")), false, String.valueOf(id), "邀请大使 " + u.get("nickname"), u.get("id"));
            r.store.insert("exploits", map("memberId", inviter.get("id"), "fromId", u.get("id"), "type", 1L, "value", price,
                    "frozen", false, "ref", String.valueOf(id), "remark", "邀请大使业绩", "updatedAt", Store.now()));
        }
        return withTask(Req.ok(String.valueOf(id)), task);
    }

    static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    private static BufferedImage image(BitMatrix m, int w, int h, int x0, int y0, Color bg) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.dispose();
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x0 + x, y0 + y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        return img;
    }

    static byte[] png(BitMatrix m) throws Exception {
        return png(image(m, m.getWidth(), m.getHeight(), 0, 0, Color.WHITE));
    }

    private static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    /** a poster with the QR of the user's code, stored as a file; answers its path */
    private static Object poster(Req r) throws Exception {
        Map<String, Object> u = r.user();
        String path = "/poster/" + u.get("id") + ".png";
        r.store.files.put(path, png(image(qr(code(r.store, u), 360), 540, 960, 90, 520, new Color(0xFF587F))));
        return Req.ok(path);
    }

    // ---------------------------------------------------------------- 大使中心

    /** the users bound to the ambassador; ambassadors only (true), users only (false) or all (null) */
    private static List<Map<String, Object>> members(Req r, Map<String, Object> u, Boolean seniors) {
        return newest(r.store.where("users", m -> same(m.get("parentId"), u.get("id")) && (seniors == null || seniors == senior(m))));
    }

    /** one of the ambassador's users by id, else refused */
    private static Map<String, Object> member(Req r, Map<String, Object> u, Object id) {
        Map<String, Object> m = r.store.find("users", "id", id);
        if (m == null || !same(m.get("parentId"), u.get("id"))) throw new Req.Fail("该用户不是您的会员");
        return m;
    }

    private static Object seniorStat(Req r) {
        Map<String, Object> u = r.user();
        return Req.ok(map("seniorNotice", "", "ambassadorNums", String.valueOf(members(r, u, true).size()),
                "memberNumbers", String.valueOf(members(r, u, false).size()), "balance", money(balance(r.store, u)),
                "totalMoney", money(sum(r.store, "exploits", u, x -> true)),
                "totalIncome", money(sum(r.store, "moneyLogs", u, x -> num(x.get("value")) > 0))));
    }

    private static Object exploitStat(Req r) {
        Map<String, Object> u = r.user();
        String month = Store.now().substring(0, 7);
        return Req.ok(map("frozenExploit", money(sum(r.store, "exploits", u, MoneyApi::frozen)),
                "totalExploit", money(sum(r.store, "exploits", u, x -> true)),
                "monthExploit", money(sum(r.store, "exploits", u, x -> String.valueOf(x.get("createdAt")).startsWith(month))),
                "directExploit", money(sum(r.store, "exploits", u, x -> same(x.get("type"), 0))),
                "indirectExploit", money(sum(r.store, "exploits", u, x -> same(x.get("type"), 2))),
                "inviteExploit", money(sum(r.store, "exploits", u, x -> same(x.get("type"), 1)))));
    }

    private static Object moneyTotalIncomeList(Req r) {
        Map<String, Object> u = r.user();
        String month = Store.now().substring(0, 7);
        Function<Integer, String> type = t -> money(sum(r.store, "moneyLogs", u, x -> same(x.get("type"), t)));
        return Req.ok(map("totalIncome", money(sum(r.store, "moneyLogs", u, MoneyApi::income)),
                "monthIncome", money(sum(r.store, "moneyLogs", u, x -> income(x) && String.valueOf(x.get("createdAt")).startsWith(month))),
                "unconfirmIncome", money(sum(r.store, "moneyLogs", u, x -> income(x) && frozen(x))),
                "detailIncome", map("directIncome", type.apply(0), "indirectIncome", type.apply(7), "inviteAmbaIncome", type.apply(9),
                        "inviteMemberIncome", type.apply(8), "representIncome", type.apply(2), "taskIncome", type.apply(1))));
    }

    /** yesterday's income by the old kinds: 0 sales, 1 task, 2 invite, 3 other */
    private static Object moneyYesterdayList(Req r) {
        Map<String, Object> u = r.user();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        Map<Long, double[]> kinds = new LinkedHashMap<>();
        for (Map<String, Object> x : r.store.where("moneyLogs", x -> same(x.get("memberId"), u.get("id")) && income(x)
                && String.valueOf(x.get("createdAt")).startsWith(day))) {
            long t = (long) num(x.get("type"));
            double[] v = kinds.computeIfAbsent(t == 0 || t == 7 ? 0 : t == 1 ? 1 : t == 8 || t == 9 ? 2 : 3L, k -> new double[2]);
            v[frozen(x) ? 1 : 0] += num(x.get("value"));
        }
        return Req.ok(kinds.entrySet().stream().map(e -> map("type", e.getKey(), "value", e.getValue()[0], "frozen", e.getValue()[1]))
                .collect(Collectors.toList()));
    }

    /** an order of one of the ambassador's users, by ledger row id (type 1 income, 2 performance) or order id */
    private static Object myMemberOrder(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> row = r.store.find("2".equals(r.str("type")) ? "exploits" : "moneyLogs", "id", r.seg("id"));
        Object ref = row != null && same(row.get("memberId"), u.get("id")) ? row.get("ref") : r.seg("id");
        Map<String, Object> o = order(r.store, ref);
        if (o == null || (row == null && !same(r.store.get("users", "id", o.get("memberId")).get("parentId"), u.get("id")))) {
            throw new Req.Fail("订单不存在");
        }
        return Req.ok(map("orderId", o.get("orderId"), "status", o.get("status"), "linkman", o.get("linkman"), "mobile",
                o.get("mobile"), "address", o.get("address"), "createdAt", o.get("createdAt"), "orderProducts", o.get("orderProducts")));
    }

    private static Map<String, Object> order(Store st, Object orderId) {
        return st.find("orders", "orderId", orderId);
    }

    /** the user's own order, or one of a user he serves (its logs: ShopApi.orderLogs) */
    static Map<String, Object> servedOrder(Req r, String orderId) {
        Map<String, Object> u = r.user();
        Map<String, Object> o = order(r.store, orderId);
        Map<String, Object> m = o == null ? null : r.store.find("users", "id", o.get("memberId"));
        if (o == null || !(ShopApi.mine(o, u) || (m != null && same(m.get("parentId"), u.get("id"))))) throw new Req.Fail("订单不存在");
        return o;
    }

    /** the orders my users placed, with my commission on each */
    private static Object myMembersOrderList(Req r) {
        Map<String, Object> u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : list(r, "moneyLogs", "memberId", u, x -> (same(x.get("type"), 0) || same(x.get("type"), 7)))) {
            Map<String, Object> o = order(r.store, x.get("ref"));
            if (o == null) continue;
            Map<String, Object> m = r.store.find("users", "id", o.get("memberId"));
            rows.add(map("orderId", o.get("orderId"), "createdAt", o.get("createdAt"), "memberInfo", map("nickName",
                    m == null ? "" : m.get("nickname")), "memberMoney", map("value", money(num(x.get("value")))), "orderProducts", o.get("orderProducts")));
        }
        return Req.ok(map("count", rows.size(), "rows", r.page(rows, 0)));
    }

    /** type 1 my ambassadors, type 0 my users (with the places left); without type the old plain list */
    private static Object myMembers(Req r) {
        Map<String, Object> u = r.user();
        if (r.str("type", "").isEmpty()) {
            // the old list prints lastLogin as it comes: a date in the form its screen shows dates
            return Req.ok(members(r, u, null).stream().map(m -> map("id", m.get("id"), "nickName", m.get("nickname"), "mobile",
                    m.get("mobile"), "lastLogin", m.get("lastLogin") == null ? null
                            : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms(m.get("lastLogin")))),
                    "createdAt", m.getOrDefault("boundAt", m.get("createdAt"))))
                    .collect(Collectors.toList()));
        }
        boolean seniors = r.num("type", 0) == 1;
        List<Map<String, Object>> all = members(r, u, seniors);
        List<Object> rows = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> m : all) {
            double profit = sum(r.store, "moneyLogs", u, x -> same(x.get("fromId"), m.get("id")) && income(x));
            total += profit;
            rows.add(map("createdAt", m.getOrDefault("boundAt", m.get("createdAt")), "profit", money(profit), "member",
                    map("id", String.valueOf(m.get("id")), "headImg", m.get("headimgurl"), "nickName", m.get("nickname"),
                            "lastLogin", lastLogin(m), "level", m.get("level"),
                            "seniorMember", senior(m) ? map("level", m.get("seniorLevel")) : null)));
        }
        return Req.ok(map("count", all.size(), "totalIncome", money(total),
                "left", Math.max(0, MEMBER_QUOTA - members(r, u, false).size()), "rows", r.page(rows, 0)));
    }

    private static Object mymemberUnbind(Req r) {
        Map<String, Object> m = member(r, r.user(), r.need("memberId"));
        if (senior(m)) throw new Req.Fail("不能解绑大使");
        m.put("parentId", null);
        m.remove("boundAt");
        return Req.ok(null);
    }

    private static String lastLogin(Map<String, Object> m) {
        Object t = m.get("lastLogin");
        return t == null ? null : String.valueOf(ms(t));
    }

    // ---------------------------------------------------------------- 余额, 提现, 实名认证

    private static Object cashInfoSave(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> c = r.store.find("cashInfos", "memberId", u.get("id"));
        if (c == null) c = r.store.insert("cashInfos", map("memberId", u.get("id")));
        for (String k : new String[]{"name", "idcard", "alipay", "passwd"}) c.put(k, r.need(k));
        return Req.ok(map("name", c.get("name"), "alipay", c.get("alipay"), "passwd", c.get("passwd"), "idcard", c.get("idcard")));
    }

    /** JSON: a new or rejected verification goes to review (status "0") */
    private static Object idcardVerify(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> v = r.store.find("idcards", "memberId", u.get("id"));
        if (v != null && "1".equals(v.get("status"))) throw new Req.Fail("您已通过实名认证");
        if (v != null && "0".equals(v.get("status"))) throw new Req.Fail("认证正在审核中，请稍后");
        String year = r.need("schoolYear").replaceAll("\\D", "");
        JsonArray img = r.json != null && r.json.has("img") ? r.json.getAsJsonArray("img") : new JsonArray();
        if (img.size() == 0 || img.get(0).isJsonNull() || img.get(0).getAsString().isEmpty()) throw new Req.Fail("请上传照片");
        if (v == null) v = r.store.insert("idcards", map("memberId", u.get("id")));
        for (String k : new String[]{"name", "idCard", "schoolId", "school"}) v.put(k, r.need(k));
        for (String k : new String[]{"department", "dormitory", "weixin", "qq", "email", "alipay"}) v.put(k, r.str(k, ""));
        v.put("schoolYear", ms(year.substring(0, Math.min(4, year.length())) + "-01-01 00:00:00"));
        v.put("img", List.of(img.get(0).getAsString()));
        v.put("status", "0");
        v.put("remark", "");
        return Req.ok(null);
    }

    private static Object takeMoney(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> c = r.store.find("cashInfos", "memberId", u.get("id"));
        Map<String, Object> v = r.store.find("idcards", "memberId", u.get("id"));
        if (v == null || !"1".equals(v.get("status"))) throw new Req.Fail("提现需要先通过实名认证");
        if (c == null) throw new Req.Fail("请先设置提现账号");
        double price;
        try {
            price = Double.parseDouble(r.need("price"));
        } catch (NumberFormatException e) {
            throw new Req.Fail("请输入正确的金额");
        }
        if (!r.need("passwd").equalsIgnoreCase(String.valueOf(c.get("passwd")))) throw new Req.Fail("提现密码错误");
        if (price <= 0) throw new Req.Fail("请输入正确的金额");
        if (price > balance(r.store, u)) throw new Req.Fail("余额不足");
        Map<String, Object> t = r.store.insert("takeMoneys", map("memberId", u.get("id"), "price", price, "status", 0L,
                "updatedAt", Store.now()));
        credit(r.store, u, 4, -price, false, String.valueOf(t.get("id")), "申请提现", null);
        return Req.ok(map("price", price));
    }

    /** a pending withdrawal is cancelled and its money returns; "false" when it is no longer pending */
    private static Object takeMoneyCancel(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> t = own(r, "takeMoneys", "memberId");
        if (!same(t.get("status"), 0)) return Req.ok("false");
        t.put("status", -1L);
        t.put("updatedAt", Store.now());
        credit(r.store, u, 6, num(t.get("price")), false, String.valueOf(t.get("id")), "取消提现退回", null);
        return Req.ok("true");
    }

    /** ledger row to the user; credited rows change the balance at once, frozen ones do not */
    static void credit(Store st, Map<String, Object> u, int type, double value, boolean frozen, Object ref, String remark, Object fromId) {
        balance(st, u);
        st.insert("moneyLogs", map("memberId", u.get("id"), "fromId", fromId, "type", (long) type, "value", value,
                "frozen", frozen, "ref", ref, "remark", remark, "updatedAt", Store.now()));
        if (!frozen) u.put("balance", num(u.get("balance")) + value);
    }

    static double balance(Store st, Map<String, Object> u) {
        if (u.get("balance") == null) u.put("balance", sum(st, "moneyLogs", u, x -> !frozen(x)));
        return num(u.get("balance"));
    }

    /** a page of money, performance or experience rows: income true/false/"", type, frozen 0/1 */
    private static Object ledger(Req r, String table) {
        String income = r.str("income", ""), type = r.str("type", ""), frozen = r.str("frozen", "");
        return page(r, list(r, table, "memberId", r.user(), x -> (income.isEmpty() || income.equals("true") == num(x.get("value")) > 0)
                && (type.isEmpty() || same(x.get("type"), type)) && (frozen.isEmpty() || frozen.equals("1") == frozen(x))), MoneyApi::row);
    }

    private static Map<String, Object> row(Map<String, Object> x) {
        Object v = x.get("value");
        return map("id", x.get("id") == null ? null : String.valueOf(x.get("id")), "type", x.getOrDefault("type", 0L), "value", v instanceof Double ? money((Double) v) : v,
                "frozen", frozen(x), "ref", x.get("ref"), "remark", x.get("remark"), "createdAt", x.get("createdAt"),
                "updatedAt", x.getOrDefault("updatedAt", x.get("createdAt")));
    }

    // ---------------------------------------------------------------- helpers

    private static boolean frozen(Map<String, Object> x) {
        return Boolean.TRUE.equals(x.get("frozen"));
    }

    private static boolean income(Map<String, Object> x) {
        return num(x.get("value")) > 0;
    }

    /** the user's rows of a table (by the owner key), newest first */
    private static List<Map<String, Object>> list(Req r, String table, String owner, Map<String, Object> u, Predicate<Map<String, Object>> p) {
        return newest(r.store.where(table, x -> same(x.get(owner), u.get("id")) && p.test(x)));
    }

    /** the row of the {id} segment, when the user owns it (by the owner key) */
    private static Map<String, Object> own(Req r, String table, String owner) {
        Map<String, Object> u = r.user();
        Map<String, Object> x = r.store.get(table, "id", r.seg("id"));
        if (!same(x.get(owner), u.get("id"))) throw new Req.Fail("记录不存在");
        return x;
    }

    private static Map<String, Object> page(Req r, List<Map<String, Object>> all, Function<Map<String, Object>, Object> f) {
        return Req.ok(map("count", all.size(), "rows", r.page(all, 0).stream().map(f).collect(Collectors.toList())));
    }

    private static double sum(Store st, String table, Map<String, Object> u, Predicate<Map<String, Object>> p) {
        return sum(st, table, u, p, "value");
    }

    private static double sum(Store st, String table, Map<String, Object> u, Predicate<Map<String, Object>> p, String key) {
        return st.where(table, x -> same(x.get("memberId"), u.get("id")) && p.test(x)).stream().mapToDouble(x -> num(x.get(key))).sum();
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        l.sort(Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("createdAt")))
                .thenComparing(x -> num(x.get("id"))).reversed());
        return l;
    }

    /** the time of the user's first order in ms, 0 when none */
    private static long firstOrder(Store st, Map<String, Object> m) {
        return st.where("orders", o -> same(o.get("memberId"), m.get("id"))).stream()
                .map(o -> ms(o.get("createdAt"))).min(Long::compare).orElse(0L);
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && (a.equals(b) || (a instanceof Number || b instanceof Number ? num(a) == num(b)
                : String.valueOf(a).equals(String.valueOf(b))));
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** a date string or number as ms */
    private static long ms(Object t) {
        if (t instanceof Number) return ((Number) t).longValue();
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(t)).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
