/*
 * Once permissions are granted, starts push with the application context rather than the activity
 * itself.
 */
package com.selsanex.toushi.juph;

import android.app.Activity;

import com.selsanex.toushi.gpush.PushHelper;

/**
 * What follows when PermissionActivity has been granted a permission: push starts.
 */
public class PermissionHelper {

    public static void onPermissionsGranted(Activity activity) {
        PushHelper.getInstance().init(activity.getApplicationContext(), false);
    }
}
