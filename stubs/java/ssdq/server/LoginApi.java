// Stand-in for the app's backend: /App/LoginApp/* (SMS codes, register, login, passwords, phone).
package ssdq.server;

import java.security.SecureRandom;
import java.util.UUID;

import static ssdq.server.Server.*;

final class LoginApi {
    private static final SecureRandom RND = new SecureRandom();

    static void register() {
        on("LoginApp/phoneCode", NONE, r -> {
            String phone = phone(r, "phone");
            int len = 4 + RND.nextInt(3);
            StringBuilder code = new StringBuilder();
            for (int k = 0; k < len; k++) code.append(RND.nextInt(10));
            store.codes.put(phone, code.toString());
            r.info = "验证码已发送";
            return obj("phone", phone);
        });
        on("LoginApp/registerVerify", NONE, r -> {
            String phone = phone(r, "phone");
            checkCode(phone, r.s("code"));
            if (store.byPhone(phone) != null) throw fail("该手机号已注册");
            r.info = "验证成功";
            return null;
        });
        on("LoginApp/register", NONE, r -> {
            String phone = phone(r, "phone"), pwd = password(r, "password");
            checkCode(phone, r.s("code"));
            if (store.byPhone(phone) != null) throw fail("该手机号已注册");
            User u = new User(store.next());
            u.phone = phone;
            u.pwd = pwd;
            u.name = r.s("name").trim().isEmpty() ? phone : r.s("name").trim();
            u.province = r.s("province_id");
            u.district = r.s("district_id");
            u.town = r.s("town_id");
            u.community = r.s("community_id");
            u.address = r.s("address");
            if (store.byOpenid(r.s("openid")) == null) u.openid = r.s("openid");
            welcome(u);
            store.users.put(u.id, u);
            store.codes.remove(phone);
            r.info = "注册成功";
            return newToken(u);
        });
        on("LoginApp/login", NONE, r -> {
            User u = store.byPhone(r.need("phone", "账号"));
            if (u == null) throw fail("账号不存在");
            if (!u.pwd.equals(r.s("password"))) throw fail("密码错误");
            r.info = "登录成功";
            return newToken(u);
        });
        // QQ sends its access token (or code), WeChat the openid: either is the account's key.
        on("LoginApp/loginSocialite", NONE, r -> social(r, r.s("access_token").isEmpty() ? r.s("code") : r.s("access_token")));
        on("LoginApp/loginSocialiteWechat", NONE, r -> social(r, r.s("openid")));
        on("LoginApp/resetPwd", NONE, r -> {
            String phone = phone(r, "phone"), pwd = password(r, "password");
            User u = store.byPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            checkCode(phone, r.s("code"));
            u.pwd = pwd;
            u.token = null;
            store.codes.remove(phone);
            r.info = "密码已重置";
            return null;
        });
        on("LoginApp/changePwd", LOGIN, r -> {
            if (!r.u.pwd.equals(r.s("oldPassword"))) throw fail("原密码错误");
            r.u.pwd = password(r, "password");
            r.info = "密码修改成功";
            return null;
        });
        on("LoginApp/checkPwd", LOGIN, r -> {
            String want = r.u.payPwd != null ? r.u.payPwd : r.u.pwd;
            if (!want.equals(r.s("password"))) throw fail("支付密码错误");
            r.info = "验证成功";
            return null;
        });
        on("LoginApp/changePhoneVerify", LOGIN, r -> {
            if (!r.u.phone.equals(r.s("phone"))) throw fail("手机号与账号不符");
            checkCode(r.u.phone, r.s("code"));
            r.info = "验证成功";
            return null;
        });
        on("LoginApp/changePhone", LOGIN, r -> {
            if (!r.u.phone.equals(r.s("phone"))) throw fail("手机号与账号不符");
            checkCode(r.u.phone, r.s("code"));
            return changePhone(r);
        });
        on("Login/changePhone", LOGIN, LoginApi::changePhone);
    }

    private static com.google.gson.JsonElement changePhone(Server.Req r) {
        String phone = phone(r, "newPhone");
        checkCode(phone, r.s("newCode"));
        if (store.byPhone(phone) != null) throw fail("该手机号已注册");
        store.codes.remove(r.u.phone);
        store.codes.remove(phone);
        r.u.phone = phone;
        r.info = "手机号已更换";
        return null;
    }

    private static com.google.gson.JsonElement social(Server.Req r, String openid) {
        if (openid.isEmpty()) throw fail("授权失败");
        User u = store.byOpenid(openid);
        r.info = u == null ? "请绑定手机号" : "登录成功";
        return obj("openid", openid, "user", u == null ? null : newToken(u));
    }

    private static com.google.gson.JsonObject newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.session();
    }

    /** A new account starts with member money, a score card, a cash card and a message. */
    private static void welcome(User u) {
        u.book(true, 500, "新用户赠送会员金");
        u.book(false, 200, "新用户赠送积分卡");
        u.scoreCards.add(User.card(store.next(), 200));
        u.score = 100;
        u.cards.add(User.card(store.next(), 100));
        u.message("欢迎注册", "已为您送上会员金、积分卡和现金卡", "欢迎使用！新用户赠送会员金500元、积分卡200元和一张100元现金卡，可在支付时使用。");
    }

    private static String phone(Server.Req r, String key) {
        String p = r.s(key).trim();
        if (!p.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return p;
    }

    private static String password(Server.Req r, String key) {
        String p = r.s(key);
        if (p.length() < 6) throw fail("密码至少6位");
        return p;
    }

    private static void checkCode(String phone, String code) {
        String want = store.codes.get(phone);
        if (want == null || !want.equals(code.trim())) throw fail("验证码错误");
    }
}
