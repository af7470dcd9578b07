/*
 * Gives each shop test a local HTTP server and the helpers to drive the app's screens under
 * Robolectric. login posts to the server and stores the returned user, so screens opened
 * afterwards send that session. open builds a fully set-up activity, and click runs the main
 * looper after each tap, so UI posted by handlers exists before the next assertion. Dialog lookups
 * search the newest showing dialog first, and text search walks the view tree depth first. started
 * and logged read what a screen launched and what the server recorded.
 */
package com.selsanex.toushi.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.utils.ResponseParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.ServerRule;

/** The stand-in server for each test, a login through it, and short hands for starting screens and tapping views. */
abstract class ShopTestBase {

    /**
     * JUnit wraps every test in a fresh ServerRule, so port() and log() belong to that test alone
     * and no server state carries across tests.
     */
    @org.junit.Rule

    public final ServerRule server = new ServerRule();

    /** Logs in through the server's login endpoint and stores the session as the login screen does. */
    void login(String phone, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/login").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // Only the password is URL-encoded; the phone goes into the form body as given, so it
            // must be plain digits.
            out.write(("username=" + phone + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a rejected login
        // fails the test here.
        String reply = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes the first parsed user; an empty data list throws before anything is saved to the
        // application's storage.
        ResponseParser.parseDataList(reply, UserInfoBean.class).get(0).saveUserInfo(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned screen is
        // already laid out and has started its own requests.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static void idle() {
        // Runs every task queued on the main looper that is due now; work posted for later stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        // Idling right after the tap lets posted click handlers, dialogs and toasts appear before
        // the caller checks them.
        idle();
    }

    static void click(Activity activity, int id) {
        // A missing id gives null here and performClick then throws.
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // Returns the most recent dialog even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** The view with the id in the newest showing dialog that has it: a loading dialog may come up over the one tapped in. */
    @SuppressWarnings("unchecked")
    static <T extends View> T inDialog(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks newest to oldest because the shown list keeps dismissed dialogs; the isShowing
        // check skips those.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).findViewById(id);
            if (view != null && shown.get(i).isShowing()) return (T) view;
        }
        // Null when no showing dialog has the id; clicking it then throws.
        return null;
    }

    /** Picks the areas one level after another in the region dialog. */
    static void pickRegion(String... areas) {
        for (String area : areas) {
            // The list is read again for each area because the next level only appears after the
            // previous row is clicked.
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            TextView row = null;
            for (int i = shown.size() - 1; row == null && i >= 0; i--) {
                if (shown.get(i).isShowing()) row = find(shown.get(i).getWindow().getDecorView(), area);
            }
            // row stays null if no showing dialog has the text, and the click then throws.
            click(row);
        }
    }

    /** The first view under root (depth first) that is a TextView showing the text, or null. */
    static TextView find(View root, String text) {
        // Matching uses contains, so a longer label holding the text also counts.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static boolean shows(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** The activity the screen started last. */
    static Intent started(Activity activity) {
        // Each call removes one started intent from the shadow's queue, so repeated calls return
        // different intents and null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether the server logged a line containing the text. */
    boolean logged(String text) {
        // Substring match over every line the server logged in this test.
        return server.log().stream().anyMatch(l -> l.contains(text));
    }
}
