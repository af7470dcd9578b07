/*
 * Identifies the device maker from Build fields and opens settings screens for the overlay
 * permission. The per-maker permission classes test the permission with checkOverlayOp and open
 * their screen with startOrDetails, which falls back to the app's detail settings; every screen is
 * started through start, which adds the new-task flag.
 */
package cn.melvirio.aframework.permission.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Tells the phone maker's system apart and opens its settings screens.
 */
public class RomInfo {

    /**
     * True when any name equals the manufacturer or the brand, ignoring case, so a match in either
     * field is enough.
     */
    private static boolean maker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return maker("Xiaomi", "Redmi");
    }

    public static boolean isHuawei() {
        return maker("HUAWEI", "HONOR");
    }

    public static boolean isMeizu() {
        return maker("Meizu");
    }

    public static boolean isOppo() {
        return maker("OPPO");
    }

    public static boolean isSamsung() {
        return maker("samsung");
    }

    /** Systems whose overlay permission is granted on the app's detail settings page. */
    public static boolean isAppSettingsRom() {
        return isMiui() || isMeizu() || isOppo() || isHuawei();
    }

    /** Systems whose overlay permission the user must find by hand. */
    public static boolean isManualSettingsRom() {
        return isSamsung();
    }

    public static void openAppDetailSettings(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    public static void openOverlaySettings(Context context) {
        // Unlike startOrDetails, a missing screen is not caught here: ActivityNotFoundException
        // reaches the caller.
        start(context, new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName())));
    }

    /** Whether the overlay operation (OP_SYSTEM_ALERT_WINDOW) is allowed for this app. */
    static boolean checkOverlayOp(Context context) {
        try {
            android.app.AppOpsManager manager = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp with an int op is reached by reflection because it is not public API; any
            // failure of the lookup or the call is treated as allowed.
            java.lang.reflect.Method method = android.app.AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            return (Integer) method.invoke(manager, 24, android.os.Binder.getCallingUid(), context.getPackageName()) == android.app.AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    /** Opens the maker's permission screen, or the app's detail settings when there is none. */
    static void startOrDetails(Context context, Intent intent) {
        try {
            start(context, intent);
        } catch (android.content.ActivityNotFoundException e) {
            openAppDetailSettings(context);
        }
    }

    static void start(Context context, Intent intent) {
        // The new-task flag lets a non-activity context, such as the application context, start
        // the screen; the caller's own intent is changed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
