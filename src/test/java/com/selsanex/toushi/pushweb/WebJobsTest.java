/*
 * Drives the app's web screens under Robolectric against a local HTTP server held by the
 * ServerRule: the terms page opened from the launcher's consent dialog, an ad page reached from
 * the main screen, a local document preview, and the network-error panel. Each web screen is
 * inspected through the shadow of the platform WebView inside its TBSWebView, which records the
 * last loaded URL, the registered clients and the JavaScript interface. Tests call those clients
 * directly to act as the browser engine. They check page titles by fetching the same URL over
 * HTTP, and they advance main-looper time with idleFor so that delayed posts run before
 * assertions.
 */
package com.selsanex.toushi.pushweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.AdInfoBean;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.ADWebViewActivity;
import com.selsanex.toushi.ui.SplashActivity;
import com.selsanex.toushi.ui.TBSActivity;
import com.selsanex.toushi.ui.WebViewActivity;
import com.selsanex.toushi.widget.TBSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import android.os.Looper;
import server.ServerRule;

/** The web views: ad page, documents, file preview, with pages from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * The Robolectric application, used to build intents, reach system services and find the files
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule instance;
     * its port is read through server.port().
     */
    @org.junit.Rule
    public final ServerRule server = new ServerRule();

    /** The system web view inside the TBS one, where Robolectric records what was loaded. */
    private static android.webkit.WebView engine(Activity screen) {
        // shadowOf needs the platform WebView type, so the TBSWebView's inner view is cast to it;
        // the cast throws ClassCastException if that inner view is of another type.
        return (android.webkit.WebView) ((TBSWebView) screen.findViewById(R.id.tbs_webview)).getView();
    }

    /** The title of the page at url, fetched from the stand-in server as the browser engine would. */
    private static String pageTitle(String url) throws IOException {
        // A plain GET whose whole body is read and decoded as UTF-8.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // 7 is the length of the opening tag, so the cut starts right after it: for
        // "<title>Hi</title>" the start is 0 + 7 = 7 and the end is 9, giving "Hi". If either tag
        // is missing, substring throws.
        return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
    }

    /**
     * Sends an empty POST to a path on the local server with the stored user token, and returns
     * the response body as text.
     */
    private String post(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        // The token comes from UserPrefs, so callers log in first to get a token the server
        // accepts.
        c.setRequestProperty("XX-Token", UserPrefs.getUserToken());
        // setDoOutput together with opening and closing the output stream turns the request into a
        // POST with an empty body.
        c.setDoOutput(true);
        c.getOutputStream().close();
        // Reading the input stream sends the request; for an error status HttpURLConnection throws
        // IOException here, and the test fails.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the launcher, taps the first clickable span found in characters 4 to 9 of the consent
     * dialog's link text, then builds the web screen from the intent the launcher started.
     * Indexing [0] throws if no span covers that range.
     */
    private WebViewActivity openTermsFromConsentDialog() {
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView link = ShadowDialog.getLatestDialog().findViewById(R.id.xieyi);
        ((Spanned) link.getText()).getSpans(4, 9, ClickableSpan.class)[0].onClick(link);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // Half a second of main-looper time lets posted and delayed work in the new screen run
        // before callers assert on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    @Test
    public void termsPageOpensFromTheConsentDialog() throws IOException {
        WebViewActivity screen = openTermsFromConsentDialog();
        assertEquals("星桥用户协议", text(screen, R.id.head_title));
        // The screen is expected to load the agreement path on the local server's port, and that
        // page's own title must match the header text.
        String loaded = shadowOf(engine(screen)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/portal/details/userAgreement.html", loaded);
        assertEquals("星桥用户协议", pageTitle(loaded));
    }

    @Test
    public void webAdShowsItsPageTitleGetsTheTokenDialsItsPhoneLinkAndReportsPurchase() throws Exception {
        // Logs in through the shared helper, so the token sent by post is valid for the ad
        // request.
        PushJobsTest.login(server, "13800000001", "vip123456");
        // The ad object sits under data.ad in the response JSON and is mapped straight onto the
        // bean.
        AdInfoBean ad = JSON.parseObject(post("/api/portal/advertisement/index")).getJSONObject("data").getObject("ad", AdInfoBean.class);
        // A logged-in user's tap on the splash ad hands it to the main screen, which opens its target.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("adInfoBean", ad)).setup().get();
        // The ad screen is built from the intent the main screen queued, not from a hand-made one.
        ADWebViewActivity screen = Robolectric.buildActivity(ADWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf(engine(screen));
        String page = web.getLastLoadedUrl();
        // Plays the engine's part: the chrome client gets the real page title, and the screen is
        // expected to copy it into its header.
        web.getWebChromeClient().onReceivedTitle(engine(screen), pageTitle(page));
        assertEquals("会员限时特惠", text(screen, R.id.head_title));
        // A page of another site reached from the ad gets no token; the ad's own page does.
        web.getWebViewClient().onPageFinished(engine(screen), "https://tracker.example/landing.html");
        // An unchanged last loaded URL shows that no javascript: URL was loaded for the foreign
        // page.
        assertEquals(page, web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(engine(screen), page);
        assertEquals("javascript:gApp.giveToken('" + UserPrefs.getUserToken() + "')", web.getLastLoadedUrl());
        // The page's phone link opens the dialler on its number.
        web.getWebViewClient().shouldOverrideUrlLoading(engine(screen), "tel:4000000000");
        assertEquals("tel:4000000000", shadowOf(screen).getNextStartedActivity().getDataString());
        // The bridge is registered under the name App; its jumpToType method is invoked by
        // reflection with "1", and the screen's result code is then expected to be 102.
        Object bridge = web.getJavascriptInterface("App");
        Method jump = bridge.getClass().getMethod("jumpToType", String.class);
        jump.setAccessible(true); // the page's script reaches the bridge as the engine does
        jump.invoke(bridge, "1");
        assertEquals(102, shadowOf(screen).getResultCode());
    }

    @Test
    public void documentPreviewShowsTheFileAndThatNoReaderIsInstalled() throws IOException {
        // 2048 zero bytes: the content does not matter, only the name and size shown.
        File doc = new File(app.getFilesDir(), "年报.pdf");
        Files.write(doc.toPath(), new byte[2048]);
        TBSActivity screen = Robolectric.buildActivity(TBSActivity.class, new Intent(app, TBSActivity.class)
                .putExtra("filePath", doc.getPath()).putExtra("fileExt", "pdf").putExtra("title", "2023年报")).setup().get();
        // A full second of looper time so the screen's posted work finishes before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2023年报", text(screen, R.id.head_title));
        String shown = ((TextView) ((FrameLayout) screen.findViewById(R.id.content)).getChildAt(0)).getText().toString();
        // 2.05 kB is 2048 / 1000 rounded to two places, so the size is in decimal kilobytes. The
        // third line is the message shown when no reader can open the file.
        assertEquals("年报.pdf\n2.05 kB\n未安装文件阅读器，无法预览此文件", shown);
    }

    @Test
    public void adPageOpenedOfflineShowsOnceRefreshedOnline() {
        // The current network info is kept so it can be restored after the offline step; setting
        // it to null makes the device look offline.
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        // The page is given on a public host, but the assertion further down expects the same path
        // on the local server's port.
        String page = "https://www.app-portal.example/portal/details/userAgreement.html";
        ActivityController<ADWebViewActivity> ad = Robolectric.buildActivity(ADWebViewActivity.class,
                new Intent(app, ADWebViewActivity.class).putExtra("type", "ad").putExtra("url", page)).setup();
        ADWebViewActivity screen = ad.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.network_wrong_rl).getVisibility());
        shadowOf(net).setActiveNetworkInfo(online);
        // The refresh tap comes after the network is restored; the panel is then expected to be
        // gone and the page loaded.
        screen.findViewById(R.id.refresh_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("http://127.0.0.1:" + server.port() + "/portal/details/userAgreement.html", shadowOf(engine(screen)).getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(R.id.network_wrong_rl).getVisibility());
        // Runs the screen through pause, stop and destroy so its teardown code also executes
        // within the test.
        ad.pause().stop().destroy();
    }

    @Test
    public void withoutNetworkTheRefreshPanelShows() {
        // Offline before the launcher runs, so the web screen opened from the consent dialog
        // starts without a network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebViewActivity screen = openTermsFromConsentDialog();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.network_wrong_rl).getVisibility());
        assertEquals("网络异常，点击刷新", text(screen, R.id.refresh_text));
    }
}
