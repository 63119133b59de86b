package com.selrolor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.selrolor.standin.StandIn.Fail;
import static com.selrolor.standin.StandIn.Req;
import static com.selrolor.standin.StandIn.obj;
import static com.selrolor.standin.StandIn.ok;
import static com.selrolor.standin.StandIn.parse;
import static com.selrolor.standin.StandIn.str;

/** Session, sign-in, profile, home, sign-up and the SMS codes, password, customer-service mobile, uploads. */
class AccountApi {

    static void register(StandIn s) {
        s.on("usr/media/signin", false, r -> {
            JsonObject u;
            if (!r.s("wx").isEmpty() || !r.s("fb").isEmpty()) {
                String kind = r.s("wx").isEmpty() ? "fb" : "wx";
                // The WeChat code or Facebook access token itself becomes the account key here,
                // with no call to WeChat or Facebook; those services issue a one-time code and an
                // expiring token, which their own sign-in trades for a lasting user id.
                String id = kind.equals("wx") ? str(parse(r.s("wx")), "code") : str(parse(r.s("fb")), "accessToken");
                if (id.isEmpty())
                    throw new Fail(1, "Empty " + kind + " login");
                u = s.where("users", x -> str(x, kind).equals(id)).stream().findFirst()
                        .orElseGet(() -> s.insert("users", obj(kind, id, "nick", kind.equals("wx") ? "WeChat user" : "Facebook user",
                                "name", "", "avatar", s.base + "/files/avatar.png", "mobile", "")));
            } else {
                u = s.where("users", x -> str(x, "mobile").equals(r.s("username"))).stream().findFirst().orElse(null);
                if (u == null || !str(u, "password").equals(r.s("password")))
                    throw new Fail(1, "Wrong mobile number or password");
            }
            return login(s, u, s.openSession(str(u, "id")));
        });
        s.on("usr/media/resignin", r -> login(s, r.user, r.session));
        s.on("usr/media/profile", false, r -> s.data.get("media"));
        s.on("usr/media/csmobile", false, r -> obj("mobile", s.data.get("csMobile")));
        s.on("usr/media/home", r -> home(s, r));
        s.on("usr/user/profiles", r -> profiles(s, r.user));
        s.on("usr/user/update_profile", r -> {
            JsonObject kv = parse(r.s("kv"));
            for (String k : kv.keySet())
                if (!k.equals("id") && !kv.get(k).isJsonNull())
                    r.user.add(k, kv.get(k));
            return publicUser(r.user);
        });
        s.on("usr/user/send_signup_code", false, r -> {
            if (user(s, r.s("mobile")) != null)
                throw new Fail(1, "This mobile number is already registered");
            s.sendCode(r.s("mobile"));
            return ok();
        });
        s.on("usr/user/signup", false, r -> {
            if (user(s, r.s("mobile")) != null)
                throw new Fail(1, "This mobile number is already registered");
            s.checkCode(r.s("mobile"), r.s("vcode"));
            s.insert("users", obj("mobile", r.s("mobile"), "password", r.s("password"), "nick", r.s("mobile"),
                    "name", "", "avatar", s.base + "/files/avatar.png"));
            return ok();
        });
        s.on("usr/user/send_recoverpwd_code", false, r -> {
            known(s, r.s("mobile"));
            s.sendCode(r.s("mobile"));
            return ok();
        });
        s.on("usr/user/validate_recoverpwd_code", false, r -> {
            s.checkCode(r.s("mobile"), r.s("code"));
            return ok();
        });
        s.on("usr/user/passwd", false, r -> {
            s.checkCode(r.s("mobile"), r.s("vcode"));
            known(s, r.s("mobile")).addProperty("password", r.s("password"));
            return ok();
        });
        s.on("usr/user/send_linkmobile_code", r -> {
            s.sendCode(r.s("mobile"));
            return ok();
        });
        s.on("usr/user/link_mobile", r -> {
            s.checkCode(r.s("mobile"), r.s("vcode"));
            r.user.addProperty("mobile", r.s("mobile"));
            return ok();
        });
        // For an endpoint host that is a name (not an IP, not an OSS host) the OSS SDK puts to <endpoint>/<key>.
        s.on("usr/file/upload_token", r -> {
            String key = "oss/" + r.s("namespace") + "/" + s.nextId() + "-" + r.s("fileName");
            // Fixed credentials and a localhost endpoint take the place of the temporary STS
            // credentials and storage endpoint that OSS issues, so the OSS SDK uploads to this
            // server instead of to a bucket.
            return obj("endpoint", "http://localhost:" + s.port, "accessKey", "standin", "accessSecret", "standin", "stsToken", "standin",
                    "bucket", "standin", "key", key, "vendor", "oss", "url", s.base + "/" + key);
        });
    }

    static JsonObject login(StandIn s, JsonObject u, String sessionId) {
        JsonObject session = obj("id", sessionId, "expire", StandIn.now(30), "mediaId", str(s.data.getAsJsonObject("media"), "id"), "userId", str(u, "id"));
        return obj("session", session, "user", publicUser(u), "ui", s.data.get("ui"),
                "imServers", s.imServers(), "wsServers", s.wsServers());
    }

    /** The user as UserSessionBean shows it: no password, login ids or grades. */
    static JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"password", "wx", "fb", "memberGradeId", "memberValidThru", "agentGradeId"})
            o.remove(k);
        return o;
    }

    /** UserInfoBean {id, name, nick, avatar} of a user id. */
    static JsonObject brief(StandIn s, String userId) {
        JsonObject u = s.find("users", userId);
        return u == null ? obj("id", 0, "nick", "", "name", "", "avatar", "")
                : obj("id", u.get("id"), "name", u.get("name"), "nick", u.get("nick"), "avatar", u.get("avatar"));
    }

    static JsonObject user(StandIn s, String mobile) {
        return s.where("users", x -> str(x, "mobile").equals(mobile)).stream().findFirst().orElse(null);
    }

    static JsonObject known(StandIn s, String mobile) {
        JsonObject u = user(s, mobile);
        if (u == null)
            throw new Fail(1, "This mobile number is not registered");
        return u;
    }

    static JsonObject profiles(StandIn s, JsonObject u) {
        JsonElement member = null;
        if (u.has("memberGradeId")) {
            JsonObject grade = s.get("memberGrades", str(u, "memberGradeId"));
            member = obj("id", "m" + str(u, "id"), "membershipId", grade.get("id"), "grade", obj("name", grade.get("name")),
                    "user", brief(s, str(u, "id")), "validThru", u.get("memberValidThru"), "createdAt", u.get("createdAt"));
        }
        JsonObject agentGrade = u.has("agentGradeId") ? s.get("agentGrades", str(u, "agentGradeId")) : null;
        JsonObject agent = obj("agent", agentGrade == null ? 0 : 1, "gradeName", agentGrade == null ? "" : str(agentGrade, "name"), "upgradable", 1);
        return obj("member", member, "agent", agent, "user", publicUser(u));
    }

    /** The home components; a component's "ids" names the courses (or "coll" records) its list shows. */
    static JsonObject home(StandIn s, Req r) {
        JsonObject out = s.data.getAsJsonObject("home").deepCopy();
        for (JsonElement e : out.getAsJsonArray("components")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("ids"))
                continue;
            String coll = c.has("coll") ? str(c, "coll") : "courses";
            JsonArray list = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("ids"))
                list.add(coll.equals("courses") ? ContentApi.course(s, r, s.get(coll, id.getAsString()))
                        : coll.equals("questions") ? UserApi.question(s, r, s.get(coll, id.getAsString()))
                        : s.get(coll, id.getAsString()));
            c.add("list", list);
        }
        return out;
    }
}
