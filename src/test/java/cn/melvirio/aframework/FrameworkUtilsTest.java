/*
 * Covers small framework utilities under Robolectric: AES output checked by decrypting it with the
 * JDK's Cipher, two EditText watchers, permission checks against shadow grants, and the activity
 * stack. AesUtils.setKey is a static call, so the AES test restores the key in finally for the
 * tests that follow.
 */
package cn.melvirio.aframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.melvirio.aframework.activity2.ActivityStack;
import cn.melvirio.aframework.listener.ClearButtonWatcher;
import cn.melvirio.aframework.listener.DecimalInputWatcher;
import cn.melvirio.aframework.permission.PermissionUtils;
import cn.melvirio.aframework.response.AesUtils;

@RunWith(RobolectricTestRunner.class)
public class FrameworkUtilsTest {

    @Test
    public void aesEncryptsForTheKeyHolderAndPassesTextWithoutKey() throws Exception {
        // The first assertion expects encrypt to hand the text back unchanged under this key.
        AesUtils.setKey("");
        assertEquals("明文", AesUtils.encrypt("明文"));

        AesUtils.setKey("secret-key");
        try {
            String sealed = AesUtils.encrypt("投资 data");
            assertNotEquals("投资 data", sealed);
            // Builds the key the way encrypt is expected to: the ten UTF-8 bytes of the key,
            // padded with zero bytes to 32, which gives an AES-256 key.
            byte[] key = Arrays.copyOf("secret-key".getBytes(StandardCharsets.UTF_8), 32);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // CBC mode with PKCS5 padding and the IV built here. The Base64.DEFAULT decoding must
            // match how encrypt encodes, so a change to either side breaks this round trip.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            assertEquals("投资 data", new String(cipher.doFinal(Base64.decode(sealed, Base64.DEFAULT)), StandardCharsets.UTF_8));
        } finally {
            // Restores the key for later tests.
            AesUtils.setKey("");
        }
    }

    @Test
    public void inputWatchersKeepTwoDecimalsAndShowTheClearButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText amount = new EditText(activity);
        // The watcher rewrites the text on each change: past two decimals it cuts 1.234 to 1.23, a
        // lone dot becomes 0., and 05 collapses to 0.
        amount.addTextChangedListener(new DecimalInputWatcher(amount));
        amount.setText("1.234");
        assertEquals("1.23", amount.getText().toString());
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        amount.setText("05");
        assertEquals("0", amount.getText().toString());

        EditText name = new EditText(activity);
        ImageView clear = new ImageView(activity);
        // The clear button shows while there is text; clicking it empties the field, and the now
        // empty field hides the button again.
        name.addTextChangedListener(new ClearButtonWatcher(name, clear));
        name.setText("abc");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void permissionUtilsFollowsTheGrants() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts with no permission granted, so the check is false until the shadow
        // grants CAMERA.
        assertFalse(PermissionUtils.hasPermission(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.hasPermission(app, Manifest.permission.CAMERA));
    }

    @Test
    public void activityStackTracksTopAndFinishesByClass() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Second.class).setup().get();
        ActivityStack stack = ActivityStack.getInstance();
        stack.pushActivity(first);
        stack.pushActivity(second);
        assertSame(second, stack.getTopActivity());
        // Finishing by class marks the second activity as finishing and takes it off the stack, so
        // the first is on top again.
        stack.finishActivityByClass(Second.class);
        assertTrue(second.isFinishing());
        assertSame(first, stack.getTopActivity());
        stack.finishAllActivities();
        assertTrue(first.isFinishing());
    }

    /**
     * A class of its own, so finishActivityByClass can pick out the second activity without
     * touching the first.
     */
    public static class Second extends Activity {
    }
}
