/*
 * Robolectric tests of the app's push handling, checked from the outside. Each test either feeds
 * an id or a message through a vendor SDK's test hook or a broadcast, or opens a screen with a
 * push extra. It then checks what the app stored, which activity or service it started, or which
 * requests reached the server held by the ServerRule field. setUp logs a fixed account in through
 * that server before every test, so any screen that needs a session finds one. login is static so
 * WebJobsTest can reuse it with other accounts. Work that runs on the network is awaited by
 * polling with Loop.until until the server log shows the expected line.
 */
package com.selsanex.toushi.pushweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTNotificationMessage;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.gpush.GPushReceiver;
import com.selsanex.toushi.gpush.GPushService;
import com.selsanex.toushi.gpush.PushHelper;
import com.selsanex.toushi.juph.JPushMessageReceiver;
import com.selsanex.toushi.juph.NotificationBadge;
import com.selsanex.toushi.juph.PushManager2;
import com.selsanex.toushi.juph.XiaomiPushUtils;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.receiver.AutoStartReceiver;
import com.selsanex.toushi.receiver.MeiZuPushReceiver;
import com.selsanex.toushi.receiver.VivoPushRecevier;
import com.selsanex.toushi.ui.ADWebViewActivity;
import com.selsanex.toushi.ui.LoginActivity;
import com.selsanex.toushi.ui.PermissionActivity;
import com.selsanex.toushi.ui.XiaoChengXuActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.melvirio.aframework.Loop;
import cn.melvirio.aframework.response.SpUtils;
import server.ServerRule;

/** Push channels, badges, auto-restart, the online timer and the mini-program push. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * The Robolectric application for the current test; it is used for preferences, system
     * services and the record of started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Supplies the port that login and the screens talk to, and the request log that the
     * online-status and feed checks read.
     */
    @org.junit.Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // Every test starts with this account's session saved;
        // pushOpenedPageWaitsForLoginAndGoesHomeOnBack removes it again with AppConfig.logout.
        login(server, "13800000002", "pass123456");
    }

    /** Logs in through the server's login endpoint and stores the session as the login screen does. */
    static void login(ServerRule server, String phone, String password) {
        // The request is sent the same way the login screen sends it, and its reply is parsed the
        // same way. This leaves the session in the same stored state.
        try {
            // setDoOutput(true) makes HttpURLConnection send a POST, carrying the form body
            // written on the next line.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/login").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("username=" + phone + "&password=" + password).getBytes(StandardCharsets.UTF_8));
            // Reading the input stream sends the request and waits for the reply. A 4xx or 5xx
            // status throws an IOException here instead of returning a body.
            String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The reply's data list is parsed into UserInfoBean objects, and the first one saves
            // itself into the app's storage. An empty list fails with IndexOutOfBoundsException
            // rather than an assertion.
            ResponseParser.parseDataList(reply, UserInfoBean.class).get(0).saveUserInfo(RuntimeEnvironment.getApplication());
        } catch (IOException e) {
            // Wrapping the IOException means callers need no throws clause, and a failed login
            // fails the test at once.
            throw new AssertionError(e);
        }
    }

    @Test
    public void getuiClientIdIsSentAndTheBadgeFollowsTheMessages() {
        // The preference is written before the receiver service exists, so it is already set when
        // the client id arrives.
        SpUtils.put(app, "dialog_xieyi", "xieyi2");
        GPushReceiver receiver = Robolectric.setupService(GPushReceiver.class);
        // The hook hands the id to the receiver the way the SDK would. The assertions then check
        // that the id reached both the request headers (under XX-GeTui-CID) and the PushHelper
        // singleton.
        GTIntentService.deliverClientIdForTest(receiver, "cid-42");
        assertEquals("cid-42", AppConfig.getAuthHeaders(app).get("XX-GeTui-CID"));
        assertEquals("cid-42", PushHelper.getInstance().getClientId());
        GTNotificationMessage msg = new GTNotificationMessage();
        msg.setTitle("新文章");
        // Two deliveries with the last argument false raise the badge counter to 2. One delivery
        // with true then resets it to 0, so the flag decides between counting and clearing.
        GTIntentService.deliverNotificationForTest(receiver, msg, false);
        GTIntentService.deliverNotificationForTest(receiver, msg, false);
        assertEquals(2, NotificationBadge.counter);
        GTIntentService.deliverNotificationForTest(receiver, msg, true);
        assertEquals(0, NotificationBadge.counter);
    }

    @Test
    public void grantedPushPermissionStartsGetuiWhosePushServiceStartsOppoPush() {
        // Only READ_PHONE_STATE is requested, and it is passed in the "permissions" extra that
        // PermissionActivity reads.
        String[] phone = {android.Manifest.permission.READ_PHONE_STATE};
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra("permissions", phone)).setup().get();
        // Setting up the screen may itself start services, so the record is cleared first. This
        // makes the next started service the one caused by the grant.
        shadowOf(app).clearStartedServices();
        // Request code 1 with a single granted result is what makes the screen start GPushService.
        screen.onRequestPermissionsResult(1, phone, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GPushService.class.getName(), start.getComponent().getClassName());
        // This is no OPPO phone: the service starts OPPO push and waits for no register id.
        HeytapPushManager.setRegisterIDForTest(null);
        // The service is driven with the very intent the permission screen sent, so any extras it
        // carries are kept.
        Robolectric.buildService(GPushService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, a next scheduled time of Duration.ZERO means nothing is left queued on the
        // main looper. In other words, the service did not schedule a wait or a retry for a
        // register id.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void vendorChannelsAnswerTheIdsTheirServicesGave() {
        // The id is set in the SDK's test hook, and XiaomiPushUtils must return the same value
        // when asked for the registration id.
        MiPushClient.setRegIdForTest("mi-7");
        assertEquals("mi-7", XiaomiPushUtils.getRegId(app));
        // The register callback goes to a fresh MeiZuPushReceiver. PushManager2 later reads the id
        // back, so the receiver has to store it where PushManager2 looks.
        MzPushMessageReceiver.deliverRegisterForTest(new MeiZuPushReceiver(), app, "mz-9");
        assertEquals("mz-9", PushManager2.getPushId(app));
    }

    @Test
    public void meizuClickClearsThatNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification with id 7 is posted first, so that the click can be seen removing it.
        nm.notify(7, new Notification());
        MzPushMessage msg = new MzPushMessage();
        msg.setNotifyId(7);
        // The last argument true delivers a click. The receiver cancels by the message's notify
        // id, so only notification 7 is cleared.
        MzPushMessageReceiver.deliverNotificationForTest(new MeiZuPushReceiver(), app, msg, true);
        assertNull(shadowOf(nm).getNotification(7));
    }

    @Test
    public void vivoClickOpensTheCardBagTabItNames() {
        UPSNotificationMessage msg = new UPSNotificationMessage();
        // The params map carries current_type as a string. The receiver passes it on unchanged as
        // an extra of the CardBagActivity it starts.
        msg.setParams(Collections.singletonMap("current_type", "1"));
        OpenClientPushMessageReceiver.deliverClickForTest(new VivoPushRecevier(), app, msg);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.selsanex.toushi.ui.fouth.activity.CardBagActivity", next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("current_type"));
    }

    @Test
    public void customMessageReachesTheListener() {
        JPushMessageReceiver receiver = new JPushMessageReceiver();
        List<String> got = new ArrayList<>();
        // The listener joins the message and its extras with "|", so a single string checks both
        // fields.
        receiver.setOnReceiveJPushMessageListener((message, extras) -> got.add(message + "|" + extras));
        // The listener is set before registering, so the first broadcast already reaches it.
        app.registerReceiver(receiver, new IntentFilter(NotificationBadge.MESSAGE_RECEIVED_ACTION));
        app.sendBroadcast(new Intent(NotificationBadge.MESSAGE_RECEIVED_ACTION)
                .putExtra(NotificationBadge.MESSAGE_KEY, "你好").putExtra(NotificationBadge.EXTRAS_KEY, "{\"id\":1}"));
        // sendBroadcast only queues delivery on the main looper, and the receiver runs during this
        // idle. Without the idle, got would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好|{\"id\":1}", got.get(0));
    }

    @Test
    public void pushOpenedPageWaitsForLoginAndGoesHomeOnBack() {
        // The session from setUp is removed, so the screen opened by the push finds no login.
        AppConfig.logout(app);
        String extra = "{\"is_push_getui\":1,\"url\":\"https://www.app.example/files/splash-ad.html\"}";
        ADWebViewActivity screen = Robolectric.buildActivity(ADWebViewActivity.class,
                new Intent(app, ADWebViewActivity.class).putExtra("JMessageExtra", extra)).setup().get();
        // With no session, the screen sends the user to LoginActivity first.
        // getNextStartedActivity takes the started activities in order, so this is the first one.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.back_iv).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Going back from a push-opened page starts MainActivity with first_enter set to 1, not
        // simply finishing.
        assertEquals(1, home.getIntExtra("first_enter", 0));
    }

    @Test
    public void crashRelaunchesTheAppAfterTheDelay() throws InterruptedException {
        // The exception is uncaught on this thread, so the app's default uncaught-exception
        // handler runs on it.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        // The record is cleared so that the next started service is the one the crash handler
        // starts.
        shadowOf(app).clearStartedServices();
        crashing.start();
        // The handler runs on the crashing thread before the thread ends, so after join its
        // process kill and service start have already happened.
        crashing.join();
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AutoStartReceiver.class.getName(), start.getComponent().getClassName());
        AutoStartReceiver service = Robolectric.buildService(AutoStartReceiver.class, start).create().startCommand(0, 1).get();
        // Advancing 2000 ms runs the delayed relaunch. Once SplashActivity has been started, the
        // service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("com.selsanex.toushi.ui.SplashActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void onlineStatusIsReportedAndTheHomeFeedReloadsAfterHalfAnHourAway() {
        // setup() creates, starts and resumes the screen. Coming to the foreground makes the app
        // report type 0, and stopping it below reports type 1.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Loop.until(() -> server.log().contains("[stand-in server] online report: user 2 type 0"));
        Loop.until(() -> feedRequests() > 0);
        main.pause().stop();
        Loop.until(() -> server.log().contains("[stand-in server] online report: user 2 type 1"));
        // The feed request count is taken after the stop, so only a reload on return can raise it.
        long loaded = feedRequests();
        // The phone's clock reads 31 minutes later (the app reads the time of day as text).
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The new zone's offset is the current one plus 31 × 60,000 = 1,860,000 ms. As a result,
        // the time of day the app formats as text reads 31 minutes later, past the half-hour
        // threshold.
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 31 * 60_000, "later"));
        try {
            // Only the start and resume callbacks run under the shifted zone. The finally block
            // restores the default so that later tests see the real time.
            main.start().resume();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        Loop.until(() -> feedRequests() > loaded);
    }

    private long feedRequests() {
        // This counts every feed request logged since the test began, not only new ones. Callers
        // therefore compare against a count they saved earlier.
        return server.log().stream().filter(l -> l.contains("/api/portal/articles/index")).count();
    }

    @Test
    public void miniProgramPushOpensHomeAndLeaves() {
        // The mini_program object names an appid, a username and a homepage. The screen opens
        // MainActivity with first_enter 1 and finishes itself.
        String extra = "{\"is_push_getui\":1,\"mini_program\":{\"appid\":\"wx123\",\"username\":\"gh_abc\",\"homepage\":\"pages/index\"}}";
        XiaoChengXuActivity screen = Robolectric.buildActivity(XiaoChengXuActivity.class,
                new Intent(app, XiaoChengXuActivity.class).putExtra("JMessageExtra", extra)).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("first_enter", 0));
        assertTrue(screen.isFinishing());
    }
}
