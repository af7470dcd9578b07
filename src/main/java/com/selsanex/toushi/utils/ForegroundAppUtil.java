/*
 * Offers two checks of whether this app is in the foreground, both reading ActivityManager.
 * isAppInBackground matches the package against foreground processes or, before Lollipop, against
 * the top task's activity. isAppProcessBackground matches only a process whose name equals the
 * package name.
 */
package com.selsanex.toushi.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * 判斷App是否在前台
 */
public class ForegroundAppUtil {
    /**
     * 判斷App真實處於前台或背景
     *
     * @param context 程式context
     * @return true代表在背景，false代表在前台
     */
    public static boolean isAppInBackground(Context context) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Defaults to background; only a positive match below clears it.
        boolean isInBackground = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            // Any foreground process whose pkgList includes this package counts, so a secondary
            // process of the app also makes the result false.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {

                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // On older systems only the single top task is asked for, and the app is in the
            // foreground when that task's top activity belongs to this package.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName()
                    .equals(context.getPackageName())) {
                isInBackground = false;
            }
        }
        return isInBackground;
    }
    
    
    
    public static boolean isAppProcessBackground(Activity activity) {
    	ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = activity.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesslist = am.getRunningAppProcesses();
		// With no process list at all, the app is reported as in the background.
		if (runningAppProcesslist == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesslist) {
			// An exact name match, so processes with names other than the bare package name are
			// not considered.
			if (runningAppProcessInfo.processName.equals(packageName)) {
				if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return false;
				}
			}
		}
		return true;
	}
}
