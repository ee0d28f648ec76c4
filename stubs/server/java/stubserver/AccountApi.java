/*
 * Serves the app's account, profile, settings and message endpoints from tables held in a Store.
 * register binds each path to a handler. Each handler reads request parameters through Req, reads
 * or changes the row maps the store hands back, and then either returns a Req.ok envelope or
 * throws Req.Fail with a message for the client. Ids and other values are compared as text through
 * same, so a Long id matches its string parameter. Codes made by loginCode are used up by
 * checkCode in mobileLogin, passwdReset, bindMobile and changeMobile, so a code request must come
 * before each of these calls.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import static stubserver.StubServer.map;

/**
 * start, account, profile, settings and messages.
 * users rows: id, mobile, nickname, headimgurl (full url), sex, loginToken, loginExpire (ms), passwd (MD5 hex),
 * birthday, schoolYear (ms), city, school (ids as text), signature, level, exp, faceValue, faceValueTotal, balance,
 * isSenior, seniorLevel, parentId (serving ambassador; parentBind also sets the money area's boundAt and finds the
 * ambassador by its member code or id), signDays, lastSign, isNew, lastLogin, clientId,
 * notifyFans/notifyComment/notifySign/notifyPay (missing = on).
 * other tables: codes (mobile, code, type, expires, used), thirdBinds (userId, source, thirdToken),
 * notices (userId, type: -1 ambassador notice, 0 secretary, 1 fans, 2 comment, 3 WOW; title, img, remark, link,
 * ref, memberId, read), feedbacks, presents (the monthly red packet), presentsTaken (userId, month),
 * settings (name "config": the app config), provinces, cities, areas, schools, dormitories.
 * Counts read the shop's orders and coupons, the community's posts and follows and the money area's tryOrders.
 */
class AccountApi {

    /**
     * Milliseconds in one day, 86,400,000. It builds the 30-day login expiry and the lifetimes of
     * present coupons.
     */
    static final long DAY = 24 * 3600 * 1000L;

    /**
     * Lambda routes wrap their data in Req.ok themselves. Method references return their own
     * result, and config returns raw JSON text with no envelope.
     */
    static void register(StubServer s) {
        s.route("api/accesstoken", AccountApi::accesstoken);
        s.route("api/upyunKey", r -> Req.ok(upyunKey(r.store)));
        s.route("api/config", AccountApi::config);
        s.route("api/loginCode", AccountApi::loginCode);
        s.route("api/mobileLogin", AccountApi::mobileLogin);
        s.route("api/passwdLogin", AccountApi::passwdLogin);
        s.route("api/passwdReset", AccountApi::passwdReset);
        s.route("api/thirdLogin", AccountApi::thirdLogin);
        // flushtoken keeps the user's present token, moves its expiry 30 days ahead and always
        // reports isNew false.
        s.route("api/flushtoken", r -> Req.ok(login(r.user(), false)));
        s.route("api/getUseInfo", r -> Req.ok(useInfo(r.store, r.user())));
        s.route("api/bindMobile", AccountApi::bindMobile);
        s.route("api/changeMobile", AccountApi::changeMobile);
        // Only the source of each of the user's binds is listed; the thirdToken is never sent
        // back.
        s.route("api/thirdBindList", r -> Req.ok(r.store.where("thirdBinds", b -> same(b.get("userId"), r.user().get("id")))
                .stream().map(b -> map("source", b.get("source"))).collect(Collectors.toList())));
        s.route("api/thirdBind", AccountApi::thirdBind);
        s.route("api/thirdUnBind", AccountApi::thirdUnBind);
        s.route("api/infoUpdate", AccountApi::infoUpdate);
        s.route("api/updateHeadImg", r -> {
            Map<String, Object> u = r.user();
            u.put("headimgurl", fullUrl(r, r.need("headImg")));
            return Req.ok(map("headImg", u.get("headimgurl")));
        });
        s.route("api/servicePersonal", r -> {
            // The data is null when the user has no parentId or when no user row has that id.
            Map<String, Object> p = r.store.find("users", "id", r.user().get("parentId"));
            return Req.ok(p == null ? null : map("nickName", p.get("nickname"), "headImg", p.get("headimgurl"), "mobile", p.get("mobile")));
        });
        s.route("api/parentBind", r -> {
            // The parameter is first looked up as a member code. If no user has that code, the
            // same text is tried as a user id.
            Map<String, Object> p = r.store.find("users", "code", r.need("parentId"));
            return bindParent(r, p != null ? p : r.store.find("users", "id", r.str("parentId")));
        });
        s.route("api/parentBindByMobile", r -> bindParent(r, r.store.find("users", "mobile", r.need("mobile"))));
        s.route("api/notifySetting", r -> Req.ok(notifySetting(r.user())));
        s.route("api/notifySettingUpdate", AccountApi::notifySettingUpdate);
        s.route("api/feedback", r -> {
            // A missing type is stored as 0.
            r.store.insert("feedbacks", map("userId", r.user().get("id"), "type", r.num("type", 0), "content", r.need("content")));
            return Req.ok(null);
        });
        s.route("api/notifyList", AccountApi::notifyList);
        s.route("api/noticeReceive", r -> {
            Object id = r.user().get("id");
            // Only ambassador notices (type -1) are marked read here. Other types are marked read
            // by notifyList.
            r.store.where("notices", n -> same(n.get("userId"), id) && same(n.get("type"), -1)).forEach(n -> n.put("read", true));
            return Req.ok(null);
        });
        s.route("api/communityNotify", r -> {
            Object id = r.user().get("id");
            // Each unread notice type other than -1 is listed once, sorted as text. For example,
            // unread types 2, 1, 2 and -1 give [{_id:"1"}, {_id:"2"}].
            return Req.ok(r.store.where("notices", n -> same(n.get("userId"), id) && !Boolean.TRUE.equals(n.get("read")))
                    .stream().map(n -> String.valueOf(n.get("type"))).filter(t -> !t.equals("-1")).distinct().sorted()
                    .map(t -> map("_id", t)).collect(Collectors.toList()));
        });
        s.route("api/clientId", r -> {
            r.user().put("clientId", r.need("clientId"));
            return Req.ok(null);
        });
        s.route("api/communityUser", AccountApi::communityUser);
        s.route("api/seniorLink", r -> {
            boolean senior = Boolean.TRUE.equals(r.user().get("isSenior"));
            // wechatUrl in the config row is read as a map. Senior users get its "invite" link,
            // everyone else its "seniorBuy" link.
            Map<?, ?> urls = (Map<?, ?>) configRow(r.store).get("wechatUrl");
            return Req.ok(map("isSenior", senior, "link", urls.get(senior ? "invite" : "seniorBuy")));
        });
        // The answer is the text "true" while this month's red packet is still unclaimed, and
        // "false" after it is claimed.
        s.route("api/memberMonthCouponCheck", r -> Req.ok(String.valueOf(!presentTaken(r))));
        s.route("api/monthPresent", AccountApi::monthPresent);
        s.route("api/orderCount", r -> {
            Map<String, Object> u = r.user();
            // status defaults to "0". The count is returned as a string.
            return Req.ok(String.valueOf(r.store.where("orders", o -> ShopApi.mine(o, u) && same(o.get("status"), r.str("status", "0"))).size()));
        });
        s.route("api/couponCount", r -> Req.ok(String.valueOf(unusedCoupons(r.store, r.user()))));
        s.route("api/sign", AccountApi::sign);
        s.route("api/provinceList", r -> Req.ok(r.store.rows("provinces")));
        // An empty or missing provinceId keeps cities of every province. open=true further keeps
        // only cities that have at least one school with status 1.
        s.route("api/cityList", r -> Req.ok(r.store.where("cities", c -> (r.str("provinceId", "").isEmpty() || same(c.get("provinceId"), r.str("provinceId")))
                && (!"true".equals(r.str("open")) || !r.store.where("schools", sc -> same(sc.get("cityId"), c.get("id")) && same(sc.get("status"), 1)).isEmpty()))));
        s.route("api/areaList", r -> {
            String city = r.need("cityId");
            return Req.ok(r.store.where("areas", a -> same(a.get("cityId"), city)));
        });
        // An empty or missing city or status parameter drops that filter.
        s.route("api/schoolList", r -> Req.ok(r.store.where("schools", sc -> (r.str("city", "").isEmpty() || same(sc.get("cityId"), r.str("city")))
                && (r.str("status", "").isEmpty() || same(sc.get("status"), r.str("status"))))));
        s.route("api/dormitoryList", r -> {
            String school = r.need("school");
            return Req.ok(r.store.where("dormitories", d -> same(d.get("schoolId"), school)));
        });
    }

    /** the Access-Token every request carries, with its expiry in ms */
    static Object accesstoken(Req r) {
        r.need("appId");
        r.need("appSecrt");
        // Removing the dashes from a random UUID leaves a 32-character hex token.
        String token = UUID.randomUUID().toString().replace("-", "");
        // The token expires two hours, 7,200,000 ms, after it is issued.
        long expires = System.currentTimeMillis() + 2 * 3600 * 1000L;
        r.store.insert("accessTokens", map("token", token, "expires", expires));
        return map("accesstoken", token, "expires", expires);
    }

    /** the key that upload signatures are made with, one per server run */
    static String upyunKey(Store store) {
        // The key is made on the first call and kept in settings, so every later call returns the
        // same value.
        Map<String, Object> k = store.find("settings", "name", "upyunKey");
        if (k == null) k = store.insert("settings", map("name", "upyunKey", "value", UUID.randomUUID().toString()));
        return (String) k.get("value");
    }

    static boolean same(Object a, Object b) {
        // Both sides go through String.valueOf first, so 5L equals "5", and null equals null as
        // well as the text "null".
        return Objects.equals(String.valueOf(a), String.valueOf(b));
    }

    static Map<String, Object> configRow(Store store) {
        return store.get("settings", "name", "config");
    }

    /** the config row without its name; "{host}" in texts becomes this server's address (no envelope: SysConfig) */
    static Object config(Req r) {
        // The row is copied into a new map before "name" is removed, so the stored row keeps its
        // name. The placeholder is replaced in the whole JSON text, including nested values.
        Map<String, Object> c = new java.util.LinkedHashMap<>(configRow(r.store));
        c.remove("name");
        return StubServer.GSON.toJson(c).replace("{host}", "http://" + r.header("Host"));
    }

    /** an uploaded path ("/headImage/...") as a full address of this server */
    static String fullUrl(Req r, String path) {
        return path.startsWith("/") ? "http://" + r.header("Host") + path : path;
    }

    /** SMS (no type) or voice (type 1) code: 4 digits, made up per request, logged, kept in "codes" for 10 minutes */
    static Object loginCode(Req r) {
        String mobile = r.need("mobile");
        // A mobile must be 11 digits starting with 1.
        if (!mobile.matches("1\\d{10}")) throw new Req.Fail("手机号格式不正确");
        // The code is zero-padded to four digits, so nextInt giving 7 yields "0007". Codes run
        // from 0000 to 9999.
        String code = String.format("%04d", new Random().nextInt(10000));
        // type defaults to "0". The code expires 600,000 ms after it is sent.
        r.store.insert("codes", map("mobile", mobile, "code", code, "type", r.str("type", "0"),
                "expires", System.currentTimeMillis() + 600 * 1000L, "used", false));
        StubServer.log("code for " + mobile + ": " + code);
        return Req.ok(null);
    }

    /** only the latest code sent to the mobile counts, once, within its 10 minutes */
    static void checkCode(Req r, String mobile) {
        String code = r.need("code");
        List<Map<String, Object>> sent = r.store.where("codes", c -> mobile.equals(c.get("mobile")));
        // The last matching row is taken as the latest, so sending a new code makes every earlier
        // code for that mobile fail.
        Map<String, Object> last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        // A wrong code is reported before expiry is checked, so a stale but correct code gets the
        // expiry message instead.
        if (last == null || !code.equals(last.get("code"))) throw new Req.Fail("验证码错误");
        if (Boolean.TRUE.equals(last.get("used")) || (Long) last.get("expires") < System.currentTimeMillis())
            throw new Req.Fail("验证码已失效，请重新获取");
        // Marking the code used means a second call with the same code fails, even within the 10
        // minutes.
        last.put("used", true);
    }

    /** a new login token (or the present one kept) with a 30 days expiry: FlushToken / MobileLogin / ThirdLogin data */
    static Map<String, Object> login(Map<String, Object> u, boolean isNew) {
        // An existing token is kept, so a token already given out stays valid. Only loginExpire
        // and lastLogin move.
        if (u.get("loginToken") == null) u.put("loginToken", UUID.randomUUID().toString().replace("-", ""));
        long now = System.currentTimeMillis();
        // 30 * DAY is 2,592,000,000 ms.
        u.put("loginExpire", now + 30 * DAY);
        u.put("lastLogin", now);
        return map("token", u.get("loginToken"), "expire", u.get("loginExpire"), "isNew", isNew);
    }

    /**
     * A new user starts with passwd null, so passwdLogin refuses them until passwdReset sets a
     * password. They also start at level 1 with zero balances and isNew true.
     */
    static Map<String, Object> newUser(Store store, String mobile, String nickname, String head, long sex) {
        return store.insert("users", map("mobile", mobile, "nickname", nickname, "headimgurl", head, "sex", sex,
                "passwd", null, "birthday", 0L, "schoolYear", 0L, "city", "", "school", "", "signature", "",
                "level", 1L, "exp", 0L, "faceValue", 0L, "faceValueTotal", 0L, "balance", 0L, "isSenior", false,
                "seniorLevel", 0L, "parentId", null, "signDays", 0L, "isNew", true));
    }

    /** log in by phone and code; an unknown phone registers a new user (isNew) */
    static Object mobileLogin(Req r) {
        String mobile = r.need("mobile");
        checkCode(r, mobile);
        Map<String, Object> u = r.store.find("users", "mobile", mobile);
        if (u != null) return Req.ok(login(u, false));
        // The default nickname is "美玩" plus the mobile's last four digits; 13800001234 gives
        // "美玩1234". Only this path reports isNew true.
        return Req.ok(login(newUser(r.store, mobile, "美玩" + mobile.substring(mobile.length() - 4), "", 0), true));
    }

    static Object passwdLogin(Req r) {
        Map<String, Object> u = r.store.find("users", "mobile", r.need("mobile"));
        // Passwords are MD5 hex and compared ignoring case against the stored lowercase value. A
        // user without a password gets the same error as a wrong password.
        if (u == null || u.get("passwd") == null || !r.need("passwd").equalsIgnoreCase((String) u.get("passwd")))
            throw new Req.Fail("手机号或密码错误");
        return Req.ok(login(u, false));
    }

    static Object passwdReset(Req r) {
        String mobile = r.need("mobile");
        String passwd = r.need("passwd");
        checkCode(r, mobile);
        Map<String, Object> u = r.store.find("users", "mobile", mobile);
        if (u == null) throw new Req.Fail("该手机号尚未注册");
        // The new password is stored lowercase, which lets passwdLogin accept either case.
        u.put("passwd", passwd.toLowerCase());
        return Req.ok(login(u, false));
    }

    /** by platform (source 0 WeChat, 1 Weibo, 2 QQ) and its id ("token"); the first use makes a user */
    static Object thirdLogin(Req r) {
        String source = r.need("source");
        String id = r.need("token");
        // third returns the first bind matching this source and platform id. If that bind's user
        // row is gone, a new user and a second bind are made.
        Map<String, Object> b = third(r.store, source, id);
        Map<String, Object> u = b == null ? null : r.store.find("users", "id", b.get("userId"));
        if (u == null) {
            u = newUser(r.store, "", r.str("nickName", "美玩用户"), r.str("headImg", ""), r.num("sex", 0));
            // source is stored as a Long. same still matches it against the string parameter.
            r.store.insert("thirdBinds", map("userId", u.get("id"), "source", Long.valueOf(source), "thirdToken", id));
        }
        // isNew is passed as false, also for a user made just above.
        return Req.ok(login(u, false));
    }

    static Map<String, Object> third(Store store, String source, String id) {
        List<Map<String, Object>> l = store.where("thirdBinds", b -> same(b.get("source"), source) && id.equals(b.get("thirdToken")));
        return l.isEmpty() ? null : l.get(0);
    }

    static Object thirdBind(Req r) {
        Map<String, Object> u = r.user();
        String source = r.need("source");
        String id = r.need("thirdToken");
        Map<String, Object> b = third(r.store, source, id);
        // A platform account bound to another user is refused. Binding it again to the same user
        // is allowed.
        if (b != null && !same(b.get("userId"), u.get("id"))) throw new Req.Fail("该账号已绑定其他用户");
        // Any earlier bind of this user for the same source is removed first, so this call
        // replaces it rather than adding a second one.
        r.store.rows("thirdBinds").removeIf(x -> same(x.get("userId"), u.get("id")) && same(x.get("source"), source));
        r.store.insert("thirdBinds", map("userId", u.get("id"), "source", Long.valueOf(source), "thirdToken", id));
        return Req.ok(null);
    }

    static Object thirdUnBind(Req r) {
        Object id = r.user().get("id");
        String source = r.need("source");
        // removeIf returns false when no row matched, which turns into the "not bound" error.
        if (!r.store.rows("thirdBinds").removeIf(x -> same(x.get("userId"), id) && same(x.get("source"), source)))
            throw new Req.Fail("尚未绑定该账号");
        return Req.ok(null);
    }

    static void mobileFree(Req r, String mobile, Object userId) {
        Map<String, Object> o = r.store.find("users", "mobile", mobile);
        // The mobile passes when no user has it or when the user who has it is the caller.
        if (o != null && !same(o.get("id"), userId)) throw new Req.Fail("该手机号已被其他账号绑定");
    }

    static Object bindMobile(Req r) {
        Map<String, Object> u = r.user();
        String mobile = r.need("mobile");
        // The code is checked, and so used up, before availability is tested. A taken mobile
        // therefore costs the code.
        checkCode(r, mobile);
        mobileFree(r, mobile, u.get("id"));
        u.put("mobile", mobile);
        return Req.ok(null);
    }

    static Object changeMobile(Req r) {
        Map<String, Object> u = r.user();
        // oldMobile must equal the stored mobile exactly.
        if (!r.need("oldMobile").equals(u.get("mobile"))) throw new Req.Fail("原手机号不正确");
        String mobile = r.need("newMobile");
        checkCode(r, mobile);
        mobileFree(r, mobile, u.get("id"));
        u.put("mobile", mobile);
        // This endpoint answers with an empty list as data instead of null.
        return Req.ok(new ArrayList<>());
    }

    /** saves the profile fields the request carries; birthday "yyyy年MM月dd日" and schoolYear "yyyy" are kept in ms */
    static Object infoUpdate(Req r) throws Exception {
        Map<String, Object> u = r.user();
        // Each field changes only when the request carries it. nickName, headImg, sex and
        // signature are tested with str against null, and the dates and school against empty text.
        if (r.str("nickName") != null) u.put("nickname", r.need("nickName"));
        if (r.str("headImg") != null) u.put("headimgurl", fullUrl(r, r.str("headImg")));
        if (r.str("sex") != null) u.put("sex", r.num("sex", 0));
        // The date is parsed at midnight in the JVM's default time zone. Text in another shape
        // makes parse throw ParseException, which this method declares.
        if (!r.str("birthday", "").isEmpty()) u.put("birthday", new SimpleDateFormat("yyyy年MM月dd日").parse(r.str("birthday")).getTime());
        // A year alone parses to its first of January at midnight, in milliseconds.
        if (!r.str("schoolYear", "").isEmpty()) u.put("schoolYear", new SimpleDateFormat("yyyy").parse(r.str("schoolYear")).getTime());
        // An empty school or "0" leaves school and city as they were. Otherwise city is set from
        // the school's cityId, so the two stay consistent.
        if (!r.str("school", "").isEmpty() && !"0".equals(r.str("school"))) {
            Map<String, Object> sc = r.store.get("schools", "id", r.str("school"));
            u.put("school", String.valueOf(sc.get("id")));
            u.put("city", String.valueOf(sc.get("cityId")));
        }
        if (r.str("signature") != null) u.put("signature", r.str("signature"));
        // Any profile update clears isNew, whichever fields it carries.
        u.put("isNew", false);
        u.put("updatedAt", Store.now());
        return Req.ok(null);
    }

    /** UseInfo data */
    static Map<String, Object> useInfo(Store store, Map<String, Object> u) {
        // Starts from the public member view and adds the owner's own fields. passwd is always
        // sent as null, and the face values are sent as strings.
        Map<String, Object> m = member(store, u);
        m.putAll(map("mobile", u.get("mobile"), "passwd", null, "lastLogin", u.getOrDefault("lastLogin", 0L), "isEnable", true,
                "isDelete", false, "isNew", u.get("isNew"), "adminLevel", 0, "isVirtual", false, "createdAt", u.get("createdAt"),
                "updatedAt", u.get("updatedAt"), "birthday", u.get("birthday"), "schoolYear", u.get("schoolYear"),
                "city", u.get("city"), "school", u.get("school"), "faceValue", String.valueOf(u.get("faceValue")),
                "faceValueTotal", String.valueOf(u.get("faceValueTotal")), "signDays", u.get("signDays"),
                "signature", u.get("signature"), "expValue", u.get("exp")));
        return m;
    }

    /** a user as other members see them (id, headImg, nickName, level, sex, schoolInfo, seniorMember); any area may use it */
    static Map<String, Object> member(Store store, Map<String, Object> u) {
        // The user's school is kept as id text. schoolInfo is null when no school row has that id.
        Map<String, Object> sc = store.find("schools", "id", u.get("school"));
        return map("id", String.valueOf(u.get("id")), "headImg", u.get("headimgurl"), "nickName", u.get("nickname"),
                "level", u.get("level"), "sex", u.get("sex"),
                "schoolInfo", sc == null ? null : map("id", String.valueOf(sc.get("id")), "name", sc.get("name"),
                        "cityId", String.valueOf(sc.get("cityId")), "provinceId", sc.get("provinceId"), "address", sc.get("address"),
                        "status", sc.get("status"), "isDelete", false, "sortId", sc.get("sortId")),
                "seniorMember", !Boolean.TRUE.equals(u.get("isSenior")) ? null : map("name", u.get("nickname"), "isSale", true,
                        "isService", true, "isDelete", false, "level", u.get("seniorLevel"), "managerId", 0, "levelUpTime", null));
    }

    /** bind the serving ambassador: an ambassador other than oneself, once */
    static Object bindParent(Req r, Map<String, Object> p) {
        Map<String, Object> u = r.user();
        if (p == null) throw new Req.Fail("该用户不存在");
        // A user who is not an ambassador and the caller themselves both get the same "not an
        // ambassador" error.
        if (!Boolean.TRUE.equals(p.get("isSenior")) || same(p.get("id"), u.get("id"))) throw new Req.Fail("该用户不是服务大使");
        // Once parentId is set it cannot be changed here, so a second bind always fails.
        if (u.get("parentId") != null) throw new Req.Fail("已绑定服务大使");
        u.put("parentId", p.get("id"));
        u.put("boundAt", Store.now());
        return Req.ok(null);
    }

    /**
     * The index in this array is the type number that notifySettingUpdate accepts.
     */
    static final String[] NOTIFY = {"notifyFans", "notifyComment", "notifySign", "notifyPay"};

    static Map<String, Object> notifySetting(Map<String, Object> u) {
        // A missing flag counts as on. Only an explicit Boolean false turns a notice kind off.
        return map("fans", !Boolean.FALSE.equals(u.get(NOTIFY[0])), "comment", !Boolean.FALSE.equals(u.get(NOTIFY[1])),
                "sign", !Boolean.FALSE.equals(u.get(NOTIFY[2])), "pay", !Boolean.FALSE.equals(u.get(NOTIFY[3])));
    }

    /** type 0 fans, 1 comment, 2 sign-in, 3 pay; isOpen the new state */
    static Object notifySettingUpdate(Req r) {
        Map<String, Object> u = r.user();
        // type defaults to -1, so a missing type fails the range check with the same error as an
        // out-of-range one.
        long type = r.num("type", -1);
        if (type < 0 || type > 3) throw new Req.Fail("缺少参数 type");
        // Boolean.valueOf gives true only for "true" in any letter case. Any other text turns the
        // setting off.
        u.put(NOTIFY[(int) type], Boolean.valueOf(r.need("isOpen")));
        return Req.ok(notifySetting(u));
    }

    /** the user's notices of one type, newest first, page from 0; reading marks them read (MeiWanSecretaryList / NewsList) */
    static Object notifyList(Req r) {
        Object id = r.user().get("id");
        String type = r.str("type", "0");
        List<Map<String, Object>> all = r.store.where("notices", n -> same(n.get("userId"), id) && same(n.get("type"), type));
        // createdAt is compared as text and reversed, so the largest text comes first.
        all.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("createdAt"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : r.page(all, 0)) {
            // Only the notices on the returned page are marked read.
            n.put("read", true);
            Map<String, Object> from = r.store.find("users", "id", n.get("memberId"));
            rows.add(map("title", n.get("title"), "img", n.get("img"), "remark", n.get("remark"), "link", n.get("link"),
                    "ref", n.get("ref"), "createdAt", n.get("createdAt"), "member", from == null ? null : member(r.store, from)));
        }
        // count is the total number of notices of this type, not the size of the page.
        return Req.ok(map("count", all.size(), "rows", rows));
    }

    static int count(Store store, String table, String key, Object value) {
        // Counts the rows of a table whose key equals the value as text.
        return store.where(table, x -> same(x.get(key), value)).size();
    }

    static int unusedCoupons(Store store, Map<String, Object> u) {
        // Only coupons that belong to the user and for which ShopApi.couponStatus gives 1 are
        // counted.
        return store.where("coupons", c -> ShopApi.mine(c, u) && ShopApi.couponStatus(c) == 1).size();
    }

    /** the counters of the my page (UserCount) */
    static Object communityUser(Req r) {
        Store st = r.store;
        Map<String, Object> u = r.user();
        Object id = u.get("id");
        List<Map<String, Object>> posts = st.where("posts", p -> same(p.get("memberId"), id));
        // Fans are follow rows whose followId is the user. Follows are rows the user made.
        return Req.ok(map("fansCount", count(st, "follows", "followId", id), "followCount", count(st, "follows", "userId", id),
                "poCount", posts.stream().filter(p -> !same(p.get("type"), 1)).count(),
                "noteCount", posts.stream().filter(p -> same(p.get("type"), 1)).count(),
                "tryOrderCount", count(st, "tryOrders", "memberId", id),
                "wowValue", posts.stream().mapToLong(p -> ((Number) p.getOrDefault("wowValue", 0L)).longValue()).sum(),
                "seniorNotice", st.where("notices", n -> same(n.get("userId"), id) && same(n.get("type"), -1) && !Boolean.TRUE.equals(n.get("read"))).size(),
                "couponCount", unusedCoupons(st, u),
                "unpayOrderNums", st.where("orders", o -> ShopApi.mine(o, u) && same(o.get("status"), 0)).size(),
                "seniorPackage", Boolean.TRUE.equals(u.get("isSenior"))));
    }

    static boolean presentTaken(Req r) {
        // The first seven characters of Store.now are the month key. monthPresent stores the same
        // prefix, so the two stay comparable.
        String month = Store.now().substring(0, 7);
        return !r.store.where("presentsTaken", p -> same(p.get("userId"), r.user().get("id")) && month.equals(p.get("month"))).isEmpty();
    }

    /** this month's red packet: the "presents" become the user's coupons, once a month (MonthPresent data) */
    static Object monthPresent(Req r) {
        if (presentTaken(r)) throw new Req.Fail("本月红包已领取");
        Object id = r.user().get("id");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> got = new ArrayList<>();
        for (Map<String, Object> p : r.store.rows("presents")) {
            // Each present becomes a coupon that runs from now for its days; 7 days ends now +
            // 604,800,000 ms. It is owned under both memberId and userId and starts at status 0.
            r.store.insert("coupons", map("memberId", id, "userId", id, "name", p.get("name"), "value", p.get("value"),
                    "minValue", p.get("minValue"), "remark", p.get("remark"), "status", 0L,
                    "startDate", now, "endDate", now + ((Number) p.get("days")).longValue() * DAY));
            got.add(map("name", p.get("name"), "value", p.get("value")));
        }
        // The month is recorded even when the presents table is empty. In that case the user gets
        // an empty list and cannot claim again this month.
        r.store.insert("presentsTaken", map("userId", id, "month", Store.now().substring(0, 7)));
        return Req.ok(got);
    }

    /** daily check-in, once a day */
    static Object sign(Req r) {
        Map<String, Object> u = r.user();
        // The first ten characters of Store.now form the day key stored in lastSign.
        String today = Store.now().substring(0, 10);
        if (today.equals(u.get("lastSign"))) throw new Req.Fail("今天已经签到过了");
        u.put("lastSign", today);
        // signDays goes up by one per new day and is never reset here, so it counts all check-ins,
        // not a run of consecutive days.
        u.put("signDays", ((Number) u.getOrDefault("signDays", 0L)).longValue() + 1);
        return Req.ok(null);
    }
}
