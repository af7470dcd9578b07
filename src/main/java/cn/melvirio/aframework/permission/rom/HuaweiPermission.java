/*
 * Checks the overlay permission with RomInfo's app-op check and requests it by opening the maker's
 * screen by explicit component, or the app's detail settings when that activity is missing.
 */
package cn.melvirio.aframework.permission.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Huawei phones.
 */
public class HuaweiPermission {

    public static boolean checkPermission(Context context) {
        return RomInfo.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        RomInfo.startOrDetails(context, intent);
    }
}
