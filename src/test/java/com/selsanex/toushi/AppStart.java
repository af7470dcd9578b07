/*
 * Chains screen launches by hand. After the consent click it idles the main looper until the
 * current screen starts another activity, builds that activity from the started Intent, prints its
 * visible texts and repeats for up to three screens. A PermissionActivity start is only reported,
 * never built, and does not count toward the three. The server address reaches the app through a
 * system property that is set before the first screen and cleared, along with the server's stop,
 * in finally.
 */
package com.selsanex.toushi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selsanex.toushi.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.net.NetworkManager;
import server.StandInServer;

/**
 * The README's start command: starts the stand-in server, launches the manifest's launcher under
 * Robolectric and prints what each screen shows as it comes up (consent, push permissions, splash ad,
 * login), then accepts the consent as a user would. Not part of the test run (its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Asks for port 0 and reads the port actually used back through port().
        StandInServer server = StandInServer.start(0);
        System.setProperty(NetworkManager.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash screen shows the consent dialog during setup, so it is already the latest
            // dialog.
            Dialog consent = ShadowDialog.getLatestDialog();
            print("consent dialog", consent.getWindow().getDecorView());
            consent.findViewById(R.id.yes_xieyi_dialog).performClick();
            for (int i = 0; i < 3; i++) {
                Intent next = null;
                // Up to 200 rounds, each idling 100 ms of looper time and sleeping 25 ms of real
                // time, so work on other threads can post back before the next check.
                for (int wait = 0; wait < 200 && next == null; wait++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    next = shadowOf(screen).getNextStartedActivity();
                    try {
                        Thread.sleep(25);
                    } catch (InterruptedException e) {
                        // An interrupt ends the walk, and finally still clears the property and
                        // stops the server.
                        return;
                    }
                }
                // If no new screen starts in time, the walk ends quietly.
                if (next == null) {
                    break;
                }
                if (next.getComponent().getClassName().endsWith(".PermissionActivity")) {
                    // Shown over the splash ad; the ad is the splash screen's other start.
                    System.out.println("== PermissionActivity: asks for " + String.join(", ", next.getStringArrayExtra("permissions")));
                    // The decrement keeps the permission screen from using up one of the three
                    // steps, and the next start is awaited from the same screen.
                    i--;
                    continue;
                }
                try {
                    // Builds the named class with the recorded Intent so its extras reach the new
                    // screen; screen then points to it, so the next wait reads its starts.
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                } catch (ClassNotFoundException e) {
                    // A class that can't be found on this classpath stops the walk.
                    System.out.println("== " + next.getComponent().getClassName() + ": not built");
                    break;
                }
                print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            }
        } finally {
            System.clearProperty(NetworkManager.SERVER_PROPERTY);
            server.stop();
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root, "  ");
    }

    /**
     * Walks the tree depth first and skips any view that isn't visible, along with everything
     * under it. EditTexts print their hint and text, other TextViews print only when they have
     * text, and children keep the same indent, so the output is flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println(indent + "[input: " + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
