/*
 * Answers whether the app may draw overlay windows or holds a set of runtime permissions, and
 * opens the screen where the user can grant overlay access. Overlay checks and requests branch
 * first on the API level and then on the vendor ROM that RomInfo detects, handing off to
 * per-vendor helper classes. From API 23 on, devices other than MIUI fall back to the platform
 * overlay check, reached by reflection. Every method is static and no state is kept between calls.
 */
package cn.melvirio.aframework.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import cn.melvirio.aframework.permission.rom.HuaweiPermission;
import cn.melvirio.aframework.permission.rom.MeizuPermission;
import cn.melvirio.aframework.permission.rom.MiuiPermission;
import cn.melvirio.aframework.permission.rom.OppoPermission;
import cn.melvirio.aframework.permission.rom.RomInfo;
import cn.melvirio.aframework.permission.rom.SamsungPermission;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限辅助工具
 */
public class PermissionUtils {

    public static final String TAG = "PermissionUtils";

    /**
     * Below API 23 a matched vendor helper decides. An unmatched vendor below 23, or any device
     * from 23 on, goes to checkOverlayPermission. For example, API 22 on an unrecognised ROM
     * reaches that method, which returns true.
     */
    public static boolean hasOverlayPermission(Context context) {

        if (Build.VERSION.SDK_INT < 23) {
            if (RomInfo.isSamsung()) {
                return SamsungPermission.checkPermission(context);
            } else if (RomInfo.isMiui()) {
                return MiuiPermission.checkPermission(context);
            } else if (RomInfo.isMeizu()) {
                return MeizuPermission.checkPermission(context);
            } else if (RomInfo.isOppo()) {
                return OppoPermission.checkPermission(context);
            } else if (RomInfo.isHuawei()) {
                return HuaweiPermission.checkPermission(context);
            }
        }
        return checkOverlayPermission(context);
    }


    /**
     * 判断悬浮窗权限
     * @param context
     * @return
     */
    private static boolean checkOverlayPermission(Context context) {
        // MIUI is always answered by its own helper, at any API level.
        if (RomInfo.isMiui()) {//特殊机型
            return MiuiPermission.checkPermission(context);
        }

        // Starts as true, so the method reports the permission as granted below API 23, or when
        // the reflective call throws.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Method method = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) method.invoke(null, context);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return result;
    }


    /**
     * Wraps the single permission in a one-item list so it goes through the same checks as
     * hasPermissions.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        List<String> permissions = new ArrayList<>();
        permissions.add(permission);
        return hasPermissions(context, permissions);
    }

    /**
     * Below API 23 every permission counts as granted. Otherwise each permission must pass the
     * app-op checks and the package-manager check, and the first failure returns false. A
     * permission that maps to no app op is skipped before any check, and so is one whose checks
     * throw, so both count as granted.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            try {
                String op = AppOpsManagerCompat.permissionToOp(permission);
                if (TextUtils.isEmpty(op)) {
                    continue;
                }
                // noteOp records the operation as well as reading its mode, using this app's own
                // uid.
                int result = AppOpsManagerCompat.noteOp(context, op, Process.myUid(), context.getPackageName());
                if (result == AppOpsManagerCompat.MODE_IGNORED) {
                    return false;
                }

                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // Outside a binder transaction, Binder.getCallingUid returns this process's uid.
                // Only MODE_IGNORED fails this check.
                if (appOpsManager.checkOp(AppOpsManager.permissionToOp(permission), Binder.getCallingUid(), context.getPackageName())
                        == AppOpsManagerCompat.MODE_IGNORED) {
                    return false;
                }

                // Even when the app ops allow the operation, the runtime permission itself must be
                // granted.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }

            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * 启动特殊权限设置界面
     * OP_SYSTEM_ALERT_WINDOW
     * @param context
     */
    public static void requestOverlayPermission(Context context) throws NoSuchFieldException, IllegalAccessException {
        // Below API 23 a matched vendor helper shows its own permission screen; any other ROM gets
        // the app's detail settings page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomInfo.isSamsung()) {
                SamsungPermission.applyPermission(context);
            } else if (RomInfo.isMiui()) {
                MiuiPermission.applyPermission(context);
            } else if (RomInfo.isMeizu()) {
                MeizuPermission.applyPermission(context);
            } else if (RomInfo.isOppo()) {
                OppoPermission.applyPermission(context);
            } else if (RomInfo.isHuawei()) {
                HuaweiPermission.applyPermission(context);
            } else {
                RomInfo.openAppDetailSettings(context);
            }
        } else {

            // From API 23 on, MIUI uses its helper. Huawei, Meizu and the two RomInfo groups get
            // the app detail page, Samsung has its own call, and every other device opens the
            // system overlay settings.
            if (RomInfo.isMiui()) {
                MiuiPermission.applyPermission(context);
            } else if (RomInfo.isHuawei() || RomInfo.isManualSettingsRom() || RomInfo.isMeizu() || RomInfo.isAppSettingsRom()) {
                RomInfo.openAppDetailSettings(context);
            }else if (RomInfo.isSamsung()) {
                SamsungPermission.applyPermissionAboveM(context);
            }else{
                RomInfo.openOverlaySettings(context);
            }
        }
    }

}
