package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import static stubserver.StubServer.map;

/**
 * shop: home, store, product, cart, favourites, addresses, orders, payment, coupons, beauty points.
 * Fields used on user rows: balance (paid orders deduct it), faceValue (share rewards), isSenior and seniorLevel
 * (senior discount); added: shareKey (seniorShare).
 * Rows of a user carry memberId (orders and coupons also userId, as the account area counts them); coupon status
 * 0 unused, 3 used. An order's seniorDiscount is the price factor the pay screen reads (0.95), 0 without one.
 * Reads "posts" (community) and "provinces", "cities", "areas", "schools", "dormitories" (account).
 */
class ShopApi {

    static final Random RND = new Random();

    static void register(StubServer s) {
        long now = System.currentTimeMillis();
        // seed times are relative: events in minutes, coupons in days
        for (Map<String, Object> e : s.store.rows("events")) {
            e.put("startTime", now + l(e.get("startIn")) * 60000L);
            e.put("endTime", now + l(e.get("endIn")) * 60000L);
        }
        for (Map<String, Object> c : s.store.rows("coupons")) {
            c.putIfAbsent("startDate", now + l(c.get("fromDays")) * 86400000L);
            c.putIfAbsent("endDate", now + l(c.get("toDays")) * 86400000L);
        }
        // home and store
        s.route("api/bannerHomeList", ShopApi::bannerHomeList);
        s.route("api/bannerList", r -> Req.ok(banners(r.store, 1, "banner")));
        s.route("api/banner/{type}/list", r -> Req.ok(banners(r.store, l(r.seg("type")), null)));
        s.route("api/specialIndexList", ShopApi::specialIndexList);
        s.route("api/communityExcellentList", ShopApi::communityExcellentList);
        s.route("api/productPromotions", ShopApi::productPromotions);
        s.route("api/productNewPromotions", r -> Req.ok(listRows(r.store, products(r.store, p -> event(r.store, p) != null))));
        s.route("api/promotionsList", r -> paged(r, products(r.store, p -> truth(p.get("promotion")))));
        s.route("api/recommandList", r -> paged(r, products(r.store, p -> truth(p.get("recommend")))));
        s.route("api/hotList", ShopApi::hotList);
        s.route("api/category", ShopApi::category);
        s.route("api/hotTages", ShopApi::hotTages);
        s.route("api/productList", ShopApi::productList);
        s.route("api/detail/{id}/detail", ShopApi::detail);
        // cart and favourites
        s.route("api/addCart", ShopApi::addCart);
        s.route("api/cartTotal", r -> Req.ok(cart(r.store, r.user()).stream().mapToLong(c -> l(c.get("qty"))).sum()));
        s.route("api/cartList", r -> Req.ok(cartRows(r.store, r.user())));
        s.route("api/cartMultidel", ShopApi::cartMultidel);
        s.route("api/orderCheck", ShopApi::orderCheck);
        s.route("api/favoriteCheck/{id}/check", r -> Req.ok("" + (favorite(r.store, r.user(), r.seg("id")) != null)));
        s.route("api/favoriteSave", ShopApi::favoriteSave);
        s.route("api/favoriteList", ShopApi::favoriteList);
        s.route("api/favoriteMultiSave", ShopApi::favoriteMultiSave);
        s.route("api/arrivalNotify/{id}/arrivalNotify", ShopApi::arrivalNotify);
        s.route("api/eventNotice", ShopApi::eventNotice);
        // shares
        s.route("api/shareCheck/{id}/check", r -> Req.ok("" + sharedToday(r.store, r.user(), "product", r.seg("id"))));
        s.route("api/shareCheck/{id}/share", r -> Req.ok("" + shareReward(r, "product", product(r.store, r.seg("id")))));
        s.route("api/integralProductShare/{id}/share", r -> Req.ok(list("" + shareReward(r, "integral", product(r.store, r.seg("id"))))));
        s.route("api/seniorShare", ShopApi::seniorShare);
        // addresses
        s.route("api/defAddress", r -> Req.ok(defAddress(r.store, r.user())));
        s.route("api/addressList", ShopApi::addressList);
        s.route("api/addressSave", r -> Req.ok(saveAddress(r, null)));
        s.route("api/addressSetDefault/{id}/{op}", ShopApi::addressOp);
        // orders
        s.route("api/calPostage", r -> Req.ok(money2(postage(r.store, r.num("provinceId", 0), dbl(r.need("totalPrice"))))));
        s.route("api/seniorGrade", ShopApi::seniorGrade);
        s.route("api/orderCreate", ShopApi::orderCreate);
        s.route("api/orderlist", ShopApi::orderlist);
        s.route("api/orderDetail/{id}/detail", r -> Req.ok(orderView(r.store, myOrder(r, r.seg("id")))));
        s.route("api/orderLogs/{id}/logs", ShopApi::orderLogs);
        s.route("api/cancelOrder/{id}/cancel", ShopApi::cancelOrder);
        s.route("api/orderRecived/{id}/recived", ShopApi::orderRecived);
        s.route("api/qrcode", ShopApi::qrcode);
        s.route("api/orderShare", ShopApi::orderShare);
        s.route("api/productCommentSaveAll", ShopApi::productCommentSaveAll);
        s.route("api/myMcommentList", ShopApi::myMcommentList);
        // pay and coupons
        s.route("api/coupons", ShopApi::coupons);
        s.route("api/couponList", ShopApi::couponList);
        s.route("api/couponExchange", ShopApi::couponExchange);
        s.route("api/couponReceive", ShopApi::couponReceive);
        s.route("api/payType/{id}/changePayType", ShopApi::changePayType);
        s.route("api/paySign", ShopApi::paySign);
        // beauty points and the Duiba mall
        s.route("api/faceList", ShopApi::faceList);
        s.route("api/duibaUrl", r -> Req.ok(duiba(r, "")));
        s.route("api/duibaRecord", r -> Req.ok(duiba(r, "record")));
        s.route("api/productIntegral/{id}/detail", r -> Req.ok(duiba(r, "detail/" + product(r.store, r.seg("id")).get("id"))));
        s.route("api/integralProduct/{id}/detail", ShopApi::integralProduct);
    }

    // ---- values ----

    static long l(Object o) {
        return o == null || String.valueOf(o).isEmpty() ? 0 : new BigDecimal(String.valueOf(o)).longValue();
    }

    static double dbl(Object o) {
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            throw new Req.Fail("参数错误");
        }
    }

    static boolean truth(Object o) {
        return o != null && String.valueOf(o).equals("true");
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** "0", "89.5": amounts the app compares as text */
    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String money2(double v) {
        return String.format("%.2f", v);
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    @SuppressWarnings("unchecked")
    static List<Object> listOf(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static boolean mine(Map<String, Object> row, Map<String, Object> u) {
        String id = String.valueOf(u.get("id"));
        return id.equals(String.valueOf(row.get("memberId"))) || id.equals(String.valueOf(row.get("userId")));
    }

    static JsonArray arr(Req r, String name) {
        JsonElement e = r.json == null ? null : r.json.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Object paged(Req r, List<Map<String, Object>> rows) {
        return Req.ok(map("count", rows.size(), "rows", r.page(listRows(r.store, rows), 0)));
    }

    // ---- products ----

    static Map<String, Object> product(Store st, Object id) {
        Map<String, Object> p = st.find("products", "id", id);
        if (p == null) throw new Req.Fail("商品不存在");
        return p;
    }

    /** products on sale (type 0) that pass the filter */
    static List<Map<String, Object>> products(Store st, java.util.function.Predicate<Map<String, Object>> f) {
        return st.where("products", p -> l(p.get("type")) == 0 && l(p.get("status")) == 2 && f.test(p));
    }

    /** the flash sale running now for the product, or null */
    static Map<String, Object> event(Store st, Map<String, Object> p) {
        long now = System.currentTimeMillis();
        for (Map<String, Object> e : st.rows("events")) {
            if (String.valueOf(e.get("product")).equals(String.valueOf(p.get("id")))
                    && l(e.get("startTime")) <= now && now < l(e.get("endTime"))) return e;
        }
        return null;
    }

    static double price(Store st, Map<String, Object> p) {
        Map<String, Object> e = event(st, p);
        return dbl(e != null ? e.get("price") : p.get("price"));
    }

    static List<Object> standards(Map<String, Object> p) {
        return listOf(p.get("standards"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> standard(Map<String, Object> p, Object sid) {
        for (Object o : standards(p)) {
            Map<String, Object> s = (Map<String, Object>) o;
            if (String.valueOf(s.get("id")).equals(String.valueOf(sid))) return s;
        }
        throw new Req.Fail("商品规格不存在");
    }

    @SuppressWarnings("unchecked")
    static long inventory(Map<String, Object> p) {
        return standards(p).stream().mapToLong(s -> l(((Map<String, Object>) s).get("inventory"))).sum();
    }

    static String image(Map<String, Object> p) {
        List<Object> images = listOf(p.get("images"));
        return images.isEmpty() ? "" : String.valueOf(images.get(0));
    }

    /** one row shape for every product list model (ProductList, PromotionsList, HotSellList, ...) */
    static Map<String, Object> listRow(Store st, Map<String, Object> p) {
        Map<String, Object> e = event(st, p);
        double price = dbl(p.get("price")), market = dbl(p.get("marketPrice"));
        return map("_id", "" + p.get("id"), "name", p.get("name"), "images", image(p),
                "introduction", p.get("introduction"), "price", price, "marketPrice", market,
                "discount", String.format("%.1f", market > 0 ? price / market * 10 : 10),
                "buyCount", l(p.get("buyCount")), "inventoryCount", inventory(p), "onPromotion", e != null,
                "eventId", e == null ? null : "" + e.get("id"), "endTime", e == null ? 0 : l(e.get("endTime")),
                "canTry", false, "isNew", false);
    }

    static List<Map<String, Object>> listRows(Store st, List<Map<String, Object>> ps) {
        return ps.stream().map(p -> listRow(st, p)).collect(Collectors.toList());
    }

    static Object detail(Req r) {
        Map<String, Object> p = product(r.store, r.seg("id"));
        Map<String, Object> u = r.userOrNull();
        Map<String, Object> e = event(r.store, p);
        boolean sub = u != null && r.store.where("arrivalNotices", n -> mine(n, u) && n.get("product").equals(p.get("id"))).size() > 0;
        return Req.ok(map("name", p.get("name"), "price", price(r.store, p), "introduction", p.get("introduction"),
                "desc", p.get("desc"), "status", l(p.get("status")), "hasSubscribe", sub, "images", p.get("images"),
                "standards", p.get("standards"), "event", e == null ? null
                        : map("eventId", "" + e.get("id"), "price", dbl(e.get("price")), "startTime", e.get("startTime"), "endTime", e.get("endTime"))));
    }

    static Object productList(Req r) {
        String cat = r.str("category", "");
        List<String> tags = new ArrayList<>();
        for (JsonElement t : arr(r, "tags")) if (!t.getAsString().trim().isEmpty()) tags.add(t.getAsString().trim());
        List<Map<String, Object>> ps = products(r.store, p -> {
            if (!cat.isEmpty()) {
                Map<String, Object> c = r.store.find("categories", "id", p.get("category"));
                if (!cat.equals("" + p.get("category")) && (c == null || !cat.equals("" + c.get("parentId")))) return false;
            }
            String text = p.get("name") + " " + p.get("introduction") + " " + p.get("tags");
            return tags.stream().allMatch(text::contains);
        });
        return paged(r, ps);
    }

    static Object hotList(Req r) {
        List<Map<String, Object>> ps = products(r.store, p -> true);
        ps.sort(Comparator.comparingLong((Map<String, Object> p) -> l(p.get("buyCount"))).reversed());
        return Req.ok(map("rows", listRows(r.store, ps.subList(0, Math.min(6, ps.size())))));
    }

    static Object category(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : r.store.where("categories", c -> l(c.get("parentId")) == 0)) {
            List<Object> sub = r.store.where("categories", s -> String.valueOf(s.get("parentId")).equals("" + c.get("id"))).stream()
                    .map(s -> map("id", "" + s.get("id"), "name", s.get("name"), "image", s.get("image"))).collect(Collectors.toList());
            out.add(map("id", c.get("id"), "name", c.get("name"), "image", c.get("image"), "sub", sub));
        }
        return Req.ok(out);
    }

    static Object hotTages(Req r) {
        List<Map<String, Object>> tags = r.store.rows("hotTags");
        return Req.ok(tags.subList(0, (int) Math.min(tags.size(), r.num("limit", 30))).stream()
                .map(t -> map("name", t.get("name"))).collect(Collectors.toList()));
    }

    // ---- home ----

    static List<Object> banners(Store st, long type, String section) {
        return st.where("banners", b -> l(b.get("type")) == type && (section == null || section.equals(b.get("section")))).stream()
                .map(b -> map("image", b.get("image"), "url", b.get("url"), "title", b.get("title"))).collect(Collectors.toList());
    }

    static Object bannerHomeList(Req r) {
        return Req.ok(map("banner", banners(r.store, 1, "banner"), "channel", banners(r.store, 1, "channel"),
                "special", banners(r.store, 1, "special"), "ad", banners(r.store, 1, "ad")));
    }

    static Object specialIndexList(Req r) {
        return Req.ok(r.store.rows("specials").stream().map(s -> map("_id", "" + s.get("id"), "title", s.get("title"), "image", s.get("image"),
                "products", listOf(s.get("products")).stream().map(id -> listRow(r.store, product(r.store, id))).collect(Collectors.toList())))
                .collect(Collectors.toList()));
    }

    /** the home highlights: posts (community area) marked excellent, most WOWed first */
    static Object communityExcellentList(Req r) {
        List<Map<String, Object>> posts = r.store.where("posts", p -> truth(p.get("excellent")));
        posts.sort(Comparator.comparingLong((Map<String, Object> p) -> l(p.get("wowValue"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : posts) {
            Map<String, Object> m = r.store.find("users", "id", p.get("memberId"));
            out.add(map("cardDetail", map("_id", "" + p.get("id"), "type", l(p.get("type")), "wowValue", l(p.get("wowValue")),
                    "image", listOf(p.get("image")), "content", listOf(p.get("content"))),
                    "memberInfo", m == null ? null : AccountApi.member(r.store, m)));
        }
        return Req.ok(out);
    }

    /** flash sales running now, or (status=0) those still to come */
    static Object productPromotions(Req r) {
        Map<String, Object> u = r.userOrNull();
        long now = System.currentTimeMillis();
        boolean coming = r.str("status", "").equals("0");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : r.store.rows("events")) {
            long start = l(e.get("startTime")), end = l(e.get("endTime"));
            if (coming ? start <= now : (start > now || end <= now)) continue;
            Map<String, Object> p = product(r.store, e.get("product"));
            rows.add(map("_id", "" + p.get("id"), "eventId", "" + e.get("id"), "name", p.get("name"), "images", image(p),
                    "price", dbl(e.get("price")), "marketPrice", dbl(p.get("marketPrice")), "inventoryCount", inventory(p),
                    "startTime", start, "endTime", end,
                    "isNotice", u != null && !r.store.where("eventNotices", n -> mine(n, u) && n.get("eventId").equals(e.get("id"))).isEmpty()));
        }
        rows.sort(Comparator.comparingLong(m -> l(m.get(coming ? "startTime" : "endTime"))));
        return Req.ok(map("count", rows.size(), "rows", r.page(rows, 0)));
    }

    /** remind me of a coming flash sale; asked again, the reminder is cleared */
    static Object eventNotice(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> e = r.store.get("events", "id", r.need("eventId"));
        if (l(e.get("startTime")) <= System.currentTimeMillis()) throw new Req.Fail("秒杀已开始");
        List<Map<String, Object>> set = r.store.where("eventNotices", n -> mine(n, u) && n.get("eventId").equals(e.get("id")));
        if (set.isEmpty()) r.store.insert("eventNotices", map("memberId", u.get("id"), "eventId", e.get("id")));
        else r.store.rows("eventNotices").removeAll(set);
        return Req.ok(set.isEmpty());
    }

    // ---- cart ----

    static List<Map<String, Object>> cart(Store st, Map<String, Object> u) {
        return st.where("carts", c -> mine(c, u));
    }

    static Map<String, Object> cartRow(Store st, Map<String, Object> c) {
        Map<String, Object> p = product(st, c.get("product"));
        Map<String, Object> s = standard(p, c.get("standard"));
        return map("_id", "" + c.get("id"), "product", "" + p.get("id"), "standard", l(s.get("id")), "qty", l(c.get("qty")),
                "type", l(p.get("type")), "price", price(st, p), "marketPrice", dbl(p.get("marketPrice")), "expireDate", c.get("expireDate"),
                "image", image(p), "productName", p.get("name"), "standardName", s.get("name"),
                "member", l(c.get("memberId")), "createdAt", c.get("createdAt"), "updatedAt", c.get("updatedAt"), "__v", 0);
    }

    static List<Map<String, Object>> cartRows(Store st, Map<String, Object> u) {
        return cart(st, u).stream().map(c -> cartRow(st, c)).collect(Collectors.toList());
    }

    /** qty is added to the line (negative takes away); a line at 0 is removed */
    static Object addCart(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> p = product(r.store, r.need("productId"));
        Map<String, Object> s = standard(p, r.need("standardId"));
        long qty = r.num("qty", 0);
        if (qty == 0) throw new Req.Fail("缺少参数 qty");
        if (l(p.get("status")) != 2) throw new Req.Fail("商品已下架");
        Map<String, Object> c = cart(r.store, u).stream().filter(x -> x.get("product").equals(p.get("id"))
                && String.valueOf(x.get("standard")).equals("" + s.get("id"))).findFirst().orElse(null);
        long n = (c == null ? 0 : l(c.get("qty"))) + qty;
        if (n > l(s.get("inventory"))) throw new Req.Fail("库存不足");
        if (c == null) {
            if (n <= 0) throw new Req.Fail("购物车中没有该商品");
            // a redemption or gift line keeps a day (ms); ordinary lines have no expiry
            c = r.store.insert("carts", map("memberId", u.get("id"), "product", p.get("id"), "standard", s.get("id"), "qty", n,
                    "expireDate", l(p.get("type")) == 0 ? null : System.currentTimeMillis() + 86400000L));
        }
        c.put("qty", n);
        c.put("updatedAt", Store.now());
        if (n <= 0) r.store.rows("carts").remove(c);
        return Req.ok(cartRow(r.store, c));
    }

    static Object cartMultidel(Req r) {
        Map<String, Object> u = r.user();
        JsonArray ps = arr(r, "products");
        if (ps.size() == 0) throw new Req.Fail("请先选择商品");
        for (JsonElement e : ps) {
            JsonObject o = e.getAsJsonObject();
            r.store.rows("carts").removeIf(c -> mine(c, u) && String.valueOf(c.get("product")).equals(str(o, "product"))
                    && String.valueOf(c.get("standard")).equals(str(o, "standard")));
        }
        return Req.ok(cartRows(r.store, u));
    }

    /** checks the lines of an order to be (stock, cart) and prices them */
    @SuppressWarnings("unchecked")
    static Object orderCheck(Req r) {
        Map<String, Object> u = r.user();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> line : lines(r, u)) {
            Map<String, Object> p = (Map<String, Object>) line.get("p"), s = (Map<String, Object>) line.get("s");
            Map<String, Object> e = event(r.store, p);
            out.add(map("qty", line.get("qty"),
                    "product", map("_id", "" + p.get("id"), "name", p.get("name"), "type", l(p.get("type")), "price", dbl(p.get("price")), "images", p.get("images")),
                    "standard", map("id", "" + s.get("id"), "name", s.get("name")),
                    "cart", map("_id", line.get("cartId")),
                    "productEvent", e == null ? null : map("price", dbl(e.get("price")))));
        }
        return Req.ok(out);
    }

    /** the orderProducts of a JSON body, each with its product p, standard s, qty and cartId */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> lines(Req r, Map<String, Object> u) {
        JsonArray ops = arr(r, "orderProducts");
        if (ops.size() == 0) throw new Req.Fail("请先选择商品");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement el : ops) {
            JsonObject o = el.getAsJsonObject();
            Map<String, Object> p = product(r.store, str(o, "product"));
            Map<String, Object> s = standard(p, str(o, "standard"));
            long qty = l(str(o, "qty"));
            String cartId = str(o, "cartId");
            if (qty <= 0) throw new Req.Fail("购买数量有误");
            if (l(p.get("status")) != 2) throw new Req.Fail(p.get("name") + " 已下架");
            if (qty > l(s.get("inventory"))) throw new Req.Fail(p.get("name") + " 库存不足");
            if (!cartId.isEmpty() && !cartId.equals("null")) {
                Map<String, Object> c = r.store.find("carts", "id", cartId);
                if (c == null || !mine(c, u)) throw new Req.Fail("购物车已更新，请刷新");
            }
            out.add(map("p", p, "s", s, "qty", qty, "cartId", cartId));
        }
        return out;
    }

    // ---- favourites, reminders ----

    static Map<String, Object> favorite(Store st, Map<String, Object> u, Object product) {
        return st.where("favorites", f -> mine(f, u) && String.valueOf(f.get("product")).equals(String.valueOf(product))).stream().findFirst().orElse(null);
    }

    static void addFavorite(Store st, Map<String, Object> u, Map<String, Object> p) {
        if (favorite(st, u, p.get("id")) == null) st.insert("favorites", map("memberId", u.get("id"), "product", p.get("id")));
    }

    static Object favoriteSave(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> p = product(r.store, r.need("product"));
        Map<String, Object> f = favorite(r.store, u, p.get("id"));
        if (f != null) r.store.rows("favorites").remove(f);
        else addFavorite(r.store, u, p);
        return Req.ok(map("isDelete", f != null));
    }

    static Object favoriteMultiSave(Req r) {
        Map<String, Object> u = r.user();
        JsonArray ps = arr(r, "products");
        if (ps.size() == 0) throw new Req.Fail("请先选择商品");
        for (JsonElement e : ps) addFavorite(r.store, u, product(r.store, e.getAsString()));
        return Req.ok(null);
    }

    static Object favoriteList(Req r) {
        Map<String, Object> u = r.user();
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> fs = r.store.where("favorites", f -> mine(f, u));
        for (int i = fs.size() - 1; i >= 0; i--) {
            Map<String, Object> row = listRow(r.store, product(r.store, fs.get(i).get("product")));
            row.put("createdAt", fs.get(i).get("createdAt"));
            rows.add(row);
        }
        return Req.ok(map("rows", rows));
    }

    /** tell me when it is back in stock (it is favourited too) */
    static Object arrivalNotify(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> p = product(r.store, r.seg("id"));
        if (l(p.get("status")) == 2 && inventory(p) > 0) throw new Req.Fail("商品有货，无需提醒");
        if (!r.store.where("arrivalNotices", n -> mine(n, u) && n.get("product").equals(p.get("id"))).isEmpty())
            throw new Req.Fail("已设置到货提醒");
        r.store.insert("arrivalNotices", map("memberId", u.get("id"), "product", p.get("id")));
        addFavorite(r.store, u, p);
        return Req.ok(null);
    }

    // ---- shares and beauty points ----

    static boolean sharedToday(Store st, Map<String, Object> u, String kind, Object id) {
        String day = Store.now().substring(0, 10);
        return st.where("shares", s -> mine(s, u) && kind.equals(s.get("kind")) && String.valueOf(id).equals(String.valueOf(s.get("target")))
                && String.valueOf(s.get("createdAt")).startsWith(day)).size() > 0;
    }

    /** the first share of a product a day earns 5 face value */
    static long shareReward(Req r, String kind, Map<String, Object> p) {
        Map<String, Object> u = r.user();
        long value = sharedToday(r.store, u, kind, p.get("id")) ? 0 : 5;
        r.store.insert("shares", map("memberId", u.get("id"), "kind", kind, "target", p.get("id")));
        if (value > 0) addFace(r.store, u, 2, value, "分享商品");
        return value;
    }

    static void addFace(Store st, Map<String, Object> u, long type, long value, String remark) {
        st.insert("faces", map("memberId", u.get("id"), "type", type, "value", value, "remark", remark, "updatedAt", Store.now()));
        u.put("faceValue", l(u.get("faceValue")) + value);
        // earned points count toward the cumulative value too
        if (value > 0) u.put("faceValueTotal", l(u.get("faceValueTotal")) + value);
    }

    /** the key a shared link carries, one per user */
    static Object seniorShare(Req r) {
        Map<String, Object> u = r.user();
        u.putIfAbsent("shareKey", String.format("%08x", RND.nextInt()) + u.get("id"));
        r.store.insert("shares", map("memberId", u.get("id"), "kind", "link", "target", u.get("shareKey")));
        return Req.ok(u.get("shareKey"));
    }

    static Object faceList(Req r) {
        Map<String, Object> u = r.user();
        List<Map<String, Object>> fs = r.store.where("faces", f -> mine(f, u));
        java.util.Collections.reverse(fs);
        return Req.ok(map("count", fs.size(), "rows", r.page(fs.stream().map(f -> map("type", l(f.get("type")), "value", l(f.get("value")),
                "remark", f.get("remark"), "updatedAt", f.get("updatedAt"))).collect(Collectors.toList()), 0)));
    }

    /** a mall page on this server for the user's points */
    static String duiba(Req r, String page) {
        Map<String, Object> u = r.user();
        return "http://" + r.header("Host") + "/web/duiba?uid=" + u.get("id") + "&credits=" + l(u.get("faceValue"))
                + (page.isEmpty() ? "" : "&dbredirect=" + page);
    }

    static Object integralProduct(Req r) {
        Map<String, Object> p = product(r.store, r.seg("id"));
        if (l(p.get("type")) != 1) throw new Req.Fail("不是积分商品");
        return Req.ok(map("name", p.get("name"), "score", l(p.get("score")), "images", p.get("images")));
    }

    // ---- addresses ----

    static String name(Store st, String table, Object id) {
        Map<String, Object> row = st.find(table, "id", id);
        return row == null ? "" + id : "" + row.get("name");
    }

    static List<Map<String, Object>> addresses(Store st, Map<String, Object> u) {
        return st.where("addresses", a -> mine(a, u) && !truth(a.get("isDelete")));
    }

    static Map<String, Object> addressView(Map<String, Object> a) {
        Map<String, Object> m = map("_id", "" + a.get("id"));
        for (String k : new String[]{"linkman", "mobile", "addressStr", "address", "isDefault", "type", "provinceId", "cityId", "areaId",
                "schoolId", "dormitoryId", "memberId", "isDelete", "createdAt", "updatedAt"}) m.put(k, a.get(k));
        m.put("__v", 0);
        return m;
    }

    static Map<String, Object> defAddress(Store st, Map<String, Object> u) {
        return addresses(st, u).stream().filter(a -> truth(a.get("isDefault"))).map(ShopApi::addressView).findFirst().orElse(null);
    }

    static Object addressList(Req r) {
        String type = r.str("type", "");
        return Req.ok(addresses(r.store, r.user()).stream().filter(a -> type.isEmpty() || type.equals("" + a.get("type")))
                .map(ShopApi::addressView).collect(Collectors.toList()));
    }

    /** new (a == null) or edited address: type 0 in school, 1 out of school */
    static Object saveAddress(Req r, Map<String, Object> a) {
        Map<String, Object> u = r.user();
        long type = l(r.need("type"));
        String linkman = r.need("linkman"), mobile = r.need("mobile"), address = r.need("address");
        if (!mobile.matches("1\\d{10}")) throw new Req.Fail("请输入11位手机号码");
        Map<String, Object> m = map("memberId", u.get("id"), "type", type, "linkman", linkman, "mobile", mobile, "address", address,
                "cityId", l(r.need("cityId")), "isDelete", false, "updatedAt", Store.now());
        if (type == 0) {
            m.put("schoolId", l(r.need("schoolId")));
            m.put("dormitoryId", l(r.need("dormitoryId")));
            m.put("addressStr", name(r.store, "schools", m.get("schoolId")) + " " + name(r.store, "dormitories", m.get("dormitoryId")) + " " + address);
        } else {
            m.put("provinceId", l(r.need("provinceId")));
            m.put("areaId", l(r.need("areaId")));
            m.put("addressStr", name(r.store, "provinces", m.get("provinceId")) + " " + name(r.store, "cities", m.get("cityId")) + " "
                    + name(r.store, "areas", m.get("areaId")) + " " + address);
        }
        for (String k : new String[]{"provinceId", "areaId", "schoolId", "dormitoryId"}) m.putIfAbsent(k, 0L);
        Map<String, Object> old = a;
        boolean def = truth(r.str("isDefault")) || addresses(r.store, u).stream().noneMatch(x -> x != old && truth(x.get("isDefault")));
        if (old == null) a = r.store.insert("addresses", m);
        else a.putAll(m);
        if (def) setDefault(r.store, u, a);
        else a.putIfAbsent("isDefault", false);
        return addressView(a);
    }

    static void setDefault(Store st, Map<String, Object> u, Map<String, Object> a) {
        for (Map<String, Object> x : addresses(st, u)) x.put("isDefault", x == a);
    }

    static Object addressOp(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> a = r.store.get("addresses", "id", r.seg("id"));
        if (!mine(a, u) || truth(a.get("isDelete"))) throw new Req.Fail("地址不存在");
        switch (r.seg("op")) {
            case "update":
                return Req.ok(saveAddress(r, a));
            case "setdefault":
                setDefault(r.store, u, a);
                return Req.ok(addressView(a));
            case "delete":
                a.put("isDelete", true);
                a.put("isDefault", false);
                return Req.ok(addressView(a));
        }
        return null;
    }

    // ---- orders ----

    /** postage of the rule for the province (or the default rule 0); free from freeOver */
    static double postage(Store st, long provinceId, double total) {
        Map<String, Object> rule = st.find("postage", "provinceId", provinceId);
        if (rule == null) rule = st.get("postage", "provinceId", 0);
        return total >= dbl(rule.get("freeOver")) ? 0 : dbl(rule.get("postage"));
    }

    static long seniorLevel(Map<String, Object> u) {
        return truth(u.get("isSenior")) ? l(u.get("seniorLevel")) : 0;
    }

    static double seniorDiscount(Store st, long level) {
        Map<String, Object> g = level <= 0 ? null : st.find("seniorGrades", "level", level);
        return g == null ? 0 : dbl(g.get("discount"));
    }

    /** with a level: the discount of that senior level (checkout); without: every senior level */
    static Object seniorGrade(Req r) {
        String level = r.str("level", "");
        if (level.isEmpty()) return Req.ok(r.store.rows("seniorGrades"));
        return Req.ok(r.store.get("seniorGrades", "level", level));
    }

    @SuppressWarnings("unchecked")
    static Object orderCreate(Req r) {
        Map<String, Object> u = r.user();
        List<Map<String, Object>> lines = lines(r, u);
        String addressId = r.str("addressId", "");
        Map<String, Object> a = addressId.isEmpty() ? null : r.store.find("addresses", "id", addressId);
        if (a == null || !mine(a, u) || truth(a.get("isDelete"))) throw new Req.Fail("请选择收货地址");
        double disc = seniorDiscount(r.store, seniorLevel(u)), total = 0, off = 0;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> p = (Map<String, Object>) line.get("p"), s = (Map<String, Object>) line.get("s");
            long qty = l(line.get("qty"));
            boolean ev = event(r.store, p) != null;
            double price = price(r.store, p);
            total += price * qty;
            if (!ev && l(p.get("type")) == 0) off += price * qty * disc;
            s.put("inventory", l(s.get("inventory")) - qty);
            p.put("buyCount", l(p.get("buyCount")) + qty);
            items.add(map("productId", "" + p.get("id"), "name", p.get("name"), "image", image(p), "standardId", "" + s.get("id"),
                    "standardName", s.get("name"), "price", price, "marketPrice", dbl(p.get("marketPrice")), "qty", qty, "type", l(p.get("type"))));
        }
        long type = l(a.get("type"));
        long id = r.store.newId();
        String orderId = Store.now().replaceAll("\\D", "") + id;
        Map<String, Object> o = r.store.insert("orders", map("id", id, "orderId", orderId, "memberId", u.get("id"), "userId", u.get("id"), "status", 0L,
                "linkman", a.get("linkman"), "mobile", a.get("mobile"), "address", a.get("addressStr"), "addressType", type,
                "provinceId", l(a.get("provinceId")), "code", type == 0 ? String.format("%08d", RND.nextInt(100000000)) : "",
                "remark", r.str("remark", ""), "totalPrice", round2(total), "seniorDiscount", disc > 0 ? round2(1 - disc) : 0.0, "seniorDiscountPrice", round2(off),
                "currPrice", round2(total - off), "postage", type == 0 ? 0.0 : postage(r.store, l(a.get("provinceId")), total),
                "discountPrice", 0.0, "balance", 0.0, "couponId", null, "payType", 0L, "comment", false, "orderProducts", items));
        log(r.store, o, 0);
        return Req.ok(orderId);
    }

    static void log(Store st, Map<String, Object> o, long status) {
        o.put("status", status);
        o.put("updatedAt", Store.now());
        st.insert("orderLogs", map("orderId", o.get("orderId"), "status", status, "updatedAt", Store.now()));
    }

    static Map<String, Object> myOrder(Req r, String orderId) {
        Map<String, Object> u = r.user();
        Map<String, Object> o = r.store.find("orders", "orderId", orderId);
        if (o == null || !mine(o, u)) throw new Req.Fail("订单不存在");
        return o;
    }

    static Map<String, Object> orderView(Store st, Map<String, Object> o) {
        Map<String, Object> m = map();
        for (String k : new String[]{"orderId", "memberId", "status", "createdAt", "linkman", "mobile", "address", "code", "remark",
                "addressType", "provinceId", "comment", "orderProducts"}) m.put(k, o.get(k));
        for (String k : new String[]{"totalPrice", "discountPrice", "currPrice", "balance", "postage", "seniorDiscount", "seniorDiscountPrice"})
            m.put(k, dbl(o.get(k)));
        m.put("memberId", "" + o.get("memberId"));
        return m;
    }

    /** tabs: 0 all, 1 to pay, 2 to receive, 3 done, 4 closed */
    static Object orderlist(Req r) {
        Map<String, Object> u = r.user();
        long tab = r.num("status", 0);
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> os = r.store.where("orders", o -> mine(o, u));
        for (int i = os.size() - 1; i >= 0; i--) {
            long s = l(os.get(i).get("status"));
            if (tab == 0 || tab == 1 && s == 0 || tab == 2 && s >= 1 && s <= 5 || tab == 3 && s == 6 || tab == 4 && s < 0)
                out.add(orderView(r.store, os.get(i)));
        }
        return Req.ok(out);
    }

    /** log times by status, under the keys "1".."6", "-1".."-4" */
    @SuppressWarnings("unchecked")
    static Object orderLogs(Req r) {
        Map<String, Object> o = MoneyApi.servedOrder(r, r.seg("id"));
        Map<String, Object> out = map();
        for (Map<String, Object> g : r.store.where("orderLogs", g -> g.get("orderId").equals(o.get("orderId")))) {
            String k = "" + l(g.get("status"));
            if (!k.equals("0")) ((List<Object>) out.computeIfAbsent(k, x -> new ArrayList<>())).add(map("updatedAt", g.get("updatedAt")));
        }
        return Req.ok(out);
    }

    @SuppressWarnings("unchecked")
    static Object cancelOrder(Req r) {
        Map<String, Object> o = myOrder(r, r.seg("id"));
        if (l(o.get("status")) != 0) throw new Req.Fail("订单不能取消");
        for (Object it : listOf(o.get("orderProducts"))) {
            Map<String, Object> i = (Map<String, Object>) it;
            Map<String, Object> p = r.store.find("products", "id", i.get("productId"));
            if (p == null) continue;
            Map<String, Object> s = standard(p, i.get("standardId"));
            s.put("inventory", l(s.get("inventory")) + l(i.get("qty")));
            p.put("buyCount", l(p.get("buyCount")) - l(i.get("qty")));
        }
        refundBalance(r.store, o);
        log(r.store, o, -2);
        // data stays empty: the list reads it as text, the detail screen as an object
        return Req.ok(null);
    }

    /** only orders sent out of school (status 3-5) are received by the buyer */
    static Object orderRecived(Req r) {
        Map<String, Object> o = myOrder(r, r.seg("id"));
        long s = l(o.get("status"));
        if (s < 3 || s > 5 || l(o.get("addressType")) != 1) throw new Req.Fail("订单当前不能确认收货");
        log(r.store, o, 6);
        return Req.ok(list("1"));
    }

    /** the voucher as a PNG: a QR code of the text, as qrcodeMy draws it */
    static Object qrcode(Req r) throws Exception {
        r.user();
        return Req.ok("data:image/png;base64," + Base64.getEncoder().encodeToString(MoneyApi.png(MoneyApi.qr(r.need("codes"), 300))));
    }

    static Object orderShare(Req r) {
        Map<String, Object> o = myOrder(r, r.need("orderId"));
        if (l(o.get("status")) < 1) throw new Req.Fail("订单未支付");
        o.put("shared", true);
        r.store.insert("shares", map("memberId", o.get("memberId"), "kind", "order", "target", o.get("orderId")));
        return Req.ok(o.get("orderId"));
    }

    @SuppressWarnings("unchecked")
    static Object productCommentSaveAll(Req r) {
        Map<String, Object> o = myOrder(r, r.need("orderId"));
        if (l(o.get("status")) != 6) throw new Req.Fail("订单完成后才能评价");
        if (truth(o.get("comment"))) throw new Req.Fail("订单已评价");
        JsonArray cs = arr(r, "comments");
        if (cs.size() == 0) throw new Req.Fail("请评价商品后提交！");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : cs) {
            JsonObject c = e.getAsJsonObject();
            long stars = l(str(c, "stars"));
            Map<String, Object> item = listOf(o.get("orderProducts")).stream().map(x -> (Map<String, Object>) x)
                    .filter(x -> String.valueOf(x.get("productId")).equals(str(c, "product"))).findFirst().orElse(null);
            if (item == null) throw new Req.Fail("商品不在订单中");
            if (stars < 1 || stars > 5) throw new Req.Fail("请评价商品后提交！");
            rows.add(map("memberId", o.get("memberId"), "orderId", o.get("orderId"), "product", item.get("productId"),
                    "productName", item.get("name"), "img", item.get("image"), "textComment", str(c, "textComment"), "stars", stars,
                    "updatedAt", Store.now()));
        }
        for (Map<String, Object> row : rows) r.store.insert("productComments", row);
        o.put("comment", true);
        return Req.ok(null);
    }

    static Object myMcommentList(Req r) {
        Map<String, Object> u = r.user();
        List<Map<String, Object>> cs = r.store.where("productComments", c -> mine(c, u));
        java.util.Collections.reverse(cs);
        return Req.ok(map("count", cs.size(), "rows", r.page(cs, 0)));
    }

    // ---- coupons ----

    /** as the app asks: 1 usable, 3 used, 4 expired (stored: 0 unused, 3 used) */
    static long couponStatus(Map<String, Object> c) {
        long s = l(c.get("status"));
        return s == 3 ? 3 : l(c.get("endDate")) < System.currentTimeMillis() ? 4 : 1;
    }

    static Map<String, Object> couponView(Map<String, Object> c) {
        return map("id", "" + c.get("id"), "name", c.get("name"), "value", money(dbl(c.get("value"))), "minValue", money(dbl(c.get("minValue"))),
                "startDate", l(c.get("startDate")), "endDate", l(c.get("endDate")), "remark", c.get("remark"), "status", couponStatus(c));
    }

    static List<Map<String, Object>> usable(Store st, Map<String, Object> u, double amount) {
        long now = System.currentTimeMillis();
        return st.where("coupons", c -> mine(c, u) && couponStatus(c) == 1 && l(c.get("startDate")) <= now && dbl(c.get("minValue")) <= amount);
    }

    static Object coupons(Req r) {
        Map<String, Object> o = myOrder(r, r.need("orderId"));
        return Req.ok(usable(r.store, r.user(), dbl(o.get("currPrice"))).stream().map(ShopApi::couponView).collect(Collectors.toList()));
    }

    static Object couponList(Req r) {
        Map<String, Object> u = r.user();
        long status = r.num("status", 1);
        List<Map<String, Object>> cs = r.store.where("coupons", c -> mine(c, u) && couponStatus(c) == status);
        java.util.Collections.reverse(cs);
        return Req.ok(map("count", cs.size(), "rows", r.page(cs.stream().map(ShopApi::couponView).collect(Collectors.toList()), 0)));
    }

    static Map<String, Object> giveCoupon(Store st, Map<String, Object> u, Object typeId) {
        Map<String, Object> t = st.get("couponTypes", "id", typeId);
        long now = System.currentTimeMillis();
        return st.insert("coupons", map("memberId", u.get("id"), "userId", u.get("id"), "couponType", t.get("id"), "name", t.get("name"), "value", t.get("value"),
                "minValue", t.get("minValue"), "remark", t.get("remark"), "status", 0L, "startDate", now,
                "endDate", now + l(t.get("days")) * 86400000L));
    }

    /** a redeem code gives its coupon once */
    static Object couponExchange(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> code = r.store.find("couponCodes", "code", r.need("code").trim().toUpperCase());
        if (code == null) throw new Req.Fail("兑换码无效");
        if (code.get("memberId") != null) throw new Req.Fail("兑换码已被使用");
        code.put("memberId", u.get("id"));
        return Req.ok(couponView(giveCoupon(r.store, u, code.get("coupon"))));
    }

    /** the red packet of a post's product: once a user a post, not on one's own post */
    static Object couponReceive(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> post = r.store.find("posts", "id", r.need("cardId"));
        if (post == null) throw new Req.Fail("帖子不存在");
        if (mine(post, u)) throw new Req.Fail("不能领取自己帖子的红包");
        String product = "" + product(r.store, r.need("product")).get("id");
        if (listOf(post.get("content")).stream().noneMatch(c -> c instanceof Map && product.equals(String.valueOf(((Map<?, ?>) c).get("data")))
                && l(((Map<?, ?>) c).get("type")) == 2)) throw new Req.Fail("帖子中没有该商品");
        if (!r.store.where("coupons", c -> mine(c, u) && String.valueOf(post.get("id")).equals(String.valueOf(c.get("cardId")))).isEmpty())
            throw new Req.Fail("已经领取过了");
        Map<String, Object> c = giveCoupon(r.store, u, r.store.get("couponTypes", "forCard", true).get("id"));
        c.put("cardId", post.get("id"));
        return Req.ok(money(dbl(c.get("value"))));
    }

    // ---- pay ----

    static void refundBalance(Store st, Map<String, Object> o) {
        Map<String, Object> u = st.find("users", "id", o.get("memberId"));
        if (u != null && dbl(o.get("balance")) > 0) u.put("balance", round2(dbl(u.get("balance")) + dbl(o.get("balance"))));
        o.put("balance", 0.0);
    }

    /**
     * coupon and balance chosen for the order; what is left is charged by Ping++, nothing left pays it.
     * A coupon comes off currPrice (the final price); a request without one keeps the order's coupon.
     */
    static Object changePayType(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> o = myOrder(r, r.seg("id"));
        if (l(o.get("status")) != 0) throw new Req.Fail("该订单已付款");
        long payType = r.num("payType", 0);
        if (payType != 1 && payType != 2 && payType != 5) throw new Req.Fail("请选择支付方式");
        o.put("payType", payType);
        String couponId = r.str("couponId", "");
        if (!couponId.isEmpty()) {
            double before = dbl(o.get("currPrice")) + dbl(o.get("discountPrice"));
            Map<String, Object> c = usable(r.store, u, before).stream()
                    .filter(x -> String.valueOf(x.get("id")).equals(couponId)).findFirst().orElseThrow(() -> new Req.Fail("红包不可用"));
            o.put("couponId", c.get("id"));
            o.put("discountPrice", dbl(c.get("value")));
            o.put("currPrice", round2(before - dbl(c.get("value"))));
        }
        double due = Math.max(0, dbl(o.get("currPrice")) + dbl(o.get("postage")));
        refundBalance(r.store, o);
        if (truth(r.str("balance"))) {
            double use = Math.min(due, dbl(u.get("balance")));
            u.put("balance", round2(dbl(u.get("balance")) - use));
            o.put("balance", round2(use));
            due -= use;
        }
        o.put("payCode", "P" + o.get("orderId"));
        o.put("due", round2(due));
        if (round2(due) <= 0) paid(r.store, o);
        return Req.ok(map("payCode", o.get("payCode"), "currPrice", money(due)));
    }

    static void paid(Store st, Map<String, Object> o) {
        Map<String, Object> c = o.get("couponId") == null ? null : st.find("coupons", "id", o.get("couponId"));
        if (c != null) {
            c.put("status", 3L);
            c.put("orderId", o.get("orderId"));
        }
        o.put("payTime", Store.now());
        log(st, o, 1);
    }

    /** the charge for the Ping++ stand-in; it stays unpaid */
    static Object paySign(Req r) {
        Map<String, Object> o = myOrder(r, r.need("orderId"));
        if (l(o.get("status")) != 0) return map("err", 1, "errMsg", "该订单已付款", "data", "该订单已付款");
        double due = o.containsKey("due") ? dbl(o.get("due")) : dbl(o.get("currPrice")) + dbl(o.get("postage"));
        // Unlike a charge that Ping++ creates, this one is made up here: its id is random,
        // livemode and paid are always false, and credential is an empty map, where Ping++ fills
        // in the channel's payment parameters that its client SDK needs to pay.
        Map<String, Object> charge = map("id", "ch_" + Long.toHexString(RND.nextLong()), "object", "charge", "livemode", false, "paid", false,
                "order_no", o.get("orderId"), "channel", l(o.get("payType")) == 2 ? "alipay" : "wx", "currency", "cny",
                "amount", Math.round(due * 100), "subject", "订单", "body", "订单 " + o.get("orderId"),
                "created", System.currentTimeMillis() / 1000, "credential", map());
        r.store.insert("charges", map("chargeId", charge.get("id"), "orderId", o.get("orderId"), "amount", charge.get("amount"), "paid", false));
        return Req.ok(charge);
    }
}
