// Stand-in for the app's backend: /App/Shop/*, /App/ShopOrder/*, /App/UserOrder/*, /App/PartPay/*
// and /App/Supplier/* (goods, cart, orders and their states, paying with balances, parts demands).
package ssdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static ssdq.server.Server.*;

final class ShopApi {
    /** Order status: 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 完成. */
    static final String[] STATES = {"", "待付款", "待发货", "待收货", "待评价", "已完成"};

    static void register() {
        goods();
        cart();
        orders();
        demands();
        on("PartPay/serviceInfo", LOGIN, r -> {
            JsonObject b = bill(r.need("code", "服务单号"));
            JsonObject info = payInfo(r.u, b.get("total_price").getAsDouble(), str(b, "id"));
            for (String k : b.keySet()) info.add(k, b.get(k));
            return info;
        });
        on("PartPay/partPay", LOGIN, r -> {
            JsonObject b = null;
            for (JsonObject o : store.list("bills")) if (str(o, "id").equals(r.s("bill_id"))) b = o;
            if (b == null) throw fail("服务单不存在");
            if (b.get("is_pay").getAsInt() == 1) throw fail("该服务单已支付");
            JsonObject bill = b;
            return pay(r, b.get("total_price").getAsDouble(), str(b, "code"), "服务单" + str(b, "code"), paid -> {
                bill.addProperty("is_pay", 1);
                bill.addProperty("status_sign", "已支付");
            });
        });
    }

    // ---- goods ----

    private static void goods() {
        on("Shop/goodsList", OPT, r -> r.page(filter(r)));
        on("Shop/nearbyGoodsList", OPT, r -> {
            JsonObject o = order(r.u, r.s("order_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : store.list("goods"))
                for (JsonElement og : o.getAsJsonArray("goodsList"))
                    if (str(g, "Gmaxid").equals(str(og.getAsJsonObject(), "Gmaxid")) && !l.contains(g)) l.add(g);
            return r.page(l);
        });
        on("Shop/goodsDetail", OPT, r -> {
            JsonObject g = store.good(r.need("id", "商品")).deepCopy();
            JsonArray series = new JsonArray(), images = new JsonArray();
            for (JsonObject s : store.list("goods"))
                if (str(s, "group").equals(str(g, "group"))) series.add(lower(s));
            for (String i : str(g, "images").split(",")) if (!i.isEmpty()) images.add(i);
            g.add("seriesList", series);
            g.add("imageList", images);
            g.add("commentList", ServiceApi.goodsComments(str(g, "Gid")));
            g.addProperty("shipment", money(store.cat.get("shipment").getAsDouble()));
            g.addProperty("send_city_str", str(store.cat, "sendCity"));
            g.addProperty("detail_url", Store.url("/page/goods-" + str(g, "Gid")));
            int collect = 0;
            if (r.u != null) {
                for (JsonObject c : r.u.collects) if (str(c, "object_id").equals(str(g, "Gid"))) collect = 1;
                r.u.history.removeIf(h -> str(h, "object_id").equals(str(g, "Gid")));
                r.u.history.add(0, UserApi.collectRow(g));
            }
            g.addProperty("is_collect", collect);
            return lower(g);
        });
        on("Shop/goodsSearchInfo", OPT, r -> low(obj("category", store.arr("classes"), "brandList", store.arr("brands"))));
        on("Shop/hotKeywords", NONE, r -> store.arr("hotKeywords"));
        on("Shop/index", NONE, r -> obj("banner", store.arr("banners"), "classes", store.arr("classes"), "goods", store.arr("goods")));
        on("Supplier/supplierList", NONE, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : store.list("stores")) if (r.s("keyword").isEmpty() || str(s, "name").contains(r.s("keyword"))) l.add(s);
            return r.page(l);
        });
        on("Supplier/supplierDetail", NONE, r -> Store.find(store.list("stores"), "id", r.s("id"), "门店"));
    }

    /** A goods entry with the lower-case keys GoodDetail reads. */
    private static JsonObject lower(JsonObject g) {
        JsonObject o = g.deepCopy();
        for (String k : new String[]{"Gid", "Gdesc", "Gsale_price", "Qm_num"}) o.add(k.toLowerCase(), g.get(k));
        o.add("gspecs2", g.get("Gspecs"));
        return o;
    }

    /** The catalogue with the lower-case keys GoodsSearchInfo reads (gmaxid, gbrdesc...). */
    private static JsonElement low(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(low(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (String k : e.getAsJsonObject().keySet()) o.add(k.substring(0, 1).toLowerCase() + k.substring(1), low(e.getAsJsonObject().get(k)));
        return o;
    }

    private static List<JsonObject> filter(Server.Req r) {
        List<JsonObject> l = new ArrayList<>();
        String k = r.s("keyword");
        double max = r.d("maxPrice"), min = r.d("minPrice");
        for (JsonObject g : store.list("goods")) {
            double p = g.get("Gsale_price").getAsDouble();
            if (!match(r, g, "Gmaxid") || !match(r, g, "Gmidid") || !match(r, g, "Gminid") || !match(r, g, "Gbrand")) continue;
            if (!k.isEmpty() && !str(g, "Gdesc").contains(k) && !str(g, "Gbrdesc").contains(k) && !str(g, "Gmaxdesc").contains(k)) continue;
            if (max > 0 && p > max || p < min || "1".equals(r.s("is_new")) && !"1".equals(str(g, "is_new"))) continue;
            if ("1".equals(r.s("qm_exist")) && g.get("Qm_num").getAsInt() <= 0) continue;
            l.add(g);
        }
        String[][] sorts = {{"price_sort", "Gsale_price"}, {"sales_sort", "sales"}, {"comment_sort", "comments"}, {"time_sort", "Gadd_Date"}};
        for (String[] s : sorts) {
            String dir = r.s(s[0]);
            if (dir.isEmpty()) continue;
            boolean num = !s[1].equals("Gadd_Date");
            l.sort((a, b) -> {
                int c = num ? Double.compare(a.get(s[1]).getAsDouble(), b.get(s[1]).getAsDouble()) : str(a, s[1]).compareTo(str(b, s[1]));
                return "1".equals(dir) ? c : -c;
            });
        }
        return l;
    }

    private static boolean match(Server.Req r, JsonObject g, String key) {
        String want = r.s(key);
        if (want.isEmpty()) return true;
        for (String w : want.split(",")) if (w.equals(str(g, key))) return true;
        return false;
    }

    // ---- cart ----

    private static void cart() {
        on("ShopOrder/cartList", LOGIN, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : r.u.cart) {
                JsonObject g = store.good(str(c, "Gid")).deepCopy();
                g.addProperty("num", str(c, "num"));
                g.addProperty("color", str(g, "color"));
                a.add(g);
            }
            return a;
        });
        on("ShopOrder/cartCount", LOGIN, r -> {
            int n = 0;
            for (JsonObject c : r.u.cart) n += c.get("num").getAsInt();
            return obj("count", n);
        });
        on("ShopOrder/cartAdd", LOGIN, r -> {
            JsonObject g = store.good(r.need("object_id", "商品"));
            int num = Math.max(1, r.i("num", 1));
            JsonObject line = null;
            for (JsonObject c : r.u.cart) if (str(c, "Gid").equals(str(g, "Gid"))) line = c;
            if (line == null) r.u.cart.add(line = obj("Gid", str(g, "Gid"), "num", 0));
            if (line.get("num").getAsInt() + num > g.get("Qm_num").getAsInt()) throw fail("库存不足");
            line.addProperty("num", line.get("num").getAsInt() + num);
            r.info = "已加入购物车";
            return obj("num", line.get("num").getAsInt());
        });
        on("ShopOrder/cartEdit", LOGIN, r -> {
            JsonObject line = Store.find(r.u.cart, "Gid", r.s("object_id"), "购物车商品");
            int num = r.i("num", 1);
            if (num < 1) throw fail("数量至少为1");
            if (num > store.good(str(line, "Gid")).get("Qm_num").getAsInt()) throw fail("库存不足");
            line.addProperty("num", num);
            return null;
        });
        on("ShopOrder/cartDel", LOGIN, r -> {
            for (String id : r.need("object_id", "商品").split(",")) r.u.cart.remove(Store.find(r.u.cart, "Gid", id, "购物车商品"));
            r.info = "删除成功";
            return null;
        });
    }

    // ---- orders ----

    private static void orders() {
        on("ShopOrder/orderPreView", LOGIN, r -> {
            List<JsonObject> lines = lines(r.need("buys", "商品"));
            JsonObject p = payInfo(r.u, total(lines) + shipment(), null);
            p.add("goodsList", json(lines));
            p.addProperty("total_price", money(total(lines)));
            p.addProperty("shipment", money(shipment()));
            p.addProperty("o_type", "0");
            JsonObject addr = null;
            for (JsonObject a : r.u.addresses) if ("1".equals(str(a, "is_default"))) addr = a;
            p.add("address", addr);
            return p;
        });
        on("ShopOrder/orderRePayInfo", LOGIN, r -> {
            JsonObject o = order(r.u, r.s("order_sn"));
            if (o.get("status").getAsInt() != 1 || !"0".equals(str(o, "close_status"))) throw fail("订单无需支付");
            JsonObject p = payInfo(r.u, o.get("real_price").getAsDouble(), null);
            for (String k : new String[]{"goodsList", "shipment", "o_type"}) p.add(k, o.get(k));
            p.addProperty("total_price", str(o, "SaSaleRMB"));
            p.add("address", Store.find(r.u.addresses, "id", str(o, "address_id"), "地址"));
            return p;
        });
        Api add;
        on("ShopOrder/orderAdd", LOGIN, add = r -> {
            List<JsonObject> lines = lines(r.need("buys", "商品"));
            JsonObject a = Store.find(r.u.addresses, "id", r.need("address_id", "收货地址"), "地址");
            for (JsonObject l : lines) {
                JsonObject g = store.good(str(l, "Gid"));
                l.addProperty("taken", Math.min(g.get("Qm_num").getAsInt(), l.get("SaQty").getAsInt()));   // from stock, never below 0; the rest is ordered in
                g.addProperty("Qm_num", g.get("Qm_num").getAsInt() - l.get("taken").getAsInt());
                r.u.cart.removeIf(c -> str(c, "Gid").equals(str(l, "Gid")));
            }
            String sn = "SO" + Store.day(0).replace("-", "") + store.next();
            double total = total(lines);
            JsonObject o = obj("Said", sn, "order_sn", sn, "o_type", "0", "online_sign", "1", "status", 1, "is_pay", 0, "close_status", "0",
                    "SaMakDate", Store.now(), "made_at", System.currentTimeMillis() / 1000, "paid_at", 0, "SaSaleRMB", money(total), "shipment", money(shipment()),
                    "real_price", money(total + shipment()), "goodsList", json(lines), "goodsCount", lines.size(),
                    "address_id", str(a, "id"), "SacuName", str(a, "uname"), "SacuPhone", str(a, "mobile"),
                    "SacuAddress", str(a, "province_name") + str(a, "district_name") + str(a, "town_name") + str(a, "community_name") + str(a, "address"),
                    "remark", r.s("remark"), "reduce_card", "0.00", "reduce_score", "0.00", "reduce_money", "0.00",
                    "express_company", "", "express_number", "", "return_status", "", "buy_evaluate", "0", "comment_id", 0,
                    "install_enable", 0, "instype_mode", "1", "Sainsdate", "", "Sainscode", "", "insdesc", "", "is_show_expired", 1,
                    "card_num", r.u.info().get("card_num"), "processList", new JsonArray());
            for (String k : new String[]{"invoice_title_type", "invoice_title", "invoice_title_code", "invoice_content", "invoice_phone"})
                o.addProperty(k, r.s(k));
            event(o, "订单已提交，等待付款");
            r.u.orders.add(0, o);
            r.info = "下单成功";
            return json(sn);
        });
        // The store's till (a staff step): a sale made in a store, booked on the member's account as a store order.
        on("ShopOrder/storeOrderAdd", LOGIN, r -> {
            JsonElement sn = add.run(r);
            order(r.u, sn.getAsString()).addProperty("online_sign", "0");
            return sn;
        });
        on("ShopOrder/orderPay", LOGIN, r -> payOrder(r, order(r.u, r.s("order_sn"))));
        on("ShopOrder/offlineOrderPay", LOGIN, r -> payOrder(r, order(r.u, r.s("Said"))));
        on("ShopOrder/offlineOrderPayInfo", LOGIN, r -> {
            JsonObject o = order(r.u, r.s("Said"));
            JsonObject p = payInfo(r.u, o.get("real_price").getAsDouble(), str(o, "Said"));
            p.addProperty("code", str(o, "Said"));
            p.addProperty("total_price", str(o, "SaSaleRMB"));
            p.addProperty("shipment", str(o, "shipment"));
            p.addProperty("is_pay", o.get("is_pay").getAsInt());
            p.addProperty("cust_name", str(o, "SacuName"));
            p.addProperty("cust_address", str(o, "SacuAddress"));
            p.addProperty("phone", str(o, "SacuPhone"));
            JsonArray parts = new JsonArray();
            for (JsonElement g : o.getAsJsonArray("goodsList")) {
                JsonObject go = g.getAsJsonObject();
                parts.add(obj("part_id", str(go, "Gid"), "part_name", str(go, "Gdesc"), "amount", str(go, "SaQty"),
                        "sale_price", str(go, "Sasale_price"), "sale_money", money(go.get("Sasale_price").getAsDouble() * go.get("SaQty").getAsInt())));
            }
            p.add("partList", parts);
            return p;
        });
        on("ShopOrder/callSendGoods", LOGIN, r -> {
            JsonObject o = order(r.u, r.s("id"));
            if (o.get("status").getAsInt() != 2) throw fail("订单不是待发货状态");
            ship(o);
            r.info = "已发货";
            return null;
        });
        on("ShopOrder/orderTimeChange", LOGIN, r -> {
            JsonObject o = order(r.u, r.s("order_id"));
            if (o.get("is_pay").getAsInt() != 1) throw fail("订单未支付");
            String slot = r.need("insdate", "安装日期") + "|" + r.need("inscode", "安装时段");
            JsonObject s = null;
            for (JsonObject x : MainApi.slots()) if ((str(x, "insdate") + "|" + str(x, "inscode")).equals(slot)) s = x;
            if (s == null) throw fail("安装时段不存在");
            if (store.booked.getOrDefault(slot, 0) >= s.get("total_num").getAsInt()) throw fail("该时段已约满");
            String old = str(o, "Sainsdate") + "|" + str(o, "Sainscode");
            if (store.booked.containsKey(old)) store.booked.put(old, store.booked.get(old) - 1);
            store.booked.merge(slot, 1, Integer::sum);
            o.addProperty("Sainsdate", str(s, "insdate"));
            o.addProperty("Sainscode", str(s, "inscode"));
            o.addProperty("insdesc", str(s, "insdesc"));
            o.addProperty("install_enable", 1);
            o.addProperty("predict_install_time", str(s, "insdate") + " " + str(s, "insdesc"));
            event(o, "已预约安装时间 " + str(s, "insdate") + " " + str(s, "insdesc"));
            ServiceApi.install(r.u, o, str(s, "insdate") + " " + str(s, "insdesc"));
            r.info = "预约成功";
            return null;
        });
        on("ShopOrder/orderDel", LOGIN, r -> {
            JsonObject o = order(r.u, r.s("id"));
            if (!"3".equals(str(o, "close_status"))) throw fail("只能删除已关闭的订单");
            r.u.orders.remove(o);
            return null;
        });
        on("UserOrder/orderCount", LOGIN, r -> json(list(r).size()));
        on("UserOrder/orderList", LOGIN, r -> r.page(list(r)));
        on("UserService/installOrderList", LOGIN, r -> {
            List<JsonObject> l = new ArrayList<>();
            int want = r.i("status", 0);
            for (JsonObject o : r.u.orders) {
                tick(o);
                if (o.get("is_pay").getAsInt() != 1 || "3".equals(str(o, "close_status"))) continue;
                // 预约变更 until the goods leave the warehouse (a slot can be booked or moved), then 服务中, then 已完成
                int st = str(o, "Sainsdate").isEmpty() || o.get("status").getAsInt() < 3 ? 1 : o.get("status").getAsInt() >= 4 ? 3 : 2;
                if (want == 0 || want == st) l.add(o);
            }
            return r.page(l);
        });
        on("UserOrder/orderDetail", LOGIN, r -> {
            JsonObject o = order(r.u, r.s("Said"));
            tick(o);
            // install time shown once booked; the pay countdown runs a day from when the order was placed
            o.addProperty("is_show_ins", str(o, "Sainsdate").isEmpty() ? "0" : "1");
            o.addProperty("expired_time", Math.max(0, 86400 - (System.currentTimeMillis() / 1000 - o.get("made_at").getAsLong())));
            return o;
        });
        on("UserOrder/orderExpress", LOGIN, r -> {
            JsonObject o = order(r.u, r.s("Said"));
            tick(o);
            if (str(o, "express_number").isEmpty()) throw fail("订单尚未发货");
            JsonArray steps = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("processList")) {
                JsonObject p = e.getAsJsonObject();
                steps.add(obj("context", str(p, "process_info"), "ftime", str(p, "process_time")));
            }
            return obj("ischeck", o.get("status").getAsInt() >= 4 ? "1" : "0", "com", str(o, "express_company"), "nu", str(o, "express_number"),
                    "tel", str(store.cat, "expressTel"), "thumb", str(o.getAsJsonArray("goodsList").get(0).getAsJsonObject(), "thumb"), "data", steps);
        });
        on("UserOrder/orderClose", LOGIN, r -> {
            JsonObject o = order(r.u, r.s("Said"));
            tick(o);
            if (!"0".equals(str(o, "close_status"))) throw fail("订单已关闭");
            int st = o.get("status").getAsInt();
            if (st > 2) throw fail("订单已发货，不能取消");
            if (st == 2) refund(r.u, o);
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject l = e.getAsJsonObject(), g = store.good(str(l, "Gid"));
                g.addProperty("Qm_num", g.get("Qm_num").getAsInt() + l.get("taken").getAsInt());
            }
            o.addProperty("close_status", "3");
            o.addProperty("curStatus", "已关闭");
            event(o, st == 2 ? "订单已取消，款项已退回" : "订单已取消");
            r.info = "订单已取消";
            return null;
        });
        on("UserOrder/acceptGoods", LOGIN, r -> accept(r, r.s("Said")));
        on("ShopOrder/acceptGoods", LOGIN, r -> accept(r, r.s("id")));
    }

    private static JsonElement accept(Server.Req r, String id) {
        JsonObject o = order(r.u, id);
        tick(o);
        if (o.get("status").getAsInt() != 3) throw fail("订单不是待收货状态");
        state(o, 4);
        event(o, "已确认收货");
        r.info = "已确认收货";
        return null;
    }

    /** Orders of a tab: online 1 shop, 2 store, 0 both; status 0 all, 1..3 as the tabs, 4 after-sales, 5 received. */
    private static List<JsonObject> list(Server.Req r) {
        List<JsonObject> l = new ArrayList<>();
        int online = r.i("online", 0), want = r.i("status", 0);
        for (JsonObject o : r.u.orders) {
            tick(o);
            if (online == 1 && !"1".equals(str(o, "online_sign")) || online == 2 && !"0".equals(str(o, "online_sign"))) continue;
            int st = o.get("status").getAsInt();
            boolean open = "0".equals(str(o, "close_status"));
            if (want == 1 && !(open && st == 1) || want == 2 && !(open && (st == 2 || st == 3)) || want == 3 && !(open && st == 4)
                    || want == 4 && str(o, "return_status").isEmpty() || want == 5 && !(open && st >= 4)) continue;
            l.add(o);
        }
        return l;
    }

    static JsonObject order(User u, String id) {
        for (JsonObject o : u.orders) if (str(o, "Said").equals(id)) return o;
        throw fail("订单不存在");
    }

    static void state(JsonObject o, int st) {
        o.addProperty("status", st);
        o.addProperty("curStatus", String.valueOf(2 * st - 1)); // the app's codes: 1 待付款, 3 待发货, 5 待收货
    }

    static void event(JsonObject o, String info) {
        o.getAsJsonArray("processList").add(obj("process_time", Store.now(), "process_info", info, "operator", "系统", "o_type", 0));
    }

    /** Paid orders leave the warehouse after the delay set in the data files. */
    static void tick(JsonObject o) {
        long paid = o.get("paid_at").getAsLong();
        if (o.get("status").getAsInt() == 2 && "0".equals(str(o, "close_status"))
                && System.currentTimeMillis() / 1000 - paid >= store.cat.get("shipAfterSeconds").getAsLong()) ship(o);
    }

    private static void ship(JsonObject o) {
        state(o, 3);
        o.addProperty("express_company", str(store.cat, "expressCompany"));
        o.addProperty("express_number", "SF" + (100000000L + Math.abs(str(o, "Said").hashCode() % 900000000L)));
        String info = "商品已出库，" + str(store.cat, "expressCompany") + " 运单号 " + str(o, "express_number");
        event(o, info);
        User.tell(o, "订单已发货", "订单 " + str(o, "Said") + " " + info);
    }

    private static double shipment() {
        return store.cat.get("shipment").getAsDouble();
    }

    /** "gid,num|gid,num" as order lines (GoodsListBean). */
    private static List<JsonObject> lines(String buys) {
        List<JsonObject> l = new ArrayList<>();
        for (String b : buys.split("\\|")) {
            String[] p = b.split(",");
            JsonObject g = store.good(p[0].trim());
            int n;
            try {
                n = p.length > 1 ? Integer.parseInt(p[1].trim()) : 1;
            } catch (NumberFormatException e) {
                throw fail("数量错误");
            }
            if (n < 1) throw fail("数量错误");
            JsonObject line = g.deepCopy();
            line.addProperty("SaQty", String.valueOf(n));
            line.addProperty("num", String.valueOf(n));
            line.addProperty("ROW_NUMBER", String.valueOf(n)); // the install booking shows it as the line's count
            line.addProperty("Sasale_price", str(g, "Gsale_price"));
            line.addProperty("Sagmax", str(g, "Gmaxid"));
            line.addProperty("gspecs2", str(g, "Gspecs"));
            l.add(line);
        }
        return l;
    }

    private static double total(List<JsonObject> lines) {
        double t = 0;
        for (JsonObject l : lines) t += l.get("Gsale_price").getAsDouble() * l.get("SaQty").getAsInt();
        return Math.round(t * 100) / 100.0;
    }

    // ---- paying ----

    /** What a payment screen offers: the user's cards, score cards and member money (YuLandd / PartPayBean). */
    static JsonObject payInfo(User u, double due, String id) {
        return obj("id", id, "money", money(u.money), "card_list", json(u.cards), "score_list", json(u.scoreCards), "pay_money", money(due));
    }

    private static JsonElement payOrder(Server.Req r, JsonObject o) {
        if (!"0".equals(str(o, "close_status"))) throw fail("订单已关闭");
        if (o.get("is_pay").getAsInt() == 1) throw fail("订单已支付");
        return pay(r, o.get("real_price").getAsDouble(), str(o, "Said"), "订单" + str(o, "Said"), paid -> {
            for (String k : paid.keySet()) o.add(k, paid.get(k));
            o.addProperty("is_pay", 1);
            o.addProperty("paid_at", System.currentTimeMillis() / 1000);
            state(o, 2);
            event(o, "订单已支付，等待发货");
        });
    }

    /**
     * Pays `due` with the cash card, score card and member money named in `attach`. When they cover
     * it all, the balances move, onPaid gets what was taken from each and charge_type "0" is answered. Otherwise nothing
     * moves and the answer carries the parameters for the online pay (WeChat or Alipay).
     */
    static JsonObject pay(Server.Req r, double due, String sn, String what, Consumer<JsonObject> onPaid) {
        JsonObject at = new JsonObject();
        if (!r.s("attach").isEmpty()) {
            JsonElement e = JsonParser.parseString(r.s("attach"));
            if (e.isJsonObject()) at = e.getAsJsonObject();
        }
        User u = r.u;
        double left = due;
        JsonObject cash = pick(u.cards, str(at, "cashCard")), score = pick(u.scoreCards, str(at, "scoreCard"));
        double c = cash == null ? 0 : Math.min(left, cash.get("money").getAsDouble());
        left -= c;
        double s = score == null ? 0 : Math.min(left, score.get("money").getAsDouble());
        left -= s;
        double want = 0;
        try {
            want = str(at, "money").isEmpty() ? 0 : Double.parseDouble(str(at, "money"));
        } catch (NumberFormatException ignored) {
        }
        if (want > u.money + 0.001) throw fail("会员金余额不足");
        double m = Math.min(left, Math.max(0, want));
        left = Math.round((left - m) * 100) / 100.0;
        String type = r.s("charge_type");
        if (left > 0.001) {
            if (!"1".equals(type) && !"2".equals(type)) throw fail("余额不足，请选择支付方式");
            String nonce = md5(what + System.nanoTime()).substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
            r.info = "请完成支付";
            // The stub builds the online-pay answer itself and calls no payment service. The
            // WeChat nonce is cut from a local MD5, prepayid is "wx" plus that nonce, partnerid is
            // a fixed value, and no sign field is sent. The Alipay prepay_id is an unsigned query
            // string. WeChat Pay's app payment instead takes its prepayid from WeChat's order
            // response and needs a signed request, and Alipay's app payment expects a signed order
            // string.
            return obj("charge_type", type, "pay_money", money(left), "order_sn", sn,
                    "prepay_id", "out_trade_no=" + sn + "&subject=" + what + "&total_fee=" + money(left),
                    "wxpay", obj("appid", str(store.cat, "wxAppId"), "partnerid", "1900000000", "prepayid", "wx" + nonce,
                            "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay"));
        }
        use(u.cards, cash, c);
        use(u.scoreCards, score, s);
        if (s > 0) u.book(false, -s, what + " 积分卡抵扣");
        if (m > 0) u.book(true, -m, what + " 会员金支付");
        u.score += (int) due;
        onPaid.accept(obj("reduce_card", money(c), "reduce_score", money(s), "reduce_money", money(m),
                "used_card", cash == null ? "" : str(cash, "id"), "used_score", score == null ? "" : str(score, "id")));
        r.info = "支付成功";
        return obj("charge_type", "0", "pay_money", "0.00");
    }

    private static JsonObject pick(List<JsonObject> cards, String id) {
        if (id.isEmpty() || id.equals("null")) return null;
        return Store.find(cards, "id", id, "卡券");
    }

    private static void use(List<JsonObject> cards, JsonObject card, double v) {
        if (card == null || v <= 0) return;
        double rest = Math.round((card.get("money").getAsDouble() - v) * 100) / 100.0;
        if (rest <= 0.001) cards.remove(card);
        else card.addProperty("money", money(rest));
    }

    /** A paid order closed before shipping: cards and member money come back. */
    private static void refund(User u, JsonObject o) {
        double c = o.get("reduce_card").getAsDouble(), s = o.get("reduce_score").getAsDouble(), m = o.get("reduce_money").getAsDouble();
        if (c > 0) u.cards.add(User.card(str(o, "used_card").isEmpty() ? store.next() : str(o, "used_card") + "r", c));
        if (s > 0) {
            u.scoreCards.add(User.card(str(o, "used_score") + "r", s));
            u.book(false, s, "订单" + str(o, "Said") + " 取消退回");
        }
        if (m > 0) u.book(true, m, "订单" + str(o, "Said") + " 取消退款");
        u.score = Math.max(0, u.score - (int) o.get("real_price").getAsDouble());
    }

    private static JsonObject bill(String code) {
        for (JsonObject b : store.list("bills")) if (str(b, "code").equals(code)) return b;
        throw fail("服务单不存在");
    }

    // ---- parts demands: 1 审核中, 5 待支付定金, 6 待支付尾款, 7 待取件, 8 已取件, 9 已失效 ----

    private static void demands() {
        on("ShopOrder/demandProductModelList", LOGIN, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : store.list("parts")) a.add(obj("product_model", str(p, "Product_model"), "price", str(p, "price")));
            return a;
        });
        on("ShopOrder/demandStoreList", LOGIN, r -> r.page(store.list("stores")));
        on("ShopOrder/demandAdd", LOGIN, r -> {
            JsonObject d = obj("Demand_id", "D" + store.next(), "Make_date", Store.now(), "m_id", r.u.id, "Demand_price", "", "dj_money", "",
                    "apay_money", "", "dj_percent", str(store.cat, "depositPercent"), "hot_line", str(store.cat.getAsJsonObject("config"), "hot_line"),
                    "processList", new JsonArray());
            for (String k : new String[]{"Product_model", "Part_name", "Demand_num", "P_brand", "Machine_Name", "cuphone", "cuname", "pick_shid", "request", "required_time", "pic_address"})
                d.addProperty(k, r.s(k));
            r.need("Product_model", "产品型号");
            r.need("Part_name", "配件名称");
            if (r.i("Demand_num", 0) < 1) throw fail("请填写需求数量");
            Store.find(store.list("stores"), "id", r.need("pick_shid", "取件门店"), "门店");
            demand(d, "1", "需求已提交，等待审核");
            r.u.demands.add(0, d);
            r.info = "提交成功";
            return json(str(d, "Demand_id"));
        });
        // The store's review: prices the parts from the price list and asks for the deposit.
        on("ShopOrder/demandCheck", LOGIN, r -> {
            JsonObject d = demandOf(r);
            if (!"1".equals(str(d, "Demand_status"))) throw fail("需求不在审核中");
            double unit = 0;
            for (JsonObject p : store.list("parts")) if (str(p, "Product_model").equals(str(d, "Product_model"))) unit = p.get("price").getAsDouble();
            if (unit == 0) {
                demand(d, "9", "审核未通过：暂无该型号配件");
                return null;
            }
            double price = unit * d.get("Demand_num").getAsInt(), dj = Math.round(price * d.get("dj_percent").getAsDouble()) / 100.0;
            d.addProperty("Demand_price", money(price));
            d.addProperty("dj_money", money(dj));
            d.addProperty("apay_money", money(price - dj));
            demand(d, "5", "审核通过，请支付定金");
            return null;
        });
        on("ShopOrder/demandPay", LOGIN, r -> {
            JsonObject d = demandOf(r);
            String st = str(d, "Demand_status");
            boolean deposit = "1".equals(r.s("order_type"));
            if (!(deposit ? "5" : "6").equals(st)) throw fail("需求不是待支付状态");
            double due = d.get(deposit ? "dj_money" : "apay_money").getAsDouble();
            return pay(r, due, str(d, "Demand_id"), "配件需求" + str(d, "Demand_id"), paid -> demand(d, deposit ? "6" : "7", deposit ? "定金已支付，请支付尾款" : "尾款已支付，请到门店取件"));
        });
        on("ShopOrder/demandAccept", LOGIN, r -> {
            JsonObject d = demandOf(r);
            if (!"7".equals(str(d, "Demand_status"))) throw fail("需求不是待取件状态");
            demand(d, "8", "已取件");
            r.info = "已确认取件";
            return null;
        });
        on("ShopOrder/demandCancel", LOGIN, r -> {
            JsonObject d = demandOf(r);
            String st = str(d, "Demand_status");
            if (!"1".equals(st) && !"5".equals(st)) throw fail("该需求不能取消");
            demand(d, "9", "需求已取消");
            r.info = "已取消";
            return null;
        });
        on("UserOrder/demandList", LOGIN, r -> {
            List<JsonObject> l = new ArrayList<>();
            int want = r.i("status", 0);
            for (JsonObject d : r.u.demands) {
                boolean done = "8".equals(str(d, "Demand_status")) || "9".equals(str(d, "Demand_status"));
                if (want == 0 || want == 1 && !done || want == 2 && done) l.add(d);
            }
            return r.page(l);
        });
        on("UserOrder/demandDetail", LOGIN, ShopApi::demandOf);
    }

    private static JsonObject demandOf(Server.Req r) {
        return Store.find(r.u.demands, "Demand_id", r.s("Demand_id"), "需求");
    }

    private static void demand(JsonObject d, String st, String info) {
        d.addProperty("Demand_status", st);
        d.addProperty("status", Integer.parseInt(st));
        d.getAsJsonArray("processList").add(obj("process_time", Store.now(), "process_info", info, "operator", "门店", "o_type", 0));
    }
}
