// Stand-in for the app's backend, which can't be had: discover tab (projects, recruitment, tools) and monitor tab (keyword monitoring) endpoints.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.StandInServer.Auth;
import server.StandInServer.Call;
import server.StandInServer.Fail;
import server.StandInServer.Reply;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static server.StandInServer.ok;

/**
 * Paths, params and reply fields as the discover and monitor screens send and parse them (FindBean, ProjectListBean,
 * ProjectInfoBean, RecuritListBean, RecuritInfoNeedBean, CommitHistoryListBean, ResumeHistoryBean, Tools*Bean,
 * ArticleListBean, MonitorWidgetFontListBean, SearchMonitorHotListBean, AppLockToastBean).
 * Favourites and viewing history are kept per user as {user_id, type, object_id}: type 1 = article (HomeApi's
 * findArticle), 2 = project, 3 = job. Monitored keywords (monitor_keywords) serve the home tab's keyword screens too.
 */
final class DiscoverApi {

    static final int ARTICLE = 1, PROJECT = 2, RECRUIT = 3;
    /** Server codes the app routes to handleType5 (monitor quota: VIP dialog), 6 (contact service), 7 (subscribed already). */
    static final int QUOTA_VIP = 1006, QUOTA_SERVICE = 1008, SUBSCRIBED = 1009;

    private DiscoverApi() {
    }

    static void register(StandInServer s) {
        s.store.seed("seed-discover.json");
        s.route("portal/discover/index", Auth.OPTIONAL, c -> ok(c.store.settings().getJSONObject("discover")));
        s.route("portal/share/index", Auth.OPTIONAL, c -> {
            c.store.list("shares").add(record(c, c.num("type", 0), c.str("object_id")));
            if (c.num("type", 0) == 3) ShopApi.earn(c, 3);
            return ok("分享成功", "");
        });
        // projects
        s.route("portal/clause/index", Auth.OPTIONAL, c -> projectPage(c, filter(c.store.list("projects"), p -> c.str("type").isEmpty() || c.str("type").equals(p.getString("type")))));
        s.route("portal/clause/read", Auth.OPTIONAL, c -> ok(project(c, viewed(c, PROJECT, found(c.store.byId("projects", c.num("id", 0)), "项目不存在或已下架")))));
        s.route("portal/clause/dofavorite", Auth.REQUIRED, c -> favorite(c, PROJECT, true));
        s.route("portal/clause/cancelfavorite", Auth.REQUIRED, c -> favorite(c, PROJECT, false));
        s.route("portal/clause/forclause", Auth.REQUIRED, c -> commit(c, 1, "content"));
        s.route("portal/clause/history", Auth.REQUIRED, c -> commits(c, 1));
        // recruitment
        s.route("portal/recruit/index", Auth.OPTIONAL, c -> recruitPage(c, filter(c.store.list("recruits"), r -> (r.getString("title") + r.getString("company") + r.getString("announcement")).contains(c.str("keyword")))));
        s.route("portal/recruit/read", Auth.OPTIONAL, c -> ok(recruit(c, viewed(c, RECRUIT, recruitById(c, c.str("id"))))));
        s.route("portal/recruit/dofavorite", Auth.REQUIRED, c -> favorite(c, RECRUIT, true));
        s.route("portal/recruit/cancelfavorite", Auth.REQUIRED, c -> favorite(c, RECRUIT, false));
        s.route("portal/recruit/addrecruit", Auth.REQUIRED, c -> commit(c, 2, "phone"));
        s.route("portal/recruit/history", Auth.REQUIRED, c -> commits(c, 2));
        s.route("portal/recruit/submitrecruit", Auth.REQUIRED, DiscoverApi::submitResume);
        s.route("portal/recruit/submithistory", Auth.REQUIRED, c -> {
            JSONObject d = new JSONObject(true);
            d.put("list", c.page(newestFirst(filter(c.store.list("resumes"), r -> r.getIntValue("member_id") == c.userId()))));
            return ok(d);
        });
        s.route("portal/upload/uploadcard", Auth.REQUIRED, c -> upload(c, "image"));
        s.route("portal/upload/uploadfile", Auth.REQUIRED, c -> upload(c, "attachment"));
        // the user's viewed and favourite projects (type 2) and jobs (type 3)
        s.route("portal/history/index", Auth.REQUIRED, c -> mine(c, "history"));
        s.route("portal/user_favorite/index", Auth.REQUIRED, c -> mine(c, "favorites"));
        // tools
        s.route("explore_slide", Auth.OPTIONAL, c -> ok(listOf(c.store.list("tool_slides"))));
        s.route("explore", Auth.OPTIONAL, c -> ok(listOf(c.store.list("tools"))));
        s.route("explore_list", Auth.OPTIONAL, c -> {
            List<JSONObject> rows = filter(c.store.list("tool_articles"), a -> a.getString("tool_id").equals(c.str("id")));
            JSONObject d = listOf(c.page(rows));
            d.put("total", rows.size());
            return ok(d);
        });
        s.route("explore_search", Auth.OPTIONAL, DiscoverApi::searchTools);
        // keyword monitoring
        s.route("portal/customize/monitorKeyword", Auth.REQUIRED, DiscoverApi::monitorKeywords);
        s.route("portal/customize/popularkeyword", Auth.OPTIONAL, DiscoverApi::hotKeywords);
        s.route("portal/customize/subscribe", Auth.REQUIRED, DiscoverApi::subscribe);
        s.route("portal/customize/updatekeywords", Auth.REQUIRED, DiscoverApi::updateKeywords);
        s.route("portal/customize/unsubscribe", Auth.REQUIRED, c -> {
            c.store.list("monitor_keywords").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == c.userId() && ((JSONObject) o).getString("keyword").equals(c.str("keyword")));
            return ok("已取消监控", "");
        });
        s.route("portal/customize/keywordList", Auth.REQUIRED, c -> {
            JSONArray a = new JSONArray();
            for (JSONObject k : ownKeywords(c)) a.add(title(k));
            return ok(a);
        });
        s.route("portal/articles/subscribestatus", Auth.OPTIONAL, c -> {
            JSONObject d = new JSONObject(true);
            d.put("is_favorite", hasKeyword(c, c.str("keyword")) ? 1 : 0);
            return ok(d);
        });
        s.route("portal/customize/keywordRead", Auth.REQUIRED, c -> {
            JSONObject k = found(ownKeyword(c, c.num("keyword_id", 0)), "关键词不存在");
            for (JSONObject item : matches(c, k)) k.put("read_mark", Math.max(k.getIntValue("read_mark"), item.getIntValue("id")));
            return ok("");
        });
    }

    // ---- shared helpers

    static List<JSONObject> filter(JSONArray all, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : all) if (keep.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    static <T> T found(T record, String msg) {
        if (record == null) throw new Fail(msg);
        return record;
    }

    static JSONObject listOf(Object list) {
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return d;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    static JSONObject record(Call c, int type, Object objectId) {
        JSONObject r = new JSONObject(true);
        r.put("user_id", c.userId());
        r.put("type", type);
        r.put("object_id", String.valueOf(objectId));
        r.put("time", now());
        return r;
    }

    /** VIP as the app counts it: user_type 2 and end_time ("yyyy.MM.dd") not before today. */
    static boolean validVip(JSONObject u) {
        String end = u.getString("end_time");
        return u.getIntValue("user_type") == 2 && end != null && end.compareTo(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))) >= 0;
    }

    static boolean marked(Call c, String list, int type, Object id) {
        return !filter(c.store.list(list), r -> r.getIntValue("user_id") == c.userId() && r.getIntValue("type") == type
                && r.getString("object_id").equals(String.valueOf(id))).isEmpty();
    }

    /** Drops the user's entry for the item from "history" or "favorites" and, if add, puts it back as the latest (last). */
    static void mark(Call c, String list, int type, Object id, boolean add) {
        c.store.list(list).removeIf(o -> ((JSONObject) o).getIntValue("user_id") == c.userId() && ((JSONObject) o).getIntValue("type") == type
                && ((JSONObject) o).getString("object_id").equals(String.valueOf(id)));
        if (add) c.store.list(list).add(record(c, type, id));
    }

    /** Records a logged-in user's view and hands the item on. */
    private static JSONObject viewed(Call c, int type, JSONObject item) {
        if (c.user != null) mark(c, "history", type, item.get(type == PROJECT ? "id" : "recruit_id"), true);
        return item;
    }

    private static Reply favorite(Call c, int type, boolean add) {
        String id = c.str("id");
        found(type == PROJECT ? c.store.byId("projects", c.num("id", 0)) : c.store.find("recruits", "recruit_id", id), "内容不存在");
        mark(c, "favorites", type, id, add);
        return ok(add ? "收藏成功" : "取消收藏成功", "");
    }

    /** Viewed ("history") or favourite ("favorites") articles (type 1, as ArticleListBean), projects or jobs of the user, newest first. */
    private static Reply mine(Call c, String list) {
        int type = c.num("type", 1);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject r : newestFirst(filter(c.store.list(list), r -> r.getIntValue("user_id") == c.userId() && r.getIntValue("type") == type))) {
            JSONObject item = type == PROJECT || type == RECRUIT ? c.store.byId(type == PROJECT ? "projects" : "recruits", r.getIntValue("object_id"))
                    : HomeApi.findArticle(c.store, r.getString("object_id"));
            if (item != null) items.add(item);
        }
        return type == PROJECT ? projectPage(c, items) : type == RECRUIT ? recruitPage(c, items) : HomeApi.listReply(c, items, null);
    }

    // ---- projects

    private static JSONObject project(Call c, JSONObject p) {
        JSONObject o = (JSONObject) p.clone();
        o.put("clause_type", "1");
        o.put("is_favorite", marked(c, "favorites", PROJECT, p.get("id")) ? "1" : "0");
        return o;
    }

    private static Reply projectPage(Call c, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (Object p : c.page(rows)) out.add(project(c, (JSONObject) p));
        JSONObject d = listOf(out);
        d.put("total", String.valueOf(rows.size()));
        return ok(d);
    }

    /** A project (commit_type 1) or a job ad (2) as submitted, kept for the review; the history shows the organisation. */
    private static Reply commit(Call c, int commitType, String... required) {
        if (c.str("company").isEmpty() || c.str("name").isEmpty() || c.str(required).isEmpty()) throw new Fail("请完整填写信息");
        JSONObject r = new JSONObject(true);
        r.putAll(c.params);
        r.put("id", c.store.nextId("commits"));
        r.put("user_id", c.userId());
        r.put("commit_type", commitType);
        r.put("time", now());
        r.put("status", "审核中");
        c.store.list("commits").add(r);
        return ok("提交成功，请等待审核", "");
    }

    private static Reply commits(Call c, int commitType) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newestFirst(filter(c.store.list("commits"), r -> r.getIntValue("user_id") == c.userId() && r.getIntValue("commit_type") == commitType))) {
            JSONObject row = new JSONObject(true);
            row.put("name", r.getString("company"));
            row.put("time", r.getString("time"));
            row.put("status", r.getString("status"));
            rows.add(row);
        }
        JSONObject d = listOf(c.page(rows));
        d.put("total", rows.size());
        return ok(d);
    }

    /** The file sent in the field, kept; the reply's url is where the server serves it back. */
    private static Reply upload(Call c, String field) {
        byte[] file = found(c.files.get(field), "该文件无效");
        String name = c.params.get(field);
        JSONObject r = new JSONObject(true);
        int id = c.store.nextId("uploads");
        String kept = "upload-" + id + (name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')));
        c.store.files.put(kept, file);
        r.put("id", id);
        r.put("user_id", c.userId());
        r.put("size", file.length);
        r.put("url", "{base}/files/" + kept);
        c.store.list("uploads").add(r);
        JSONObject d = new JSONObject(true);
        d.put("url", r.getString("url"));
        return ok("上传成功", d);
    }

    // ---- recruitment

    private static JSONObject recruitById(Call c, String id) {
        return found(c.store.find("recruits", "recruit_id", id), "职位不存在或已下架");
    }

    private static JSONObject recruit(Call c, JSONObject r) {
        JSONObject o = (JSONObject) r.clone();
        o.put("is_favorite", marked(c, "favorites", RECRUIT, r.get("recruit_id")) ? 1 : 0);
        o.put("status", "正在进行".equals(r.getString("status_str")) ? 1 : 0);
        return o;
    }

    private static Reply recruitPage(Call c, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (Object r : c.page(rows)) out.add(recruit(c, (JSONObject) r));
        JSONObject d = listOf(out);
        d.put("total", rows.size());
        d.put("resume_status", "0");
        return ok(d);
    }

    private static Reply submitResume(Call c) {
        JSONObject job = recruitById(c, c.str("recruit_id"));
        if (c.str("url").isEmpty()) throw new Fail("请先上传简历");
        JSONObject r = new JSONObject(true);
        r.put("id", c.store.nextId("resumes"));
        r.put("member_id", c.userId());
        r.put("lay_id", job.getIntValue("recruit_id"));
        r.put("title", job.getString("title"));
        r.put("resume_title", c.str("title"));
        r.put("resume_url", c.str("url"));
        r.put("create_time", now());
        r.put("lay_status", "已投递");
        c.store.list("resumes").add(r);
        return ok("简历投递成功", "");
    }

    // ---- tools

    private static Reply searchTools(Call c) {
        String keyword = c.str("keyword");
        if (keyword.isEmpty()) throw new Fail("请输入关键词");
        JSONArray out = new JSONArray();
        for (Object t : c.store.list("tools")) {
            for (Object item : ((JSONObject) t).getJSONArray("items")) {
                if (((JSONObject) item).getString("title").contains(keyword)) out.add(item);
            }
        }
        return ok(listOf(out));
    }

    // ---- keyword monitoring

    private static List<JSONObject> ownKeywords(Call c) {
        return filter(c.store.list("monitor_keywords"), k -> k.getIntValue("user_id") == c.userId());
    }

    private static JSONObject ownKeyword(Call c, int id) {
        for (JSONObject k : ownKeywords(c)) if (k.getIntValue("id") == id) return k;
        return null;
    }

    /** A keyword as the app lists it (MySubscribeListBean, MonitorWidgetFontListBean.DataBean). */
    private static JSONObject title(JSONObject k) {
        JSONObject w = new JSONObject(true);
        w.put("id", k.getIntValue("id"));
        w.put("title", k.getString("keyword"));
        return w;
    }

    /** The monitored items whose title holds the keyword, oldest (lowest id) first. */
    private static List<JSONObject> matches(Call c, JSONObject k) {
        return filter(c.store.list("monitor_items"), i -> i.getString("title").contains(k.getString("keyword")));
    }

    private static int quota(Call c) {
        return c.store.settings().getJSONObject("monitor_keyword_quota").getIntValue(validVip(c.user) ? "vip" : "free");
    }

    /** The user's keywords and, per keyword with news, the count not yet read; a user beyond the free quota without a valid VIP gets code 1006. */
    private static Reply monitorKeywords(Call c) {
        List<JSONObject> keywords = ownKeywords(c);
        if (!validVip(c.user) && keywords.size() > quota(c)) throw new Fail(QUOTA_VIP, "开通VIP，解锁更多监控");
        JSONArray data = new JSONArray(), monitor = new JSONArray();
        for (JSONObject k : keywords) {
            JSONObject w = title(k);
            data.add(w);
            List<JSONObject> news = matches(c, k);
            if (news.isEmpty()) continue;
            JSONObject m = (JSONObject) w.clone();
            m.put("last_view_num", news.stream().filter(i -> i.getIntValue("id") > k.getIntValue("read_mark")).count());
            m.put("update_time", news.get(news.size() - 1).getString("time"));
            monitor.add(m);
        }
        JSONObject d = new JSONObject(true);
        d.put("data", data);
        d.put("section_push", c.user.getIntValue("section_push"));
        d.put("monitor", monitor);
        return ok(d);
    }

    /** Six hot keywords a page; past the last page it starts over. */
    private static Reply hotKeywords(Call c) {
        JSONArray all = c.store.list("hot_keywords");
        int limit = Math.max(1, c.num("limit", 6)), pages = Math.max(1, (all.size() + limit - 1) / limit);
        int page = (Math.max(1, c.num("page", 1)) - 1) % pages;
        JSONArray out = new JSONArray();
        for (int i = page * limit; i < all.size() && i < (page + 1) * limit; i++) {
            JSONObject k = new JSONObject(true);
            k.put("keyword", all.getString(i));
            k.put("is_subscribe", c.user != null && hasKeyword(c, all.getString(i)) ? 1 : 0);
            out.add(k);
        }
        JSONObject d = new JSONObject(true);
        d.put("keywords", out);
        return ok(d);
    }

    private static boolean hasKeyword(Call c, String keyword) {
        return !filter(c.store.list("monitor_keywords"), k -> k.getIntValue("user_id") == c.userId() && k.getString("keyword").equals(keyword)).isEmpty();
    }

    /** Adds a monitored keyword within the quota: beyond it a user without a valid VIP gets 1006 (VIP dialog), a VIP 1008 (contact service). */
    private static Reply subscribe(Call c) {
        String keyword = c.str("keyword");
        if (keyword.isEmpty()) throw new Fail("请输入关键词");
        if (hasKeyword(c, keyword)) throw new Fail(SUBSCRIBED, "您已监控该关键词");
        if (ownKeywords(c).size() >= quota(c)) {
            throw validVip(c.user) ? new Fail(QUOTA_SERVICE, "监控数量已达上限，请联系客服") : new Fail(QUOTA_VIP, "开通VIP，解锁更多监控");
        }
        JSONObject k = new JSONObject(true);
        k.put("id", c.store.nextId("monitor_keywords"));
        k.put("user_id", c.userId());
        k.put("keyword", keyword);
        k.put("source", c.str("type"));
        k.put("read_mark", 0);
        c.store.list("monitor_keywords").add(k);
        return ok("设置成功", "");
    }

    /** The app sends the keywords it keeps, as [{id,title}] ("" for none); the others are dropped. */
    private static Reply updateKeywords(Call c) {
        List<Integer> keep = new ArrayList<>();
        JSONArray sent = c.str("keywords").isEmpty() ? new JSONArray() : JSON.parseArray(c.str("keywords"));
        for (Object o : sent) keep.add(((JSONObject) o).getIntValue("id"));
        c.store.list("monitor_keywords").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == c.userId() && !keep.contains(((JSONObject) o).getIntValue("id")));
        return ok("修改成功", "");
    }
}
