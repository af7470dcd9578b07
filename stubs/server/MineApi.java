// Stand-in for the app's backend, which can't be had: the mine tab's help, feedback, messages, push and my comments endpoints.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.StandInServer.Auth;
import server.StandInServer.Call;
import server.StandInServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static server.AccountApi.publicUser;
import static server.AccountApi.str;
import static server.StandInServer.ok;

/**
 * Paths, params and reply fields as HelpCenterActivity, ProblemInfoActivity, the FeedBack* screens, MessageListActivity,
 * the Push* screens, CommentsFragment and CommentsClickFabulousFragment read them. Lists of seed-mine.json: help,
 * feedback, messages, push_settings, push_history; mine_users gives the seed users their points (read back by
 * portal/base_user/index). My comments and likes are those of the home tab's articles.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(StandInServer s) {
        s.store.seed("seed-mine.json");
        JSONObject extra = s.store.data.getJSONObject("mine_users");
        for (Object o : s.store.users()) {
            JSONObject u = (JSONObject) o;
            JSONObject more = extra == null ? null : extra.getJSONObject(u.getString("id"));
            if (more != null) for (String k : more.keySet()) u.putIfAbsent(k, more.get(k));
            markUnread(s.store, u);
        }
        s.route("portal/help/index", Auth.OPTIONAL, MineApi::helpIndex);
        s.route("portal/help/info", Auth.OPTIONAL, c -> ok(wrap("info", found(c.store.byId("help", c.num("id", 0)), "问题不存在"))));
        s.route("portal/feedback/index", Auth.REQUIRED, MineApi::sendFeedback);
        s.route("portal/feedback/replylist", Auth.REQUIRED, MineApi::feedbackList);
        s.route("portal/feedback/info", Auth.REQUIRED, c -> ok(wrap("info", own(c, "feedback", "反馈不存在"))));
        s.route("portal/message/messagelist", Auth.REQUIRED, c -> ok(wrap("list", mine(c, "messages"))));
        s.route("portal/message/messageinfo", Auth.REQUIRED, MineApi::readMessage);
        s.route("portal/message/delete", Auth.REQUIRED, MineApi::deleteMessages);
        s.route("portal/push/getset", Auth.REQUIRED, c -> ok(pushSettings(c)));
        s.route("portal/push/pushset", Auth.REQUIRED, MineApi::setPush);
        s.route("portal/push/history", Auth.REQUIRED, MineApi::pushHistory);
        s.route("portal/articles/commentmy", Auth.REQUIRED, c -> ok(c.page(myComments(c))));
        s.route("portal/articles/commentlikemy", Auth.REQUIRED, c -> ok(c.page(myLikes(c))));
    }

    // ---- help and feedback

    /** HelpCenterBean: list (id, sort, title), contact (settings.help_contact), feedback_viewed "0" while a reply is unread. */
    private static StandInServer.Reply helpIndex(Call c) {
        JSONObject d = new JSONObject(true);
        JSONArray list = new JSONArray();
        for (Object o : c.store.list("help")) {
            JSONObject h = (JSONObject) o, row = new JSONObject(true);
            row.put("id", h.getString("id"));
            row.put("sort", h.getString("sort"));
            row.put("title", h.getString("title"));
            list.add(row);
        }
        d.put("list", list);
        d.put("contact", c.store.settings().getJSONObject("help_contact"));
        boolean unread = c.user != null && !where(c, "feedback", f -> mineRecord(c, f) && !str(f, "reply").isEmpty() && !f.getBooleanValue("viewed")).isEmpty();
        d.put("feedback_viewed", unread ? "0" : "1");
        return ok(d);
    }

    /** phone, content, version; stored unanswered ("未回复") until someone writes its reply into the record. */
    private static StandInServer.Reply sendFeedback(Call c) {
        if (c.str("phone").isEmpty()) throw new Fail("请输入联系方式");
        if (c.str("content").isEmpty()) throw new Fail("请输入反馈内容");
        JSONObject f = new JSONObject(true);
        f.put("id", c.store.nextId("feedback"));
        f.put("user_id", c.userId());
        f.put("phone", c.str("phone"));
        f.put("content", c.str("content"));
        f.put("version", c.str("version"));
        f.put("status", 1);
        f.put("status_str", "未回复");
        f.put("reply", "");
        f.put("reply_time", "");
        f.put("create_time", now());
        f.put("update_time", now());
        c.store.list("feedback").add(f);
        return ok("提交成功，感谢您的反馈", "");
    }

    /** The user's feedback, newest first; listing it counts as having seen the replies. */
    private static StandInServer.Reply feedbackList(Call c) {
        List<JSONObject> mine = mine(c, "feedback");
        mine.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        for (JSONObject f : mine) if (!str(f, "reply").isEmpty()) f.put("viewed", true);
        return ok(wrap("list", mine));
    }

    // ---- messages

    /** Marks the message read; not_read_num = the user's unread messages left. */
    private static StandInServer.Reply readMessage(Call c) {
        JSONObject m = own(c, "messages", "消息不存在");
        m.put("is_read", "1");
        JSONObject d = new JSONObject(true);
        d.put("info", m);
        d.put("not_read_num", markUnread(c.store, c.user));
        return ok(d);
    }

    /** ids: comma list of the user's message ids. */
    private static StandInServer.Reply deleteMessages(Call c) {
        List<String> ids = Arrays.asList(c.str("ids").split(","));
        if (c.str("ids").isEmpty()) throw new Fail("请选择要删除的消息");
        c.store.list("messages").removeIf(o -> mineRecord(c, (JSONObject) o) && ids.contains(str((JSONObject) o, "id")));
        markUnread(c.store, c.user);
        return ok("删除成功", "");
    }

    /** Keeps the user's has_message (read by portal/base_user/index) in step with the unread messages. */
    private static int markUnread(Store st, JSONObject u) {
        int n = 0;
        for (Object o : st.list("messages")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("user_id") == u.getIntValue("id") && "0".equals(m.getString("is_read"))) n++;
        }
        u.put("has_message", n > 0 ? "1" : "0");
        return n;
    }

    // ---- push

    /** The user's four switches (0/1), settings.push_defaults until the user sets them. */
    private static JSONObject pushSettings(Call c) {
        JSONObject p = c.store.find("push_settings", "user_id", c.userId());
        if (p == null) {
            p = new JSONObject(true);
            p.put("user_id", c.userId());
            p.putAll(c.store.settings().getJSONObject("push_defaults"));
            c.store.list("push_settings").add(p);
        }
        return p;
    }

    private static StandInServer.Reply setPush(Call c) {
        JSONObject p = pushSettings(c);
        for (String k : new String[]{"all_push", "vip_push", "section_push", "disturb_push"}) {
            String v = c.str(k);
            if (!v.equals("0") && !v.equals("1")) throw new Fail("推送设置有误");
            p.put(k, Integer.parseInt(v));
        }
        return ok("设置成功", p);
    }

    /** PushHistoryListBean: one page (page, limit) of the pushes sent, newest first; id = the article/project/job opened. */
    private static StandInServer.Reply pushHistory(Call c) {
        List<Object> all = new ArrayList<>(c.store.list("push_history"));
        all.sort((a, b) -> str((JSONObject) b, "create_time").compareTo(str((JSONObject) a, "create_time")));
        JSONObject d = wrap("list", c.page(all));
        d.put("total", all.size());
        return ok(d);
    }

    // ---- my comments and likes (the home tab's "home_comments": id, object_id, user_id, parent_id, content, status, likes, create_time)

    /** MyCommentsListBean: the comments the user wrote or that answer the user, newest first; parent id 0 = a top-level comment. */
    private static List<Object> myComments(Call c) {
        List<Object> out = new ArrayList<>();
        for (Object o : c.store.list("home_comments")) {
            JSONObject m = (JSONObject) o, parent = c.store.byId("home_comments", m.getIntValue("parent_id"));
            int to = parent == null ? 0 : parent.getIntValue("user_id");
            if (m.getIntValue("user_id") != c.userId() && to != c.userId()) continue;
            JSONObject r = talk(c, m, m.getIntValue("user_id"), to);
            r.put("parent_id", m.getIntValue("parent_id"));
            r.put("to_user_id", to);
            r.put("content", m.getString("content"));
            r.put("like_count", m.getJSONArray("likes").size());
            r.put("parent_content", parent == null ? wrap("content", "") : parent);
            out.add(0, r);
        }
        return out;
    }

    /** MyCommentsZanBean: each like the user gave, or got on a comment of the user's, newest comment first. */
    private static List<Object> myLikes(Call c) {
        List<Object> out = new ArrayList<>();
        for (Object o : c.store.list("home_comments")) {
            JSONObject m = (JSONObject) o;
            for (Object liker : m.getJSONArray("likes")) {
                if ((int) liker != c.userId() && m.getIntValue("user_id") != c.userId()) continue;
                JSONObject r = talk(c, m, (int) liker, m.getIntValue("user_id"));
                r.put("comment_id", m.getIntValue("id"));
                r.put("to_user_id", m.getIntValue("user_id"));
                r.put("comment", m);
                out.add(0, r);
            }
        }
        return out;
    }

    /** The fields both lists share: the comment's id and article, the acting user and the other one (id 0 = nobody). */
    private static JSONObject talk(Call c, JSONObject m, int userId, int otherId) {
        JSONObject r = new JSONObject(true), a = c.store.find("home_articles", "id", m.get("object_id"));
        r.put("id", m.getIntValue("id"));
        r.put("object_id", m.getIntValue("object_id"));
        r.put("user_id", userId);
        r.put("post_title", a == null ? "" : str(a, "title"));
        r.put("status", m.getIntValue("status"));
        r.put("create_time", m.getIntValue("create_time"));
        r.put("user", publicUser(c.store.byId("users", userId)));
        r.put("parent", publicUser(c.store.byId("users", otherId)));
        return r;
    }

    // ---- helpers

    private static boolean mineRecord(Call c, JSONObject r) {
        return r.getIntValue("user_id") == c.userId();
    }

    private static List<JSONObject> where(Call c, String list, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.store.list(list)) if (test.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    private static List<JSONObject> mine(Call c, String list) {
        return where(c, list, r -> mineRecord(c, r));
    }

    /** The user's record of the list with the request's id. */
    private static JSONObject own(Call c, String list, String missing) {
        JSONObject r = c.store.byId(list, c.num("id", 0));
        if (r == null || !mineRecord(c, r)) throw new Fail(missing);
        return r;
    }

    private static JSONObject found(JSONObject r, String missing) {
        if (r == null) throw new Fail(missing);
        return r;
    }

    private static JSONObject wrap(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
