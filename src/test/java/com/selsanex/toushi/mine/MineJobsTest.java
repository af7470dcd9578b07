/*
 * Drives the mine tab and the account, feedback, help, message, push, tracks and favourites
 * screens end to end under Robolectric, against a local HTTP server that a JUnit rule starts. Most
 * tests first call login, which stores a session the same way the login screen does, and only then
 * open screens, because those screens read that session when they are created. Each test then
 * builds activities with open, acts on them through click, type and tap, and waits with Loop.until
 * on view state, toasts or server log lines. Intents that one activity starts are read back from
 * its shadow and passed into the next open, so the real activity-to-activity path is followed
 * without a launcher. Results between activities built this way are handed over explicitly with
 * receiveResult.
 */
package com.selsanex.toushi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.LoginActivity;
import com.selsanex.toushi.ui.RegisterActivity;
import com.selsanex.toushi.ui.WebViewActivity;
import com.selsanex.toushi.ui.fouth.activity.CardBagActivity;
import com.selsanex.toushi.ui.fouth.activity.ContactServiceActivity;
import com.selsanex.toushi.ui.fouth.activity.CustomModeActivity;
import com.selsanex.toushi.ui.fouth.activity.FeedBackActivity;
import com.selsanex.toushi.ui.fouth.activity.FeedBackDealActivity;
import com.selsanex.toushi.ui.fouth.activity.FeedBackResultActivity;
import com.selsanex.toushi.ui.fouth.activity.FontSizeChangeActivity;
import com.selsanex.toushi.ui.fouth.activity.HelpCenterActivity;
import com.selsanex.toushi.ui.fouth.activity.HelpFeekActivity;
import com.selsanex.toushi.ui.fouth.activity.MessageListActivity;
import com.selsanex.toushi.ui.fouth.activity.MyTracksActivity;
import com.selsanex.toushi.ui.fouth.activity.PushHistoryActivity;
import com.selsanex.toushi.ui.fouth.activity.PushSettingsActivity;
import com.selsanex.toushi.ui.fouth.activity.SettingsActivity;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.second.activity.ProjectInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.MyCommentsActivity;
import com.selsanex.toushi.ui.fouth.activity.ProblemInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.MyNameEditActivity;
import com.selsanex.toushi.ui.fouth.activity.UpdatePhoneActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.TBSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.melvirio.aframework.Loop;
import cn.melvirio.aframework.response.SpUtils;
import server.ServerRule;

/** The mine tab and its account, feedback, help, message and content screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * JUnit runs this rule around every test. The tests reach the server only through port(), to
     * build URLs that match what the app calls, and through log(), whose recorded lines serve as
     * proof that a request or an SMS happened.
     */
    @org.junit.Rule

    public final ServerRule server = new ServerRule();

    /** Logs in through the server's login endpoint and stores the session as the login screen does. */
    private void login(String phone, String password) throws Exception {
        // Connects to the same loopback host and port that the app under test is configured to
        // call, so the session saved here is valid for the screens opened afterwards.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/login").openConnection();
        // Turning on output makes HttpURLConnection send a POST carrying the form body written
        // below.
        c.setDoOutput(true);
        // The body is not URL-encoded, so this helper only works for phone numbers and passwords
        // made of plain letters and digits, as in every test here.
        c.getOutputStream().write(("username=" + phone + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        // Reading the input stream both sends the request and blocks until the full reply arrives,
        // so the session is stored before login returns.
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes the first element of the parsed data list as the user. An empty list would throw
        // here, which fails the test before any screen opens.
        ResponseParser.parseDataList(reply, UserInfoBean.class).get(0).saveUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() drives the activity through create, start, post-create, resume and visible, so its
     * views are laid out and its start-up requests have been issued when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Shared by the id form above and by views found inside dialogs.
     */
    private static void click(View view) {
        view.performClick();
        // Running the main looper until idle lets handlers, animations and callbacks that were
        // posted by the click finish before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text and clicks nothing, so validation runs when a later click submits the
     * form.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * reads the next start in order. It returns null when nothing was started, and this helper
     * then throws. That is why tests clear the queue before a click whose start they want to read.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The text view showing text, anywhere in the screen (lists included), or null. */
    private static View find(View v, String text) {
        // Only a TextView that is shown and whose entire text equals the given text matches, so
        // partial text or hidden rows never match.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so when several views show the same text, the first one
            // in layout order is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        // Searching from the decor view covers the whole window, including the rows that lists and
        // pagers have bound.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the list row showing text. */
    private static void tap(Activity activity, String text) {
        // Waits for the row first, because list contents arrive from the server after the screen
        // opens.
        Loop.until(() -> shows(activity, text));
        // The match is the TextView inside the row. The loop below climbs to the direct child of
        // the RecyclerView, which is the item view that holds the click listener. The text must
        // sit inside a RecyclerView, otherwise the climb runs past the root.
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Runs whatever the row click posted, such as a selection change or an activity start,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastSmsCode(String phone) {
        // The prefix matches the line the server logs when it sends an SMS code, and the code is
        // the rest of that line.
        String prefix = "[stand-in server] SMS code for " + phone + ": ";
        // Waits until at least one matching line exists, so the get() below always has a value.
        Loop.until(() -> server.log().stream().anyMatch(l -> l.startsWith(prefix)));
        // reduce((a, b) -> b) keeps the last matching line, so a number that was sent several
        // codes yields its newest one.
        return server.log().stream().filter(l -> l.startsWith(prefix)).reduce((a, b) -> b).get().substring(prefix.length());
    }

    @Test
    public void mineTabShowsTheProfileFromTheServerAndOpensItsRows() throws Exception {
        // Logs in with the first of two accounts used in this class. The expected profile values
        // below are what the server returns for this account.
        login("13800000001", "vip123456");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.main_tab_mine);
        // The message red dot turning visible shows that the profile reply has been bound, so the
        // text fields are read only after that.
        Loop.until(() -> main.findViewById(R.id.message_red).getVisibility() == View.VISIBLE);
        assertEquals("王会员", text(main, R.id.mine_name));
        assertEquals("1280", text(main, R.id.my_integral_value));
        assertEquals("1", text(main, R.id.my_coupon_value));
        assertEquals("VIP会员", text(main, R.id.vip_style));
        assertEquals("2099.12.31到期", text(main, R.id.expire_time_tv));
        // Clears starts that the tab switch may have queued, so started() then returns the message
        // list opened by the click.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.message_rel);
        assertEquals("com.selsanex.toushi.ui.fouth.activity.MessageListActivity", started(main));
    }

    @Test
    public void nicknameIsCheckedThenSavedOnTheServer() throws Exception {
        login("13800000002", "pass123456");
        MyNameEditActivity edit = open(MyNameEditActivity.class, new Intent());
        // The field is pre-filled with the stored nickname when the screen opens.
        assertEquals("李读者", text(edit, R.id.name_edit_et));
        // An empty nickname must be refused on the device with a toast and no request, which the
        // next two lines check.
        type(edit, R.id.name_edit_et, "");
        click(edit, R.id.tv_enter);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.name_edit_et, "小李");
        click(edit, R.id.tv_enter);
        Loop.until(edit::isFinishing);
        // The test expects this exact result code, and expects the new nickname stored locally
        // under user_nick_name.
        assertEquals(102, shadowOf(edit).getResultCode());
        assertEquals("小李", SpUtils.get(edit, "user_nick_name", ""));
    }

    @Test
    public void phoneIsChangedWithTheCodeTheServerSent() throws Exception {
        login("13800000002", "pass123456");
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class, new Intent());
        type(update, R.id.register_et_phone, "13900001111");
        // Requesting a code makes the server log an SMS line, and lastSmsCode reads the code from
        // that line.
        click(update, R.id.register_tv_manke_check);
        String code = lastSmsCode("13900001111");
        // The button's text turns into a countdown once the code has been sent.
        Loop.until(() -> text(update, R.id.register_tv_manke_check).endsWith("秒后重新获取"));
        // Advancing the main looper clock by 61 seconds runs the countdown past its end, so the
        // button can be pressed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(update, R.id.register_tv_manke_check);
        // The second request is refused in the app with this toast, and the count below confirms
        // the server still logged only one SMS for the number.
        Loop.until(() -> "验证码三分钟内有效，不重复发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.log().stream().filter(l -> l.startsWith("[stand-in server] SMS code for 13900001111")).count());
        type(update, R.id.register_et_phonecheck, code);
        click(update, R.id.update_phone_tv_commit);
        Loop.until(update::isFinishing);
        // The test expects result code 202 and expects the new phone stored under user_phone once
        // the server accepts the code.
        assertEquals(202, shadowOf(update).getResultCode());
        assertEquals("13900001111", SpUtils.get(update, "user_phone", ""));
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        login("13800000001", "vip123456");
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        // Submitting with empty fields must show a toast whose text equals the title field's hint.
        click(feedback, R.id.feekback_tv_commit);
        assertEquals(ShadowToast.getTextOfLatestToast(), ((EditText) feedback.findViewById(R.id.et_feed_back_title)).getHint().toString());
        type(feedback, R.id.et_feed_back_title, "13800000001");
        type(feedback, R.id.et_feed_back_message, "希望增加夜间模式");
        click(feedback, R.id.feekback_tv_commit);
        Loop.until(feedback::isFinishing);
        FeedBackDealActivity list = open(FeedBackDealActivity.class, new Intent());
        // After the submission this account has two feedback entries, and the newest one comes
        // first, at position 0.
        Loop.until(() -> ((android.widget.ListView) list.findViewById(R.id.feeck_back_deal_listview)).getCount() == 2);
        assertEquals("希望增加夜间模式", ((com.selsanex.toushi.bean.FeedBackDealBean.ListBean)
                ((android.widget.ListView) list.findViewById(R.id.feeck_back_deal_listview)).getItemAtPosition(0)).content);
    }

    @Test
    public void feedbackReplyIsRead() throws Exception {
        login("13800000002", "pass123456");
        FeedBackDealActivity list = open(FeedBackDealActivity.class, new Intent());
        android.widget.ListView rows = list.findViewById(R.id.feeck_back_deal_listview);
        Loop.until(() -> rows.getCount() == 1);
        // A null view with position 0 and id 0 is enough to fire the list's item-click listener,
        // which starts the result screen.
        rows.performItemClick(null, 0, 0);
        // The started intent is reused to build the result screen, so it gets the extras chosen by
        // the list.
        FeedBackResultActivity result = open(FeedBackResultActivity.class, shadowOf(list).getNextStartedActivity());
        Loop.until(() -> "文章页的字体能再大一点吗？".equals(text(result, R.id.feeck_title)));
        // The reply is loaded into the WebView with loadDataWithBaseURL, so the shadow's recorded
        // data is checked rather than a URL.
        assertTrue(shadowOf((android.webkit.WebView) result.findViewById(R.id.webView_feedback))
                .getLastLoadDataWithBaseURL().data.contains("字体大小"));
    }

    @Test
    public void termsOpenTheRegisterAgreement() {
        // No login here, because the agreement link needs no session.
        HelpFeekActivity terms = open(HelpFeekActivity.class, new Intent());
        click(terms, R.id.settings_usersafe_xieyi);
        Intent next = shadowOf(terms).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("register", next.getStringExtra("type"));
    }

    @Test
    public void fontSizeIsStoredAndReturned() {
        FontSizeChangeActivity font = open(FontSizeChangeActivity.class, new Intent());
        View sizes = font.findViewById(R.id.fsv_font_size);
        // A view built off-screen has zero size, so it is laid out at 400 by 80 pixels, which
        // gives the touch x positions a meaning.
        sizes.layout(0, 0, 400, 80);
        // A touch released at x 390 of 400 is expected to store size 3 under textsize.
        sizes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 390, 40, 0));
        assertEquals(3, (int) SpUtils.get(font, "textsize", 0));
        click(font, R.id.back_iv);
        // Going back must return result code 10 with the chosen size in sizetype.
        assertEquals(10, shadowOf(font).getResultCode());
        assertEquals(3, shadowOf(font).getResultIntent().getIntExtra("sizetype", 0));
        ArticalInfoActivity article = open(ArticalInfoActivity.class, new Intent().putExtra("id", "102"));
        click(article, R.id.iv_font_size_change);
        // The article's font button shows a dialog holding the same size view, which reads the
        // stored size.
        View dialogSizes = ShadowDialog.getLatestDialog().findViewById(R.id.fsv_font_size);
        dialogSizes.layout(0, 0, 400, 80);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 80, Bitmap.Config.ARGB_8888));
        dialogSizes.draw(canvas);
        // Drawing onto a bitmap canvas records the circles, and the fifth circle drawn (index 4)
        // is expected at x 360, within half a pixel, for the stored size 3.
        assertEquals(360, shadowOf(canvas).getDrawnCircle(4).centerX, 0.5);
    }

    /** The mine tab's settings row, opened as a logged-in user opens it. */
    private SettingsActivity openSettings() throws Exception {
        login("13800000002", "pass123456");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.main_tab_mine);
        // Clears any start queued by the tab switch, so the next start read is the one from the
        // settings row.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.mine_rel_setting_ll);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return open(SettingsActivity.class, next);
    }

    @Test
    public void settingsOpenTheAccountScreensAndTheFontSizeReachesTheArticle() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.settings_update_phone_ll);
        assertEquals(UpdatePhoneActivity.class.getName(), started(settings));
        click(settings, R.id.settings_change_pwd_ll);
        Intent password = shadowOf(settings).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), password.getComponent().getClassName());
        // The change-password row reuses the register screen and tells it apart with the string
        // extra type "4".
        assertEquals("4", password.getStringExtra("type"));
        click(settings, R.id.settings_push_ll);
        assertEquals(PushSettingsActivity.class.getName(), started(settings));

        click(settings, R.id.settings_font_size_ll);
        Intent pick = shadowOf(settings).getNextStartedActivity();
        FontSizeChangeActivity font = open(FontSizeChangeActivity.class, pick);
        View sizes = font.findViewById(R.id.fsv_font_size);
        sizes.layout(0, 0, 400, 80);
        // At x 260 of 400, the size chosen is the one that settings labels 大 and that articles
        // show at 130 percent text zoom.
        sizes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 260, 40, 0));
        click(font, R.id.back_iv);
        // Activities built separately are not linked by Robolectric, so the font screen's result
        // is delivered to settings by hand, as the system would deliver it.
        shadowOf(settings).receiveResult(pick, shadowOf(font).getResultCode(), shadowOf(font).getResultIntent());
        assertEquals("大", text(settings, R.id.settings_font_size_tv));
        ArticalInfoActivity article = open(ArticalInfoActivity.class, new Intent().putExtra("id", "102"));
        // A newly opened article applies the stored size as the WebView's text zoom.
        assertEquals(130, ((android.webkit.WebView) article.findViewById(R.id.artical_info_webview)).getSettings().getTextZoom());
    }

    @Test
    public void logoutInSettingsEndsTheSessionAndOpensLogin() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.settings_logout_tv);
        // Logging out must clear the login flag and reset the token to an empty string before
        // login opens.
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals("", UserPrefs.getUserToken());
        assertEquals(LoginActivity.class.getName(), started(settings));
        // Settings finishes itself, so going back does not return to a screen that needs a
        // session.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void onlineChatLoadsTheChatPage() {
        ContactServiceActivity chat = open(ContactServiceActivity.class, new Intent());
        assertEquals("在线客服", text(chat, R.id.head_title));
        // The chat page loads after a delay, so one second of looper time is advanced before the
        // URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("http://127.0.0.1:" + server.port() + "/chat_online.html", ((TBSWebView) chat.findViewById(R.id.tbs_webview)).getUrl());
        // Neither phone nor WeChat contact text may be shown on this screen.
        assertFalse(shows(chat, "电话：") || shows(chat, "微信："));
    }

    /** The page's file input: a picture chosen on the upload sheet reaches the page; a sheet closed by 取消 answers nothing chosen. */
    @Test
    public void onlineChatPageGetsThePictureChosenOnTheSheet() throws Exception {
        ContactServiceActivity chat = open(ContactServiceActivity.class, new Intent());
        // getView() gives the underlying platform WebView, and the shadow of that view holds the
        // chrome client the screen installed.
        android.webkit.WebView page = (android.webkit.WebView) ((TBSWebView) chat.findViewById(R.id.tbs_webview)).getView();
        List<Uri[]> answers = new ArrayList<>();
        // answers::add acts as the page's file callback. Each answer is recorded, including null,
        // and the file-chooser params are null because the screen does not read them here.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_from_album));
        // Choosing the album only starts a picker, so nothing has been answered yet.
        assertTrue(answers.isEmpty());
        File picture = new File(chat.getCacheDir(), "chat.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker's result is delivered back with a real cached file URI, and the screen must
        // pass exactly one URI to the page.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, answers.get(0).length);
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_cancel));
        assertEquals(2, answers.size());
        // Cancelling the sheet must answer with null, which tells the page that nothing was
        // chosen. It is not an empty array.
        assertNull(answers.get(1));
    }

    /** The custom mode screen and the contact card it shows, with the service phone the home tab stores. */
    @Test
    public void customModeShowsTheContactCardThatDials() {
        // The phone number is stored before the screen opens, because the contact card reads it
        // from preferences.
        SpUtils.put(RuntimeEnvironment.getApplication(), "kefu_phone", "400-800-1234");
        CustomModeActivity custom = open(CustomModeActivity.class, new Intent());
        click(custom, R.id.custom_mode_call_our);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("客服电话：400-800-1234", ((TextView) card.findViewById(R.id.contact_phone)).getText().toString());
        card.findViewById(R.id.contact_call).performClick();
        assertEquals("tel:400-800-1234", shadowOf(custom).getNextStartedActivity().getDataString());
        // Tapping call starts a dial intent with a tel: URI and closes the card.
        assertFalse(card.isShowing());
    }
    @Test
    public void helpCenterListsTheQuestionsAndLeadsToTheWaitingReply() throws Exception {
        login("13800000002", "pass123456");
        HelpCenterActivity help = open(HelpCenterActivity.class, new Intent());
        ListView questions = help.findViewById(R.id.my_listview_help);
        Loop.until(() -> questions.getCount() == 4);
        // This feedback entry point is shown for a logged-in user.
        assertEquals(View.VISIBLE, help.findViewById(R.id.feeck_back_deal).getVisibility());
        click(help, R.id.feekback_help_center);
        assertEquals(FeedBackDealActivity.class.getName(), started(help));
    }

    @Test
    public void questionOpensItsAnswer() throws Exception {
        login("13800000002", "pass123456");
        HelpCenterActivity help = open(HelpCenterActivity.class, new Intent());
        ListView questions = help.findViewById(R.id.my_listview_help);
        Loop.until(() -> questions.getCount() == 4);
        // Position 1 is expected to open the question whose title the next line waits for.
        questions.performItemClick(null, 1, 1);
        ProblemInfoActivity answer = open(ProblemInfoActivity.class, shadowOf(help).getNextStartedActivity());
        Loop.until(() -> "忘记密码怎么办？".equals(text(answer, R.id.problem_title)));
    }

    @Test
    public void myCommentsListTheHomeTabsCommentsAndLikes() throws Exception {
        login("13800000002", "pass123456");
        MyCommentsActivity mine = open(MyCommentsActivity.class, new Intent());
        Loop.until(() -> shows(mine, "这支基金的投向很清晰。"));
        assertTrue(shows(mine, "河南新能源产业基金完成首期募集"));
        ((ViewPager) mine.findViewById(R.id.viewpager__whole_callcard)).setCurrentItem(1);
        Loop.until(() -> shows(mine, "点赞了"));
    }

    @Test
    public void messageIsDeletedThenRead() throws Exception {
        login("13800000002", "pass123456");
        MessageListActivity inbox = open(MessageListActivity.class, new Intent());
        // The first toggle enters manage mode, so the tap below selects the row for deletion
        // instead of opening it.
        click(inbox, R.id.message_manage);
        tap(inbox, "欢迎加入投实");
        click(inbox, R.id.message_delete_tv);
        // Deleting asks for confirmation in a dialog, and the row goes away only after confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm).performClick();
        Loop.until(() -> !shows(inbox, "欢迎加入投实"));
        // The second toggle is followed by a tap that must clear the row's unread dot.
        click(inbox, R.id.message_manage);
        tap(inbox, "您的反馈已回复");
        Loop.until(() -> unreadDot(inbox, "您的反馈已回复") == View.GONE);
        // A new instance reloads from the server, which proves the deletion and the read state
        // were stored there, and that other rows keep their dot.
        MessageListActivity again = open(MessageListActivity.class, new Intent());
        Loop.until(() -> unreadDot(again, "VIP限时优惠") == View.VISIBLE);
        assertEquals(View.GONE, unreadDot(again, "您的反馈已回复"));
        assertFalse(shows(again, "欢迎加入投实"));
    }

    /** The unread dot of the message row with the title, -1 while no such row shows. */
    private static int unreadDot(Activity activity, String title) {
        // The message item view is two levels above the title view, and it holds the unread dot.
        View t = find(activity.getWindow().getDecorView(), title);
        // -1 is never equal to View.VISIBLE or View.GONE, so waits on this value keep going until
        // the row appears.
        return t == null ? -1 : ((View) t.getParent().getParent()).findViewById(R.id.message_item_red).getVisibility();
    }

    @Test
    public void pushSwitchIsStoredOnTheServer() throws Exception {
        login("13800000002", "pass123456");
        PushSettingsActivity settings = open(PushSettingsActivity.class, new Intent());
        Switch vip = settings.findViewById(R.id.vip_switch);
        // Waits until the stored settings have been bound, which turns this switch on for this
        // account.
        Loop.until(vip::isChecked);
        vip.performClick();
        // The exact log line shows that the toggle was posted and accepted before a new instance
        // reads it back.
        Loop.until(() -> server.log().contains("[stand-in server] POST /api/portal/push/pushset -> 200"));
        PushSettingsActivity again = open(PushSettingsActivity.class, new Intent());
        Loop.until(() -> ((Switch) again.findViewById(R.id.channel_switch)).isChecked());
        // The reloaded screen shows the channel switch still on and the VIP switch now off.
        assertFalse(((Switch) again.findViewById(R.id.vip_switch)).isChecked());
    }

    @Test
    public void pushHistoryOpensThePushedArticle() throws Exception {
        login("13800000002", "pass123456");
        PushHistoryActivity history = open(PushHistoryActivity.class, new Intent());
        tap(history, "并购重组新规落地，审核周期缩短");
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(ArticalInfoActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the pushed article's id as a string extra.
        assertEquals("104", next.getStringExtra("id"));
    }

    @Test
    public void tracksListTheArticleJustRead() throws Exception {
        login("13800000002", "pass123456");
        open(ArticalInfoActivity.class, new Intent().putExtra("id", "102"));
        // Tracks are written on the server when the article's read request succeeds, so the list
        // is opened only after that request is logged.
        Loop.until(() -> server.log().stream().anyMatch(l -> l.contains("/api/portal/articles/read -> 200")));
        MyTracksActivity tracks = open(MyTracksActivity.class, new Intent());
        Loop.until(() -> shows(tracks, "半导体设备企业获5亿元B轮融资"));
    }

    /** 我的卡包 and 优惠券 open the card bag on its card and coupon tabs; 我的频道 opens the channels, where a tapped one shows the home tab. */
    @Test
    public void mineTabOpensTheCardBagTheCouponsAndMyChannels() throws Exception {
        login("13800000002", "pass123456");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.main_tab_mine);
        click(main, R.id.mine_rel_card_bag_ll);
        CardBagActivity cards = open(CardBagActivity.class, shadowOf(main).getNextStartedActivity());
        Loop.until(() -> shows(cards, "7天VIP体验卡"));
        // Card bag opened from its own row starts on page 0.
        assertEquals(0, ((ViewPager) cards.findViewById(R.id.viewpager__whole_callcard)).getCurrentItem());
        click(main, R.id.mine_coupon_ll);
        CardBagActivity coupons = open(CardBagActivity.class, shadowOf(main).getNextStartedActivity());
        // The same screen opened from the coupon row must switch to page 1.
        Loop.until(() -> ((ViewPager) coupons.findViewById(R.id.viewpager__whole_callcard)).getCurrentItem() == 1);
        click(main, R.id.mine_my_channel_ll);
        Intent mine = shadowOf(main).getNextStartedActivity();
        // My channels is started with int extra type 4.
        assertEquals(4, mine.getIntExtra("type", 0));
        org.robolectric.android.controller.ActivityController<com.selsanex.toushi.ui.fouth.activity.MyChannelActivity> channels =
                Robolectric.buildActivity(com.selsanex.toushi.ui.fouth.activity.MyChannelActivity.class, mine).setup();
        ((android.widget.GridView) channels.get().findViewById(R.id.my_subscribe_lanmu_gridview)).performItemClick(null, 0, 0);
        // The channel screen is torn down after the tap, and the home tab must then be checked on
        // main.
        channels.pause().stop().destroy();
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.main_tab_first)).isChecked());
    }

    /** An article and a project starred on their pages are listed under 我的收藏. */
    @Test
    public void favouritesListWhatWasStarred() throws Exception {
        login("13800000002", "pass123456");
        ArticalInfoActivity article = open(ArticalInfoActivity.class, new Intent().putExtra("id", "102"));
        // Starring is done only after the article's read request has completed, so the article
        // data has loaded.
        Loop.until(() -> server.log().stream().anyMatch(l -> l.contains("/api/portal/articles/read -> 200")));
        click(article, R.id.iv_collect);
        Loop.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ProjectInfoActivity project = open(ProjectInfoActivity.class, new Intent().putExtra("id", "3"));
        Loop.until(() -> "医疗器械研发企业寻求A轮融资".equals(text(project, R.id.project_info_title)));
        click(project, R.id.project_info_collect);
        // The project's favourite is confirmed through the server log rather than through a toast.
        Loop.until(() -> server.log().stream().anyMatch(l -> l.contains("/api/portal/clause/dofavorite -> 200")));
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.main_tab_mine);
        click(main, R.id.mine_collect_ll);
        MyTracksActivity favourites = open(MyTracksActivity.class, shadowOf(main).getNextStartedActivity());
        // The favourites row reuses the tracks screen, whose header then reads 我的收藏.
        assertEquals("我的收藏", text(favourites, R.id.head_title));
        Loop.until(() -> shows(favourites, "半导体设备企业获5亿元B轮融资"));
        ((ViewPager) favourites.findViewById(R.id.viewpager__whole_callcard)).setCurrentItem(1);
        // Page 1 of the pager lists starred projects, and page 0 lists starred articles.
        Loop.until(() -> shows(favourites, "医疗器械研发企业寻求A轮融资"));
    }
}
