package com.selrolor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static com.selrolor.standin.StandIn.Fail;
import static com.selrolor.standin.StandIn.Req;
import static com.selrolor.standin.StandIn.array;
import static com.selrolor.standin.StandIn.obj;
import static com.selrolor.standin.StandIn.ok;
import static com.selrolor.standin.StandIn.page;
import static com.selrolor.standin.StandIn.parse;
import static com.selrolor.standin.StandIn.str;

/** Store trades and presents, finance, member and agent grades, and the dashboard/misc endpoints. The balance is what paid recharges put in less what paid trades took out. */
class StoreApi {

    static void register(StandIn s) {
        s.on("usr/store/pre_create_trade", r -> {
            JsonArray products = products(s, parse(r.s("input")));
            int amount = total(products), balance = s.balance(r.uid());
            JsonArray items = new JsonArray();
            for (JsonElement p : products)
                items.add(obj("amount", StandIn.cents(p.getAsJsonObject().get("price").getAsDouble()), "product", obj("resource", p)));
            JsonObject credit = obj("basic", 0, "apple", 0, "google", Math.min(balance, amount));
            JsonObject trade = obj("type", parse(r.s("input")).get("type"), "usePoint", obj("use", 0), "mediaId", 1,
                    "totalAmount", amount, "settlementAmount", amount, "payAmount", amount, "paidAmount", 0, "payType", 0,
                    "depositAmount", 0, "refundAmount", 0, "needDelivery", 0, "deliveryAmount", 0, "state", 2, "products", items, "credit", credit);
            return obj("trade", trade, "pointInfo", obj("enabled", 0, "balance", 0, "available", 0, "deduction", 0, "minThreshold", 0, "bonus", 0),
                    "availableBasicBalance", 0, "availableGoogleBalance", balance, "availableAppleBalance", 0);
        });
        s.on("usr/store/create_trade", r -> {
            JsonObject input = parse(r.s("input"));
            JsonArray products = products(s, input);
            if (str(input, "useQuota").equals("1")) { // a free present from the user's quota
                if (quota(r) <= 0)
                    throw new Fail(1, "No free quota left");
                r.user.addProperty("quota", quota(r) - 1);
                return s.trade(r, "present", products, 0);
            }
            String kind = str(input, "type").equals("2") ? "present" : "buy";
            for (JsonObject t : s.where("trades", t -> str(t, "userId").equals(r.uid()) && t.get("paid").getAsInt() == 0
                    && str(t, "kind").equals("present") == kind.equals("present") && codes(t.getAsJsonArray("products")).equals(codes(products))))
                return s.settle(r, t); // paying an unpaid order again (My orders, order detail) pays that order
            return s.trade(r, kind, products, total(products));
        });
        s.on("usr/store/remove_trade", r -> {
            JsonObject t = own(s, r, r.s("tradeId"));
            s.remove("trades", x -> x == t);
            return ok();
        });
        s.on("usr/store/trades", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : s.where("trades", t -> str(t, "userId").equals(r.uid()) && (r.s("state").isEmpty() || str(t, "state").equals(r.s("state")))))
                list.add(0, obj("id", t.get("id"), "state", t.get("state"), "products", productViews(s, t)));
            return page(list, r);
        });
        s.on("usr/store/trade_detail", r -> {
            JsonObject t = own(s, r, r.s("tradeId"));
            return obj("trade", obj("id", t.get("id"), "state", t.get("state"), "payType", t.get("payType"), "createdAt", t.get("createdAt"),
                    "paidAt", str(t, "paidAt"), "payAmount", t.get("payAmount"), "paidAmount", t.get("paidAmount"), "totalAmount", t.get("totalAmount"),
                    "credit", obj("basic", t.get("creditAmount"), "apple", 0, "google", 0), "products", productViews(s, t)));
        });
        s.on("usr/store/presents", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.where("presents", p -> str(p, "userId").equals(r.uid()) && str(p, "state").equals(r.s("state"))))
                list.add(0, present(s, r, p));
            return page(list, r);
        });
        s.on("usr/store/present", r -> present(s, r, s.get("presents", r.s("presentId"))));
        s.on("usr/store/send_present_inapp", r -> {
            JsonObject c = s.get("courses", str(s.get("presents", r.s("presentId")), "courseId"));
            return obj("url", s.base + "/present/" + r.s("presentId"), "title", c.get("title"), "des", c.get("intro"), "img", c.get("img"), "startAtTime", "");
        });

        s.on("usr/finance/balance", r -> new JsonPrimitive(s.balance(r.uid())));
        s.on("usr/finance/overall", r -> obj("balance", s.balance(r.uid()), "entBalance", 0,
                "todayIncome", income(s, r.uid(), StandIn.now(0).substring(0, 10)), "totalIncome", income(s, r.uid(), "")));
        s.on("usr/finance/bills", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : s.where("trades", t -> str(t, "userId").equals(r.uid()) && t.get("paid").getAsInt() == 1))
                list.add(0, obj("type", 1, "title", str(t.getAsJsonArray("products").get(0).getAsJsonObject(), "title"),
                        "amount", str(t, "kind").equals("recharge") ? t.get("paidAmount").getAsInt() : -t.get("totalAmount").getAsInt(), "createdAt", t.get("paidAt")));
            return page(list, r);
        });
        s.on("usr/finance/googlecoin_settings", r -> s.coll("googleCoins"));
        s.on("usr/finance/recharge_googlecoin", r -> {
            String productId = str(parse(r.s("purchaseData")), "productId");
            JsonObject coin = s.where("googleCoins", c -> str(c, "productId").equals(productId)).stream().findFirst()
                    .orElseThrow(() -> new Fail(1, "Unknown product " + productId));
            s.trade(r, "recharge", array(List.of(obj("productType", "recharge", "productId", productId, "title", "Recharge",
                    "price", coin.get("amount"), "quantity", 1))), StandIn.cents(coin.get("amount").getAsDouble()));
            return ok();
        });

        s.on("usr/member/grades", r -> grades(s, r));
        s.on("usr/member/info", r -> obj("gradeId", str(r.user, "memberGradeId"), "validThru", str(r.user, "memberValidThru"), "grades", grades(s, r)));
        s.on("usr/member/share_memberships", r -> mediaShare(s, "/members"));
        s.on("usr/media/share_home", r -> obj("img", s.data.getAsJsonObject("media").get("img"), "url", s.base + "/share/home"));
        s.on("usr/promotion/agent_info", r -> AccountApi.profiles(s, r.user).get("agent"));
        s.on("usr/promotion/grades", r -> s.coll("agentGrades"));
        s.on("usr/promotion/quota_num", r -> new JsonPrimitive(quota(r)));
        s.on("usr/promotion/share_agents", r -> obj("img", s.data.getAsJsonObject("media").get("img"), "url", s.base + "/share/agents"));
        s.on("usr/promotion/url_in_app", r -> new JsonPrimitive(s.base + "/promotion"));

        s.on("usr/bigdata/count_customers", r -> new JsonPrimitive(String.valueOf(s.where("users", u -> str(u, "inviterId").equals(r.uid())).size())));
        s.on("usr/bigdata/share", r -> ok());
    }

    /** The trade products of an InputBean, normalized to {productType course|bundle|community|member|..., productId, title, price, quantity}. */
    static JsonArray products(StandIn s, JsonObject input) {
        JsonArray out = new JsonArray();
        for (JsonElement e : input.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String type = str(p, "productType"), id = str(p, "productId");
            JsonObject rec;
            String kind;
            double price;
            switch (type) {
                case "21":
                    kind = "bundle";
                    rec = s.get("courses", id);
                    price = rec.get("price").getAsDouble();
                    break;
                case "22":
                    kind = "community";
                    rec = s.get("communities", id);
                    price = rec.get("price").getAsDouble();
                    break;
                case "26":
                    kind = "agent";
                    rec = s.get("agentGrades", id);
                    price = rec.get("price").getAsDouble();
                    break;
                case "31":
                    kind = "member";
                    rec = s.get("memberGrades", id);
                    price = sku(rec, str(p, "skuId")).get("price").getAsDouble();
                    break;
                case SEAT:
                    kind = "seat";
                    rec = s.get("activities", id);
                    price = UserApi.seat(rec, str(p, "skuId")).get("price").getAsDouble();
                    break;
                case "1":
                case "2":
                case "3":
                case "5":
                case "6":
                    kind = "course";
                    rec = s.get("courses", id);
                    price = rec.get("price").getAsDouble();
                    break;
                default:
                    throw new Fail(1, "Unknown product type " + type);
            }
            out.add(obj("productType", kind, "code", type, "productId", id, "skuId", str(p, "skuId"), "title", rec.has("title") ? rec.get("title") : rec.get("name"),
                    "img", str(rec, "img"), "price", price, "quantity", 1));
        }
        return out;
    }

    /** The product type of an activity seat (the app names none): productId is the activity, skuId the seat. */
    static final String SEAT = "41";

    /** Type, id and sku of each product, to tell whether two trades hold the same products. */
    static List<String> codes(JsonArray products) {
        List<String> out = new ArrayList<>();
        for (JsonElement p : products)
            out.add(str(p.getAsJsonObject(), "code") + "/" + str(p.getAsJsonObject(), "productId") + "/" + str(p.getAsJsonObject(), "skuId"));
        return out;
    }

    /** What the user earned on paid trades of the day (yyyy-MM-dd, or "" for all): rewards in the user's lives, the user's courses and questions as a trainer. */
    static int income(StandIn s, String userId, String day) {
        int sum = 0;
        for (JsonObject t : s.where("trades", t -> t.get("paid").getAsInt() == 1 && str(t, "paidAt").startsWith(day)))
            for (JsonElement e : t.getAsJsonArray("products"))
                if (earner(s, e.getAsJsonObject()).equals(userId))
                    sum += StandIn.cents(e.getAsJsonObject().get("price").getAsDouble());
        return sum;
    }

    static String earner(StandIn s, JsonObject p) {
        String id = str(p, "productId");
        switch (str(p, "productType")) {
            case "reward":
                return str(s.get("courses", id), "trainerUserId");
            case "course":
            case "bundle":
                return str(s.get("trainers", str(s.get("courses", id), "trainerId")), "userId");
            case "ask":
            case "question":
                return str(s.get("trainers", str(s.get("questions", id), "trainerId")), "userId");
            default:
                return "";
        }
    }

    /** The products' total in cents. */
    static int total(JsonArray products) {
        int sum = 0;
        for (JsonElement p : products)
            sum += StandIn.cents(p.getAsJsonObject().get("price").getAsDouble());
        return sum;
    }

    static JsonObject own(StandIn s, Req r, String tradeId) {
        JsonObject t = s.get("trades", tradeId);
        if (!str(t, "userId").equals(r.uid()))
            throw new Fail(1, "Not your order");
        return t;
    }

    /** Free presents the user may still give (users[].quota, 0 when absent). */
    static int quota(Req r) {
        return r.user.has("quota") ? r.user.get("quota").getAsInt() : 0;
    }

    /** ProductsBean {product: {type, skuId, resource, specs}, amount, quantity, skuName} of a trade; type is the code it was bought under. */
    static JsonArray productViews(StandIn s, JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject resource = obj("id", p.get("productId"), "title", p.get("title"), "img", str(p, "img"), "price", p.get("price"));
            out.add(obj("product", obj("type", p.has("code") ? p.get("code") : new JsonPrimitive(0), "skuId", str(p, "skuId"), "resource", resource, "specs", new JsonArray()),
                    "amount", StandIn.cents(p.get("price").getAsDouble()), "quantity", p.get("quantity"), "skuName", ""));
        }
        return out;
    }

    static JsonObject present(StandIn s, Req r, JsonObject p) {
        JsonObject c = ContentApi.course(s, r, s.get("courses", str(p, "courseId")));
        c.add("content", c.get("resource"));
        JsonObject product = obj("type", c.get("type"), "skuId", "", "resource", c, "specs", new JsonArray());
        return obj("id", p.get("id"), "state", p.get("state"), "createdAt", p.get("createdAt"), "receivedAt", str(p, "receivedAt"),
                "product", product, "recipient", p.has("recipientId") ? AccountApi.brief(s, str(p, "recipientId")) : null);
    }

    static JsonArray grades(StandIn s, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement g : s.coll("memberGrades")) {
            JsonObject o = g.getAsJsonObject().deepCopy();
            o.addProperty("currentMem", str(o, "id").equals(str(r.user, "memberGradeId")));
            out.add(o);
        }
        return out;
    }

    static JsonObject sku(JsonObject grade, String skuId) {
        for (JsonElement p : grade.getAsJsonArray("prices"))
            if (skuId.isEmpty() || str(p.getAsJsonObject(), "skuId").equals(skuId))
                return p.getAsJsonObject();
        throw new Fail(1, "No such price");
    }

    static JsonObject mediaShare(StandIn s, String path) {
        JsonObject m = s.data.getAsJsonObject("media");
        return obj("url", s.base + path, "title", m.get("name"), "des", m.get("name"), "img", m.get("img"), "startAtTime", "");
    }
}
