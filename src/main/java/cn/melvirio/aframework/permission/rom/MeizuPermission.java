/*
 * Checks the overlay permission with RomInfo's app-op check and requests it through the maker's
 * security action, naming this app in the extras, or the app's detail settings if nothing handles
 * it.
 */
package cn.melvirio.aframework.permission.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Meizu phones.
 */
public class MeizuPermission {

    public static boolean checkPermission(Context context) {
        return RomInfo.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", context.getPackageName());
        RomInfo.startOrDetails(context, intent);
    }
}
