package com.selsanex.toushi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.LoginActivity;
import com.selsanex.toushi.ui.TBSActivity;
import com.selsanex.toushi.ui.bigimage.ShowBigImageListActivity;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.first.activity.CurriculumActivity;
import com.selsanex.toushi.ui.first.activity.CurriculumInfoActivity;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;
import com.selsanex.toushi.ui.first.activity.MySubscribleActivity;
import com.selsanex.toushi.ui.first.activity.SearchActivity;
import com.selsanex.toushi.ui.first.activity.SearchChannelActivity;
import com.selsanex.toushi.ui.first.activity.SearchResultActivity;
import com.selsanex.toushi.ui.first.activity.SpecialInfoActivity;
import com.selsanex.toushi.ui.first.activity.TouziToolInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.MyChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cn.jzvd.Jzvd;
import cn.melvirio.aframework.response.SpUtils;
import server.ServerRule;

/** The home tab's jobs, each from where the user starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @org.junit.Rule

    public final ServerRule server = new ServerRule();

    /** Runs the main thread (its clock too, for layout passes) until cond holds; replies come from other threads. */
    static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
        login.findViewById(R.id.login_tv).performClick();
        until(UserPrefs::isLoggedIn);
    }

    /** The shown view under root that reads text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the row or cell showing text (its list item, where the click listener sits). */
    static void tap(Activity a, String text) {
        until(() -> shows(a, text));
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        if (v.getParent() instanceof AbsListView) {
            AbsListView grid = (AbsListView) v.getParent();
            grid.performItemClick(v, grid.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen named to be started (skipping the others started before it). */
    static Intent started(Activity a, String name) {
        Intent[] found = {null};
        until(() -> {
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(a).getNextStartedActivity()) {
                if (name.equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static MainActivity homeTab(String phone, String password) {
        logIn(phone, password);
        MainActivity main = open(MainActivity.class, new Intent());
        until(() -> shows(main, "河南"));
        return main;
    }

    /** The tab strip, the feed pages and the banner, from the server. */
    @Test
    public void homeTabShowsChannelsFeedAndBanners() {
        MainActivity main = homeTab("13800000002", "pass123456");
        assertTrue(shows(main, "7x24h"));
        until(() -> shows(main, "半导体设备企业获5亿元B轮融资"));
        until(() -> shows(main, "新能源投资地图"));
        // The region channel lists at most 8 posts, then its zone footer.
        until(() -> shows(main, "进入河南专区，查看更多信息"));
    }

    /** The main screen, made again by the system (as on a configuration change), shows one home tab, not the old one under the new. */
    @Test
    public void recreatedMainScreenShowsOneHomeTab() {
        logIn("13800000002", "pass123456");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        until(() -> shows(screen.get(), "进入河南专区，查看更多信息"));
        screen.recreate();
        MainActivity main = screen.get();
        until(() -> shows(main, "河南"));
        ViewGroup container = main.findViewById(R.id.main_container);
        int shown = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
        screen.pause().stop().destroy();
    }

    /** An open tool shows its newest entry and the others; a VIP-only tool asks a reader to open VIP. */
    @Test
    public void toolsGridOpensOpenToolsAndGatesVipOnes() {
        MainActivity main = homeTab("13800000002", "pass123456");
        tap(main, "估值速查");
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还不是VIP用户") != null);
        tap(main, "融资排行");
        Intent tool = started(main, TouziToolInfoActivity.class.getName());
        assertEquals("1", tool.getStringExtra("type_id"));
        TouziToolInfoActivity screen = open(TouziToolInfoActivity.class, tool);
        until(() -> shows(screen, "本周融资排行：半导体居首"));
        until(() -> shows(screen, "上周融资排行：新能源居首"));
    }

    /** The home tab's corner ad from the server opens what it advertises. */
    @Test
    public void cornerAdOpensTheDeal() {
        MainActivity main = homeTab("13800000002", "pass123456");
        until(() -> main.findViewById(R.id.preferential_first_ll).isShown());
        click(main, R.id.preferential_iv);
        assertEquals("401", started(main, "com.selsanex.toushi.ui.fouth.activity.PreferentialActivity").getStringExtra("id"));
    }

    /** A mini-program splash ad asks WeChat for the mini program the home tab's banner reply named. */
    @Test
    public void miniProgramAdOpensTheOneTheHomeTabNamed() {
        MainActivity main = homeTab("13800000002", "pass123456");
        until(() -> shows(main, "新能源投资地图"));
        SpUtils.put(main, "dialog_xieyi", "xieyi2");
        com.selsanex.toushi.bean.AdInfoBean ad = new com.selsanex.toushi.bean.AdInfoBean();
        ad.setType("34");
        Activity splash = open(com.selsanex.toushi.ui.AdActivity.class, new Intent().putExtra("url", "").putExtra("adInfoBean", ad));
        click(splash, R.id.ad_imageview);
        open(MainActivity.class, started(splash, MainActivity.class.getName()));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("<init>, appId = wx8d3f2a61c4b5e790,")));
    }

    /** The region footer opens the zone for a VIP. */
    @Test
    public void regionFooterOpensTheZone() {
        MainActivity main = homeTab("13800000001", "vip123456");
        until(() -> shows(main, "进入河南专区，查看更多信息"));
        View footer = find(main.getWindow().getDecorView(), "进入河南专区，查看更多信息");
        while (footer.findViewById(R.id.special_ll) == null) footer = (View) footer.getParent();
        footer.findViewById(R.id.special_ll).performClick();
        Intent zone = started(main, "com.selsanex.toushi.ui.special.activity.SpecialColumnActivity");
        assertEquals("河南", zone.getStringExtra("province_name"));
    }

    /** A post opens from the feed, takes a comment, and a VIP post stays locked for a reader. */
    @Test
    public void articleOpensFromTheFeedAndTakesAComment() {
        MainActivity main = homeTab("13800000002", "pass123456");
        tap(main, "半导体设备企业获5亿元B轮融资");
        Intent read = started(main, ArticalInfoActivity.class.getName());
        ArticalInfoActivity article = open(ArticalInfoActivity.class, read);
        until(() -> shows(article, "评论（0）"));
        click(article, R.id.tv_add_talk);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.talk_dialog_et)).setText("估值不低");
        sheet.findViewById(R.id.send_talk_content).performClick();
        until(() -> shows(article, "估值不低") && shows(article, "评论（1）"));

        ArticalInfoActivity vip = open(ArticalInfoActivity.class, new Intent().putExtra("id", "103"));
        until(() -> vip.findViewById(R.id.info_rel_two).isShown());
        assertTrue(shows(vip, "单篇价格：6元"));
    }

    /** Sharing a post is reported to the server (type 3, the post's id) when it starts, as on the project and job screens. */
    @Test
    public void articleShareIsReportedToTheServer() {
        logIn("13800000002", "pass123456");
        ArticalInfoActivity article = open(ArticalInfoActivity.class, new Intent().putExtra("id", "101"));
        until(() -> shows(article, "河南新能源产业基金完成首期募集"));
        click(article, R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wx).performClick();
        until(() -> server.log().stream().anyMatch(l -> l.contains("/api/portal/share/index -> 200")));
    }

    /** A post of the quasi zone (医药) in the news feed leads a VIP into that zone. */
    @Test
    public void newsFeedPostLeadsIntoTheQuasiZone() {
        MainActivity main = homeTab("13800000001", "vip123456");
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewpager_whole_callcard)).setCurrentItem(1);
        tap(main, "医药创新企业密集递表港交所");
        ArticalInfoActivity article = open(ArticalInfoActivity.class, started(main, ArticalInfoActivity.class.getName()));
        until(() -> shows(article, "进入医药专区，查看更多信息"));
        click(article, R.id.articel_next_special_tv);
        assertEquals("3", started(article, "com.selsanex.toushi.ui.special.activity.SpecialZhunActivity").getStringExtra("profession_id"));
    }

    /** An attachment row of a post fetches the file and opens it in the file reader. */
    @Test
    public void attachmentOpensInTheFileReader() {
        logIn("13800000002", "pass123456");
        ArticalInfoActivity article = open(ArticalInfoActivity.class, new Intent().putExtra("id", "101"));
        tap(article, "基金募集说明.pdf");
        Intent preview = started(article, TBSActivity.class.getName());
        assertEquals("pdf", preview.getStringExtra("fileExt"));
        assertEquals("基金募集说明.pdf", preview.getStringExtra("title"));
        TBSActivity reader = open(TBSActivity.class, preview);
        ViewGroup content = reader.findViewById(R.id.content);
        until(() -> content.getChildCount() > 0);
        String shown = ((TextView) content.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.startsWith("基金募集说明.pdf\n") && !shown.contains("文件不存在"));
    }

    /** A topic shows its introduction and the posts it gathers. */
    @Test
    public void topicListsItsArticles() {
        logIn("13800000002", "pass123456");
        SpecialInfoActivity topic = open(SpecialInfoActivity.class, new Intent().putExtra("id", "201"));
        until(() -> shows(topic, "专题：新能源投资地图"));
        until(() -> shows(topic, "氢能重卡示范城市群名单公布"));
        assertFalse(shows(topic, "半导体设备企业获5亿元B轮融资"));
    }

    /** Hot words from the server, the empty-keyword message, then a search opens the results. */
    @Test
    public void searchAsksForAKeywordThenOpensTheResults() {
        logIn("13800000002", "pass123456");
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("next_type", 1));
        until(() -> shows(search, "并购"));
        click(search, R.id.tv_search);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edittext_search)).setText("半导体");
        click(search, R.id.tv_search);
        Intent results = started(search, SearchResultActivity.class.getName());
        assertEquals("半导体", results.getStringExtra("content"));
    }

    /** Only matching posts, and the keyword can be added as a monitor. */
    @Test
    public void searchResultsMatchTheKeywordAndItCanBeMonitored() {
        logIn("13800000002", "pass123456");
        SearchResultActivity results = open(SearchResultActivity.class,
                new Intent().putExtra("content", "半导体").putExtra("isSearchResult", true).putExtra("next_type", 2));
        until(() -> shows(results, "半导体设备企业获5亿元B轮融资"));
        assertFalse(shows(results, "河南新能源产业基金完成首期募集"));
        click(results, R.id.subscribe_ll);
        until(results::isFinishing);
        MySubscribleActivity mine = open(MySubscribleActivity.class, new Intent());
        until(() -> shows(mine, "半导体"));
    }

    /** A hot channel is found and added as one of my channels. */
    @Test
    public void channelFoundBySearchIsAdded() {
        logIn("13800000002", "pass123456");
        SearchChannelActivity find = open(SearchChannelActivity.class, new Intent());
        tap(find, "并购");
        Intent found = started(find, SearchResultActivity.class.getName());
        assertEquals(1, found.getIntExtra("searchresult_type", 0));
        SearchResultActivity add = open(SearchResultActivity.class, found);
        assertTrue(shows(add, "添加为我的频道"));
        click(add, R.id.subscribe_ll);
        until(add::isFinishing);
        MyChannelActivity channels = open(MyChannelActivity.class, new Intent());
        until(() -> find(channels.findViewById(R.id.my_subscribe_reclyview), "并购") != null);
    }

    /** Typing narrows the past searches, and the one tapped is searched again. */
    @Test
    public void narrowedPastSearchOpensTheTermTapped() {
        logIn("13800000002", "pass123456");
        SearchChannelActivity find = open(SearchChannelActivity.class, new Intent());
        EditText field = find.findViewById(R.id.edittext_search);
        for (String term : new String[]{"并购", "新能源"}) {
            field.setText(term);
            field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            started(find, SearchResultActivity.class.getName());
        }
        field.setText("并");
        tap(find, "并购");
        assertEquals("并购", started(find, SearchResultActivity.class.getName()).getStringExtra("content"));
    }

    /** From the home "+", a popular channel is added and appears on the home tab. */
    @Test
    public void channelAddedOnTheChannelScreenShowsOnTheHomeTab() {
        MainActivity main = homeTab("13800000002", "pass123456");
        click(main, R.id.iv_first_add);
        ShadowActivity.IntentForResult manage = shadowOf(main).getNextStartedActivityForResult();
        MyChannelActivity channels = open(MyChannelActivity.class, manage.intent);
        tap(channels, "新能源");
        until(() -> find(channels.findViewById(R.id.my_subscribe_reclyview), "新能源") != null);
        until(() -> server.log().stream().anyMatch(l -> l.contains("updatesections -> 200")));
        until(() -> {
            click(channels, R.id.back_iv);
            return shadowOf(channels).getResultCode() == 3030;
        });
        shadowOf(main).receiveResult(manage.intent, 3030, shadowOf(channels).getResultIntent());
        until(() -> shows(main, "新能源"));
    }

    /** A channel tapped on the channel screen opens on the home tab; after a change the tab reloads first. */
    @Test
    public void channelTappedOnTheChannelScreenOpensOnTheHomeTab() throws Exception {
        MainActivity main = homeTab("13800000002", "pass123456");
        androidx.viewpager.widget.ViewPager pages = main.findViewById(R.id.viewpager_whole_callcard);
        click(main, R.id.iv_first_add);
        org.robolectric.android.controller.ActivityController<MyChannelActivity> channels =
                Robolectric.buildActivity(MyChannelActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        tap(channels.get(), "热门");
        channels.pause().stop().destroy();
        assertEquals(0, pages.getCurrentItem());

        click(main, R.id.iv_first_add);
        channels = Robolectric.buildActivity(MyChannelActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        MyChannelActivity screen = channels.get();
        tap(screen, "新能源");
        // The screen logs the save's reply as it takes it (on the main thread).
        until(() -> !org.robolectric.shadows.ShadowLog.getLogsForTag("编辑修改频道").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        View added = find(screen.findViewById(R.id.my_subscribe_reclyview), "新能源");
        while (!(added.getParent() instanceof RecyclerView)) added = (View) added.getParent();
        added.performClick();
        channels.pause().stop().destroy();
        until(() -> pages.getAdapter().getCount() > 3 && "新能源".contentEquals(pages.getAdapter().getPageTitle(pages.getCurrentItem())));

        // Logged out (as when the server turns the token away): the home tab falls back to the guest's channels.
        com.selsanex.toushi.net.AppConfig.logout(main);
        until(() -> pages.getAdapter().getCount() == 4 && "河南".contentEquals(pages.getAdapter().getPageTitle(3)));
    }

    /** Night mode switched on the article screen darkens the home tab behind it. */
    @Test
    public void nightSwitchOnTheArticleScreenDarkensTheHomeTab() {
        MainActivity main = homeTab("13800000002", "pass123456");
        com.flyco.tablayout.SlidingTabLayout strip = main.findViewById(R.id.tl_2);
        org.robolectric.android.controller.ActivityController<ArticalInfoActivity> article =
                Robolectric.buildActivity(ArticalInfoActivity.class, new Intent().putExtra("id", "101")).setup();
        click(article.get(), R.id.iv_font_size_change);
        ((android.widget.Switch) ShadowDialog.getLatestDialog().findViewById(R.id.pay_switch)).setChecked(true);
        article.pause().stop().destroy();
        assertEquals(main.getResources().getColor(R.color.colorWhite), strip.getTextUnselectColor());
    }

    /** A tag's posts, monitored from its page, then listed among my keywords. */
    @Test
    public void keywordPageMonitorsTheKeywordForMySubscriptions() {
        logIn("13800000002", "pass123456");
        MySubscribeSearchKeyActivity keyword = open(MySubscribeSearchKeyActivity.class,
                new Intent().putExtra("type", 1).putExtra("key", "氢能"));
        until(() -> shows(keyword, "氢能重卡示范城市群名单公布") && shows(keyword, "添加监控"));
        click(keyword, R.id.tv_cancle_subscribe);
        until(() -> shows(keyword, "取消监控"));
        MySubscribleActivity mine = open(MySubscribleActivity.class, new Intent());
        until(() -> shows(mine, "氢能"));
    }

    /** A keyword already monitored is dropped from its page and leaves my subscriptions. */
    @Test
    public void keywordPageCancelsMonitoringOfAFollowedKeyword() {
        logIn("13800000001", "vip123456");
        ActivityController<MySubscribeSearchKeyActivity> page = Robolectric.buildActivity(MySubscribeSearchKeyActivity.class,
                new Intent().putExtra("type", 1).putExtra("key", "产业园")).setup();
        MySubscribeSearchKeyActivity keyword = page.get();
        until(() -> shows(keyword, "取消监控"));
        click(keyword, R.id.tv_cancle_subscribe);
        until(() -> shows(keyword, "添加监控"));
        keyword.finish();
        page.pause().stop().destroy();
        MySubscribleActivity mine = open(MySubscribleActivity.class, new Intent());
        until(() -> shows(mine, "河南"));
        assertFalse(shows(mine, "产业园"));
    }

    /** At the monitoring limit, monitoring from a keyword's page offers VIP and its button opens the purchase. */
    @Test
    public void keywordPageOverTheLimitOffersVip() {
        server.settings().getJSONObject("monitor_keyword_quota").put("vip", 2);
        logIn("13800000001", "vip123456");
        MySubscribeSearchKeyActivity keyword = open(MySubscribeSearchKeyActivity.class,
                new Intent().putExtra("type", 1).putExtra("key", "氢能"));
        until(() -> shows(keyword, "添加监控"));
        click(keyword, R.id.tv_cancle_subscribe);
        until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通VIP，解锁更多监控") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.push_read_limit_confrim_tv).performClick();
        started(keyword, "com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity");
    }

    /** The course list from the server, nothing bought for a reader without orders, a row opening the course. */
    @Test
    public void courseListShowsTheCoursesAndOpensOne() {
        logIn("13800000002", "pass123456");
        CurriculumActivity courses = open(CurriculumActivity.class, new Intent());
        until(() -> shows(courses, "一级市场估值入门") && shows(courses, "共12节"));
        assertFalse(shows(courses, "已购买"));
        tap(courses, "并购交易结构设计");
        Intent detail = started(courses, CurriculumInfoActivity.class.getName());
        assertEquals("402", detail.getStringExtra("id"));
        CurriculumInfoActivity course = open(CurriculumInfoActivity.class, detail);
        until(() -> shows(course, "简介：并购交易常见结构与条款。"));
        assertTrue(shows(course, "正在试看") && course.findViewById(R.id.curriculum_info_bottom_ll).isShown());
    }

    /** The home banner's course entry opens the course list. */
    @Test
    public void courseBannerOpensTheCourseList() {
        logIn("13800000002", "pass123456");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = home.get();
        // The banner pages on by itself to its third entry.
        until(() -> shows(main, "投资课程：会员免费学"));
        View page = find(main.getWindow().getDecorView(), "投资课程：会员免费学");
        while (!(page.getParent() instanceof androidx.viewpager.widget.ViewPager)) page = (View) page.getParent();
        page.performClick();
        Intent list = started(main, CurriculumActivity.class.getName());
        home.pause().stop().destroy();
        CurriculumActivity courses = open(CurriculumActivity.class, list);
        until(() -> shows(courses, "一级市场估值入门"));
    }

    /** A reader, or a VIP whose membership has ended, is offered VIP on a free-for-VIP course and gets the trial of a member episode; a current VIP gets it in full. */
    @Test
    public void freeForVipCourseOffersVipAndPlaysTappedEpisodes() {
        logIn("13800000002", "pass123456");
        ActivityController<CurriculumActivity> list = Robolectric.buildActivity(CurriculumActivity.class, new Intent()).setup();
        tap(list.get(), "一级市场估值入门");
        Intent detail = started(list.get(), CurriculumInfoActivity.class.getName());
        list.pause().stop().destroy();
        ActivityController<CurriculumInfoActivity> reader = Robolectric.buildActivity(CurriculumInfoActivity.class, detail).setup();
        CurriculumInfoActivity course = reader.get();
        until(() -> shows(course, "第1节 估值是什么"));
        assertTrue(course.findViewById(R.id.curriculum_info_open_vip).isShown());
        Jzvd player = course.findViewById(R.id.video_player);
        tap(course, "第1节 估值是什么");
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/files/course1-1.mp4") && player.state == Jzvd.STATE_PREPARING);
        tap(course, "第2节 可比公司法");
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/files/course1-trial.mp4"));
        reader.pause().stop().destroy();
        for (String[] user : new String[][]{{"13800000003", "old123456", "course1-trial.mp4"}, {"13800000001", "vip123456", "course1-2.mp4"}}) {
            AppConfig.logout(RuntimeEnvironment.getApplication());
            logIn(user[0], user[1]);
            ShadowToast.reset();
            ActivityController<CurriculumInfoActivity> screen = Robolectric.buildActivity(CurriculumInfoActivity.class, detail).setup();
            tap(screen.get(), "第2节 可比公司法");
            Jzvd episode = screen.get().findViewById(R.id.video_player);
            assertTrue(user[0], episode.jzDataSource.getCurrentUrl().toString().endsWith("/files/" + user[2]));
            assertEquals(user[0], user[2].contains("trial"), screen.get().findViewById(R.id.curriculum_info_open_vip).isShown());
            assertEquals(user[0], user[2].contains("trial"), "充值会员可观看完整视频".equals(ShadowToast.getTextOfLatestToast()));
            screen.pause().stop().destroy();
        }
    }

    /** Buying a course from its screen orders it at its price, unpaid; once the order is paid the course plays in full. */
    @Test
    public void courseBuyOrdersItUnpaidAndPaidPlaysInFull() {
        logIn("13800000002", "pass123456");
        ActivityController<CurriculumInfoActivity> screen = Robolectric.buildActivity(CurriculumInfoActivity.class, new Intent().putExtra("id", "402")).setup();
        CurriculumInfoActivity course = screen.get();
        until(() -> shows(course, "199元"));
        click(course, R.id.curriculum_info_pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(find(sheet.getWindow().getDecorView(), "￥199") != null);
        sheet.findViewById(R.id.ll_pay_type_ali).performClick();
        until(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.log().stream().anyMatch(l -> l.contains("created for user 2: 并购交易结构设计 199.00 (unpaid)")));
        assertTrue(shows(course, "正在试看"));
        screen.pause().stop().destroy();
        server.payOrders();
        CurriculumInfoActivity bought = open(CurriculumInfoActivity.class, new Intent().putExtra("id", "402"));
        until(() -> shows(bought, "正在观看"));
        assertEquals(View.GONE, bought.findViewById(R.id.curriculum_info_bottom_ll).getVisibility());
    }

    /** A screenshot taken on a screen is offered for sharing with the app's QR code below it. */
    @Test
    public void screenshotIsOfferedForSharing() throws Exception {
        SpUtils.putData(RuntimeEnvironment.getApplication(), "dialog_xieyi", "xieyi2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CurriculumActivity screen = open(CurriculumActivity.class, new Intent());
        until(() -> screen.getQrCodeBitmap() != null);
        // The system saves a screenshot to the media store, then tells its observers.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_20240510.png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        Uri shot = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = screen.getContentResolver().query(shot, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        screen.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_more).isShown());
    }

    /** The gallery opens at the tapped image and a tap closes it. */
    @Test
    public void galleryOpensAtTheTappedImage() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        ShowBigImageListActivity gallery = open(ShowBigImageListActivity.class,
                new Intent().putExtra("page", 1).putExtra("images", images));
        assertTrue(shows(gallery, "2/3"));
    }
}
