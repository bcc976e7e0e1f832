// Stand-in for the app's backend: /App/UserService/* (repair, install, cleaning, moving and special
// service requests, warranty lookups, returns) and /App/UserComment/* (comments on goods and services).
package ssdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static ssdq.server.Server.*;

final class ServiceApi {
    /** Service types as the progress screen names them. */
    static final String[] TYPES = {"", "预约安装", "维修", "空调移机", "深度清洁", "特色服务", "退换货"};

    static void register() {
        catalogue();
        requests();
        comments();
    }

    private static void catalogue() {
        on("UserService/orderGoodTypeList", LOGIN, r -> store.arr("classes"));
        on("UserService/gnameMessList", LOGIN, r -> store.arr("repairKinds"));
        on("UserService/gnameMessOne", LOGIN, r -> Store.find(store.list("repairKinds"), "gmaxid", r.s("gmaxid"), "品类"));
        on("UserService/demandMessList", LOGIN, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject k : store.list("demandKinds")) if (str(k, "type").equals(r.s("type"))) a.add(k);
            return a;
        });
        on("UserService/demandMessOne", LOGIN, r -> Store.find(store.list("demandKinds"), "gname_id", r.s("gname_id"), "服务项目"));
        on("UserService/specialTypeList", LOGIN, r -> r.page(store.list("specials")));
        on("UserService/specialTypeDetail", LOGIN, r -> {
            JsonObject s = Store.find(store.list("specials"), "id", r.s("id"), "特色服务").deepCopy();
            s.add("commentList", serviceComments("5", str(s, "id")));
            return s;
        });
        on("UserService/saleReturnProblemTypeList", LOGIN, r -> store.arr("problemTypes"));
        on("UserService/orderContact", LOGIN, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.list("contacts")) if (str(c, "type").equals(r.s("type")) || str(c, "type").isEmpty()) a.add(c);
            return a;
        });
        on("UserService/warrantyGmaxidList", LOGIN, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.list("classes")) a.add(obj("gmaxid", str(c, "Gmaxid"), "gmaxdesc", str(c, "Gmaxdesc")));
            return a;
        });
        on("UserService/warrantyGbrandList", LOGIN, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : store.list("brands")) l.add(obj("gbrdid", str(b, "Gbrdid"), "gbrdesc", str(b, "Gbrdesc")));
            return r.page(l);
        });
        on("UserService/warrantyOrderList", LOGIN, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : bought(r.u))
                if ((r.s("gmaxid").isEmpty() || r.s("gmaxid").equals(str(g, "Gmaxid"))) && (r.s("gbrand").isEmpty() || r.s("gbrand").equals(str(g, "Gbrand"))))
                    l.add(g);
            if ("1".equals(r.s("sort_time"))) l.sort((a, b) -> str(a, "SaMakDate").compareTo(str(b, "SaMakDate")));
            return r.page(l);
        });
        on("UserService/repairOrderList2", LOGIN, r -> {
            List<JsonObject> l = new ArrayList<>();
            String k = r.s("keyword");
            for (JsonObject g : bought(r.u))
                if (recent(str(g, "SaMakDate"), r.i("time_type", 0)) && (r.s("good_type").isEmpty() || r.s("good_type").equals(str(g, "Gmaxid")))
                        && (k.isEmpty() || str(g, "Gdesc").contains(k) || str(g, "Said").contains(k)))
                    l.add(g);
            return r.page(l);
        });
    }

    /** Every goods line of the user's paid orders, with its warranty (BaoxiuListBean / RepairList). */
    private static List<JsonObject> bought(User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : u.orders) {
            if (o.get("is_pay").getAsInt() != 1 || "3".equals(str(o, "close_status"))) continue;
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                // goods sold at a store's till are repaired at the repair stations (style 0), goods bought online at home (1)
                JsonObject g = e.getAsJsonObject(), w = obj("Said", str(o, "Said"), "SaMakDate", str(o, "SaMakDate"), "curStatus", str(o, "curStatus"),
                        "Sainsdate", str(o, "Sainsdate"), "Sainscode", str(o, "Sainscode"), "bao_year", store.cat.get("warrantyYears").getAsInt(),
                        "repair_start_time", str(o, "SaMakDate").substring(0, 10), "repair_phone_number", str(store.cat.getAsJsonObject("config"), "hot_line"),
                        "repair_btn_style", "0".equals(str(o, "online_sign")) ? 0 : 1, "statement", "整机保修" + store.cat.get("warrantyYears").getAsInt() + "年");
                for (String k : new String[]{"Gid", "Gdesc", "SaQty", "Gunit", "Sasale_price", "Gmaxid", "Gbrand", "thumb"}) w.add(k, g.get(k));
                w.addProperty("Sagmax", str(g, "Gmaxid")); // InMenu looks its faults up by it (gnameMessOne)
                w.addProperty("Sagmid", str(g, "Gmiddesc"));
                w.addProperty("Sagbra", str(g, "Gbrdesc"));
                int end = Integer.parseInt(str(o, "SaMakDate").substring(0, 4)) + store.cat.get("warrantyYears").getAsInt();
                w.addProperty("repair_end_time", end + str(o, "SaMakDate").substring(4, 10));
                l.add(w);
            }
        }
        return l;
    }

    private static boolean recent(String date, int timeType) {
        int[] days = {0, 15, 30, 90};
        return timeType <= 0 || timeType > 3 || date.compareTo(Store.day(-days[timeType])) >= 0;
    }

    // ---- requests: one record per service, kept in User.services ----

    private static void requests() {
        on("UserService/repairAdd", LOGIN, r -> {
            JsonObject s = service(r, 2, r.need("address_id", "地址"), r.need("service_time", "上门时间"));
            s.addProperty("requirement", r.need("rep_fault", "故障描述") + (r.s("remark").isEmpty() ? "" : "；" + r.s("remark")));
            s.add("goodList", json(java.util.Collections.singletonList(obj("goods_name", r.s("model"), "goods_num", 1))));
            for (String k : new String[]{"model", "invoice_no", "it_name", "class", "option_num", "pic_address", "dv_address", "pic_model"}) s.addProperty(k, r.s(k));
            r.info = "报修成功";
            return json(str(s, "id"));
        });
        on("UserService/serviceDemandAdd", LOGIN, r -> {
            boolean move = "1".equals(r.s("op_module"));
            String addr = r.s("address_id").isEmpty() ? r.s("address_id1") : r.s("address_id");
            JsonObject s = service(r, move ? 3 : 4, addr, r.need("w_sertime", "服务时间"));
            // A move names one type (and its 匹数); a cleaning names "key,count|key,count" in type_count.
            JsonArray goods = new JsonArray();
            for (String tc : (r.s("type_count").isEmpty() ? r.s("type") + "," + Math.max(1, r.i("count", 1)) : r.s("type_count")).split("\\|")) {
                String[] kc = tc.split(",");
                String kind = kc[0];
                for (JsonObject k : store.list("demandKinds"))
                    for (JsonElement t : k.getAsJsonArray("type_list"))
                        if (str(t.getAsJsonObject(), "key").equals(kc[0])) kind = str(k, "gname_desc") + " " + str(t.getAsJsonObject(), "value");
                if (!r.s("air_condiitioner").isEmpty()) kind += " " + r.s("air_condiitioner") + "匹";
                goods.add(obj("goods_name", kind, "goods_num", kc.length > 1 ? kc[1] : "1"));
            }
            s.addProperty("requirement", r.s("service_demand"));
            s.add("goodList", goods);
            for (String k : new String[]{"op_module", "type_count", "count", "air_condiitioner", "address_id1", "address_id2", "pic_address", "dv_address"}) s.addProperty(k, r.s(k));
            s.addProperty("demand_type", r.s("type")); // the record's own type is its service type
            r.info = "预约成功";
            return json(str(s, "id"));
        });
        on("UserService/specialAdd", LOGIN, r -> {
            JsonObject sp = Store.find(store.list("specials"), "id", r.s("special_id"), "特色服务");
            // A special service is booked for a day (no slot), at the address typed in the form.
            JsonObject s = service(r, 5, "", "");
            s.addProperty("service_date", r.need("service_time", "服务时间"));
            s.addProperty("addr_name", r.u.name);
            s.addProperty("addr_phone", r.u.phone);
            s.addProperty("addr_address", UserApi.region(r.s("province")) + UserApi.region(r.s("district")) + UserApi.region(r.s("town")) + UserApi.region(r.s("community")) + r.need("address", "服务地址"));
            s.addProperty("requirement", r.s("field_data"));
            s.addProperty("special_id", str(sp, "id"));
            s.add("goodList", json(java.util.Collections.singletonList(obj("goods_name", str(sp, "name"), "goods_num", Math.max(1, r.i("num", 1))))));
            r.info = "预约成功";
            return json(str(s, "id"));
        });
        on("UserService/saleReturnApplyAdd", LOGIN, r -> {
            JsonObject o = ShopApi.order(r.u, r.need("said", "订单"));
            if (o.get("status").getAsInt() < 4) throw fail("请确认收货后再申请售后");
            String pt = r.s("problem_type");
            JsonObject type = Store.find(store.list("problemTypes"), "pt_id", pt, "问题类型");
            JsonObject line = null;
            for (JsonElement e : o.getAsJsonArray("goodsList")) if (str(e.getAsJsonObject(), "Gid").equals(r.s("gid"))) line = e.getAsJsonObject();
            if (line == null) throw fail("订单中没有该商品");
            int qty = r.i("ret_qty", 1);
            if (qty < 1 || qty > line.get("SaQty").getAsInt()) throw fail("退换数量错误");
            JsonObject s = service(r, 6, r.need("address_id", "地址"), "");
            s.addProperty("sub_type", "2".equals(r.s("op_type")) ? "2" : "1");
            s.addProperty("sub_status", "1");
            s.addProperty("ret_id", str(s, "id"));
            s.addProperty("requirement", r.need("problem_desc", "问题描述"));
            s.add("goodList", json(java.util.Collections.singletonList(obj("goods_name", str(line, "Gdesc"), "goods_num", qty))));
            JsonArray pics = new JsonArray();
            for (String p : r.s("problem_pic_address").split(",")) if (!p.isEmpty()) pics.add(p);
            s.add("problem_pic_address_list", pics);
            s.add("detail", obj("custatus", "已提交", "cust_name", str(s, "addr_name"), "cust_phone", str(s, "addr_phone"), "cust_address", str(s, "addr_address"),
                    "gid", str(line, "Gid"), "gdesc", str(line, "Gdesc"), "sasale_price", str(line, "Sasale_price"), "problem_desc", r.s("problem_desc"),
                    "ret_qty", String.valueOf(qty), "isquality_auth", r.s("isquality_auth"), "op_type", str(s, "sub_type"), "pt_name", str(type, "pt_name"),
                    "remark", "", "problem_video_address", r.s("problem_video_address"), "problem_pic_address_list", pics));
            o.addProperty("return_status", "1");
            ShopApi.event(o, ("2".equals(str(s, "sub_type")) ? "换货" : "退货") + "申请已提交");
            r.info = "申请已提交";
            return json(str(s, "id"));
        });
        on("UserService/saleReturnApplyDetail", LOGIN, r -> {
            JsonObject s = tick(Store.find(r.u.services, "id", r.s("ret_id"), "售后申请"));
            return s.get("detail");
        });
        on("UserService/allServiceList", LOGIN, r -> {
            List<JsonObject> l = new ArrayList<>();
            String k = r.s("keyword");
            for (JsonObject s : r.u.services) {
                tick(s);
                if (!r.s("type").isEmpty() && !r.s("type").equals(str(s, "type")) || !recent(str(s, "order_date"), r.i("time_type", 0))) continue;
                if (!r.s("list_status").isEmpty() && !r.s("list_status").equals(str(s, "status"))) continue;
                if (!k.isEmpty() && !str(s, "id").contains(k) && !s.get("goodList").toString().contains(k)) continue;
                l.add(s);
            }
            return r.page(l);
        });
        on("UserService/allServiceDetail", LOGIN, r -> tick(Store.find(r.u.services, "id", r.s("id"), "服务单")));
    }

    private static JsonObject service(Server.Req r, int type, String addressId, String time) {
        JsonObject a = addressId.isEmpty() ? new JsonObject() : Store.find(r.u.addresses, "id", addressId, "地址");
        if (!time.isEmpty()) book(time);
        JsonObject s = record("S" + store.next(), type, a, time);
        r.u.services.add(0, s);
        return s;
    }

    /** The install visit of a paid order, booked or moved by orderTimeChange (its id is the order's). */
    static void install(User u, JsonObject o, String time) {
        for (JsonObject s : u.services)
            if ("1".equals(str(s, "type")) && str(s, "id").equals(str(o, "Said"))) {
                s.addProperty("service_date", time);
                step(s, "安装时间改为 " + time, null);
                return;
            }
        JsonObject s = record(str(o, "Said"), 1, Store.find(u.addresses, "id", str(o, "address_id"), "地址"), time);
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsList"))
            goods.add(obj("goods_name", str(e.getAsJsonObject(), "Gdesc"), "goods_num", str(e.getAsJsonObject(), "SaQty")));
        s.add("goodList", goods);
        s.addProperty("requirement", "商品安装");
        u.services.add(0, s);
    }

    private static JsonObject record(String id, int type, JsonObject a, String time) {
        JsonObject s = obj("id", id, "created", System.currentTimeMillis() / 1000, "type", String.valueOf(type), "type_name", TYPES[type], "sub_type", "", "sub_status", "",
                "status", "1", "order_date", Store.now(), "service_date", time, "address_id", str(a, "id"), "addr_name", str(a, "uname"),
                "addr_phone", str(a, "mobile"), "addr_address", str(a, "province_name") + str(a, "district_name") + str(a, "town_name") + str(a, "community_name") + str(a, "address"),
                "comment_id", 0, "processList", new JsonArray());
        step(s, "服务单已提交", null);
        return s;
    }

    /** Takes a place of a bookable slot named as the time lists show it ("2026-12-18 上午"). */
    private static void book(String slot) {
        for (JsonObject x : MainApi.slots())
            if (slot.equals(str(x, "insdate_new") + " " + str(x, "insdesc"))) {
                if (store.booked.getOrDefault(slot, 0) >= x.get("total_num").getAsInt()) throw fail("该时段已约满");
                store.booked.merge(slot, 1, Integer::sum);
                return;
            }
        throw fail("请选择可预约的时间");
    }

    private static void step(JsonObject s, String info, JsonObject person) {
        JsonObject p = obj("process_time", Store.now(), "process_info", info, "operator", person == null ? "系统" : str(person, "name"), "o_type", 0);
        if (person != null) for (String k : new String[]{"repair_person", "install_person", "send_person"}) p.add(k, person);
        s.getAsJsonArray("processList").add(p);
    }

    /**
     * Services move on by themselves, as staff would move them: a worker is sent after the delay
     * of the data files, and the service is done once its day is past. Returns are approved.
     */
    static JsonObject tick(JsonObject s) {
        long age = System.currentTimeMillis() / 1000 - s.get("created").getAsLong();
        boolean due = age >= store.cat.get("serviceAfterSeconds").getAsLong();
        if ("6".equals(str(s, "type"))) {
            if (due && "1".equals(str(s, "sub_status"))) {
                s.addProperty("sub_status", "3");
                s.getAsJsonObject("detail").addProperty("custatus", "审核通过");
                step(s, "售后申请审核通过", null);
            }
            return s;
        }
        List<JsonObject> workers = store.list("workers");
        if (due && "1".equals(str(s, "status"))) {
            JsonObject w = workers.get(Math.abs(str(s, "id").hashCode()) % workers.size());
            s.addProperty("status", "2");
            String info = "已派单，" + str(w, "name") + " 将按时上门";
            step(s, info, w);
            User.tell(s, "已派单", "服务单 " + str(s, "id") + " " + info);
        }
        if ("2".equals(str(s, "status")) && str(s, "service_date").compareTo(Store.day(0)) < 0) {
            s.addProperty("status", "3");
            step(s, "服务已完成", null);
        }
        return s;
    }

    // ---- comments: kept with their author in User.comments ----

    private static void comments() {
        on("UserComment/goodsCommentList", LOGIN, r -> r.page(pendingGoods(r.u)));
        on("UserComment/goodsCommentCount", LOGIN, r -> json(pendingGoods(r.u).size()));
        on("UserComment/orderCommentList", LOGIN, r -> r.page(pendingServices(r.u, r.s("comment_type"))));
        on("UserComment/orderCommentCount", LOGIN, r -> json(pendingServices(r.u, "").size()));
        on("UserComment/finishCount", LOGIN, r -> json(r.u.comments.size()));
        on("UserComment/goodsCommentFinishList", LOGIN, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.u.comments) if ("goods".equals(str(c, "kind"))) l.add(c);
            return r.page(l);
        });
        on("UserComment/orderCommentFinishList", LOGIN, r -> {
            List<JsonObject> l = new ArrayList<>();
            // A finished service comment is listed under its service's number (FuwuCommentFinish: id, comment_id).
            for (JsonObject c : r.u.comments)
                if ("service".equals(str(c, "kind"))) {
                    JsonObject x = c.deepCopy();
                    x.addProperty("id", str(c, "order_id"));
                    l.add(x);
                }
            return r.page(l);
        });
        on("UserComment/goodsCommentAdd", LOGIN, r -> {
            JsonObject line = null;
            for (JsonObject p : pendingGoods(r.u))
                if (str(p, "Said").equals(r.s("order_id")) && str(p, "Gid").equals(r.s("object_id"))) line = p;
            if (line == null) throw fail("该商品不能评价");
            JsonObject c = comment(r, "goods");
            for (String k : new String[]{"Said", "SaMakDate", "Gid", "Gdesc", "SaQty", "Gunit", "Sasale_price"}) c.add(k, line.get(k));
            c.addProperty("gdesc", str(line, "Gdesc"));
            c.addProperty("object_id", str(line, "Gid"));
            JsonObject g = store.good(str(line, "Gid"));
            g.addProperty("comments", String.valueOf(Integer.parseInt(str(g, "comments")) + 1));
            JsonObject o = ShopApi.order(r.u, str(line, "Said"));
            if (pendingGoods(r.u).stream().noneMatch(p -> str(p, "Said").equals(str(o, "Said")))) {
                ShopApi.state(o, 5);
                o.addProperty("buy_evaluate", "1");
                o.addProperty("comment_id", c.get("comment_id").getAsInt());
            }
            r.info = "评价成功";
            return null;
        });
        on("UserComment/orderCommentAdd", LOGIN, r -> {
            JsonObject s = null;
            // an install visit and its shop order share the number: the sent comment_type tells them apart
            for (JsonObject p : pendingServices(r.u, ""))
                if (str(p, "id").equals(r.s("order_id")) && (s == null || str(p, "comment_type").equals(r.s("comment_type")))) s = p;
            if (s == null) throw fail("该服务不能评价");
            JsonObject c = comment(r, "service");
            c.addProperty("order_type", str(s, "type"));
            c.addProperty("order_id", str(s, "id"));
            c.addProperty("order_date", str(s, "order_date"));
            c.addProperty("comment_type", str(s, "type"));
            c.addProperty("type_id", str(s, "special_id"));
            c.add("goodList", s.get("goodList"));
            s.addProperty("comment_id", c.get("comment_id").getAsInt());
            // the install visit's comment also shows on its order (OrderList: sh_evaluate, comment_id)
            if ("1".equals(str(s, "type")))
                for (JsonObject o : r.u.orders)
                    if (str(o, "Said").equals(str(s, "id"))) {
                        o.addProperty("sh_evaluate", "1");
                        o.addProperty("comment_id", c.get("comment_id").getAsInt());
                    }
            r.info = "评价成功";
            return null;
        });
        // the detail screens show add_time as it comes: a date and time, where the lists format the seconds themselves
        Server.Api detail = r -> {
            JsonObject c = Store.find(r.u.comments, "id", r.s("id"), "评价").deepCopy();
            c.addProperty("add_time", Store.time(c.get("add_time").getAsLong() * 1000));
            return c;
        };
        on("UserComment/goodsCommentDetail", LOGIN, detail);
        on("UserComment/orderCommentDetail", LOGIN, detail);
        on("UserComment/commentList", NONE, r -> r.page(goodsComments(r.s("object_id")).asList()));
        on("Shop/commentList", NONE, r -> r.page(goodsComments(r.s("object_id")).asList()));
        on("UserComment/commentList2", NONE, r -> r.page(serviceComments(r.s("comment_type"), r.s("type_id")).asList()));
    }

    private static JsonObject comment(Server.Req r, String kind) {
        int star = r.i("star", 5);
        if (star < 1 || star > 5) throw fail("请选择评分");
        String id = store.next();
        JsonObject c = obj("id", id, "comment_id", Integer.parseInt(id), "kind", kind, "user_id", r.u.id, "comment", r.s("comment"),
                "star", String.valueOf(star), "star1", r.s("star1").isEmpty() ? "0" : r.s("star1"), "star2", r.s("star2").isEmpty() ? "0" : r.s("star2"), "anonymous", "1".equals(r.s("anonymous")) ? "1" : "0",
                "reason", r.s("reason"), "images", r.s("images"), "add_time", String.valueOf(System.currentTimeMillis() / 1000),
                "nick_name", r.u.name, "nickname", r.u.name, "head", r.u.head);
        JsonArray imgs = new JsonArray();
        for (String i : r.s("images").split(",")) if (!i.isEmpty()) imgs.add(i);
        c.add("imageList", imgs);
        r.u.comments.add(0, c);
        return c;
    }

    /** Goods lines of received orders not yet commented (GoodcommentListBean). */
    private static List<JsonObject> pendingGoods(User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : u.orders) {
            if (o.get("status").getAsInt() != 4 || !"0".equals(str(o, "close_status"))) continue;
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject g = e.getAsJsonObject();
                boolean done = false;
                for (JsonObject c : u.comments) done |= str(c, "Said").equals(str(o, "Said")) && str(c, "Gid").equals(str(g, "Gid"));
                if (!done) l.add(obj("Said", str(o, "Said"), "SaMakDate", str(o, "SaMakDate"), "comment_id", 0, "Gid", str(g, "Gid"),
                        "Gdesc", str(g, "Gdesc"), "SaQty", str(g, "SaQty"), "Gunit", str(g, "Gunit"), "Sasale_price", str(g, "Sasale_price"), "thumb", str(g, "thumb")));
            }
        }
        return l;
    }

    /** Finished services not yet commented (FuwuListBean), of one type or all; a received shop order is type "0" (购物体验). */
    private static List<JsonObject> pendingServices(User u, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : u.services) {
            tick(s);
            if ("3".equals(str(s, "status")) && s.get("comment_id").getAsInt() == 0 && (type.isEmpty() || type.equals(str(s, "type")))) {
                s.addProperty("comment_type", str(s, "type"));
                l.add(s);
            }
        }
        if (type.isEmpty() || "0".equals(type))
            for (JsonObject o : u.orders)
                if (o.get("status").getAsInt() >= 4 && "0".equals(str(o, "close_status"))
                        && u.comments.stream().noneMatch(c -> "0".equals(str(c, "comment_type")) && str(c, "order_id").equals(str(o, "Said")))) {
                    JsonArray g = new JsonArray();
                    for (JsonElement e : o.getAsJsonArray("goodsList")) g.add(obj("goods_name", str(e.getAsJsonObject(), "Gdesc"), "goods_num", str(e.getAsJsonObject(), "SaQty")));
                    l.add(obj("id", str(o, "Said"), "type", "0", "comment_type", "0", "order_date", str(o, "SaMakDate"), "comment_id", 0, "goodList", g));
                }
        return l;
    }

    /** Everyone's comments on one goods item (CommentList), names hidden when anonymous. */
    static JsonArray goodsComments(String gid) {
        JsonArray a = new JsonArray();
        for (User u : store.users.values())
            for (JsonObject c : u.comments) if ("goods".equals(str(c, "kind")) && str(c, "Gid").equals(gid)) a.add(shown(c));
        return a;
    }

    private static JsonArray serviceComments(String type, String typeId) {
        JsonArray a = new JsonArray();
        for (User u : store.users.values())
            for (JsonObject c : u.comments)
                if ("service".equals(str(c, "kind")) && str(c, "comment_type").equals(type) && (typeId.isEmpty() || str(c, "type_id").equals(typeId)))
                    a.add(shown(c));
        return a;
    }

    private static JsonObject shown(JsonObject c) {
        if (!"1".equals(str(c, "anonymous"))) return c;
        JsonObject o = c.deepCopy();
        o.addProperty("nick_name", "匿名用户");
        o.addProperty("nickname", "匿名用户");
        o.addProperty("head", "");
        return o;
    }
}
