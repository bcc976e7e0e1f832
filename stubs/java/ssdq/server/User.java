// Stand-in for the app's backend: one account and everything the server keeps for it.
package ssdq.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class User {
    final String id;
    String phone, name, pwd, payPwd, token, openid = "", head = "", sex = "01", age = "", level = "01";
    String province = "", district = "", town = "", community = "", address = "";
    /** Member money and points; cash cards and score cards are lists of {id, money, ...}. */
    double money;
    int score;
    final List<JsonObject> addresses = new ArrayList<>(), cards = new ArrayList<>(), scoreCards = new ArrayList<>(), moneyLog = new ArrayList<>(),
            scoreLog = new ArrayList<>(), messages = new ArrayList<>(), feedback = new ArrayList<>(),
            collects = new ArrayList<>(), history = new ArrayList<>(), cart = new ArrayList<>(),
            orders = new ArrayList<>(), demands = new ArrayList<>(), services = new ArrayList<>(),
            comments = new ArrayList<>();
    /** Friends: user id to the remark name given to them. */
    final Map<String, String> friends = new LinkedHashMap<>();

    User(String id) {
        this.id = id;
    }

    static double sum(List<JsonObject> cards) {
        double t = 0;
        for (JsonObject c : cards) t += c.get("money").getAsDouble();
        return t;
    }

    /** What login and register answer (RegisterSusseccBean.DataBean). */
    JsonObject session() {
        return Server.obj("id", id, "user_id", id, "name", name, "token", token, "huanxin", "u" + id, "huanxin_pwd", md5short());
    }

    private String md5short() {
        return Server.md5(id + pwd).substring(0, 12);
    }

    /** The profile (UserInfoBean.DataBean). */
    JsonObject info() {
        return Server.obj("id", id, "user_id", id, "m_id", id, "m_name", name, "phone", phone, "head", head, "head_photo", head,
                "m_sex", sex, "age", age, "member_level", level, "card_num", "VIP" + (100000 + Integer.parseInt(id)),
                "money", Server.money(money), "scoreCard", Server.money(sum(scoreCards)), "cashCard", Server.money(sum(cards)),
                "score", score, "province", province, "district", district, "town", town, "community", community, "address", address);
    }

    /** Books a change of member money (or, with money false, of score cards) in its history. */
    void book(boolean isMoney, double delta, String info) {
        if (isMoney) money += delta;
        (isMoney ? moneyLog : scoreLog).add(0, Server.obj("info", info, "type", delta < 0 ? 1 : 2,
                "value", Server.money(Math.abs(delta)), "create_date", Store.now()));
    }

    /** A message in the user's messages list, newest first. */
    void message(String title, String summary, String content) {
        messages.add(0, Server.obj("id", Server.store.next(), "title", title, "summary", summary, "content", content, "add_time", Store.now()));
    }

    /** Tells the owner of an order or service record what happened to it, as a message. */
    static void tell(JsonObject about, String title, String content) {
        for (User u : Server.store.users.values()) if (u.orders.contains(about) || u.services.contains(about)) u.message(title, content, content);
    }

    /** A cash or score card worth the given money, valid for a year. */
    static JsonObject card(String id, double value) {
        return Server.obj("id", id, "money", Server.money(value), "cond_price", "0", "start_time", Store.day(0), "end_time", Store.day(365),
                "cond_price_info", "满0元可用", "cond_category_info", "全部商品及服务可用");
    }
}
