/*
 * Scans the running app processes for an entry whose name equals the package name. It returns true
 * when that entry's importance is anything other than foreground. It returns false when the entry
 * is foreground or when no entry matches.
 */
package com.selsanex.toushi.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ForegroundChecker {

    public static boolean isInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // The first entry with exactly the package name decides. Processes of the same app with a
        // ":suffix" name do not match and are ignored.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String ss = context.getPackageName();
                    ss = "后台" + appProcess.processName;
                    // 后台运行
                    return true;
                } else {
                    String ss = context.getPackageName();
                    ss = "前台" + appProcess.processName;
                    // 前台运行
                    return false;
                }
            }
        }
        return false;
    }
}
