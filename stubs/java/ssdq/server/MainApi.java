// Stand-in for the app's backend: /App/Main/*, /App/Ad/* and /App/TimeCode/* (home page, baike,
// stores, VIP goods, discounts, activity pages and the bookable time slots).
package ssdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static ssdq.server.Server.*;

final class MainApi {
    static void register() {
        on("Main/index", OPT, r -> store.cat.get("tiles"));
        on("Main/indexBanner", NONE, r -> store.arr("banners"));
        on("Main/categoryList", NONE, r -> store.arr("categories"));
        on("Main/baikeList", NONE, r -> {
            List<JsonObject> l = new ArrayList<>();
            String cat = r.s("category"), k = r.s("keyword");
            for (JsonObject b : store.list("baike"))
                if ((cat.isEmpty() || cat.equals(str(b, "category"))) && (k.isEmpty() || str(b, "title").contains(k) || str(b, "summary").contains(k)))
                    l.add(b);
            return r.page(l);
        });
        on("Main/baikeDetail", NONE, r -> {
            JsonObject b = Store.find(store.list("baike"), "id", r.s("id"), "文章").deepCopy();
            b.addProperty("content_url", Store.url("/page/baike-" + str(b, "id")));
            return b;
        });
        on("Main/storeList", OPT, r -> r.page(stores(r)));
        on("Main/buySite", OPT, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : stores(r)) a.add(s);
            return a;
        });
        on("Main/storeDetail", OPT, r -> Store.find(stores(r), "id", r.s("id"), "门店"));
        on("Main/vipGoodsList", OPT, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : store.list("goods")) if ("1".equals(str(g, "vip"))) l.add(g);
            return r.page(l);
        });
        on("Main/discountList", OPT, r -> r.page(store.list("discounts")));
        on("Main/discountGoodsList", OPT, r -> {
            JsonObject d = Store.find(store.list("discounts"), "id", r.s("id"), "优惠活动");
            JsonArray a = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("goods")) a.add(store.good(id.getAsString()));
            return a;
        });
        on("Main/webAct", OPT, r -> store.cat.get("webAct"));
        on("Main/shareUrl", NONE, r -> {
            JsonObject s = store.cat.getAsJsonObject("share").deepCopy();
            s.addProperty("android", Store.url(str(s, "android")));
            return s;
        });
        on("Main/scanReception", OPT, r -> Store.find(store.list("receptions"), "code", r.s("code"), "活动"));
        on("Main/version", OPT, r -> store.cat.get("version"));
        on("Ad/getAds", NONE, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject ad : store.list("ads")) if (str(ad, "position").equals(r.s("position"))) a.add(ad);
            return a;
        });
        on("TimeCode/repailCodeList", OPT, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : slots()) {
                String key = str(s, "insdate_new") + " " + str(s, "insdesc");
                int left = s.get("total_num").getAsInt() - store.booked.getOrDefault(key, 0);
                a.add(obj("re_date", str(s, "insdate"), "re_code", str(s, "inscode"), "re_date_new", key, "bana_num", left));
            }
            return a;
        });
        on("TimeCode/installCodeList", OPT, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : slots()) {
                int sold = store.booked.getOrDefault(str(s, "insdate") + "|" + str(s, "inscode"), 0);
                s.addProperty("sale_num", sold);
                s.addProperty("bana_num", String.valueOf(s.get("total_num").getAsInt() - sold));
                a.add(s);
            }
            return a;
        });
    }

    /** The bookable slots of the next days (the periods and places come from the data files). */
    static List<JsonObject> slots() {
        JsonObject cfg = store.cat.getAsJsonObject("slots");
        List<JsonObject> l = new ArrayList<>();
        for (int d = 1; d <= cfg.get("days").getAsInt(); d++)
            for (JsonElement p : cfg.getAsJsonArray("periods")) {
                JsonObject po = p.getAsJsonObject();
                l.add(obj("insdate", Store.day(d), "inscode", str(po, "code"), "insdesc", str(po, "desc"),
                        "insdate_new", Store.day(d), "total_num", cfg.get("places").getAsInt()));
            }
        return l;
    }

    /** Stores with their distance from the caller's point (mx, my), nearest first when asked. */
    private static List<JsonObject> stores(Server.Req r) {
        List<JsonObject> l = new ArrayList<>();
        double x = r.d("mx"), y = r.d("my");
        for (JsonObject c : store.list("stores")) {
            JsonObject s = c.deepCopy();
            double dx = (s.get("x").getAsDouble() - x) * 111 * Math.cos(Math.toRadians(y)), dy = (s.get("y").getAsDouble() - y) * 111;
            double km = Math.sqrt(dx * dx + dy * dy);
            s.addProperty("km", km);
            s.addProperty("distance", x == 0 && y == 0 ? "" : String.format("%.1f", km));
            l.add(s);
        }
        if (!"0".equals(r.s("sort_distance")) && !(x == 0 && y == 0))
            l.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        return l;
    }
}
