/*
 * Checks whether a package is installed, starts that package's launch activity, or opens a fixed
 * app store details page.
 */
package com.selsanex.toushi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Finds and opens another app, or its page in the Huawei app store.
 */
public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startAppLaunchIntent(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The launch intent is null when the package is missing or has no launcher activity; in
        // that case nothing is started.
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the app.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openHuaweiAppGallery(Activity activity) {
        try {
            // When no installed app handles the appmarket scheme, ActivityNotFoundException is
            // caught and only logged, so the user sees nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=com.selsanex.shili")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
