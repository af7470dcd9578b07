/*
 * Drives the VIP zone screens end to end under Robolectric against the in-process server that the
 * rule starts for each test. Each test logs in through the real login screen and builds the screen
 * under test with the extras the app would pass. It then waits for texts from the server's seeded
 * data, taps them, and checks the started intent, a dialog, a toast or the server's request log.
 * Screens are never chained by the framework: a test takes the intent one screen started and
 * builds the next activity from it. Views are found by their visible text, and answers from the
 * server are awaited with Loop.until because they arrive after the tap.
 */
package com.selsanex.toushi.vipzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.LoginActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.special.activity.SpecialColumnActivity;
import com.selsanex.toushi.ui.special.activity.SpecialColumnSearchActivity;
import com.selsanex.toushi.ui.special.activity.SpecialFunctionNoSearchActivity;
import com.selsanex.toushi.ui.special.activity.SpecialNewMainColumnActivity;
import com.selsanex.toushi.ui.special.activity.SpecialNewMainZhunActivity;
import com.selsanex.toushi.ui.special.activity.SpecialRecommendMoreActivity;
import com.selsanex.toushi.ui.special.activity.SpecialSearchZhunResultActivity;
import com.selsanex.toushi.ui.special.activity.SpecialZhunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.melvirio.aframework.Loop;
import server.ServerRule;

/** The VIP zone tab and the zone and feature screens it leads to, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VipZoneJobsTest {

    /**
     * Before each test the rule starts a new server and points the app at it. After the test it
     * cancels the app's request queue and stops the server, so no test sees another's data or late
     * replies.
     */
    @org.junit.Rule

    public final ServerRule server = new ServerRule();

    /**
     * Logs in through the login screen itself, so the account must exist in the server's seed data
     * with that password. The logged-in state lives in UserPrefs rather than in this activity, so
     * every screen opened afterwards sees the user.
     */
    private static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
        // click only runs what the tap posts on the main thread; the login reply comes later,
        // hence the wait on UserPrefs.
        click(login.findViewById(R.id.login_tv));
        Loop.until(UserPrefs::isLoggedIn);
    }

    /**
     * setup takes the activity through create, start and resume, with extras as its launch intent,
     * so the screen has sent its first requests when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Runs everything the click posted to the main looper, such as a started activity or a
        // shown dialog, so the caller can check it at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose own text, or a descendant's, is text; null if none. */
    private static View find(View root, String text) {
        // A view that is INVISIBLE or GONE is skipped together with all its children, so a text in
        // a hidden panel never matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof RecyclerView) {
            // A RecyclerView binds item views only during layout, so it is measured 1080 wide and
            // at most 4000 high and laid out before its children are searched. Rows that fall past
            // that height are never bound and cannot be found.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
        // The whole text must match: "政策" does not find "政策解读".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                View found = find(child, text);
                // Inside a RecyclerView the whole row is returned rather than the inner TextView,
                // so click() goes through the row's own click handling.
                if (found != null) return root instanceof RecyclerView ? child : found;
            }
        }
        return null;
    }

    private static View waitFor(Activity screen, String text) {
        Loop.until(() -> find(screen.getWindow().getDecorView(), text) != null);
        // The search runs a second time because the wait returns only a boolean. The view returned
        // is the one present after the wait.
        return find(screen.getWindow().getDecorView(), text);
    }

    /** A filter tab's pop-up, once the screen has its filters (a tap before that is ignored). */
    private static View popup(View tab) {
        // The tap is repeated on every poll because a tap made before the screen has its filters
        // opens nothing.
        Loop.until(() -> {
            tab.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The next screen of the given kind started (skipping others started before it, such as the login's). */
    private static Intent started(Activity from, Class<?> screen) {
        // Each getNextStartedActivity call takes the oldest started intent off the queue. Intents
        // skipped here are gone for later calls.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog, when the latest one is not showing, or when it lacks
        // the id. A Loop.until on this text therefore waits until the dialog is up.
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void zoneTabShowsTheVipStateAndSendsAUseApplication() {
        logIn("13800000001", "vip123456");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.main_tab_special));
        waitFor(main, "VIP有效期至2099.12.31");
        waitFor(main, "热门推荐");
        click(waitFor(main, "政策解读"));
        // Tapping the feature only sends a request, so the test waits for the server to log it
        // rather than checking a screen.
        Loop.until(() -> server.log().contains("[stand-in server] feature apply: user 1 feature 3"));
        click(waitFor(main, "品牌设计"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialNewMainColumnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("index"));
    }

    @Test
    public void provinceColumnOpensOnItsDefaultCategoryAndSearchesInIt() {
        logIn("13800000002", "pass123456");
        // An empty index makes the screen pick its default category. The test expects that
        // category on tab 1 ("招商") and its id 44 in the search intent below.
        SpecialColumnActivity column = open(SpecialColumnActivity.class, new Intent().putExtra("index", "").putExtra("province_name", "河南"));
        waitFor(column, "河南招商引资项目清单");
        assertEquals("招商", ((TabLayout) column.findViewById(R.id.first_tab)).getTabAt(1).getText());
        ((EditText) column.findViewById(R.id.et_search_result)).setText("园区");
        click(column.findViewById(R.id.tv_search_result));
        Intent next = shadowOf(column).getNextStartedActivity();
        assertEquals(SpecialColumnSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("44", next.getStringExtra("category_id"));
    }

    @Test
    public void zoneArticleForMembersAsksANonVipToOpenVip() {
        logIn("13800000002", "pass123456");
        SpecialColumnActivity column = open(SpecialColumnActivity.class, new Intent().putExtra("index", "43").putExtra("province_name", "河南"));
        click(waitFor(column, "河南家具出口数据（会员专享）"));
        // Account 2 is not a VIP, so the members-only article opens the limit dialog instead of a
        // new screen.
        assertEquals("您还不是VIP用户", dialogText(R.id.push_read_limit_count_tv));
    }

    @Test
    public void zoneArticleForMembersOpensForAVipAndLeadsBackToItsZone() {
        logIn("13800000001", "vip123456");
        SpecialColumnActivity column = open(SpecialColumnActivity.class, new Intent().putExtra("index", "43").putExtra("province_name", "河南"));
        click(waitFor(column, "河南家具出口数据（会员专享）"));
        // The article screen is built from the intent the column started, with the same extras the
        // app passed.
        ArticalInfoActivity article = open(ArticalInfoActivity.class, started(column, ArticalInfoActivity.class));
        click(waitFor(article, "进入河南专区，查看更多信息"));
        // The link at the foot of the article leads back to the zone it came from, with the same
        // index 43.
        assertEquals("43", started(article, SpecialColumnActivity.class).getStringExtra("index"));
    }

    @Test
    public void columnSearchFindsFullTextMatchesAndNeedsAKeyword() {
        logIn("13800000002", "pass123456");
        SpecialColumnSearchActivity search = open(SpecialColumnSearchActivity.class,
                new Intent().putExtra("search_key", "招商").putExtra("category_id", "43").putExtra("province_name", "河南"));
        // The back label is made from the province extra plus "专区".
        assertEquals("河南专区", ((TextView) search.findViewById(R.id.back)).getText().toString());
        ((TabLayout) search.findViewById(R.id.first_tab)).getTabAt(1).select();
        waitFor(search, "郑州家具产业园扩建");
        ((EditText) search.findViewById(R.id.et_search_result)).setText("");
        click(search.findViewById(R.id.tv_search_result));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    }

    /** Over the monitor quota, subscribing asks an expired VIP to renew, and the button opens the VIP purchase. */
    @Test
    public void zoneSearchSubscribeOverTheQuotaOffersVip() {
        logIn("13800000003", "old123456");
        // Both search screens share the subscribe flow, so the same checks run on each. Both are
        // opened before either is tapped.
        Activity[] searches = {
                open(SpecialColumnSearchActivity.class, new Intent().putExtra("search_key", "招商").putExtra("category_id", "43").putExtra("province_name", "河南")),
                open(SpecialSearchZhunResultActivity.class, new Intent().putExtra("search_key", "融资").putExtra("profession_id", "3").putExtra("profession_name", "医药"))};
        for (Activity search : searches) {
            click(search.findViewById(R.id.subscribe_ll));
            // The dialog appears only after the server answers the subscribe request, hence the
            // wait.
            Loop.until(() -> "开通VIP，解锁更多监控".equals(dialogText(R.id.push_read_limit_count_tv)));
            assertEquals("立即续费", dialogText(R.id.push_read_limit_confrim_tv));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.push_read_limit_confrim_tv));
            // The dialog's confirm button leads to the VIP purchase screen.
            assertEquals(VipRechargeActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void quasiZoneListsItsArticlesAndOpensTheSearch() {
        logIn("13800000002", "pass123456");
        SpecialZhunActivity zone = open(SpecialZhunActivity.class, new Intent().putExtra("profession_id", "3").putExtra("profession_name", "医药"));
        assertEquals("医药专区", ((TextView) zone.findViewById(R.id.back)).getText().toString());
        waitFor(zone, "医药行业准入政策解读");
        ((EditText) zone.findViewById(R.id.et_search_result)).setText("融资");
        click(zone.findViewById(R.id.tv_search_result));
        // The keyword reaches the result screen as its search_key extra.
        assertEquals("融资", shadowOf(zone).getNextStartedActivity().getStringExtra("search_key"));
    }

    @Test
    public void quasiZoneSearchShowsOnlyMatchingArticles() {
        logIn("13800000002", "pass123456");
        SpecialSearchZhunResultActivity result = open(SpecialSearchZhunResultActivity.class,
                new Intent().putExtra("search_key", "融资").putExtra("profession_id", "3").putExtra("profession_name", "医药"));
        waitFor(result, "医药企业融资动态（会员专享）");
        // Once a matching article has shown, the list has loaded, so a missing title means it was
        // filtered out rather than still pending.
        assertNull(find(result.getWindow().getDecorView(), "医药行业准入政策解读"));
    }

    @Test
    public void featureColumnFiltersByModuleInThePopup() {
        logIn("13800000001", "vip123456");
        SpecialNewMainColumnActivity column = open(SpecialNewMainColumnActivity.class,
                new Intent().putExtra("index", "1").putExtra("province_name", "品牌设计"));
        waitFor(column, "品牌设计案例：老字号焕新");
        click(find(popup(column.findViewById(R.id.view_special_popwin_modular_ll)), "资讯"));
        // The old article must disappear before the new one is checked, which proves the list was
        // reloaded and not merely added to.
        Loop.until(() -> find(column.getWindow().getDecorView(), "品牌设计案例：老字号焕新") == null);
        assertNotNull(waitFor(column, "品牌设计行业资讯周报"));
    }

    @Test
    public void featureForMembersAsksANonVipToOpenVip() {
        logIn("13800000002", "pass123456");
        // The VIP gate appears as soon as the screen opens, with no tap needed; account 2 is not a
        // VIP.
        open(SpecialNewMainZhunActivity.class, new Intent().putExtra("id", "1").putExtra("background", ""));
        Loop.until(() -> "开通VIP，解锁专区".equals(dialogText(R.id.tv_hint_message)));
    }

    @Test
    public void enterpriseDirectoryFiltersByArea() {
        logIn("13800000002", "pass123456");
        SpecialFunctionNoSearchActivity directory = open(SpecialFunctionNoSearchActivity.class, new Intent().putExtra("id", "2"));
        waitFor(directory, "武汉某物流有限公司");
        click(find(popup(directory.findViewById(R.id.view_special_popwin_area_ll)), "河南"));
        // The Wuhan row must go before the Henan row is checked, so the result is the filtered
        // list.
        Loop.until(() -> find(directory.getWindow().getDecorView(), "武汉某物流有限公司") == null);
        assertTrue(find(directory.getWindow().getDecorView(), "郑州某食品加工厂") != null);
    }

    @Test
    public void recommendMoreRefreshedAfterANetworkErrorHidesTheNoDataPanel() {
        // Points the app at port 1 on the local host instead of the rule's server, so the first
        // load fails and the screen shows its no-data panel.
        System.setProperty(app.net.NetworkManager.SERVER_PROPERTY, "http://127.0.0.1:1");
        org.robolectric.android.controller.ActivityController<SpecialRecommendMoreActivity> controller =
                Robolectric.buildActivity(SpecialRecommendMoreActivity.class, new Intent().putExtra("title", "热门推荐")).setup();
        View root = controller.get().getWindow().getDecorView();
        Loop.until(() -> root.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE);
        // The server address is switched back before the pull. The test relies on the app reading
        // the property for each request, so the refresh reaches the rule's server.
        System.setProperty(app.net.NetworkManager.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        // The decor view is laid out at full screen size so the refresh layout has a size and
        // position before touch events reach it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View refresh = root.findViewById(R.id.mSmartRefreshLayout1);
        // Pulls down 800 px, from y 100 to y 900, which starts a refresh.
        com.selsanex.toushi.widget.ListsAndWidgetsTest.drag(refresh, 100, 900);
        Loop.until(() -> server.log().stream().anyMatch(l -> l.contains("feature_recommend_more")));
        waitFor(controller.get(), "武汉某物流有限公司");
        assertEquals(View.GONE, root.findViewById(R.id.no_data_rl).getVisibility());
        // This controller is taken through pause, stop and destroy explicitly; the other tests
        // leave their activities running.
        controller.pause().stop().destroy();
    }

    @Test
    public void recommendMoreListsEveryRecommendedItemAndOpensIt() {
        // Opened without logging in: the recommended list is expected to load for a guest as well.
        SpecialRecommendMoreActivity more = open(SpecialRecommendMoreActivity.class, new Intent().putExtra("title", "热门推荐"));
        assertEquals("热门推荐", ((TextView) more.findViewById(R.id.head_title)).getText().toString());
        click(waitFor(more, "武汉某物流有限公司"));
        ArticalInfoActivity article = open(ArticalInfoActivity.class, started(more, ArticalInfoActivity.class));
        // The article title arrives from the server after the screen opens, so it is polled.
        Loop.until(() -> "武汉某物流有限公司".equals(((TextView) article.findViewById(R.id.artical_tv_title)).getText().toString()));
    }
}
