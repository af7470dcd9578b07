/*
 * Drives login, SMS-code login, the web captcha, registration, password reset, WeChat login, the
 * launcher's consent and permission steps, splash ads and the main screen's ad routing under
 * Robolectric. Network calls go to a local server from ServerRule, and the tests read its log and
 * change its settings. Server answers arrive asynchronously, so tests wait with Loop.until on a
 * toast, a log line or isFinishing before asserting, and click idles the main looper after each
 * tap. SMS codes are read from the server log by smsCode. Each flow is followed by reading the
 * intents on an activity's shadow queue and building the next screen by hand, and session state is
 * checked through UserPrefs and SpUtils.
 */
package com.selsanex.toushi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;

import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.LoginActivity;
import com.selsanex.toushi.ui.RegisterActivity;
import com.selsanex.toushi.ui.SplashActivity;
import com.selsanex.toushi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.melvirio.aframework.Loop;
import cn.melvirio.aframework.response.SpUtils;
import server.ServerRule;

/** Login, register, forgotten password and the main screen's login gate, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @org.junit.Rule

    public final ServerRule server = new ServerRule();

    /**
     * Sets the text directly with no key events, so any listener that reacts only to key input
     * does not fire.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the main thread's queue runs (the debounced click listeners take one tap per turn). */
    static void click(Activity activity, int id) {
        // idle runs the tasks already due on the main looper; tasks posted with a delay still in
        // the future stay queued.
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The captcha page answers on the web view's bridge thread, as the engine calls it. */
    private static void answerCaptcha(com.selsanex.toushi.dialog.CaptchaDialog.CaptchaJsBridge app, String ticket, String rand, int code) {
        // Calls checktencode on its own thread, as a page script would reach the bridge, and join
        // makes the test wait until that call returns.
        Thread bridge = new Thread(() -> app.checktencode(ticket, rand, code));
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked so the test fails instead of going on with a
            // half-answered captcha.
            throw new IllegalStateException(e);
        }
        // After the bridge thread ends, idling runs whatever it posted back to the main thread,
        // such as closing the dialog or starting the SMS request.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The last SMS code the server wrote to its log for the phone. */
    private String smsCode(String phone) {
        // The prefix must match the server's log format exactly, including the colon and space
        // before the code.
        String prefix = "[stand-in server] SMS code for " + phone + ": ";
        // Waits until at least one code line for this phone has been logged.
        Loop.until(() -> server.log().stream().anyMatch(l -> l.startsWith(prefix)));
        String code = null;
        for (String line : server.log()) {
            // Every match overwrites the previous one, so after two sends the newer code is
            // returned; trim drops trailing whitespace from the log line.
            if (line.startsWith(prefix)) code = line.substring(prefix.length()).trim();
        }
        return code;
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A tap with both fields empty is expected to give the phone-number prompt as a toast,
        // without any request.
        click(login, R.id.login_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_et_username, "13800000002");
        type(login, R.id.login_et_pwd, "wrong-password");
        click(login, R.id.login_tv);
        // A wrong password gives a server error toast, and the session must stay logged out.
        Loop.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserPrefs.isLoggedIn());

        type(login, R.id.login_et_pwd, "pass123456");
        click(login, R.id.login_tv);
        // The screen finishing marks a successful login; the main screen must be its next started
        // activity.
        Loop.until(login::isFinishing);
        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("13800000002", UserPrefs.getUserPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsLoginUsesTheCodeTheServerSent() {
        // With isfirst set to "1", the screen is expected to finish with RESULT_OK instead of
        // being followed by another screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("isfirst", "1")).setup().get();
        // Switches to the SMS-code form; the code field is then filled from the server log after
        // the send button is tapped.
        click(login, R.id.change_login_type);
        type(login, R.id.login_et_phone, "13800000001");
        click(login, R.id.register_tv_manke_check);
        type(login, R.id.login_et_check_code, smsCode("13800000001"));
        click(login, R.id.login_tv);
        Loop.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Expects this phone's account on the server to be a VIP one, as stored in the session
        // after login.
        assertTrue(UserPrefs.isVipUser());
    }

    @Test
    public void webCaptchaClosedOnceShowsAgainAndSendsItsTicket() {
        // The server setting captcha_type 2 makes the send button open the web captcha dialog
        // first.
        server.settings().getJSONObject("user_info").put("captcha_type", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("isfirst", "1")).setup().get();
        click(login, R.id.change_login_type);
        type(login, R.id.login_et_phone, "13800000002");
        click(login, R.id.register_tv_manke_check);
        // Waits for the dialog to exist at all; the later wait uses the same dialog object
        // becoming visible again.
        Loop.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog captcha = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.webkit.WebView page = captcha.findViewById(R.id.captcha_webview);
        com.selsanex.toushi.dialog.CaptchaDialog.CaptchaJsBridge app =
                (com.selsanex.toushi.dialog.CaptchaDialog.CaptchaJsBridge) shadowOf(page).getJavascriptInterface("App");
        // An answer with empty ticket and code 2 must close the dialog, and the next tap must
        // reopen the same dialog.
        answerCaptcha(app, "", "", 2);
        assertFalse(captcha.isShowing());
        click(login, R.id.register_tv_manke_check);
        Loop.until(captcha::isShowing);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("tenimgcode.html"));
        // An answer with a ticket and code 0 leads to the captcha SMS request, which the server
        // log must show as answered with 200.
        answerCaptcha(app, "ticket-1", "rand-1", 0);
        type(login, R.id.login_et_check_code, smsCode("13800000002"));
        assertTrue(server.log().contains("[stand-in server] POST /api/captcha_sms -> 200"));
        click(login, R.id.login_tv);
        Loop.until(login::isFinishing);
    }

    @Test
    public void loginCodeIsRefusedToAPhoneWithNoAccountWithOrWithoutTheWebCaptcha() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isfirst", "1")).setup().get();
        click(login, R.id.change_login_type);
        type(login, R.id.login_et_phone, "13900009999");
        click(login, R.id.register_tv_manke_check);
        // Without the captcha, the refusal toast comes straight back for a phone that has no
        // account.
        Loop.until(() -> "该手机号未注册，请先注册".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts makes the second wait see a new refusal, not the earlier one still held
        // as the latest toast.
        ShadowToast.reset();
        server.settings().getJSONObject("user_info").put("captcha_type", 2);
        click(login, R.id.register_tv_manke_check);
        Loop.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.webkit.WebView page = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.captcha_webview);
        answerCaptcha((com.selsanex.toushi.dialog.CaptchaDialog.CaptchaJsBridge) shadowOf(page).getJavascriptInterface("App"),
                "ticket-1", "rand-1", 0);
        Loop.until(() -> "该手机号未注册，请先注册".equals(ShadowToast.getTextOfLatestToast()));
        // Neither path may make the server log an SMS code for the unregistered phone.
        assertFalse(server.log().stream().anyMatch(l -> l.contains("SMS code for 13900009999")));
    }

    /** Fills the register screen of the given type with the SMS code the server sent, and submits. */
    private RegisterActivity submitRegisterScreen(String type, String phone, String password) {
        // The tests pass type "1" for registration and "2" for password reset; the same code and
        // password fields serve both.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        type(screen, R.id.register_et_phone, phone);
        click(screen, R.id.register_tv_manke_check);
        type(screen, R.id.register_et_phonecheck, smsCode(phone));
        type(screen, R.id.register_et_new_pwd, password);
        // The same password goes in both fields so the confirmation matches.
        type(screen, R.id.register_et_enter_pwd, password);
        click(screen, R.id.register_tv_commit);
        // The screen finishing is what marks a successful submit; callers inspect its started
        // intents afterwards.
        Loop.until(screen::isFinishing);
        return screen;
    }

    @Test
    public void secondCodeWithinThreeMinutesIsNotSent() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        type(screen, R.id.register_et_phone, "13911113333");
        click(screen, R.id.register_tv_manke_check);
        android.widget.TextView send = screen.findViewById(R.id.register_tv_manke_check);
        // Once the first code is sent, the button shows a countdown ending in the re-request
        // suffix.
        Loop.until(() -> send.getText().toString().endsWith("秒后重新获取"));
        // 61 seconds of looper time runs the countdown out, so the button shows its re-request
        // text again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("重新获取验证码", send.getText().toString());
        // The second tap still falls inside the code's validity window, so a refusal toast is
        // expected and the server log must hold exactly one code line for the phone.
        click(screen, R.id.register_tv_manke_check);
        Loop.until(() -> "验证码三分钟内有效，不重复发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.log().stream().filter(l -> l.startsWith("[stand-in server] SMS code for 13911113333")).count());
    }

    @Test
    public void registerThenLoginWithTheNewAccount() {
        submitRegisterScreen("1", "13911112222", "secret123");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_username, "13911112222");
        type(login, R.id.login_et_pwd, "secret123");
        click(login, R.id.login_tv);
        // Logging in with the password set at registration must store a session.
        Loop.until(UserPrefs::isLoggedIn);
    }

    @Test
    public void forgottenPasswordIsResetAndLoginOpens() {
        RegisterActivity reset = submitRegisterScreen("2", "13800000002", "newpass123");
        // After the reset, the screen is expected to open the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    /** WeChat's answer to the app's login request, sent the way WeChat sends it (its SDK's message channel). */
    private static Intent weChatAnswer(String code) {
        // Builds WeChat's auth response and packs it into a bundle with the message token, the
        // form its SDK uses on the channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.selsanex.toushi";
        // The target class must be the app's WXEntryActivity, or the SDK would address another
        // component.
        args.targetClassName = "com.selsanex.toushi.wxapi.WXEntryActivity";
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The wrapped context reports WeChat's package name, so the message looks as if it came
        // from WeChat; the SDK starts the target activity from it.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Robolectric records activities started from the application, so the intent
        // WXEntryActivity will be built from is read there.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weChatLoginBindsAPhoneFirstThenLogsStraightIn() {
        // An ad of type "2" with object 7, carried through login with enter_type project, must end
        // with the main screen opening the project page.
        com.selsanex.toushi.bean.AdInfoBean ad = new com.selsanex.toushi.bean.AdInfoBean();
        ad.setType("2");
        ad.setObject_id("7");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("adInfoBean", ad).putExtra("enter_type", "project")).setup().get();
        WXEntryActivity first = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wx-code-1")).setup().get();
        // Once WXEntryActivity handles the first code, the login screen must start the bind screen
        // for a result, with type "3", and nobody may be logged in yet.
        Loop.until(first::isFinishing);
        Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("3", bind.getStringExtra("type"));
        assertFalse(UserPrefs.isLoggedIn());
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        assertEquals("确认信息", ((android.widget.TextView) screen.findViewById(R.id.login_title)).getText().toString());
        type(screen, R.id.register_et_phone, "13700001234");
        click(screen, R.id.register_tv_manke_check);
        type(screen, R.id.register_et_phonecheck, smsCode("13700001234"));
        // Binding needs only a phone and its SMS code; on success the session is stored with that
        // phone.
        click(screen, R.id.register_tv_commit);
        Loop.until(screen::isFinishing);
        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("13700001234", UserPrefs.getUserPhone());
        // Hands the bind screen's result back to login by hand, since Robolectric does not deliver
        // it between separately built activities.
        shadowOf(login).receiveResult(bind, shadowOf(screen).getResultCode(), null);
        assertTrue(login.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("com.selsanex.toushi.ui.second.activity.ProjectInfoActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After logout the same WeChat code is sent again; this time WXEntryActivity itself must
        // open the main screen and store the session, with no bind step.
        AppConfig.logout(screen);
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wx-code-1")).setup().get();
        Loop.until(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserPrefs.isLoggedIn());
    }

    @Test
    public void launcherAsksForConsentThenHandsTheSplashAdOnAndAsksForPush() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Refusing consent must finish the launcher.
        consent.findViewById(R.id.no_xieyi_dialog).performClick();
        assertTrue(first.isFinishing());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes_xieyi_dialog).performClick();
        // Accepting stores the value "xieyi2" under dialog_xieyi, which the splash-ad tests below
        // set directly to skip the dialog.
        assertEquals("xieyi2", SpUtils.getString(again, "dialog_xieyi", ""));
        Loop.until(again::isFinishing);
        // Without the permission, the launcher's queue must hold the permission screen, asking for
        // READ_PHONE_STATE, and then the ad screen with the splash image URL and an ad of type
        // "4".
        Intent ask = shadowOf(again).getNextStartedActivity();
        assertEquals("com.selsanex.toushi.ui.PermissionActivity", ask.getComponent().getClassName());
        assertEquals(android.Manifest.permission.READ_PHONE_STATE, ask.getStringArrayExtra("permissions")[0]);
        Intent ad = shadowOf(again).getNextStartedActivity();
        assertEquals("com.selsanex.toushi.ui.AdActivity", ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url").endsWith("/files/splash.png"));
        assertEquals("4", ((com.selsanex.toushi.bean.AdInfoBean) ad.getSerializableExtra("adInfoBean")).getType());

        // Once the permission is granted, a new launcher must start only the ad screen, with no
        // permission screen before it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.getStringArrayExtra("permissions"));
        SplashActivity granted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.until(granted::isFinishing);
        assertEquals("[.ui.AdActivity]", startedBy(granted).toString());
    }

    /** The names of the screens the activity started, in order. */
    private static java.util.List<String> startedBy(Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // getNextStartedActivity removes each intent as it is read, so the loop empties the queue
        // and a second call returns an empty list.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // The short class name is relative to the package, as in ".ui.AdActivity".
            names.add(next.getComponent().getShortClassName());
        }
        return names;
    }

    /** A tap on the splash ad, then the screens it leads to; returns the main screen the ad ends on. */
    private MainActivity tapSplashAd(Class<? extends Activity> between) {
        // The ad's URL extra is empty; the tap on the image must start exactly one screen, checked
        // against between, with nothing more queued behind it.
        com.selsanex.toushi.bean.AdInfoBean ad = new com.selsanex.toushi.bean.AdInfoBean();
        ad.setType("2");
        ad.setObject_id("7");
        Activity splash = Robolectric.buildActivity(com.selsanex.toushi.ui.AdActivity.class,
                new Intent().putExtra("url", "").putExtra("adInfoBean", ad)).setup().get();
        click(splash, R.id.ad_imageview);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(between.getName(), next.getComponent().getClassName());
        assertEquals("[]", startedBy(splash).toString());
        // When the tap goes to login, the test logs in and continues with the intent login starts;
        // otherwise the tap's own intent already leads to the main screen.
        if (between == LoginActivity.class) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            type(login, R.id.login_et_username, "13800000002");
            type(login, R.id.login_et_pwd, "pass123456");
            click(login, R.id.login_tv);
            Loop.until(login::isFinishing);
            next = shadowOf(login).getNextStartedActivity();
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashAdOpensItsTargetOnceLoggedInOrNot() {
        // Marks consent as given so no consent dialog is involved.
        SpUtils.put(RuntimeEnvironment.getApplication(), "dialog_xieyi", "xieyi2");
        // The first tap comes while logged out and goes through login; login stores a session, so
        // the second tap goes straight to the main screen. Both routes must end with the project
        // page opened.
        MainActivity afterLogin = tapSplashAd(LoginActivity.class);
        assertEquals("[.ui.second.activity.ProjectInfoActivity]", startedBy(afterLogin).toString());
        MainActivity loggedIn = tapSplashAd(MainActivity.class);
        assertEquals("[.ui.second.activity.ProjectInfoActivity]", startedBy(loggedIn).toString());
    }

    @Test
    public void mainScreenOpensAnAdsTargetAndSwitchesTabs() {
        // Sets the login flag directly so the main screen does not redirect to login.
        SpUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.selsanex.toushi.bean.AdInfoBean ad = new com.selsanex.toushi.bean.AdInfoBean();
        ad.setType("2");
        ad.setObject_id("7");
        main.handleAdClick(ad);
        // Type "2" must open the project page with object_id passed as the id extra.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.selsanex.toushi.ui.second.activity.ProjectInfoActivity", next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
        // Type "7" starts nothing checked here; it must select the mine tab.
        ad.setType("7");
        main.handleAdClick(ad);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.main_tab_mine)).isChecked());
    }

    @Test
    public void mainScreenOpensZonesSharesAndMiniProgramsFromAds() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears what the main screen queued during setup, so the next read is the ad's own
        // intent.
        shadowOf(main).clearNextStartedActivities();
        com.selsanex.toushi.bean.AdInfoBean ad = new com.selsanex.toushi.bean.AdInfoBean();
        ad.setType("5");
        ad.setObject_id("3");
        ad.setProfession_name("河南");
        ad.setProfession_show_status("2");
        // Type "5" with show status "2" must open the special column screen with the ad's
        // profession name as province_name.
        main.handleAdClick(ad);
        Intent zone = shadowOf(main).getNextStartedActivity();
        assertEquals("com.selsanex.toushi.ui.special.activity.SpecialColumnActivity", zone.getComponent().getClassName());
        assertEquals("河南", zone.getStringExtra("province_name"));
        // Type "23" with show status "0" must show the limit dialog with the text asserted below.
        ad.setType("23");
        ad.setProfession_show_status("0");
        main.handleAdClick(ad);
        assertEquals("您还不是VIP用户", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.push_read_limit_count_tv)).getText().toString());

        ad.setType("18");
        ad.setUrl("https://www.app.example/files/share.gif");
        // Type "18" with a file URL must show a ProgressDialog among the dialogs shown so far.
        main.handleAdClick(ad);
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog));

        ad.setType("34");
        main.handleAdClick(ad);
        // No WeChat is installed here: its SDK turns the mini program request down.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }

    @Test
    public void nightSwitchOnTheArticleScreenIsStored() {
        // The font-size button opens a dialog whose switch, once checked, must store night mode in
        // UserPrefs.
        Activity article = Robolectric.buildActivity(com.selsanex.toushi.ui.first.activity.ArticalInfoActivity.class,
                new Intent().putExtra("id", "102")).setup().get();
        click(article, R.id.iv_font_size_change);
        ((android.widget.Switch) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pay_switch)).setChecked(true);
        assertTrue(UserPrefs.isNightMode());
    }

    @Test
    public void permissionScreenAsksThenCloses() {
        String[] camera = {android.Manifest.permission.CAMERA};
        com.selsanex.toushi.ui.PermissionActivity screen = Robolectric.buildActivity(com.selsanex.toushi.ui.PermissionActivity.class,
                new Intent().putExtra("permissions", camera)).setup().get();
        // The screen must request exactly the permissions passed in its extra.
        assertEquals(camera[0], shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Calls the result callback by hand with request code 1 and a grant; the screen must then
        // finish.
        screen.onRequestPermissionsResult(1, camera, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainScreenAsksALoggedOutUserToLogIn() {
        // Nothing sets the login flag here, so the main screen must start login with isfirst "1",
        // and the flag reads false with false as its default.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("isfirst"));
        assertFalse((boolean) SpUtils.get(RuntimeEnvironment.getApplication(), "is_login", false));
    }
}
