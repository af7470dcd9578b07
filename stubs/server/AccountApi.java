// Stand-in for the app's backend, which can't be had: start, login, account and session endpoints.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.StandInServer.Auth;
import server.StandInServer.Call;
import server.StandInServer.Fail;

import java.util.Base64;

import static server.StandInServer.ok;

/** Paths, params and reply fields as RegisterActivity, UpdatePhoneActivity, MyNameEditActivity, CaptchaDialog, the base screens and UserInfoBean use them. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StandInServer s) {
        s.route("portal/advertisement/index", Auth.OPTIONAL, AccountApi::advertisement);
        s.route("portal/base_user/index", Auth.OPTIONAL, c -> ok(userInfo(c.store, c.user, null)));
        s.route("portal/base_user/update", Auth.REQUIRED, AccountApi::updateUser);
        s.route("register", Auth.NONE, AccountApi::registerUser);
        s.route("login", Auth.NONE, AccountApi::passwordLogin);
        s.route("sms_login", Auth.NONE, AccountApi::smsLogin);
        s.route("wechat", Auth.NONE, AccountApi::wechatLogin);
        s.route("password/update", Auth.NONE, AccountApi::updatePassword);
        s.route("bind_phone", Auth.REQUIRED, AccountApi::bindPhone);
        s.route("sms_code", Auth.NONE, c -> sendSms(c, false));
        s.route("sms_login_code", Auth.NONE, c -> sendSms(c, true));
        s.route("verify_login_code", Auth.NONE, c -> sendSms(c, true));
        s.route("sms_verify_code", Auth.NONE, c -> sendSms(c, true));
        s.route("captcha", Auth.NONE, AccountApi::captcha);
        s.route("verify_code", Auth.NONE, AccountApi::captcha);
        s.route("captcha_sms", Auth.NONE, AccountApi::captchaSms);
        s.route("portal/version/index", Auth.OPTIONAL, AccountApi::versionIndex);
        s.route("portal/version/androidversion", Auth.OPTIONAL, c -> { JSONArray a = new JSONArray(); a.add(version(c)); return ok(a); });
        s.route("portal/version/updatecancel", Auth.OPTIONAL, c -> ok("已取消", ""));
    }

    // ---- reply shapes

    /** The user record as UserInfoBean.UserBean reads it; a guest is id 0. name = the phone (saveUserInfo stores it as user_phone). */
    static JSONObject publicUser(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u == null ? 0 : u.getIntValue("id"));
        String phone = u == null ? "" : str(u, "mobile");
        o.put("name", phone);
        o.put("mobile", phone);
        o.put("nickname", u == null ? "" : str(u, "nickname"));
        o.put("avatar", u == null ? "" : str(u, "avatar"));
        o.put("user_status", u == null ? 0 : u.getIntValue("user_status"));
        o.put("end_time", u == null ? "" : str(u, "end_time"));
        o.put("user_type", u == null ? 0 : u.getIntValue("user_type"));
        o.put("is_minivip", u == null ? 0 : u.getIntValue("is_minivip"));
        o.put("has_customize", u == null ? 0 : u.getIntValue("has_customize"));
        o.put("jpush_alias", u == null ? "" : "user_" + u.getIntValue("id"));
        o.put("wxopenid", u == null ? "" : str(u, "wxopenid"));
        return o;
    }

    /**
     * UserInfoBean: settings.user_info (switches such as captcha_type, app_id, index_page_limit) with the user's own
     * values for the same keys, plus coupon_num (the user's usable coupons, as the coupon list lists them), captcha, has_bind,
     * user and (after a login) token.
     */
    static JSONObject userInfo(Store st, JSONObject u, String token) {
        JSONObject o = new JSONObject(true);
        JSONObject defaults = st.settings().getJSONObject("user_info");
        if (defaults != null) {
            for (String k : defaults.keySet()) o.put(k, u != null && u.containsKey(k) ? u.get(k) : defaults.get(k));
        }
        if (u != null) o.put("coupon_num", ShopApi.usableCoupons(st, u.getIntValue("id")).size());
        o.put("captcha", o.getIntValue("captcha_type") != 0);
        o.put("has_bind", u != null && !str(u, "wxopenid").isEmpty() ? "1" : "0");
        if (token != null) o.put("token", token);
        o.put("user", publicUser(u));
        return o;
    }

    private static StandInServer.Reply loggedIn(Call c, JSONObject u, String msg) {
        String token = c.store.newToken(u);
        c.server.log("login: user " + u.getIntValue("id") + " (" + str(u, "mobile") + ")");
        return ok(msg, userInfo(c.store, u, token));
    }

    // ---- start

    /** Splash ad and user state: user{user_type,end_time}, recruit, review (store-review switches), ad (AdInfoBean fields + image). */
    private static StandInServer.Reply advertisement(Call c) {
        JSONObject d = new JSONObject(true);
        JSONObject user = new JSONObject(true);
        user.put("user_type", c.user == null ? 0 : c.user.getIntValue("user_type"));
        user.put("end_time", c.user == null ? "" : str(c.user, "end_time"));
        d.put("user", user);
        d.put("recruit", c.store.settings().getIntValue("recruit"));
        d.put("review", c.store.settings().getIntValue("review"));
        JSONArray ads = c.store.list("splash_ads");
        if (!ads.isEmpty()) d.put("ad", ads.get(0));
        return ok(d);
    }

    // ---- login, register, password

    private static StandInServer.Reply registerUser(Call c) {
        String phone = phone(c, "username", "phone", "mobile");
        if (c.store.userByPhone(phone) != null) throw new Fail("该手机号已注册，请直接登录");
        String pwd = newPassword(c);
        c.store.useSmsCode(phone, c.str("sms_code", "code"));
        JSONObject u = new JSONObject(true);
        u.put("id", c.store.nextId("users"));
        u.put("mobile", phone);
        u.put("password", pwd);
        u.put("nickname", "用户" + phone.substring(phone.length() - 4));
        u.put("avatar", "");
        u.put("user_type", 0);
        u.put("end_time", "");
        u.put("is_minivip", 0);
        u.put("wxopenid", "");
        c.store.users().add(u);
        c.server.log("registered user " + u.getIntValue("id") + " (" + phone + ")");
        return loggedIn(c, u, "注册成功");
    }

    private static StandInServer.Reply passwordLogin(Call c) {
        String phone = c.str("username", "phone", "mobile", "account");
        if (phone.isEmpty()) throw new Fail("请输入手机号");
        String pwd = c.str("password");
        if (pwd.isEmpty()) throw new Fail("请输入密码");
        JSONObject u = c.store.userByPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        if (!pwd.equals(str(u, "password"))) throw new Fail("密码错误");
        return loggedIn(c, u, "登录成功");
    }

    private static StandInServer.Reply smsLogin(Call c) {
        String phone = phone(c, "phone", "username", "mobile");
        JSONObject u = c.store.userByPhone(phone);
        if (u == null) throw new Fail("该手机号未注册，请先注册");
        c.store.useSmsCode(phone, c.str("code", "sms_code", "verification_code"));
        return loggedIn(c, u, "登录成功");
    }

    /**
     * WeChat login (code). With no WeChat to exchange the code with, the code stands for the WeChat account
     * (its openid); an account seen for the first time is created without a phone, which the app then binds.
     */
    private static StandInServer.Reply wechatLogin(Call c) {
        String openid = c.str("code");
        if (openid.isEmpty()) throw new Fail("微信授权失败");
        JSONObject u = c.store.find("users", "wxopenid", openid);
        if (u == null) {
            u = new JSONObject(true);
            u.put("id", c.store.nextId("users"));
            u.put("mobile", "");
            u.put("password", "");
            u.put("nickname", "微信用户");
            u.put("avatar", "");
            u.put("user_type", 0);
            u.put("end_time", "");
            u.put("is_minivip", 0);
            u.put("wxopenid", openid);
            c.store.users().add(u);
            c.server.log("registered WeChat user " + u.getIntValue("id"));
        }
        return loggedIn(c, u, "登录成功");
    }

    /** Forgotten password (no token) and change password (token of the same phone): username, password, password_copy, sms_code. */
    private static StandInServer.Reply updatePassword(Call c) {
        String phone = phone(c, "username", "phone", "mobile");
        JSONObject u = c.store.userByPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        JSONObject current = c.store.userByToken(c.token);
        if (current != null && current != u) throw new Fail("只能修改当前登录账号的密码");
        String pwd = newPassword(c);
        c.store.useSmsCode(phone, c.str("sms_code", "code"));
        u.put("password", pwd);
        return ok("密码修改成功", "");
    }

    /** After a WeChat login: the token's user gets the phone (phone, code). */
    private static StandInServer.Reply bindPhone(Call c) {
        String phone = phone(c, "phone", "mobile");
        JSONObject other = c.store.userByPhone(phone);
        if (other != null && other != c.user) throw new Fail("该手机号已绑定其他账号");
        c.store.useSmsCode(phone, c.str("code", "sms_code"));
        c.user.put("mobile", phone);
        return ok("绑定成功", userInfo(c.store, c.user, c.token));
    }

    /** nickname / avatar / mobile+code; empty params are left as they are. */
    private static StandInServer.Reply updateUser(Call c) {
        String mobile = c.str("mobile");
        String nickname = c.str("nickname");
        String avatar = c.str("avatar");
        if (mobile.isEmpty() && nickname.isEmpty() && avatar.isEmpty()) throw new Fail("没有要修改的内容");
        if (!mobile.isEmpty()) {
            phone(c, "mobile");
            JSONObject other = c.store.userByPhone(mobile);
            if (other != null && other != c.user) throw new Fail("该手机号已被其他账号使用");
            c.store.useSmsCode(mobile, c.str("code"));
            c.user.put("mobile", mobile);
        }
        if (!nickname.isEmpty()) c.user.put("nickname", nickname);
        if (!avatar.isEmpty()) c.user.put("avatar", avatar);
        return ok("修改成功", userInfo(c.store, c.user, null));
    }

    // ---- SMS codes and captchas

    /**
     * sms_code (type 1 register/password/bind, 2 new phone) and the login/reset variants (registered phones only).
     * The code goes to the server's log, where a person reads it.
     */
    private static StandInServer.Reply sendSms(Call c, boolean registeredOnly) {
        String phone = phone(c, "phone", "mobile", "username");
        checkSmsTarget(c, phone, registeredOnly, "2".equals(c.str("type")));
        return issue(c, phone);
    }

    /** Image captcha (CaptchaDialog mode 1): data.code = base64 PNG; the text is also written to the log. */
    private static StandInServer.Reply captcha(Call c) {
        String phone = phone(c, "phone", "mobile");
        String text = c.store.issueCaptcha(phone);
        c.server.log("captcha for " + phone + ": " + text);
        JSONObject d = new JSONObject(true);
        d.put("code", Base64.getEncoder().encodeToString(Png.digits(text)));
        return ok("获取成功", d);
    }

    /** SMS after a captcha: code (image text) or ticket + rand_str (web captcha); type 0 = new phone for the account, 2 = login (registered phones only). */
    private static StandInServer.Reply captchaSms(Call c) {
        String phone = phone(c, "phone", "mobile");
        String image = c.str("code");
        if (!image.isEmpty()) {
            c.store.useCaptcha(phone, image);
        } else if (c.str("ticket").isEmpty() || c.str("rand_str").isEmpty()) {
            throw new Fail("请完成图形验证");
        }
        checkSmsTarget(c, phone, "2".equals(c.str("type")), "0".equals(c.str("type")));
        return issue(c, phone);
    }

    private static void checkSmsTarget(Call c, String phone, boolean registeredOnly, boolean newPhone) {
        JSONObject owner = c.store.userByPhone(phone);
        if (registeredOnly && owner == null) throw new Fail("该手机号未注册，请先注册");
        if (newPhone && owner != null && owner != c.store.userByToken(c.token)) throw new Fail("该手机号已被其他账号使用");
    }

    private static StandInServer.Reply issue(Call c, String phone) {
        String code = c.store.issueSmsCode(phone);
        c.server.log("SMS code for " + phone + ": " + code);
        return ok("验证码已发送", "");
    }

    // ---- version

    /** settings.version: current_version, url, msg; is_current compares the app's version (param version or header XX-Version). */
    private static JSONObject version(Call c) {
        JSONObject v = c.store.settings().getJSONObject("version");
        JSONObject o = new JSONObject(true);
        String latest = v == null ? "" : str(v, "current_version");
        String mine = c.str("version", "version_code", "app_version");
        if (mine.isEmpty()) mine = c.header("XX-Version");
        boolean current = mine.isEmpty() || compareVersions(mine, latest) >= 0;
        o.put("current_version", latest);
        o.put("version", latest);
        o.put("is_current", current ? 1 : 0);
        o.put("url", v == null ? "" : str(v, "url"));
        o.put("msg", current ? "当前已是最新版本哦~" : (v == null ? "" : str(v, "msg")));
        o.put("force", v == null ? 0 : v.getIntValue("force"));
        return o;
    }

    private static StandInServer.Reply versionIndex(Call c) {
        JSONObject d = new JSONObject(true);
        d.put("version", version(c));
        JSONObject act = c.store.settings().getJSONObject("dec_activity");
        d.put("dec_activity", act == null ? new JSONObject() : act);
        return ok(d);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    // ---- checks

    /** The phone from the first given param, checked as RegisterActivity checks it (11 digits from 1). */
    static String phone(Call c, String... names) {
        String p = c.str(names);
        if (p.isEmpty()) throw new Fail("请输入手机号");
        if (!p.matches("1\\d{10}")) throw new Fail("请输入正确手机号");
        return p;
    }

    private static String newPassword(Call c) {
        String pwd = c.str("password");
        if (pwd.isEmpty()) throw new Fail("请输入密码");
        if (pwd.length() < 6 || pwd.length() > 20) throw new Fail("密码长度为6-20位");
        if (c.params.containsKey("password_copy") && !c.str("password_copy").equals(pwd)) throw new Fail("两次输入的密码不一致");
        return pwd;
    }

    static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }
}
