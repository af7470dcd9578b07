// Stand-in for the app's backend, which can't be had: the VIP zone endpoints, from seed-vipzone.json.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.StandInServer.Auth;
import server.StandInServer.Call;
import server.StandInServer.Fail;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static server.AccountApi.str;
import static server.StandInServer.ok;

/**
 * Paths, params and reply fields as SpecialMainFragment, the zone screens (SpecialColumn*, SpecialZhun*) and the feature
 * screens (SpecialNewMainColumn*, SpecialNewMainZhun*, SpecialFunctionNoSearch*, SpecialRecommendMore) send and parse them.
 * Zones hold categories and articles; features and feature professions ("pros") hold their filters and items; a
 * feature or pro marked "vip" answers 1001 to a guest and 1003 to a user without a valid VIP.
 */
final class VipZoneApi {

    private VipZoneApi() {
    }

    static void register(StandInServer s) {
        s.store.seed("seed-vipzone.json");
        s.route("feature_index_new", Auth.OPTIONAL, VipZoneApi::featureIndex);
        s.route("feature_recommend", Auth.OPTIONAL, VipZoneApi::recommend);
        s.route("feature_recommend_more", Auth.OPTIONAL, c -> ok(listOf(c.page(recommended(c)))));
        s.route("feature_apply", Auth.REQUIRED, VipZoneApi::apply);
        s.route("feature_pros", Auth.OPTIONAL, c -> ok(listOf(c.store.list("feature_pros"))));
        s.route("feature_pro_filter", Auth.OPTIONAL, c -> ok(filters(record(c, "feature_pros"), "profession")));
        s.route("feature_pro_list", Auth.OPTIONAL, c -> items(c, record(c, "feature_pros"), "pro_id"));
        s.route("feature_filter", Auth.OPTIONAL, c -> ok(filters(record(c, "features"), "feature")));
        s.route("feature_list", Auth.OPTIONAL, c -> items(c, record(c, "features"), "feature_id"));
        s.route("portal/profession/category", Auth.OPTIONAL, VipZoneApi::categories);
        s.route("portal/profession/index", Auth.OPTIONAL, c -> articles(c, zoneOfCategory(c.store, c.str("category_id")),
                a -> str(a, "category_id").equals(c.str("category_id"))));
        s.route("portal/profession/quasiindex", Auth.OPTIONAL, c -> articles(c, c.store.find("zones", "id", c.str("profession_id")),
                a -> str(a, "zone_id").equals(c.str("profession_id"))));
    }

    static boolean vipValid(JSONObject u) {
        return u != null && u.getIntValue("user_type") == 2
                && str(u, "end_time").compareTo(new SimpleDateFormat("yyyy.MM.dd").format(new Date())) >= 0;
    }

    /** The VIP zone tab: the user (UserBean), customer service, the features and the feature professions. */
    private static StandInServer.Reply featureIndex(Call c) {
        JSONObject d = new JSONObject(true);
        d.put("has_apply", c.user != null && c.store.find("feature_applies", "user_id", c.userId()) != null ? 1 : 0);
        d.put("contact", c.store.settings().get("vipzone_contact"));
        d.put("user", AccountApi.publicUser(c.user));
        d.put("feature", c.store.list("features"));
        d.put("profession", c.store.list("feature_pros"));
        return ok(d);
    }

    /** The recommended blocks, each with its first three items. */
    private static StandInServer.Reply recommend(Call c) {
        JSONArray blocks = new JSONArray();
        for (Object o : c.store.list("feature_recommend")) {
            JSONObject b = (JSONObject) o;
            JSONArray items = blockItems(c, b);
            JSONObject block = listOf(new JSONArray(items.subList(0, Math.min(3, items.size()))));
            block.put("title", str(b, "title"));
            block.put("background", str(b, "background"));
            blocks.add(block);
        }
        return ok(listOf(blocks));
    }

    /** Every item of every block, once each, in block order. */
    private static JSONArray recommended(Call c) {
        JSONArray all = new JSONArray();
        for (Object o : c.store.list("feature_recommend")) {
            for (Object it : blockItems(c, (JSONObject) o)) {
                if (!all.contains(it)) all.add(it);
            }
        }
        return all;
    }

    private static JSONArray blockItems(Call c, JSONObject block) {
        JSONArray items = new JSONArray();
        for (Object id : block.getJSONArray("ids")) items.add(item(c.store.find("feature_items", "id", id)));
        return items;
    }

    private static StandInServer.Reply apply(Call c) {
        JSONObject f = record(c, "features");
        for (Object o : c.store.list("feature_applies")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("user_id") == c.userId() && str(a, "feature_id").equals(str(f, "id"))) {
                throw new Fail("您已提交过申请，请耐心等待审核");
            }
        }
        JSONObject a = new JSONObject(true);
        a.put("user_id", c.userId());
        a.put("feature_id", str(f, "id"));
        c.store.list("feature_applies").add(a);
        c.server.log("feature apply: user " + c.userId() + " feature " + str(f, "id"));
        return ok("申请已提交", "");
    }

    /** A feature or pro by the "id" param. */
    private static JSONObject record(Call c, String list) {
        JSONObject r = c.store.find(list, "id", c.str("id"));
        if (r == null) throw new Fail("专区不存在");
        return r;
    }

    /** SpecialFunctionScreenListBean: the record's own filter lists, and its id and name under `kind`. */
    private static JSONObject filters(JSONObject r, String kind) {
        JSONObject d = new JSONObject(true);
        JSONObject self = new JSONObject(true);
        self.put("id", str(r, "id"));
        self.put("name", str(r, "name"));
        d.put(kind, self);
        for (String k : new String[]{"areas", "category", "industry", "time", "cols"}) {
            if (r.containsKey(k)) d.put(k, r.get(k));
        }
        return d;
    }

    /** One page of a feature's or pro's items (SpecialMainRecommendListBean.ListBeanX), filtered by what the app sent. */
    private static StandInServer.Reply items(Call c, JSONObject owner, String ownerField) {
        if (owner.getIntValue("vip") == 1) {
            if (c.user == null) throw new Fail(1001, "请先登录后查看");
            if (!vipValid(c.user)) throw new Fail(1003, "开通VIP，解锁专区");
        }
        String keyword = c.str("keyword");
        List<String> categories = Arrays.asList(c.str("category_ids").split(","));
        JSONArray found = new JSONArray();
        for (Object o : c.store.list("feature_items")) {
            JSONObject it = (JSONObject) o;
            if (str(it, ownerField).equals(str(owner, "id"))
                    && str(it, "title").contains(keyword)
                    && matches(c, it, "col_id") && matches(c, it, "industry") && matches(c, it, "area")
                    && (c.str("time").isEmpty() || it.getIntValue("days_ago") <= c.num("time", 0))
                    && (c.str("category_ids").isEmpty() || categories.contains(str(it, "category_id")))) {
                found.add(item(it));
            }
        }
        JSONObject d = listOf(c.page(found));
        d.put("title", str(owner, "name"));
        d.put("background", str(owner, "background"));
        return ok(d);
    }

    private static boolean matches(Call c, JSONObject it, String field) {
        return c.str(field).isEmpty() || c.str(field).equals(str(it, field));
    }

    /** An item as SpecialMainRecommendListBean.ListBeanX.ListBean reads it; diff_time from its days_ago. */
    private static JSONObject item(JSONObject it) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "title", "thumb", "post_source", "tags", "is_vip", "act_type"}) o.put(k, it.get(k));
        o.put("diff_time", diffTime(it));
        return o;
    }

    static String diffTime(JSONObject it) {
        int days = it.getIntValue("days_ago");
        return days == 0 ? "今天" : days + "天前";
    }

    /** The categories of the zone named by "keyword" (SpecialColumnCategoryListBean), an empty array for another name. */
    private static StandInServer.Reply categories(Call c) {
        JSONObject zone = c.store.find("zones", "name", c.str("keyword"));
        return ok(zone == null ? new JSONArray() : zone.getJSONArray("categories"));
    }

    private static JSONObject zoneOfCategory(Store st, String categoryId) {
        for (Object o : st.list("zones")) {
            JSONObject z = (JSONObject) o;
            for (Object cat : z.getJSONArray("categories")) {
                if (str((JSONObject) cat, "category_id").equals(categoryId)) return z;
            }
        }
        return null;
    }

    /** profession_show_status of a zone: "2" for a zone anyone may read or a valid VIP, else "1" for a user, "0" for a guest. */
    static String showStatus(Call c, JSONObject zone) {
        return zone.getIntValue("anonymous") == 1 || vipValid(c.user) ? "2" : c.user != null ? "1" : "0";
    }

    /**
     * ArticleListBean of a zone: one page of its articles matching the keyword (in the title, or for keyword_type 1 in
     * title and content), and the zone's profession_show_status.
     */
    private static StandInServer.Reply articles(Call c, JSONObject zone, Predicate<JSONObject> inZone) {
        if (zone == null) throw new Fail("专区不存在");
        String keyword = c.str("keyword");
        boolean fullText = c.str("keyword_type").equals("1");
        JSONArray found = new JSONArray();
        for (Object o : c.store.list("zone_articles")) {
            JSONObject a = (JSONObject) o;
            if (inZone.test(a) && (str(a, "title").contains(keyword) || fullText && str(a, "content").contains(keyword))) {
                JSONObject row = item(a);
                row.put("is_vip", str(a, "is_vip"));
                row.put("special_view", "0");
                row.put("special_content", fullText ? str(a, "content") : "");
                found.add(row);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("list", c.page(found));
        d.put("ads", new JSONArray());
        d.put("total", found.size());
        d.put("profession_show_status", showStatus(c, zone));
        d.put("user_id", c.userId());
        d.put("user_type", c.user == null ? 0 : c.user.getIntValue("user_type"));
        return ok(d);
    }

    private static JSONObject listOf(JSONArray list) {
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return d;
    }
}
