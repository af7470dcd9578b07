// Stand-in for the app's backend, which can't be had: home-tab endpoints: channels, feeds, search, articles, comments, favourites, tools, courses.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.StandInServer.Auth;
import server.StandInServer.Call;
import server.StandInServer.Fail;
import server.StandInServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static server.StandInServer.ok;

/** Paths, params and reply fields as FirstFragment, ArticleFragment, the search, channel, keyword and course screens and ArticalInfoActivity use them. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer s) {
        s.store.seed("seed-home.json");
        s.route("portal/customize/sections", Auth.OPTIONAL, HomeApi::sections);
        s.route("portal/customize/view1", Auth.REQUIRED, c -> { state(c, "home_viewed").put("viewed", 1); return ok(""); });
        s.route("portal/articles/index", Auth.OPTIONAL, HomeApi::feed);
        s.route("app_banner", Auth.OPTIONAL, HomeApi::banners);
        s.route("multi_search", Auth.OPTIONAL, HomeApi::search);
        s.route("portal/articles/tagrelate", Auth.OPTIONAL, c -> list(c, a -> tagged(a, c.str("keyword")), null));
        s.route("search_key_v2", Auth.OPTIONAL, HomeApi::suggest);
        s.route("portal/customize/searchbefore", Auth.OPTIONAL, HomeApi::searchBefore);
        s.route("portal/customize/popularsection", Auth.OPTIONAL, c -> { JSONArray a = new JSONArray(); for (Object o : c.store.list("home_channels")) a.add(((JSONObject) o).getString("title")); return ok(a); });
        s.route("portal/customize/addSection", Auth.REQUIRED, HomeApi::addSection);
        s.route("portal/customize/customizelist", Auth.REQUIRED, HomeApi::customizeList);
        s.route("portal/customize/updatesections", Auth.REQUIRED, c -> { state(c, "home_user_sections").put("sections", parseArray(c.str("sections"))); return ok(""); });
        s.route("portal/articles/read", Auth.OPTIONAL, HomeApi::read);
        s.route("portal/articles/commentlistnew", Auth.OPTIONAL, HomeApi::comments);
        s.route("portal/articles/commentnew", Auth.REQUIRED, HomeApi::comment);
        s.route("portal/articles/commentlike", Auth.REQUIRED, HomeApi::like);
        s.route("portal/articles/commentdel", Auth.REQUIRED, HomeApi::deleteComment);
        s.route("portal/articles/dofavorite", Auth.REQUIRED, c -> favorite(c, true));
        s.route("portal/articles/cancelfavorite", Auth.REQUIRED, c -> favorite(c, false));
        s.route("portal/articles/getdownloadpath", Auth.OPTIONAL, HomeApi::downloadPath);
        s.route("app_investment", Auth.OPTIONAL, HomeApi::tool);
        s.route("investment_sort", Auth.REQUIRED, c -> { state(c, "home_tool_order").put("ids", parseArray(c.str("ids"))); return ok(""); });
        s.route("portal/lessons_video/index", Auth.OPTIONAL, HomeApi::courses);
        s.route("portal/lessons_video/lesson_info", Auth.OPTIONAL, HomeApi::course);
    }

    // ---- helpers

    /** The user's record in a per-user list (created on first use). */
    static JSONObject state(Call c, String list) {
        JSONObject r = c.store.find(list, "user_id", c.userId());
        if (r == null) {
            r = new JSONObject(true);
            r.put("user_id", c.userId());
            c.store.list(list).add(r);
        }
        return r;
    }

    static JSONArray parseArray(String json) {
        return json.isEmpty() ? new JSONArray() : JSON.parseArray(json);
    }

    /** VIP whose membership has not ended ("yyyy.MM.dd", as saveUserInfo stores it). */
    static boolean validVip(JSONObject u) {
        return u != null && u.getIntValue("user_type") == 2
                && AccountApi.str(u, "end_time").compareTo(new SimpleDateFormat("yyyy.MM.dd").format(new Date())) >= 0;
    }

    static JSONObject article(Call c, String id) {
        JSONObject a = findArticle(c.store, id);
        if (a == null) throw new Fail("文章不存在或已下架");
        return a;
    }

    /** An article by id: a home article, or a zone article, feature item or tool article in the same model; null if none. */
    static JSONObject findArticle(Store st, String id) {
        JSONObject a = st.find("home_articles", "id", id);
        if (a != null) return a;
        for (String list : new String[]{"zone_articles", "feature_items", "tool_articles"}) {
            JSONObject o = st.find(list, "id", id);
            if (o != null) return asArticle(o);
        }
        return null;
    }

    /** A zone article, feature item or tool article as a home article: tags as {name}, its text (or title) as excerpt and content. */
    private static JSONObject asArticle(JSONObject o) {
        String text = o.containsKey("content") ? o.getString("content") : o.getString("title");
        JSONArray tags = new JSONArray();
        for (Object t : o.getJSONArray("tags")) {
            JSONObject tag = new JSONObject(true);
            tag.put("name", t);
            tags.add(tag);
        }
        JSONObject a = new JSONObject(true);
        a.put("id", o.getIntValue("id"));
        a.put("act_type", o.getString("act_type"));
        a.put("title", o.getString("title"));
        a.put("source", AccountApi.str(o, "post_source"));
        a.put("publish_time", o.containsKey("days_ago") ? VipZoneApi.diffTime(o) : o.getString("diff_time"));
        a.put("is_vip", o.getIntValue("is_vip"));
        a.put("price", "");
        a.put("tags", tags);
        a.put("excerpt", text);
        a.put("content", "<p>" + text + "</p>");
        a.put("files", new JSONArray());
        a.put("relate", new JSONArray());
        a.put("zone_id", o.getString("zone_id"));
        a.put("category_id", o.getString("category_id"));
        return a;
    }

    static boolean tagged(JSONObject a, String keyword) {
        return !keyword.isEmpty() && (a.getString("title").contains(keyword) || a.getJSONArray("keywords").contains(keyword));
    }

    /** A row of ArticleListBean.ListBean; VIP rows are marked (special_view "1") for readers without a valid VIP. */
    static JSONObject row(Call c, JSONObject a) {
        JSONObject r = new JSONObject(true);
        r.put("id", a.getString("id"));
        r.put("title", a.getString("title"));
        r.put("thumb", "");
        r.put("act_type", a.getString("act_type"));
        r.put("post_source", a.getString("source"));
        r.put("is_vip", a.getString("is_vip"));
        r.put("diff_time", a.getString("publish_time"));
        JSONArray tags = new JSONArray();
        for (Object t : a.getJSONArray("tags")) tags.add(((JSONObject) t).getString("name"));
        r.put("tags", tags);
        r.put("special_view", a.getIntValue("is_vip") == 1 && !validVip(c.user) ? "1" : "0");
        r.put("itemType", 0);
        return r;
    }

    /** ArticleListBean: one page of the articles matching, newest first. */
    static Reply list(Call c, Predicate<JSONObject> match, String snippetOf) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : c.store.list("home_articles")) {
            if (match.test((JSONObject) o)) all.add((JSONObject) o);
        }
        all.sort((x, y) -> y.getIntValue("id") - x.getIntValue("id"));
        return listReply(c, all, snippetOf);
    }

    static Reply listReply(Call c, List<JSONObject> all, String snippetOf) {
        JSONArray rows = new JSONArray();
        for (Object o : c.page(all)) {
            JSONObject r = row(c, (JSONObject) o);
            if (snippetOf != null) r.put("special_content", ((JSONObject) o).getString("content").replaceAll("<[^>]*>", ""));
            rows.add(r);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", rows);
        d.put("ads", new JSONArray());
        d.put("total", all.size());
        d.put("is_henan", 0);
        d.put("user_id", c.userId());
        d.put("user_type", c.user == null ? 0 : c.user.getIntValue("user_type"));
        d.put("type", c.num("type", 0));
        d.put("profession_show_status", "2");
        d.put("sign_id", "");
        d.put("sign_name", "");
        return ok(d);
    }

    // ---- channels and feeds

    /** The user's channels: what the channel screen saved, else the default ones. */
    static JSONArray userSections(Call c) {
        JSONArray saved = c.user == null ? null : state(c, "home_user_sections").getJSONArray("sections");
        return saved != null ? saved : c.store.settings().getJSONArray("home_default_sections");
    }

    /** CategoryListBean: keywords, sections, customer-service contact, the corner ad, has_view_section. */
    private static Reply sections(Call c) {
        JSONObject d = new JSONObject(true);
        d.put("keywords", c.store.settings().getJSONArray("home_keywords"));
        JSONArray sections = new JSONArray();
        for (Object o : userSections(c)) {
            JSONObject s = (JSONObject) ((JSONObject) o).clone();
            s.put("category_id", s.getString("category_id"));
            if (!s.containsKey("has_tips")) s.put("has_tips", 0);
            sections.add(s);
        }
        d.put("sections", sections);
        d.put("kefu_info", c.store.settings().getJSONObject("home_kefu"));
        d.put("bottom_right_adv", c.store.settings().getJSONObject("home_bottom_right_adv"));
        d.put("has_view_section", c.user == null ? 1 : state(c, "home_viewed").getIntValue("viewed"));
        d.put("has_customize", c.user == null || state(c, "home_user_sections").getJSONArray("sections") == null ? 0 : 1);
        return ok(d);
    }

    /**
     * Tab types: 1 hot (recommended), 0 all news, 4 VIP, 3 the channel named in keyword. A region channel (type "area")
     * is flagged is_henan, with its zone open (profession_show_status "2") to valid VIPs only.
     */
    private static Reply feed(Call c) {
        String type = c.str("type");
        String keyword = c.str("keyword");
        JSONObject channel = "3".equals(type) ? c.store.find("home_channels", "title", keyword) : null;
        Reply r = list(c, a -> {
            switch (type) {
                case "1": return a.getIntValue("recommended") == 1;
                case "4": return a.getIntValue("is_vip") == 1;
                case "3": return tagged(a, keyword);
                default: return "0".equals(a.getString("act_type"));
            }
        }, null);
        if (channel != null && "area".equals(channel.getString("type"))) {
            JSONObject d = (JSONObject) r.data;
            d.put("is_henan", 1);
            d.put("profession_show_status", validVip(c.user) ? "2" : "0");
            d.put("sign_id", "area_" + channel.getString("category_id"));
            d.put("sign_name", keyword);
        }
        return r;
    }

    /** BannerList: top banners, the user's tools in their saved order, mini-VIP switch and investment_view. */
    private static Reply banners(Call c) {
        JSONObject d = new JSONObject(true);
        d.put("banner", c.store.list("home_banners"));
        JSONArray tools = new JSONArray();
        tools.addAll(c.store.list("home_tools"));
        JSONArray order = c.user == null ? null : state(c, "home_tool_order").getJSONArray("ids");
        if (order != null) tools.sort((x, y) -> order.indexOf(((JSONObject) x).getString("id")) - order.indexOf(((JSONObject) y).getString("id")));
        d.put("topics", tools);
        d.put("minivip", c.store.settings().getJSONObject("home_minivip"));
        d.put("mini_program", c.store.settings().getJSONObject("home_mini_program"));
        d.put("investment_view", c.store.settings().getIntValue("home_investment_view"));
        return ok(d);
    }

    // ---- search

    /** search_type 0 title or text, 1 title, 2 text; only articles containing the keyword. */
    private static Reply search(Call c) {
        String k = c.str("keyword");
        int t = c.num("search_type", 0);
        if (k.isEmpty()) throw new Fail("请输入关键词");
        return list(c, a -> t != 2 && a.getString("title").contains(k) || t != 1 && a.getString("content").contains(k), t == 2 ? "content" : null);
    }

    private static Reply suggest(Call c) {
        String k = c.str("keyword");
        JSONArray words = new JSONArray();
        for (Object o : c.store.list("home_articles")) {
            String title = ((JSONObject) o).getString("title");
            if (!k.isEmpty() && title.contains(k) && words.size() < 10) words.add(title);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", words);
        return ok(d);
    }

    /** Hot words, ten a page; "换一批" asks for pages 1 to 3. */
    private static Reply searchBefore(Call c) {
        JSONObject d = new JSONObject(true);
        d.put("keywords", c.page(c.store.settings().getJSONArray("home_search_before")));
        d.put("areas", new JSONArray());
        return ok(d);
    }

    // ---- channel management

    private static Reply addSection(Call c) {
        JSONObject s = JSON.parseObject(c.str("section"));
        if (s == null || AccountApi.str(s, "title").isEmpty()) throw new Fail("请输入频道名称");
        JSONArray sections = (JSONArray) userSections(c).clone();
        for (Object o : sections) {
            if (s.getString("title").equals(((JSONObject) o).getString("title"))) throw new Fail("该频道已添加");
        }
        JSONObject known = c.store.find("home_channels", "title", s.getString("title"));
        JSONObject added = new JSONObject(true);
        added.put("category_id", known == null ? 0 : known.getIntValue("category_id"));
        added.put("title", s.getString("title"));
        added.put("type", known == null ? "keyword" : known.getString("type"));
        added.put("is_profession", known == null ? 0 : known.getIntValue("is_profession"));
        sections.add(added);
        state(c, "home_user_sections").put("sections", sections);
        return ok("添加成功", "");
    }

    /** MyCustomInfoBean: the user's channels, and the popular and profession channels not chosen yet. */
    private static Reply customizeList(Call c) {
        JSONArray mine = userSections(c);
        List<String> chosen = new ArrayList<>();
        JSONArray sections = new JSONArray();
        for (Object o : mine) {
            JSONObject s = (JSONObject) ((JSONObject) o).clone();
            s.put("category_id", s.getIntValue("category_id"));
            s.put("locked", false);
            sections.add(s);
            chosen.add(s.getString("title"));
        }
        JSONArray popular = new JSONArray(), professions = new JSONArray();
        for (Object o : c.store.list("home_channels")) {
            JSONObject ch = (JSONObject) o;
            if (chosen.contains(ch.getString("title"))) continue;
            (ch.getIntValue("is_profession") == 1 || "area".equals(ch.getString("type")) ? professions : popular).add(ch);
        }
        JSONObject d = new JSONObject(true);
        d.put("sections", sections);
        d.put("popular", popular);
        d.put("professions", professions);
        return ok(d);
    }

    // ---- article detail

    /**
     * ArticleInfoBean. The full text only for readers allowed to read it; otherwise the excerpt and show_status 1 (VIP
     * only), 2 (VIP or single purchase, when priced) or 3 (VIP expired). A topic (act_type 2) lists its articles.
     * Reading is kept in the reader's history (DiscoverApi's, type 1) and earns the reading task's points. A zone's
     * article names its zone (profession_*): a quasi zone (profession_type 1) by its id, another by the article's category.
     */
    private static Reply read(Call c) {
        JSONObject a = article(c, c.str("id"));
        boolean allowed = a.getIntValue("is_vip") == 0 || validVip(c.user);
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"id", "act_type", "title", "source", "publish_time", "excerpt", "price", "is_vip", "tags", "files"}) d.put(k, a.get(k));
        d.put("content", allowed ? a.getString("content") : "");
        d.put("mask_content", "<p>" + a.getString("excerpt") + "</p>");
        boolean expired = c.user != null && c.user.getIntValue("user_type") == 2 && !allowed;
        d.put("show_status", allowed ? "0" : expired ? "3" : a.getString("price").isEmpty() ? "1" : "2");
        d.put("user_type_status", c.user == null ? 0 : validVip(c.user) ? 1 : 2);
        d.put("user_end_time", c.user == null ? "" : AccountApi.str(c.user, "end_time"));
        JSONArray relate = new JSONArray();
        for (Object id : a.getJSONArray("relate")) relate.add(row(c, article(c, String.valueOf(id))));
        d.put("relate", relate);
        JSONArray rows = new JSONArray();
        if (a.containsKey("articles")) for (Object id : a.getJSONArray("articles")) rows.add(row(c, article(c, String.valueOf(id))));
        d.put("list", rows);
        d.put("comment_count", commentsOf(c, a.getIntValue("id")).size());
        d.put("is_favorite", DiscoverApi.marked(c, "favorites", DiscoverApi.ARTICLE, a.getIntValue("id")) ? "1" : "0");
        d.put("share_count", 0);
        d.put("coupons", new JSONArray());
        JSONObject zone = c.store.find("zones", "id", a.getString("zone_id"));
        if (zone != null) {
            d.put("profession_type", zone.getIntValue("profession_type"));
            d.put("profession_id", zone.getIntValue("profession_type") == 1 ? zone.getString("id") : a.getString("category_id"));
            d.put("profession_category_id", a.getString("category_id"));
            d.put("profession_name", zone.getString("name"));
            d.put("profession_show_status", VipZoneApi.showStatus(c, zone));
        }
        if (c.user != null) DiscoverApi.mark(c, "history", DiscoverApi.ARTICLE, a.getIntValue("id"), true);
        ShopApi.earn(c, 2);
        return ok(d);
    }

    /** Where to fetch an attachment ("url" as the post lists it) of the post "id": {url, name}; a VIP attachment (is_vip "1") answers 1003 to a reader without a valid VIP. */
    private static Reply downloadPath(Call c) {
        JSONObject file = null;
        for (Object o : article(c, c.str("id")).getJSONArray("files")) if (c.str("url").endsWith(((JSONObject) o).getString("url").replace("{base}", ""))) file = (JSONObject) o;
        if (file == null) throw new Fail("附件不存在");
        if ("1".equals(file.getString("is_vip")) && !validVip(c.user)) throw new Fail(1003, "开通VIP，下载附件");
        return ok(file);
    }

    private static Reply favorite(Call c, boolean on) {
        DiscoverApi.mark(c, "favorites", DiscoverApi.ARTICLE, article(c, c.str("id")).getIntValue("id"), on);
        return ok(on ? "收藏成功" : "已取消收藏", "");
    }

    // ---- comments

    static List<JSONObject> commentsOf(Call c, int articleId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.store.list("home_comments")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("object_id") == articleId && m.getIntValue("thread_id") == 0) out.add(m);
        }
        out.sort((x, y) -> y.getIntValue("id") - x.getIntValue("id"));
        return out;
    }

    /** ArticleTalkListBean / SonBean: the comment as the reader sees it (deleted ones keep their place with status 0). */
    static JSONObject talk(Call c, JSONObject m) {
        JSONObject t = new JSONObject(true);
        for (String k : new String[]{"id", "object_id", "user_id", "parent_id", "content", "status", "create_time"}) t.put(k, m.get(k));
        t.put("user", AccountApi.publicUser(c.store.byId("users", m.getIntValue("user_id"))));
        JSONObject parent = c.store.byId("home_comments", m.getIntValue("parent_id"));
        if (parent != null) t.put("parent", AccountApi.publicUser(c.store.byId("users", parent.getIntValue("user_id"))));
        t.put("like_count", m.getJSONArray("likes").size());
        t.put("is_like", m.getJSONArray("likes").contains(c.userId()) ? 1 : 0);
        return t;
    }

    private static Reply comments(Call c) {
        List<JSONObject> threads = commentsOf(c, article(c, c.str("id")).getIntValue("id"));
        JSONArray list = new JSONArray();
        for (Object o : c.page(threads)) {
            JSONObject t = talk(c, (JSONObject) o);
            JSONArray son = new JSONArray();
            for (Object r : c.store.list("home_comments")) {
                if (((JSONObject) r).getIntValue("thread_id") == t.getIntValue("id")) son.add(talk(c, (JSONObject) r));
            }
            t.put("son", son);
            list.add(t);
        }
        JSONObject d = new JSONObject(true);
        d.put("count", threads.size());
        d.put("list", list);
        return ok(d);
    }

    /** A comment, or a reply (parent_id) within the thread of its first comment. */
    private static Reply comment(Call c) {
        JSONObject a = article(c, c.str("id"));
        String content = c.str("content");
        if (content.isEmpty()) throw new Fail("请输入评论内容");
        int parentId = c.num("parent_id", 0);
        JSONObject parent = c.store.byId("home_comments", parentId);
        JSONObject m = new JSONObject(true);
        m.put("id", c.store.nextId("home_comments"));
        m.put("object_id", a.getIntValue("id"));
        m.put("user_id", c.userId());
        m.put("parent_id", parent == null ? 0 : parentId);
        m.put("thread_id", parent == null ? 0 : parent.getIntValue("thread_id") == 0 ? parentId : parent.getIntValue("thread_id"));
        m.put("content", content);
        m.put("status", 1);
        m.put("likes", new JSONArray());
        m.put("create_time", System.currentTimeMillis() / 1000);
        c.store.list("home_comments").add(m);
        ShopApi.earn(c, 4);
        return ok("评论成功", "");
    }

    private static JSONObject ownComment(Call c) {
        JSONObject m = c.store.byId("home_comments", c.num("id", 0));
        if (m == null || m.getIntValue("status") == 0) throw new Fail("评论不存在");
        return m;
    }

    private static Reply like(Call c) {
        JSONArray likes = ownComment(c).getJSONArray("likes");
        if (!likes.remove((Object) c.userId())) likes.add(c.userId());
        return ok("");
    }

    private static Reply deleteComment(Call c) {
        JSONObject m = ownComment(c);
        if (m.getIntValue("user_id") != c.userId()) throw new Fail("只能删除自己的评论");
        m.put("status", 0);
        return ok("删除成功", "");
    }

    // ---- tools and courses

    /** One tool entry ("id", or the newest of type_id) with the tool's other entries in list; view_type 1 tools are open to all. */
    private static Reply tool(Call c) {
        JSONObject tool = c.store.find("home_tools", "id", c.str("type_id"));
        if (tool == null) throw new Fail("工具不存在");
        if (!"1".equals(tool.getString("view_type")) && !validVip(c.user)) throw new Fail(1003, "开通VIP，解锁投资工具");
        List<JSONObject> entries = new ArrayList<>();
        for (Object o : c.store.list("home_tool_entries")) {
            if (tool.getString("id").equals(((JSONObject) o).getString("type_id"))) entries.add((JSONObject) o);
        }
        JSONObject shown = c.str("id").isEmpty() ? (entries.isEmpty() ? null : entries.get(0)) : c.store.find("home_tool_entries", "id", c.str("id"));
        JSONObject d = new JSONObject(true);
        if (shown != null) {
            d.put("id", shown.getString("id"));
            d.put("title", shown.getString("title"));
            d.put("excerpt", shown.getString("excerpt"));
            if (!c.str("id").isEmpty()) entries.remove(shown);
        }
        d.put("list", c.page(entries));
        return ok(d);
    }

    /** Whether the user has a paid order (kind "course") for the course. */
    static boolean bought(Call c, JSONObject course) {
        for (Object o : c.store.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("user_id") == c.userId() && "course".equals(order.getString("kind"))
                    && order.getIntValue("status") == 1 && course.getString("id").equals(order.getString("post_id"))) return true;
        }
        return false;
    }

    /** CurriculumListBean: is_pay "1" for a course the user bought. */
    private static Reply courses(Call c) {
        JSONObject d = new JSONObject(true);
        JSONArray all = c.store.list("home_courses");
        d.put("total", all.size());
        JSONArray rows = new JSONArray();
        for (Object o : c.page(all)) {
            JSONObject row = (JSONObject) ((JSONObject) o).clone();
            row.put("is_pay", bought(c, row) ? "1" : "0");
            rows.add(row);
        }
        d.put("list", rows);
        return ok(d);
    }

    /** CurriculumInfoBean; is_free 1 for a course free to members; user_type 2 for a member now, else 0; video_kan 1 (watching) for members and buyers, else 0 (trial); pay 0 (no buy bar) for buyers. */
    private static Reply course(Call c) {
        JSONObject course = c.store.find("home_courses", "id", c.str("id"));
        if (course == null) throw new Fail("课程不存在");
        JSONObject d = (JSONObject) course.clone();
        d.put("id", course.getIntValue("id"));
        d.put("is_free", course.getIntValue("pay") == 0 ? 1 : 0);
        boolean vip = validVip(c.user), buyer = bought(c, course);
        d.put("user_type", vip ? 2 : 0);
        d.put("video_kan", vip && course.getIntValue("pay") == 0 || buyer ? 1 : 0);
        d.put("price", course.getString("price"));
        d.put("pay", buyer ? 0 : course.getIntValue("pay"));
        return ok(d);
    }
}
