/*
 * Static counterpart of ActivityDialogHelper that routes every request through the shared
 * DialogManager, so the queue is found or created per activity on each call rather than held by
 * the caller. Each method forwards to showOrQueue with a given priority or a fixed LevelThresholds
 * constant, a given delay or 0, and a given dismiss listener or null; the activity argument picks
 * the queue by reference. Because the manager prunes on each call, a queue is dropped once its
 * activity is finishing or collected, and a new activity instance gets a fresh queue.
 */
package com.selsanex.toushi.dialog2;

import android.app.Activity;
import android.content.DialogInterface;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.dialog.queue.DialogManager;
import com.selsanex.toushi.dialoglevel.data.LevelThresholds;

/**
 * 在Activity中直接使用的上层入口，按 Activity 分别排队显示 Dialog。
 */
public class DialogLauncher {

    /**
     * Resolved when the class initializes, so it is the same instance any other
     * DialogManager.getInstance caller receives.
     */
    private static DialogManager manager = DialogManager.getInstance();

    //最基础API

    //默认排列
    public static void show(int priority, BaseDialog dialog, Activity activity) {
        // The priority is compared with the activity's current top only when the posted enqueue
        // runs, even with a delay of 0.
        manager.showOrQueue(priority, 0, dialog, activity, null);

    }

    public static void showWithListener(int priority, BaseDialog dialog,
                                   Activity activity,
                                   DialogInterface.OnDismissListener onDismiss) {
        manager.showOrQueue(priority, 0, dialog, activity, onDismiss);

    }

    public static void showDelayed(int priority, long delayMs,
                                   BaseDialog dialog,
                                   Activity activity) {
        manager.showOrQueue(priority, delayMs, dialog, activity, null);

    }

    public static void showDelayedWithListener(int priority, long delayMs,
                                               BaseDialog dialog,
                                               Activity activity,
                                               DialogInterface.OnDismissListener onDismiss) {
        // An activity that is already finishing still gets a new queue here, but when enqueue runs
        // the dialog is not shown and that queue is cleared.
        manager.showOrQueue(priority, delayMs, dialog, activity, onDismiss);

    }

    // ---- 快捷方法 ----

    public static void showLevelC(BaseDialog dialog, Activity activity) {
        // Level C passes LevelThresholds.LARGE; level A uses SMALL and level B MEDIUM, each with
        // the same four delay and listener variants.
        manager.showOrQueue(LevelThresholds.LARGE, 0, dialog, activity, null);

    }

    public static void showLevelCWithListener(BaseDialog dialog, Activity activity, DialogInterface.OnDismissListener onDismiss) {
        manager.showOrQueue(LevelThresholds.LARGE, 0, dialog, activity, onDismiss);

    }

    public static void showLevelCDelayed(long delayMs, BaseDialog dialog, Activity activity) {
        manager.showOrQueue(LevelThresholds.LARGE, delayMs, dialog, activity, null);

    }

    public static void showLevelCDelayedWithListener(long delayMs, BaseDialog dialog, Activity activity, DialogInterface.OnDismissListener onDismiss) {
        manager.showOrQueue(LevelThresholds.LARGE, delayMs, dialog, activity, onDismiss);

    }

    public static void showLevelA(BaseDialog dialog, Activity activity) {
        manager.showOrQueue(LevelThresholds.SMALL, 0, dialog, activity, null);

    }

    public static void showLevelAWithListener(BaseDialog dialog, Activity activity, DialogInterface.OnDismissListener onDismiss) {
        manager.showOrQueue(LevelThresholds.SMALL, 0, dialog, activity, onDismiss);

    }

    public static void showLevelADelayed(long delayMs, BaseDialog dialog, Activity activity) {
        manager.showOrQueue(LevelThresholds.SMALL, delayMs, dialog, activity, null);

    }

    public static void showLevelADelayedWithListener(long delayMs, BaseDialog dialog, Activity activity, DialogInterface.OnDismissListener onDismiss) {
        manager.showOrQueue(LevelThresholds.SMALL, delayMs, dialog, activity, onDismiss);

    }

    public static void showLevelB(BaseDialog dialog, Activity activity) {
        manager.showOrQueue(LevelThresholds.MEDIUM, 0, dialog, activity, null);

    }

    public static void showLevelBWithListener(BaseDialog dialog, Activity activity, DialogInterface.OnDismissListener onDismiss) {
        manager.showOrQueue(LevelThresholds.MEDIUM, 0, dialog, activity, onDismiss);

    }

    public static void showLevelBDelayed(long delayMs, BaseDialog dialog, Activity activity) {
        manager.showOrQueue(LevelThresholds.MEDIUM, delayMs, dialog, activity, null);

    }

    public static void showLevelBDelayedWithListener(long delayMs, BaseDialog dialog, Activity activity, DialogInterface.OnDismissListener onDismiss) {
        manager.showOrQueue(LevelThresholds.MEDIUM, delayMs, dialog, activity, onDismiss);
    }
}
