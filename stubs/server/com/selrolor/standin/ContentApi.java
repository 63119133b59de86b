package com.selrolor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.selrolor.standin.StandIn.Req;
import static com.selrolor.standin.StandIn.array;
import static com.selrolor.standin.StandIn.obj;
import static com.selrolor.standin.StandIn.ok;
import static com.selrolor.standin.StandIn.page;
import static com.selrolor.standin.StandIn.str;

/** Courses, bundles, lives, trainers, search and channels. Courses of every type (bundles are type 21) share one collection. */
class ContentApi {

    static void register(StandIn s) {
        s.on("usr/course/courses", r -> page(courses(s, r, c -> r.s("type").isEmpty() ? !isBundle(c) : str(c, "type").equals(r.s("type"))), r));
        s.on("usr/course/bundles", r -> page(courses(s, r, ContentApi::isBundle), r));
        s.on("usr/course/course", r -> detail(s, r, s.get("courses", r.s("courseId"))));
        s.on("usr/course/bundle", r -> course(s, r, s.get("courses", r.s("bundleId"))));
        s.on("usr/course/courses_byids", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (String id : r.s("courseIds").split(","))
                if (s.find("courses", id) != null)
                    list.add(course(s, r, s.find("courses", id)));
            return array(list);
        });
        s.on("usr/course/bundle_courses", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : s.get("courses", r.s("bundleId")).getAsJsonArray("courseIds")) {
                JsonObject c = course(s, r, s.get("courses", id.getAsString()));
                c.add("content", c.get("resource"));
                c.addProperty("bundleId", r.s("bundleId"));
                out.add(obj("course", c, "free", c.get("price").getAsDouble() == 0 ? 1 : 0));
            }
            return out;
        });
        s.on("usr/course/my_courses", r -> page(courses(s, r, c -> !isBundle(c) && s.bought(r, "course", str(c, "id"))), r));
        s.on("usr/course/my_bundles", r -> page(courses(s, r, c -> isBundle(c) && s.bought(r, "bundle", str(c, "id"))), r));
        s.on("usr/course/buy_course", r -> buy(s, r, r.s("present").equals("1") ? "present" : "course", s.get("courses", r.s("courseId"))));
        s.on("usr/course/share_course", r -> share(s, "courses", r.s("courseId")));
        s.on("usr/course/share_bundle", r -> share(s, "courses", r.s("bundleId")));
        s.on("usr/course/trainer_courses", r -> page(courses(s, r, c -> str(c, "trainerId").equals(r.s("trainerId")) && !isLive(c)), r));
        s.on("usr/course/trainer_lives", r -> page(courses(s, r, c -> str(c, "trainerId").equals(r.s("trainerId")) && isLive(c)), r));
        s.on("usr/course/count_trainer_courses", r -> new JsonPrimitive(String.valueOf(s.where("courses", c -> str(c, "trainerId").equals(r.s("trainerId")) && !isLive(c)).size())));
        s.on("usr/course/count_trainer_lives", r -> new JsonPrimitive(String.valueOf(s.where("courses", c -> str(c, "trainerId").equals(r.s("trainerId")) && isLive(c)).size())));
        s.on("usr/bigdata/watch", r -> new JsonPrimitive(1));

        s.on("usr/trainer/categories", r -> s.coll("categories"));
        s.on("usr/trainer/trainers", r -> page(trainers(s, t -> r.s("categoryId").isEmpty() || str(t, "categoryId").equals(r.s("categoryId"))), r));
        s.on("usr/trainer/trainer", r -> trainer(s, r.s("trainerId")));
        s.on("usr/trainer/settings", r -> s.data.get("trainerSettings"));
        s.on("usr/trainer/share", r -> share(s, "trainers", r.s("trainerId")));

        s.on("usr/live/vlive", r -> {
            JsonObject c = course(s, r, s.get("courses", r.s("liveId")));
            JsonArray products = new JsonArray();
            for (JsonElement id : c.has("productIds") ? c.getAsJsonArray("productIds") : new JsonArray()) {
                JsonObject p = course(s, r, s.get("courses", id.getAsString()));
                p.add("content", p.get("resource"));
                products.add(obj("type", p.get("type"), "skuId", "", "resource", p, "specs", new JsonArray()));
            }
            c.add("products", products);
            c.addProperty("rewardAccount", rewards(s, r.s("liveId"), ""));
            return obj("live", c, "nextTick", 10, "hlsPlayUrl", c.get("playbackUrl"), "rtmpPlayUrl", c.get("playbackUrl"),
                    "playbackUrl", c.get("playbackUrl"), "rewardAmount", rewards(s, r.s("liveId"), ""), "chatEnabled", 1, "websockets", s.wsServers());
        });
        s.on("usr/live/vlive_msgs", r -> array(s.where("liveMsgs", m -> str(m, "liveId").equals(r.s("liveId")))));
        s.on("usr/live/vlive_send_msg", r -> {
            if (!s.where("liveMutes", x -> str(x, "liveId").equals(r.s("liveId")) && str(x, "userId").equals(r.uid())).isEmpty())
                throw new StandIn.Fail(1, "You are muted in this live");
            s.insert("liveMsgs", obj("liveId", r.s("liveId"), "type", "text",
                    "sender", obj("uid", r.uid(), "nick", r.user.get("nick"), "avatar", r.user.get("avatar")), "payload", obj("text", r.s("text"), "amount", 0)));
            s.liveChat.announce(r.s("liveId"), obj("a", "say", "p", obj("id", r.uid(), "text", r.s("text"), "user", obj("nick", r.user.get("nick"), "avatar", r.user.get("avatar")))));
            return ok();
        });
        s.on("usr/live/vlive_mutable", r -> obj("rewardRank", page(rewardRank(s, r.s("liveId")), r),
                "buyNum", s.get("courses", r.s("liveId")).get("buyNum"), "nextTick", 10, "rewardAmount", rewards(s, r.s("liveId"), "")));
        s.on("usr/live/reward", r -> s.trade(r, "reward", array(List.of(obj("productType", "reward", "productId", r.s("liveId"), "title", "Reward", "price", r.i("amount") / 100.0, "quantity", 1))), r.i("amount")));
        s.on("usr/live/reward_rank", r -> page(rewardRank(s, r.s("liveId")), r));
        s.on("usr/live/share_rank", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sh : s.where("liveShares", x -> str(x, "liveId").equals(r.s("liveId"))))
                list.add(obj("user", AccountApi.brief(s, str(sh, "userId")), "num", sh.get("num")));
            return page(list, r);
        });
        s.on("usr/live/audience_info", r -> obj("shareNum", s.where("liveShares", x -> str(x, "liveId").equals(r.s("liveId")) && str(x, "userId").equals(r.s("userId"))).size(),
                "rewardAmount", rewards(s, r.s("liveId"), r.s("userId")), "mute", s.where("liveMutes", x -> str(x, "liveId").equals(r.s("liveId")) && str(x, "userId").equals(r.s("userId"))).isEmpty() ? 0 : 1));
        s.on("usr/live/is_admin", r -> new JsonPrimitive(str(s.get("courses", r.s("liveId")), "trainerUserId").equals(r.uid()) ? "1" : "0"));
        s.on("usr/live/mute", r -> {
            s.insert("liveMutes", obj("liveId", r.s("liveId"), "userId", r.s("userId")));
            s.liveChat.announce(r.s("liveId"), obj("a", "mute", "p", obj("id", r.s("userId"))));
            return ok();
        });
        s.on("usr/live/unmute", r -> {
            s.remove("liveMutes", x -> str(x, "liveId").equals(r.s("liveId")) && str(x, "userId").equals(r.s("userId")));
            s.liveChat.announce(r.s("liveId"), obj("a", "unmute", "p", obj("id", r.s("userId"))));
            return ok();
        });
        s.on("usr/live/share", r -> share(s, "courses", r.s("liveId")));
        s.on("usr/live/suspend", r -> {
            JsonObject c = s.get("courses", r.s("liveId"));
            if (!str(c, "trainerUserId").equals(r.uid()))
                throw new StandIn.Fail(1, "Not an admin of this live");
            c.addProperty("liveState", 4);
            s.liveChat.announce(r.s("liveId"), obj("a", "suspend", "p", obj("room", r.s("liveId"))));
            return ok();
        });

        s.on("usr/search/search", r -> {
            if (!r.s("q").isEmpty()) {
                s.remove("searches", x -> str(x, "userId").equals(r.uid()) && str(x, "q").equals(r.s("q")));
                s.insert("searches", obj("userId", r.uid(), "q", r.s("q")));
            }
            String q = r.s("q").toLowerCase();
            JsonArray out = new JsonArray();
            for (String type : (r.s("types").isEmpty() ? "course,bundle,trainer" : r.s("types")).split(",")) {
                Predicate<JsonObject> kind = type.matches("\\d+") ? c -> str(c, "type").equals(type) : c -> isBundle(c) == type.equals("bundle");
                List<JsonObject> hits = type.equals("trainer") ? trainers(s, t -> str(t, "name").toLowerCase().contains(q))
                        : courses(s, r, c -> kind.test(c) && str(c, "title").toLowerCase().contains(q));
                out.add(obj("type", type, "data", page(hits, r)));
            }
            return out;
        });
        s.on("usr/search/latest_search", r -> {
            List<JsonElement> latest = new ArrayList<>();
            for (JsonObject x : s.where("searches", x -> str(x, "userId").equals(r.uid())))
                latest.add(0, x.get("q"));
            return obj("latest", array(latest));
        });
        s.on("usr/search/clear_latest_search", r -> {
            s.remove("searches", x -> str(x, "userId").equals(r.uid()));
            return ok();
        });

        s.on("usr/channel/contents", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : s.get("channels", r.s("channelId")).getAsJsonArray("courseIds"))
                list.add(obj("data", course(s, r, s.get("courses", id.getAsString()))));
            return page(list, r);
        });
    }

    static boolean isBundle(JsonObject c) {
        return str(c, "type").equals("21");
    }

    static boolean isLive(JsonObject c) {
        return str(c, "type").equals("5") || str(c, "type").equals("6");
    }

    static List<JsonObject> courses(StandIn s, Req r, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("courses", p))
            out.add(course(s, r, c));
        return out;
    }

    /** A course record as CourseDetailBean/HomeListBean/LiveBean read it: trainer, paid and counts filled in. */
    static JsonObject course(StandIn s, Req r, JsonObject c) {
        JsonObject o = c.deepCopy();
        String id = str(c, "id");
        if (c.has("trainerId"))
            o.add("trainer", trainer(s, str(c, "trainerId")));
        boolean bundle = isBundle(c);
        boolean paid = c.get("price").getAsDouble() == 0 || r != null && (s.bought(r, bundle ? "bundle" : "course", id)
                || c.has("bundleId") && s.bought(r, "bundle", str(c, "bundleId")));
        o.addProperty("paid", paid ? 1 : 0);
        o.addProperty("shouldPayPrice", c.get("price").getAsDouble());
        o.add("resourceBean", c.get("resource"));
        if (bundle) {
            o.addProperty("coursesNum", c.getAsJsonArray("courseIds").size());
            o.addProperty("totalCoursesNum", c.getAsJsonArray("courseIds").size());
        }
        return o;
    }

    /** The detail: content is the audio/video resource or the article's HTML, and only for whom the course is free or bought. */
    static JsonObject detail(StandIn s, Req r, JsonObject c) {
        JsonObject o = course(s, r, c);
        if (o.get("paid").getAsInt() != 1)
            o.add("content", JsonNull.INSTANCE);
        else if (str(c, "type").equals("1") || str(c, "type").equals("2"))
            o.add("content", c.get("resource"));
        return o;
    }

    static JsonObject buy(StandIn s, Req r, String kind, JsonObject c) {
        JsonObject product = obj("productType", kind.equals("present") ? "course" : kind, "productId", str(c, "id"),
                "title", c.get("title"), "img", c.get("img"), "price", c.get("price"), "quantity", 1);
        JsonObject res = s.trade(r, kind, array(List.of(product)), memberFree(r, kind, c) ? 0 : StandIn.cents(c.get("price").getAsDouble()));
        res.add("resource", c.get("resource"));
        return res;
    }

    /** A course free for all members, bought for oneself by a user whose membership is valid. */
    static boolean memberFree(Req r, String kind, JsonObject c) {
        return !kind.equals("present") && c.has("memberPrice") && c.getAsJsonObject("memberPrice").get("freeForAll").getAsInt() == 1
                && !str(r.user, "memberGradeId").isEmpty() && str(r.user, "memberValidThru").compareTo(StandIn.now(0)) > 0;
    }

    static List<JsonObject> trainers(StandIn s, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.where("trainers", p))
            out.add(trainer(s, str(t, "id")));
        return out;
    }

    static JsonObject trainer(StandIn s, String id) {
        JsonObject t = s.get("trainers", id).deepCopy();
        t.addProperty("questionNum", s.where("questions", q -> str(q, "trainerId").equals(id)).size());
        t.addProperty("liveNum", s.where("courses", c -> str(c, "trainerId").equals(id) && isLive(c)).size());
        return t;
    }

    /** The ShareInfo of a record: a page on this server, its title, intro and image. */
    static JsonObject share(StandIn s, String coll, String id) {
        JsonObject o = s.get(coll, id);
        return obj("url", s.base + "/share/" + coll + "/" + id, "title", o.has("title") ? o.get("title") : o.get("name"),
                "des", o.has("intro") ? o.get("intro") : o.get("title"), "img", o.has("img") ? o.get("img") : o.get("avatar"), "startAtTime", str(o, "startAt"),
                "trainerName", o.has("trainerId") ? str(s.get("trainers", str(o, "trainerId")), "name") : "");
    }

    /** Paid rewards of a live, as GiftRankBean {amount, user}. */
    static List<JsonObject> rewardRank(StandIn s, String liveId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : rewardTrades(s, liveId))
            list.add(obj("amount", t.get("totalAmount"), "user", AccountApi.brief(s, str(t, "userId"))));
        return list;
    }

    /** The paid rewards in a live, of one user or ("") of all. */
    static int rewards(StandIn s, String liveId, String userId) {
        int sum = 0;
        for (JsonObject t : rewardTrades(s, liveId))
            if (userId.isEmpty() || str(t, "userId").equals(userId))
                sum += t.get("totalAmount").getAsInt();
        return sum;
    }

    static List<JsonObject> rewardTrades(StandIn s, String liveId) {
        return s.where("trades", t -> str(t, "kind").equals("reward") && t.get("paid").getAsInt() == 1
                && str(t.getAsJsonArray("products").get(0).getAsJsonObject(), "productId").equals(liveId));
    }
}
