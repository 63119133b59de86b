/*
 * Registers handlers on the given StandIn that serve a user's collections and visits, community
 * posts, comments and member roles, paid questions and activity tickets, all read from and written
 * to its named record collections. Community changes first check the caller's role; purchases of
 * questions, asks and seats go through its trade call.
 */
package com.selrolor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.selrolor.standin.StandIn.Fail;
import static com.selrolor.standin.StandIn.Req;
import static com.selrolor.standin.StandIn.array;
import static com.selrolor.standin.StandIn.obj;
import static com.selrolor.standin.StandIn.ok;
import static com.selrolor.standin.StandIn.page;
import static com.selrolor.standin.StandIn.parse;
import static com.selrolor.standin.StandIn.str;

/** Collections, visits, communities, questions and activities. */
class UserApi {

    static void register(StandIn s) {
        // collections and visits: records {userId, contentType, contentId}
        s.on("usr/course/collect_course", r -> collect(s, r, "course", r.s("courseId")));
        s.on("usr/course/collect_bundle", r -> collect(s, r, "bundle", r.s("bundleId")));
        s.on("usr/community/collect", r -> collect(s, r, "community", r.s("communityId")));
        s.on("usr/trainer/collect", r -> collect(s, r, "trainer", r.s("trainerId")));
        s.on("usr/activity/collect", r -> collect(s, r, "activity", r.s("activityId")));
        s.on("usr/collection/exists_collection", r -> {
            JsonObject c = s.where("collections", mine(r, r.s("contentType"), r.s("contentId"))).stream().findFirst().orElse(null);
            return obj("id", c == null ? "" : str(c, "id"), "contentType", r.s("contentType"), "exists", c == null ? 0 : 1,
                    "createdAt", c == null ? "" : str(c, "createdAt"), "content", content(s, r, r.s("contentType"), r.s("contentId")));
        });
        s.on("usr/collection/remove_collection", r -> {
            s.remove("collections", r.s("collectionId").isEmpty() ? mine(r, r.s("contentType"), r.s("contentId"))
                    : c -> str(c, "id").equals(r.s("collectionId")) && str(c, "userId").equals(r.uid()));
            return ok();
        });
        s.on("usr/collection/collections", r -> page(entries(s, r, "collections"), r));
        s.on("usr/bigdata/visit", r -> {
            s.remove("visits", mine(r, r.s("contentType"), r.s("contentId")));
            s.insert("visits", obj("userId", r.uid(), "contentType", r.s("contentType"), "contentId", r.s("contentId")));
            return ok();
        });
        s.on("usr/collection/visits", r -> page(entries(s, r, "visits"), r));
        s.on("usr/collection/remove_visit", r -> {
            s.remove("visits", v -> str(v, "id").equals(r.s("visitId")) && str(v, "userId").equals(r.uid()));
            return ok();
        });

        // communities: members {communityId, userId, role 1 owner | 2 admin | 3 member, mutedTill, black}
        s.on("usr/community/community", r -> community(s, r, r.s("communityId")));
        s.on("usr/community/latest_posts", r -> page(posts(s, r, p -> true), r));
        s.on("usr/community/highlight_posts", r -> page(posts(s, r, p -> p.get("highlight").getAsInt() == 1), r));
        s.on("usr/community/owner_posts", r -> page(posts(s, r, p -> role(s, str(p, "communityId"), str(p, "userId")) == 1), r));
        s.on("usr/community/favor", r -> {
            s.remove("favors", f -> str(f, "postId").equals(r.s("postId")) && str(f, "userId").equals(r.uid()));
            if (!r.s("cancel").equals("1") && !r.s("cancel").equals("true")) {
                s.insert("favors", obj("postId", r.s("postId"), "userId", r.uid()));
                notice(s, r, s.get("posts", r.s("postId")), "community_favor");
            }
            return ok();
        });
        s.on("usr/community/highlight_post", r -> flag(s, r, "highlight"));
        s.on("usr/community/notice_post", r -> flag(s, r, "notice"));
        s.on("usr/community/remove_post", r -> {
            JsonObject p = s.get("posts", r.s("postId"));
            if (!str(p, "userId").equals(r.uid()))
                manager(s, r, str(p, "communityId"));
            s.remove("posts", x -> x == p);
            return new JsonPrimitive("success");
        });
        s.on("usr/community/save_post", r -> {
            JsonObject post = parse(r.s("post"));
            String communityId = str(post.getAsJsonObject("community"), "id");
            member(s, r, communityId);
            JsonObject rec = s.insert("posts", obj("communityId", communityId, "userId", r.uid(), "text", post.get("text"), "highlight", 0, "notice", 0));
            if (post.has("imgs")) // a post without pictures may hold a video
                rec.add("imgs", post.get("imgs"));
            return ok();
        });
        s.on("usr/community/visit_post", r -> {
            JsonObject p = post(s, r, s.get("posts", r.s("postId")));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : s.where("comments", c -> str(c, "postId").equals(r.s("postId"))))
                comments.add(obj("id", c.get("id"), "content", c.get("content"), "createdAt", c.get("createdAt"),
                        "user", AccountApi.brief(s, str(c, "userId")), "replyTo", c.has("replyTo") ? AccountApi.brief(s, str(c, "replyTo")) : null));
            List<JsonObject> favors = new ArrayList<>();
            for (JsonObject f : s.where("favors", f -> str(f, "postId").equals(r.s("postId"))))
                favors.add(AccountApi.brief(s, str(f, "userId")));
            return obj("post", p, "comments", array(comments), "favors", array(favors));
        });
        s.on("usr/community/save_comment", r -> {
            JsonObject c = parse(r.s("comment"));
            JsonObject p = s.get("posts", str(c.getAsJsonObject("post"), "id"));
            member(s, r, str(p, "communityId"));
            JsonObject rec = obj("postId", p.get("id"), "userId", r.uid(), "content", c.get("content"));
            if (c.has("replyTo") && !c.get("replyTo").isJsonNull())
                rec.add("replyTo", c.getAsJsonObject("replyTo").get("id"));
            s.insert("comments", rec);
            notice(s, r, p, "community_comment");
            return ok();
        });
        s.on("usr/community/remove_comment", r -> {
            if (!str(s.get("comments", r.s("commentId")), "userId").equals(r.uid()))
                throw new Fail(1, "Not your comment");
            s.remove("comments", c -> str(c, "id").equals(r.s("commentId")));
            return ok();
        });
        s.on("usr/community/members", r -> members(s, r, m -> true));
        s.on("dashboard/community/mutes", r -> members(s, r, m -> m.has("muted")));
        s.on("dashboard/community/blacks", r -> members(s, r, m -> m.has("black")));
        s.on("usr/community/my_role", r -> new JsonPrimitive(role(s, r.s("communityId"), r.uid())));
        s.on("usr/community/save_owner", r -> {
            if (role(s, r.s("communityId"), r.uid()) != 1)
                throw new Fail(1, "Only the owner can do this");
            membership(s, r.s("communityId"), r.uid()).addProperty("role", 2);
            membership(s, r.s("communityId"), r.s("userId")).addProperty("role", 1);
            return ok();
        });
        s.on("usr/community/save_admin", r -> setRole(s, r, 2));
        s.on("usr/community/remove_admin", r -> setRole(s, r, 3));
        s.on("dashboard/community/remove_member", r -> {
            manager(s, r, r.s("communityId"));
            s.remove("communityMembers", m -> str(m, "communityId").equals(r.s("communityId")) && str(m, "userId").equals(r.s("userId")));
            return ok();
        });
        s.on("dashboard/community/mute", r -> mark(s, r, "muted", StandIn.now(Math.max(1, r.i("days")))));
        s.on("dashboard/community/unmute", r -> mark(s, r, "muted", null));
        s.on("dashboard/community/black", r -> mark(s, r, "black", "1"));
        s.on("dashboard/community/remove_black", r -> mark(s, r, "black", null));
        s.on("usr/community/share", r -> ContentApi.share(s, "communities", r.s("communityId")));

        // questions: {trainerId, userId, content, contents, askAmount, readAmount, state 1 asked | 2 answered | 3 unanswered, resource}
        s.on("usr/question/setting", r -> s.data.get("questionSetting"));
        s.on("usr/question/home", r -> {
            JsonObject questions = page(questions(s, r, q -> q.get("state").getAsInt() == 2), r);
            return obj("trainers", array(ContentApi.trainers(s, t -> true)), "questions", questions);
        });
        s.on("usr/question/trainer_questions", r -> page(questions(s, r, q -> str(q, "trainerId").equals(r.s("trainerId")) && q.get("privacy").getAsInt() != 2), r));
        s.on("usr/question/question", r -> question(s, r, s.get("questions", r.s("questionId"))));
        s.on("usr/question/my_questions", r -> page(questions(s, r, q -> str(q, "userId").equals(r.uid())), r));
        s.on("usr/question/bought_questions", r -> page(questions(s, r, q -> s.bought(r, "question", str(q, "id"))), r));
        s.on("usr/question/buy", r -> {
            JsonObject q = s.get("questions", r.s("questionId"));
            JsonObject res = s.trade(r, "question", array(List.of(obj("productType", "question", "productId", q.get("id"), "title", q.get("content"),
                    "price", q.get("readAmount").getAsInt() / 100.0, "quantity", 1))), q.get("readAmount").getAsInt());
            if (res.get("paid").getAsInt() == 1) // paid from the balance: the answer plays at once
                res.add("resource", q.get("resource"));
            return res;
        });
        s.on("usr/question/ask", r -> {
            JsonObject q = s.insert("questions", obj("trainerId", r.s("trainerId"), "userId", r.uid(), "privacy", r.i("privacy"),
                    "askAmount", r.i("askAmount"), "readAmount", 0, "templateId", r.s("templateId"), "content", r.s("content"),
                    "contents", r.s("contents").isEmpty() ? new JsonArray() : StandIn.GSON.fromJson(r.s("contents"), JsonArray.class), "state", 1));
            JsonObject res = s.trade(r, "ask", array(List.of(obj("productType", "ask", "productId", q.get("id"), "title", r.s("content"),
                    "price", r.i("askAmount") / 100.0, "quantity", 1))), r.i("askAmount"));
            if (res.get("paid").getAsInt() == 1) // nothing to pay: no WeChat payInfo
                res.remove("payInfo");
            return res;
        });

        // activities: {timeState, seats, template, settings}; terms {activityId}; tickets {userId, activityId, termId, seatId, tradeId, holder}; ticket state 1 unused, 3 invalid
        s.on("usr/activity/activities", r -> page(s.where("activities", a -> r.s("timeState").isEmpty() || str(a, "timeState").equals(r.s("timeState"))), r));
        s.on("usr/activity/activity", r -> s.get("activities", r.s("activityId")));
        s.on("usr/activity/terms", r -> page(s.where("terms", t -> str(t, "activityId").equals(r.s("activityId"))), r));
        s.on("usr/activity/share", r -> ContentApi.share(s, "activities", r.s("activityId")));
        s.on("usr/activity/apply2", r -> {
            JsonObject apply = parse(r.s("apply"));
            JsonObject a = s.get("activities", str(apply, "activityId"));
            JsonArray seats = new JsonArray();
            for (JsonElement e : apply.getAsJsonArray("items"))
                seats.add(obj("productType", StoreApi.SEAT, "productId", a.get("id"), "skuId", e.getAsJsonObject().get("seatId")));
            JsonArray products = StoreApi.products(s, obj("products", seats));
            JsonObject res = s.trade(r, "activity", products, StoreApi.total(products));
            for (JsonElement e : apply.getAsJsonArray("items"))
                s.insert("tickets", obj("userId", r.uid(), "activityId", a.get("id"), "termId", apply.get("termId"),
                        "seatId", e.getAsJsonObject().get("seatId"), "tradeId", String.valueOf(res.get("tradeId").getAsInt()), "secret", "T" + s.nextId(), "holder", e));
            if (res.get("paid").getAsInt() == 1) // nothing to pay: no WeChat payInfo
                res.remove("payInfo");
            return res;
        });
        s.on("usr/activity/tickets", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : s.where("tickets", t -> str(t, "userId").equals(r.uid()))) {
                JsonObject a = s.get("activities", str(t, "activityId"));
                boolean paid = s.get("trades", str(t, "tradeId")).get("paid").getAsInt() == 1;
                list.add(obj("state", paid ? 1 : 3, "secret", paid ? str(t, "secret") : "", "term", s.find("terms", str(t, "termId")),
                        "activity", a, "seat", seat(a, str(t, "seatId"))));
            }
            return page(list, r);
        });
    }

    static Predicate<JsonObject> mine(Req r, String contentType, String contentId) {
        return c -> str(c, "userId").equals(r.uid()) && str(c, "contentType").equals(contentType) && str(c, "contentId").equals(contentId);
    }

    static JsonElement collect(StandIn s, Req r, String type, String id) {
        content(s, r, type, id);
        if (s.where("collections", mine(r, type, id)).isEmpty())
            s.insert("collections", obj("userId", r.uid(), "contentType", type, "contentId", id));
        return ok();
    }

    /** The user's collections or visits, newest first, as CollectionBean {id, contentType, exists, createdAt, content}. */
    static List<JsonObject> entries(StandIn s, Req r, String coll) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.where(coll, c -> str(c, "userId").equals(r.uid()) && (r.s("contentType").isEmpty() || str(c, "contentType").equals(r.s("contentType")))))
            list.add(0, obj("id", c.get("id"), "contentType", c.get("contentType"), "exists", 1, "createdAt", c.get("createdAt"),
                    "content", content(s, r, str(c, "contentType"), str(c, "contentId"))));
        return list;
    }

    static JsonObject content(StandIn s, Req r, String type, String id) {
        switch (type) {
            case "trainer":
                return ContentApi.trainer(s, id);
            case "community":
                return community(s, r, id);
            case "activity":
                return s.get("activities", id);
            default:
                return ContentApi.course(s, r, s.get("courses", id));
        }
    }

    static JsonObject community(StandIn s, Req r, String id) {
        JsonObject c = s.get("communities", id).deepCopy();
        c.addProperty("joined", role(s, id, r.uid()) > 0 ? 1 : 0);
        c.addProperty("joinNum", s.where("communityMembers", m -> str(m, "communityId").equals(id)).size());
        c.addProperty("postNum", s.where("posts", p -> str(p, "communityId").equals(id)).size());
        return c;
    }

    static List<JsonObject> posts(StandIn s, Req r, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : s.where("posts", x -> str(x, "communityId").equals(r.s("communityId")) && p.test(x)))
            list.add(0, post(s, r, x));
        return list;
    }

    /** A post as PostBean: author, owner flag, favour and comment counts. */
    static JsonObject post(StandIn s, Req r, JsonObject p) {
        JsonObject o = p.deepCopy();
        String id = str(p, "id");
        o.add("user", AccountApi.brief(s, str(p, "userId")));
        o.addProperty("owner", role(s, str(p, "communityId"), str(p, "userId")) == 1 ? 1 : 0);
        o.addProperty("favorNum", s.where("favors", f -> str(f, "postId").equals(id)).size());
        o.addProperty("favored", s.where("favors", f -> str(f, "postId").equals(id) && str(f, "userId").equals(r.uid())).isEmpty() ? 0 : 1);
        o.addProperty("commentNum", s.where("comments", c -> str(c, "postId").equals(id)).size());
        return o;
    }

    static JsonElement flag(StandIn s, Req r, String field) {
        JsonObject p = s.get("posts", r.s("postId"));
        manager(s, r, str(p, "communityId"));
        p.addProperty(field, r.s("cancel").equals("1") || r.s("cancel").equals("true") ? 0 : 1);
        return new JsonPrimitive("success");
    }

    static JsonObject membership(StandIn s, String communityId, String userId) {
        return s.where("communityMembers", m -> str(m, "communityId").equals(communityId) && str(m, "userId").equals(userId))
                .stream().findFirst().orElse(null);
    }

    static int role(StandIn s, String communityId, String userId) {
        JsonObject m = membership(s, communityId, userId);
        return m == null ? 0 : m.get("role").getAsInt();
    }

    static void member(StandIn s, Req r, String communityId) {
        JsonObject m = membership(s, communityId, r.uid());
        if (m == null || m.has("black"))
            throw new Fail(1, "Join the community first");
        if (m.has("muted") && str(m, "muted").compareTo(StandIn.now(0)) > 0)
            throw new Fail(1, "You are muted in this community");
    }

    static void manager(StandIn s, Req r, String communityId) {
        int role = role(s, communityId, r.uid());
        if (role != 1 && role != 2)
            throw new Fail(1, "Only the owner or an admin can do this");
    }

    static JsonElement setRole(StandIn s, Req r, int role) {
        if (role(s, r.s("communityId"), r.uid()) != 1)
            throw new Fail(1, "Only the owner can do this");
        membership(s, r.s("communityId"), r.s("userId")).addProperty("role", role);
        return ok();
    }

    static JsonElement mark(StandIn s, Req r, String field, String value) {
        manager(s, r, r.s("communityId"));
        JsonObject m = membership(s, r.s("communityId"), r.s("userId"));
        if (value == null)
            m.remove(field);
        else
            m.addProperty(field, value);
        return ok();
    }

    /** CommunityMemsRes {list, items, marker, hasMore} of CommunityMemsBean {role, createdAt, user}. */
    static JsonElement members(StandIn s, Req r, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.where("communityMembers", m -> str(m, "communityId").equals(r.s("communityId")) && p.test(m)))
            list.add(obj("role", m.get("role"), "createdAt", m.get("createdAt"), "user", AccountApi.brief(s, str(m, "userId"))));
        JsonObject page = page(list, r);
        page.add("items", page.get("list"));
        return page;
    }

    static List<JsonObject> questions(StandIn s, Req r, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : s.where("questions", p))
            list.add(0, question(s, r, q));
        return list;
    }

    /** A question as LeanAskListBean: asker, trainer, and paid when free, asked or bought by the user. */
    static JsonObject question(StandIn s, Req r, JsonObject q) {
        JsonObject o = q.deepCopy();
        o.add("user", AccountApi.brief(s, str(q, "userId")));
        o.add("trainer", ContentApi.trainer(s, str(q, "trainerId")));
        boolean paid = q.get("readAmount").getAsDouble() == 0 || r.user != null && (str(q, "userId").equals(r.uid()) || s.bought(r, "question", str(q, "id")));
        o.addProperty("paid", paid ? 1 : 0);
        if (!paid && o.has("resource"))
            o.getAsJsonObject("resource").remove("url");
        if (o.getAsJsonArray("contents").size() == 0) // a question asked without a template
            o.remove("contents");
        return o;
    }

    static JsonObject seat(JsonObject activity, String seatId) {
        for (JsonElement e : activity.getAsJsonArray("seats"))
            if (str(e.getAsJsonObject(), "id").equals(seatId))
                return e.getAsJsonObject();
        throw new Fail(1, "No such seat");
    }

    /** Tells a post's author over IM that another user commented on or liked it. */
    static void notice(StandIn s, Req r, JsonObject post, String type) {
        if (!str(post, "userId").equals(r.uid()))
            s.im.queueNotice(str(post, "userId"), type, "", obj("id", post.get("id"), "user", AccountApi.brief(s, r.uid())));
    }
}
