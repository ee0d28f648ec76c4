package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.AccountApi.same;
import static stubserver.StubServer.map;

/**
 * community: feeds, posts ("cards"), comments, WOWs, follows, topics and tags. Every page counts from 0.
 * posts: id, memberId (author = users.id), type (0 photo post, 1 note), content [{type 0 text / 1 picture / 2 product id,
 * data}], image [paths], tags [names], wowValue (sum of its WOWs), browseNums, excellent (home highlights), createdAt.
 * comments: id, cardId, memberId, content, sourceId (the member replied to, else null), createdAt.
 * wows: cardId, memberId, wow (1..5). follows: userId follows followId. reports, cardShares: cardId, memberId.
 * topicShares: tagId, memberId. tags: id (seeded apart from post ids), name, type (1 tag, 2 topic), image, desc,
 * browseNums, hot. subscribes: userId, tagName.
 * communityBanners: image, url. Adds notices (account area) of type 1 new fan, 2 comment, 3 WOW.
 */
class CommunityApi {

    static void register(StubServer s) {
        s.route("api/recommendList", r -> feed(r, p -> r.str("tagName", "").isEmpty() || list(p.get("tags")).contains(r.str("tagName")),
                "true".equals(r.str("recommand"))));
        s.route("api/followCardList", r -> {
            Object me = r.user().get("id");
            return feed(r, p -> follows(r.store, me, p.get("memberId")), false);
        });
        s.route("api/hotListTopic", r -> Req.ok(tags(r, 2, true)));
        s.route("api/hotListTag", r -> Req.ok(tags(r, 1, true)));
        s.route("api/tagList", r -> paged(r, tags(r, 2, false)));
        s.route("api/tagDetail", r -> {
            Map<String, Object> t = r.store.find("tags", "name", r.need("name"));
            if (t == null) throw new Req.Fail("话题不存在");
            t.put("browseNums", n(t.get("browseNums")) + 1);
            return Req.ok(tag(r, t));
        });
        s.route("api/subscribe", r -> subscribe(r, true));
        s.route("api/unSubscribe", r -> subscribe(r, false));
        s.route("api/bannerListCommunity", r -> Req.ok(r.store.rows("communityBanners")));
        s.route("api/communityCardDetail/{id}/detail", r -> {
            Map<String, Object> p = post(r, r.seg("id"));
            p.put("browseNums", n(p.get("browseNums")) + 1);
            return Req.ok(map("memberInfo", member(r.store, p.get("memberId")), "cardDetail", card(r, p, true)));
        });
        s.route("api/commentList", r -> {
            Object me = id(r.userOrNull());
            return paged(r, comments(r.store, post(r, r.need("cardId"))).stream().map(c -> comment(r.store, c, me)).collect(Collectors.toList()));
        });
        s.route("api/commentSave", CommunityApi::commentSave);
        s.route("api/commentDelete/{id}/delete", r -> {
            Object me = r.user().get("id");
            Map<String, Object> c = r.store.find("comments", "id", r.seg("id"));
            if (c == null) throw new Req.Fail("评论不存在");
            if (!same(c.get("memberId"), me)) throw new Req.Fail("只能删除自己的评论");
            r.store.rows("comments").remove(c);
            return Req.ok(null);
        });
        s.route("api/followSave", r -> follow(r, true));
        s.route("api/followCancel", r -> follow(r, false));
        s.route("api/followList", r -> people(r, true));
        s.route("api/fansList", r -> people(r, false));
        s.route("api/cardReport/{id}/report", r -> {
            Object me = r.user().get("id");
            r.store.insert("reports", map("cardId", post(r, r.seg("id")).get("id"), "memberId", me));
            return Req.ok(null);
        });
        s.route("api/cardShare/{id}/share", r -> {
            Object me = r.user().get("id");
            // a topic (GambitDetailAct) is shared with its own id, which no post has
            Map<String, Object> t = r.store.find("tags", "id", r.seg("id"));
            if (t != null) r.store.insert("topicShares", map("tagId", t.get("id"), "memberId", me));
            else r.store.insert("cardShares", map("cardId", post(r, r.seg("id")).get("id"), "memberId", me));
            return Req.ok(null);
        });
        s.route("api/cardDel/{id}/delete", r -> {
            Object me = r.user().get("id");
            Map<String, Object> p = post(r, r.seg("id"));
            if (!same(p.get("memberId"), me)) throw new Req.Fail("只能删除自己的帖子");
            r.store.rows("posts").remove(p);
            return Req.ok(null);
        });
        s.route("api/wow", CommunityApi::wow);
        s.route("api/communityWowList", r -> paged(r, wows(r.store, post(r, r.need("cardId"))).stream()
                .map(w -> map("memberId", "" + w.get("memberId"), "wow", w.get("wow"), "createdAt", w.get("createdAt"),
                        "memberInfo", member(r.store, w.get("memberId")))).collect(Collectors.toList())));
        s.route("api/usercenter", CommunityApi::usercenter);
        s.route("api/usercenterList", r -> {
            String m = r.need("memberId");
            return paged(r, posts(r, p -> same(p.get("memberId"), m)).stream().map(p -> map("_id", "" + p.get("id"), "type", p.get("type"),
                    "wowValue", n(p.get("wowValue")), "browseNums", n(p.get("browseNums")), "createdAt", p.get("createdAt"),
                    "image", list(p.get("image")), "content", list(p.get("content")))).collect(Collectors.toList()));
        });
        s.route("api/addpo", CommunityApi::addpo);
    }

    // ---- helpers ----

    static long n(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : o == null ? 0 : Long.parseLong(o.toString());
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Object o) {
        return o instanceof List ? (List<T>) o : new ArrayList<>();
    }

    static Object id(Map<String, Object> u) {
        return u == null ? null : u.get("id");
    }

    static Object paged(Req r, List<?> all) {
        return Req.ok(map("count", all.size(), "rows", r.page(all, 0)));
    }

    /** newest first */
    static void newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("createdAt")))
                .thenComparingLong(x -> n(x.get("id"))).reversed());
    }

    /** a user as the models read them (AccountApi.member), null for an unknown id */
    static Map<String, Object> member(Store st, Object id) {
        Map<String, Object> u = st.find("users", "id", id);
        return u == null ? null : AccountApi.member(st, u);
    }

    static boolean follows(Store st, Object userId, Object followId) {
        return userId != null && !st.where("follows", f -> same(f.get("userId"), userId) && same(f.get("followId"), followId)).isEmpty();
    }

    /** a message to a member (NewsListAct), not to oneself */
    static void notice(Store st, Object to, int type, Object from, Object ref, String img, String remark) {
        if (same(to, from)) return;
        st.insert("notices", map("userId", to, "type", (long) type, "title", "", "img", img, "remark", remark, "link", "",
                "ref", "" + ref, "memberId", from, "read", false));
    }

    // ---- posts ----

    static Map<String, Object> post(Req r, Object id) {
        Map<String, Object> p = r.store.find("posts", "id", id);
        if (p == null) throw new Req.Fail("帖子不存在");
        return p;
    }

    /** posts passing the filter and the optional "type" param, newest first */
    static List<Map<String, Object>> posts(Req r, Predicate<Map<String, Object>> f) {
        String type = r.str("type", "");
        List<Map<String, Object>> all = r.store.where("posts", p -> f.test(p) && (type.isEmpty() || same(p.get("type"), type)));
        newest(all);
        return all;
    }

    /** RecommendList: recommended = most WOWed first, else newest first; each with its 3 newest comments */
    static Object feed(Req r, Predicate<Map<String, Object>> f, boolean recommended) {
        Store st = r.store;
        Object me = id(r.userOrNull());
        List<Map<String, Object>> all = posts(r, f);
        if (recommended) all.sort(Comparator.comparingLong((Map<String, Object> p) -> n(p.get("wowValue"))).reversed());
        return paged(r, all.stream().map(p -> map("cardDetail", card(r, p, false), "memberInfo", member(st, p.get("memberId")),
                "commentList", comments(st, p).stream().limit(3).map(c -> comment(st, c, me)).collect(Collectors.toList())))
                .collect(Collectors.toList()));
    }

    /** the cardDetail of RecommendList (isSelf boolean, wow.list) and of CommunityDetail (isSelf int, wow.rows) */
    static Map<String, Object> card(Req r, Map<String, Object> p, boolean detail) {
        Store st = r.store;
        Object me = id(r.userOrNull());
        boolean self = same(p.get("memberId"), me);
        List<Map<String, Object>> ws = wows(st, p);
        List<Object> wl = ws.stream().limit(detail ? ws.size() : 5)
                .map(w -> map("memberId", "" + w.get("memberId"), "memberInfo", member(st, w.get("memberId")))).collect(Collectors.toList());
        List<Object> content = new ArrayList<>();
        for (Map<String, Object> c : CommunityApi.<Map<String, Object>>list(p.get("content"))) {
            Map<String, Object> b = map("type", n(c.get("type")), "data", c.get("data"));
            if (n(c.get("type")) == 2) {
                Map<String, Object> g = st.find("products", "id", c.get("data"));
                if (g != null) {
                    Map<String, Object> obj = ShopApi.listRow(st, g);
                    obj.put("status", g.get("status"));
                    b.put("obj", obj);
                }
            }
            content.add(b);
        }
        return map("_id", "" + p.get("id"), "memberId", "" + p.get("memberId"), "type", n(p.get("type")),
                "isSelf", detail ? (Object) (self ? 1 : 0) : (Object) self,
                "hasWow", me != null && ws.stream().anyMatch(w -> same(w.get("memberId"), me)),
                "hasFollowed", follows(st, me, p.get("memberId")), "wowValue", n(p.get("wowValue")),
                "browseNums", n(p.get("browseNums")), "commentNums", comments(st, p).size(), "createdAt", p.get("createdAt"),
                "image", list(p.get("image")), "tags", list(p.get("tags")), "content", content,
                "wow", map("count", ws.size(), detail ? "rows" : "list", wl));
    }

    /** photo post (PoAct) or note (NoteAct, type "1"): JSON content [{type, data}], image [], tags [] */
    static Object addpo(Req r) {
        Map<String, Object> u = r.user();
        List<Object> content = new ArrayList<>();
        if (r.json != null && r.json.has("content")) {
            for (JsonElement e : r.json.getAsJsonArray("content")) {
                content.add(map("type", n(e.getAsJsonObject().get("type").getAsString()), "data", e.getAsJsonObject().get("data").getAsString()));
            }
        }
        if (content.isEmpty()) throw new Req.Fail("内容不能为空");
        List<String> image = strings(r, "image"), tags = strings(r, "tags");
        for (String t : tags) {
            if (r.store.find("tags", "name", t) == null) {
                r.store.insert("tags", map("name", t, "type", 1L, "image", "", "desc", "", "browseNums", 0L, "hot", false));
            }
        }
        Map<String, Object> p = r.store.insert("posts", map("memberId", u.get("id"), "type", r.num("type", 0), "content", content,
                "image", image, "tags", tags, "wowValue", 0L, "browseNums", 0L, "excellent", false));
        return Req.ok(map("_id", "" + p.get("id")));
    }

    static List<String> strings(Req r, String key) {
        List<String> out = new ArrayList<>();
        if (r.json != null && r.json.has(key)) for (JsonElement e : r.json.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    // ---- comments ----

    static List<Map<String, Object>> comments(Store st, Map<String, Object> p) {
        List<Map<String, Object>> cs = st.where("comments", c -> same(c.get("cardId"), p.get("id")));
        newest(cs);
        return cs;
    }

    /** CommunityDetailList / RecommendList commentList / CommentSave row */
    static Map<String, Object> comment(Store st, Map<String, Object> c, Object me) {
        Map<String, Object> src = c.get("sourceId") == null ? null : st.find("users", "id", c.get("sourceId"));
        return map("_id", "" + c.get("id"), "cardId", "" + c.get("cardId"), "memberId", "" + c.get("memberId"),
                "isSelf", same(c.get("memberId"), me) ? 1 : 0, "content", c.get("content"),
                "sourceId", src == null ? null : "" + src.get("id"), "sourceNickname", src == null ? null : src.get("nickname"),
                "createdAt", c.get("createdAt"), "member", member(st, c.get("memberId")));
    }

    /** type 0 a comment on the post, type 1 a reply to the member sourceId */
    static Object commentSave(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> p = post(r, r.need("cardId"));
        String content = r.need("content");
        Object source = null;
        if (r.num("type", 0) == 1) {
            Map<String, Object> s = r.store.find("users", "id", r.need("sourceId"));
            if (s == null) throw new Req.Fail("回复的用户不存在");
            source = s.get("id");
        }
        Map<String, Object> c = r.store.insert("comments", map("cardId", p.get("id"), "memberId", u.get("id"), "content", content, "sourceId", source));
        List<String> img = list(p.get("image"));
        notice(r.store, p.get("memberId"), 2, u.get("id"), p.get("id"), img.isEmpty() ? "" : img.get(0), content);
        return Req.ok(comment(r.store, c, u.get("id")));
    }

    // ---- WOW ----

    static List<Map<String, Object>> wows(Store st, Map<String, Object> p) {
        List<Map<String, Object>> ws = st.where("wows", w -> same(w.get("cardId"), p.get("id")));
        newest(ws);
        return ws;
    }

    /** one WOW (level 1..5) a member and post; it adds to the post's wowValue */
    static Object wow(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> p = post(r, r.need("cardId"));
        long level = r.num("wow", 0);
        if (level < 1 || level > 5) throw new Req.Fail("请选择WOW值");
        if (!r.store.where("wows", w -> same(w.get("cardId"), p.get("id")) && same(w.get("memberId"), u.get("id"))).isEmpty())
            throw new Req.Fail("你已经WOW过了哦~");
        r.store.insert("wows", map("cardId", p.get("id"), "memberId", u.get("id"), "wow", level));
        p.put("wowValue", n(p.get("wowValue")) + level);
        List<String> img = list(p.get("image"));
        notice(r.store, p.get("memberId"), 3, u.get("id"), p.get("id"), img.isEmpty() ? "" : img.get(0), "WOW了你的帖子");
        return Req.ok(map("wow", level));
    }

    // ---- follows ----

    static Object follow(Req r, boolean on) {
        Map<String, Object> u = r.user();
        Map<String, Object> to = r.store.find("users", "id", r.need("parentId"));
        if (to == null) throw new Req.Fail("用户不存在");
        if (same(to.get("id"), u.get("id"))) throw new Req.Fail("不能关注自己");
        List<Map<String, Object>> f = r.store.where("follows", x -> same(x.get("userId"), u.get("id")) && same(x.get("followId"), to.get("id")));
        if (on == !f.isEmpty()) throw new Req.Fail(on ? "已经关注过了" : "还没有关注");
        if (on) {
            r.store.insert("follows", map("userId", u.get("id"), "followId", to.get("id")));
            notice(r.store, to.get("id"), 1, u.get("id"), u.get("id"), "", u.get("nickname") + "关注了你");
        } else {
            r.store.rows("follows").removeAll(f);
        }
        return Req.ok(null);
    }

    /** FollowList (whom memberId follows: parentId) or FansList (who follows memberId: memberId) */
    static Object people(Req r, boolean following) {
        String m = r.need("memberId");
        Object me = id(r.userOrNull());
        List<Map<String, Object>> fs = r.store.where("follows", f -> same(f.get(following ? "userId" : "followId"), m));
        newest(fs);
        return paged(r, fs.stream().map(f -> {
            Object other = f.get(following ? "followId" : "userId");
            return map(following ? "parentId" : "memberId", "" + other, "isSelf", same(other, me) ? 1 : 0,
                    "isFollowed", follows(r.store, me, other), "member", member(r.store, other));
        }).collect(Collectors.toList()));
    }

    /** UserCenter: a member's header with counts */
    static Object usercenter(Req r) {
        Object me = id(r.userOrNull());
        Map<String, Object> u = r.store.find("users", "id", r.need("memberId"));
        if (u == null) throw new Req.Fail("用户不存在");
        Object id = u.get("id");
        Map<String, Object> m = AccountApi.member(r.store, u);
        m.put("signature", u.get("signature"));
        long wow = r.store.where("posts", p -> same(p.get("memberId"), id)).stream().mapToLong(p -> n(p.get("wowValue"))).sum();
        return Req.ok(map("isSelf", same(id, me) ? 1 : 0, "isFollowed", follows(r.store, me, id),
                "followCount", r.store.where("follows", f -> same(f.get("userId"), id)).size(),
                "fansCount", r.store.where("follows", f -> same(f.get("followId"), id)).size(), "wowValue", "" + wow, "member", m));
    }

    // ---- topics and tags ----

    /** TagDetail / TagList / HotListTopic / HotListTag row */
    static Map<String, Object> tag(Req r, Map<String, Object> t) {
        Object me = id(r.userOrNull());
        return map("_id", "" + t.get("id"), "name", t.get("name"), "image", t.get("image"), "desc", t.get("desc"),
                "type", n(t.get("type")), "browseNums", n(t.get("browseNums")),
                "hasSubscribe", !r.store.where("subscribes", x -> same(x.get("userId"), me) && same(x.get("tagName"), t.get("name"))).isEmpty());
    }

    /** topics (type 2) or tags (type 1), only the hot ones if asked, most viewed first */
    static List<Object> tags(Req r, int type, boolean hot) {
        List<Map<String, Object>> ts = r.store.where("tags", t -> n(t.get("type")) == type && (!hot || Boolean.TRUE.equals(t.get("hot"))));
        ts.sort(Comparator.comparingLong((Map<String, Object> t) -> n(t.get("browseNums"))).reversed());
        return ts.stream().map(t -> tag(r, t)).collect(Collectors.toList());
    }

    /** Mark (subscribe) or unmark a topic or tag by name */
    static Object subscribe(Req r, boolean on) {
        Object me = r.user().get("id");
        String name = r.need("tagName");
        if (r.store.find("tags", "name", name) == null) throw new Req.Fail("话题不存在");
        List<Map<String, Object>> s = r.store.where("subscribes", x -> same(x.get("userId"), me) && same(x.get("tagName"), name));
        if (on == !s.isEmpty()) throw new Req.Fail(on ? "已经Mark过了" : "还没有Mark");
        if (on) r.store.insert("subscribes", map("userId", me, "tagName", name));
        else r.store.rows("subscribes").removeAll(s);
        return Req.ok(null);
    }
}
