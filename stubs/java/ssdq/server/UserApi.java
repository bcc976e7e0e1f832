// Stand-in for the app's backend: /App/User/*, /App/UserCollect/*, /App/Tool/* and /App/Chat/*.
package ssdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static ssdq.server.Server.*;

final class UserApi {
    static void register() {
        on("User/userInfo", LOGIN, r -> r.u.info());
        on("User/userInfo2", LOGIN, r -> r.u.info());
        on("User/userSet", LOGIN, r -> {
            if (!r.s("m_name").trim().isEmpty()) r.u.name = r.s("m_name").trim();
            if (!r.s("m_sex").isEmpty()) r.u.sex = r.s("m_sex");
            if (!r.s("age").isEmpty()) r.u.age = r.s("age");
            r.info = "修改成功";
            return r.u.info();
        });
        on("User/userHeadSet", LOGIN, r -> {
            r.u.head = r.need("head", "头像");
            r.info = "头像已更新";
            return r.u.info();
        });
        addresses();
        on("User/wallet", LOGIN, r -> obj("money", money(r.u.money), "scoreCard", money(User.sum(r.u.scoreCards)), "cashCard", money(User.sum(r.u.cards)), "score", r.u.score));
        on("User/cardList", LOGIN, r -> r.page(r.u.cards));
        on("User/moneyHistoryListNew", LOGIN, r -> obj("money", money(r.u.money), "list", r.page(r.u.moneyLog)));
        on("User/scoreHistoryListNew", LOGIN, r -> obj("scoreCard", money(User.sum(r.u.scoreCards)), "list", r.page(r.u.scoreLog)));
        on("User/transactionList", LOGIN, r -> {
            List<JsonObject> all = new ArrayList<>(r.u.moneyLog);
            all.addAll(r.u.scoreLog);
            all.sort((a, b) -> str(b, "create_date").compareTo(str(a, "create_date")));
            return r.page(all);
        });
        // The code a member shows at a store to pay with member money or the score card.
        on("User/moneyUse", LOGIN, r -> obj("money", money(r.u.money), "code", payCode(r.u, "M")));
        on("User/scoreCardUse", LOGIN, r -> obj("scoreCard", money(User.sum(r.u.scoreCards)), "code", payCode(r.u, "S")));
        on("User/changePayPwd", LOGIN, r -> {
            String old = r.u.payPwd != null ? r.u.payPwd : r.u.pwd;
            if (!old.equals(r.s("oldPassword"))) throw fail("原支付密码错误");
            r.u.payPwd = payPwd(r);
            r.info = "支付密码已修改";
            return null;
        });
        on("User/resetPayPwd", LOGIN, r -> {
            String code = store.codes.get(r.u.phone);
            if (!r.u.phone.equals(r.s("phone")) || code == null || !code.equals(r.s("code"))) throw fail("验证码错误");
            store.codes.remove(r.u.phone);
            r.u.payPwd = payPwd(r);
            r.info = "支付密码已重置";
            return null;
        });
        on("User/messageList", LOGIN, r -> {
            // orders that shipped and services that got a worker meanwhile tell of it first
            for (JsonObject o : r.u.orders) ShopApi.tick(o);
            for (JsonObject s : r.u.services) ServiceApi.tick(s);
            return r.page(r.u.messages);
        });
        on("User/messageDel", LOGIN, r -> {
            r.u.messages.remove(Store.find(r.u.messages, "id", r.s("id"), "消息"));
            r.info = "删除成功";
            return null;
        });
        on("User/helpList", OPT, r -> r.page(store.list("help")));
        on("User/appDiscountElseList", OPT, r -> store.arr("otherDiscounts"));
        on("User/appServicePriceList", OPT, r -> store.arr("priceList"));
        on("User/feedbackAdd", LOGIN, r -> {
            r.u.feedback.add(obj("content", r.need("content", "反馈内容"), "add_time", Store.now()));
            r.info = "感谢您的反馈";
            return null;
        });
        on("User/appConfig", OPT, r -> {
            JsonObject c = store.cat.getAsJsonObject("config").deepCopy();
            for (String k : new ArrayList<>(c.keySet())) if (k.endsWith("_url") || k.equals("remake_bill")) c.addProperty(k, Store.url(str(c, k)));
            return c;
        });
        for (String page : new String[]{"agreement", "about", "official", "help"})
            on("User/" + page, NONE, r -> {
                JsonObject p = store.cat.getAsJsonObject("pages").getAsJsonObject(page).deepCopy();
                p.addProperty("url", Store.url("/page/" + page));
                return p;
            });
        on("User/collectGoodsList", LOGIN, r -> r.page(r.u.collects));
        on("UserCollect/collectGoodsList", LOGIN, r -> r.page(r.u.collects));
        on("UserCollect/historyGoodsList", LOGIN, r -> r.page(r.u.history));
        on("UserCollect/collectGoodsAdd", LOGIN, r -> {
            String id = r.need("object_id", "商品");
            for (JsonObject c : r.u.collects) if (str(c, "object_id").equals(id)) throw fail("已收藏");
            r.u.collects.add(0, collectRow(store.good(id)));
            r.info = "收藏成功";
            return null;
        });
        on("UserCollect/collectGoodsDel", LOGIN, r -> {
            r.u.collects.remove(Store.find(r.u.collects, "object_id", r.s("object_id"), "收藏"));
            r.info = "已取消收藏";
            return null;
        });
        on("Tool/imageUpLoad", NONE, r -> upload(r, ".png"));
        on("Tool/videoUpLoad", NONE, r -> upload(r, ".mp4"));
        chat();
    }

    /** A goods row as the collect and history lists show it (CollectGoodslist.DataBean). */
    static JsonObject collectRow(JsonObject g) {
        return obj("object_id", str(g, "Gid"), "gdesc", str(g, "Gdesc"), "gsale_price", str(g, "Gsale_price"),
                "thumb", str(g, "thumb"), "qm_num", str(g, "Qm_num"), "comments", str(g, "comments"), "sales", str(g, "sales"),
                "add_time", Store.now());
    }

    private static String payCode(User u, String kind) {
        return kind + u.id + (System.currentTimeMillis() / 1000);
    }

    private static String payPwd(Server.Req r) {
        String p = r.s("password");
        if (!p.matches("\\d{6}")) throw fail("支付密码为6位数字");
        return p;
    }

    private static void addresses() {
        on("User/addressList", LOGIN, r -> r.page(r.u.addresses));
        on("User/defaultAddressInfo", LOGIN, r -> {
            for (JsonObject a : r.u.addresses) if ("1".equals(str(a, "is_default"))) return a;
            throw fail("请先添加收货地址");
        });
        on("User/addressAdd", LOGIN, r -> {
            JsonObject a = obj("id", store.next(), "is_default", r.u.addresses.isEmpty() ? "1" : "0");
            fill(r, a);
            r.u.addresses.add(a);
            r.info = "添加成功";
            return a;
        });
        on("User/addressEdit", LOGIN, r -> {
            JsonObject a = Store.find(r.u.addresses, "id", r.s("id"), "地址");
            fill(r, a);
            r.info = "修改成功";
            return a;
        });
        on("User/addressDel", LOGIN, r -> {
            JsonObject a = Store.find(r.u.addresses, "id", r.s("id"), "地址");
            r.u.addresses.remove(a);
            if ("1".equals(str(a, "is_default")) && !r.u.addresses.isEmpty()) r.u.addresses.get(0).addProperty("is_default", "1");
            r.info = "删除成功";
            return null;
        });
        on("User/addressSetIsDefault", LOGIN, r -> {
            JsonObject a = Store.find(r.u.addresses, "id", r.s("id"), "地址");
            boolean on = !"0".equals(r.s("is_default"));
            if (on) for (JsonObject o : r.u.addresses) o.addProperty("is_default", "0");
            a.addProperty("is_default", on ? "1" : "0");
            r.info = "设置成功";
            return null;
        });
    }

    private static void fill(Server.Req r, JsonObject a) {
        a.addProperty("uname", r.need("uname", "收货人"));
        String mobile = r.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        a.addProperty("mobile", mobile);
        a.addProperty("address", r.need("address", "详细地址"));
        a.addProperty("postcode", r.s("postcode"));
        for (String k : new String[]{"province", "district", "town", "community"}) {
            String id = r.s(k);
            a.addProperty(k, id);
            a.addProperty(k + "_name", region(id));
        }
    }

    /** The name of a region id (the data files' regions), or the id itself when unknown. */
    static String region(String id) {
        JsonObject names = store.cat.getAsJsonObject("regions");
        return names != null && names.has(id) ? str(names, id) : id;
    }

    private static JsonElement upload(Server.Req r, String ext) {
        byte[] b = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (b == null) {
            String s = r.s("fileContent");
            if (s.isEmpty()) throw fail("请选择文件");
            try {
                b = Base64.getMimeDecoder().decode(s);
            } catch (IllegalArgumentException e) {
                throw fail("文件格式错误");
            }
        }
        String path = "/Uploads/" + Store.day(0).replace("-", "") + "/" + store.next() + ext;
        store.uploads.put(path, b);
        r.info = "上传成功";
        return obj("url", path);
    }

    // ---- chat friends: other accounts, with the remark name each side gives ----

    private static void chat() {
        on("Chat/friends", LOGIN, r -> {
            JsonArray a = new JsonArray();
            for (String id : r.u.friends.keySet()) a.add(friend(r.u, store.users.get(id)));
            return obj("friend", a);
        });
        on("Chat/searchFriends", LOGIN, r -> {
            String k = r.need("keyword", "关键字");
            JsonArray a = new JsonArray();
            for (User o : store.users.values())
                if (o != r.u && (o.phone.equals(k) || o.name.contains(k) || o.id.equals(k))) a.add(friend(r.u, o));
            return a;
        });
        on("Chat/friendInfo", LOGIN, r -> {
            User o = other(r);
            JsonObject f = friend(r.u, o);
            f.addProperty("my_remark_name", o.friends.containsKey(r.u.id) ? o.friends.get(r.u.id) : "");
            f.addProperty("age", o.age);
            f.addProperty("province", region(o.province));
            f.addProperty("city", region(o.district));
            f.addProperty("phone", o.phone);
            f.addProperty("is_friend", r.u.friends.containsKey(o.id) ? 1 : 0);
            return f;
        });
        on("Chat/addFriend", LOGIN, r -> {
            User o = other(r);
            if (r.u.friends.containsKey(o.id)) throw fail("已经是好友");
            r.u.friends.put(o.id, "");
            if (!o.friends.containsKey(r.u.id)) o.friends.put(r.u.id, "");
            r.info = "添加成功";
            return null;
        });
        on("Chat/removeFriend", LOGIN, r -> {
            User o = other(r);
            if (r.u.friends.remove(o.id) == null) throw fail("不是好友");
            o.friends.remove(r.u.id);
            r.info = "已删除好友";
            return null;
        });
        on("Chat/setRemarkName", LOGIN, r -> {
            User o = other(r);
            if (!r.u.friends.containsKey(o.id)) throw fail("不是好友");
            r.u.friends.put(o.id, r.s("remark_name"));
            r.info = "设置成功";
            return null;
        });
    }

    private static User other(Server.Req r) {
        User o = store.users.get(r.s("m_id"));
        if (o == null || o == r.u) throw fail("用户不存在");
        return o;
    }

    private static JsonObject friend(User me, User o) {
        String remark = me.friends.containsKey(o.id) ? me.friends.get(o.id) : "";
        return obj("m_id", o.id, "o_type", "1", "username", "u" + o.id, "m_name", o.name, "head", o.head, "m_sex", o.sex,
                "remark_name", remark, "fid", o.id, "fname", remark.isEmpty() ? o.name : remark, "fpic", o.head, "ftype", "1");
    }
}
