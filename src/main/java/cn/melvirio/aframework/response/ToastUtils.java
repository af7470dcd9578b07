/*
 * Static helpers used across screens: the toast overloads and aliases all end in one null- and
 * empty-checked showToast, the log aliases end in Log.d, and the two package-info getters share
 * one lookup that turns a failure into 0 or empty text. saveCache needs AppHolder to have been
 * initialised, as App.onCreate does first.
 */
package cn.melvirio.aframework.response;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.cache.LocalCache;

/**
 * Toasts, logs and small text, clipboard, phone and screen helpers.
 */
public class ToastUtils {

    /**
     * longDuration picks Toast.LENGTH_LONG. Empty text shows nothing.
     */
    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        // A null context or null or empty text returns without showing anything, so callers can
        // pass unchecked input.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId, boolean longDuration) {
        if (context != null) {
            // The null check comes before getString because the resource lookup needs the context.
            showToast(context, context.getString(resId), longDuration);
        }
    }

    public static void showToastRes(Context context, int resId, boolean longDuration) {
        showToast(context, resId, longDuration);
    }

    public static void show(Context context, String text, boolean longDuration) {
        showToast(context, text, longDuration);
    }

    public static void showMessage(Context context, String text, boolean longDuration) {
        showToast(context, text, longDuration);
    }

    public static void showWarningToast(Context context, String text, boolean longDuration) {
        showToast(context, text, longDuration);
    }

    public static void log(String tag, String msg) {
        // String.valueOf passes a null message as the text null, since Log.d needs a non-null
        // message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void logResponse(String tag, String msg) {
        log(tag, msg);
    }

    public static void printLog(String tag, String msg) {
        log(tag, msg);
    }

    public static void logError(String tag, VolleyError error) {
        // Passing the error as the throwable logs its stack trace along with its text.
        Log.e(tag, String.valueOf(error), error);
    }

    /** Keeps a response body under its key in the local cache. */
    public static void saveCache(String key, String value) {
        LocalCache.getInstance(AppHolder.appContext).putString(key, value);
    }

    /** The trimmed text of a view. */
    public static String getText(TextView view) {
        // Trimming makes a field holding only spaces count as empty in the isEmpty helpers.
        return view.getText().toString().trim();
    }

    public static String getInputText(EditText editText) {
        return getText(editText);
    }

    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(getText(editText));
    }

    public static boolean isEditEmpty(EditText editText) {
        return isEmpty(editText);
    }

    public static boolean isTextEmpty(EditText editText) {
        return isEmpty(editText);
    }

    public static void copyToClipboard(Activity activity, String text) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and becomes the primary clip, replacing what was there.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyText(Activity activity, String text) {
        copyToClipboard(activity, text);
    }

    /** Opens the dialler with the number filled in; phone is a number or a whole tel: link. */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialler, so no call permission is needed; e.g. 555 becomes
        // tel:555, while tel:555 stays as it is.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phone.startsWith("tel:") ? phone : "tel:" + phone)));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's own status bar dimension by name; getIdentifier returns 0 when
        // it is absent, which gives 0 here.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for no extra info; the caught exception maps to null, and the getters
            // then fall back to 0 or empty text.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
