/*
 * Checks the overlay permission with RomInfo's app-op check and requests it through the maker's
 * permission editor action for this package, falling back to the app's detail settings when no
 * activity handles it.
 */
package cn.melvirio.aframework.permission.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Xiaomi (MIUI) phones.
 */
public class MiuiPermission {

    public static boolean checkPermission(Context context) {
        return RomInfo.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName());
        RomInfo.startOrDetails(context, intent);
    }
}
