/*
 * Checks and requests the overlay permission: the check is RomInfo's app-op test, and the two
 * request paths either hand RomInfo.startOrDetails an intent for an explicit settings-app activity
 * or leave the screen to RomInfo.openOverlaySettings; the caller picks the path.
 */
package cn.melvirio.aframework.permission.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Samsung phones.
 */
public class SamsungPermission {

    public static boolean checkPermission(Context context) {
        return RomInfo.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent().setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AppOpsSummaryActivity"));
        RomInfo.startOrDetails(context, intent);
    }

    public static void applyPermissionAboveM(Context context) {
        RomInfo.openOverlaySettings(context);
    }
}
