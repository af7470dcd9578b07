/*
 * Runtime-permission helpers. requestPermissionsIfNeeded narrows the given permissions to those
 * not yet granted and passes them to requestPermissions. That method either notifies a single
 * static rationale listener or asks the system, through the fragment when one is given and
 * otherwise through the activity. Below API 23 nothing is requested, since permissions there are
 * granted at install time.
 */
package com.study.fileselectlibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public interface OnPermissionRationaleListener {
        void onShowRationale();
    }

    /**
     * Static, so one listener serves every caller and stays set until it is replaced.
     */
    private static OnPermissionRationaleListener rationaleListener;

    public static void setOnOnWantToOpenPermissionListener(
            OnPermissionRationaleListener listener) {
        rationaleListener = listener;
    }

    /**
     * Requests the permissions that are not granted yet and returns how many of them were missing.
     */
    public static int requestPermissionsIfNeeded(
            final Activity activity,
            final String[] permissions,
            final int requestCode,
            final Fragment fragment
    ) {
        if (permissions == null || activity == null) {
            return 0;
        }
        // Reported as 0 missing, so callers can proceed as if everything is granted.
        if (Build.VERSION.SDK_INT < 23) {
            return 0;
        }
        final List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            boolean isGranted = ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                missingPermissions.add(permission);
            }
        }
        // Three permissions with one already granted request the other two and return 2.
        if (missingPermissions.size() > 0) {
            requestPermissions(activity, missingPermissions, requestCode, fragment);
        }
        return missingPermissions.size();
    }

    /**
     * Any state other than MEDIA_MOUNTED, including read-only mounts, counts as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        //判断内存卡是否存在
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    public static void requestPermissions(
            final Activity activity,
            final List<String> permissionList,
            final int requestCode,
            final Fragment fragment) {
        final List<String> permissionRationaleList = new ArrayList<>();
        final int permissionsSize = permissionList.size();
        final String[] permissions = new String[permissionsSize];
        for (int i = 0; i < permissionsSize; i++) {
            final String permission = permissionList.get(i);
            final boolean shouldShowRationaleUi =
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            // Collects the permissions the system says need an explanation before asking again.
            if (shouldShowRationaleUi) {
                permissionRationaleList.add(permission);
            }
            permissions[i] = permission;
        }
        // If any one permission needs a rationale, only the listener is called and none of the
        // permissions are requested; with no listener set, nothing happens.
        if (permissionRationaleList.size() > 0) {
            if (rationaleListener != null) {
                rationaleListener.onShowRationale();
            }
        } else if (fragment == null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else {
            // Asking through the fragment sends the result to the fragment's
            // onRequestPermissionsResult instead of the activity's.
            fragment.requestPermissions(permissions, requestCode);
        }
    }
}
