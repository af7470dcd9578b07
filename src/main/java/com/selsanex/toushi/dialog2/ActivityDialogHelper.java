/*
 * Per-activity entry point that owns its own ActivityDialogQueue instead of going through
 * DialogManager, so dialogs sent through this helper are ordered only against each other and not
 * against those sent through DialogLauncher for the same activity. Every method forwards to
 * enqueueAfterDelay; the variants differ only in whether the priority is passed in or fixed to a
 * LevelThresholds constant, whether a delay is given (otherwise 0), and whether a dismiss listener
 * is given (otherwise null).
 */
package com.selsanex.toushi.dialog2;

import android.app.Activity;
import android.content.DialogInterface;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.dialog.queue.ActivityDialogQueue;
import com.selsanex.toushi.dialoglevel.data.LevelThresholds;

/**
 * 在 Activity 中持有队列实例，提供所有入口方法。
 */
public class ActivityDialogHelper {

    private ActivityDialogQueue queue;

    /**
     * The queue holds the activity weakly, so the helper does not keep it alive; if the activity
     * is collected or finishing when a dialog would show, the queue is cleared instead.
     */
    public ActivityDialogHelper(Activity activity) {
        queue = new ActivityDialogQueue(activity);
    }

    //最基础API

    //默认排列
    public void show(int priority, BaseDialog dialog) {
        // Even with delay 0 the dialog is ranked against whatever is on top when the posted
        // message runs.
        queue.enqueueAfterDelay(priority, 0, dialog, null);

    }

    public void showWithListener(int priority, BaseDialog dialog,
                                 DialogInterface.OnDismissListener onDismiss) {
        queue.enqueueAfterDelay(priority, 0, dialog, onDismiss);

    }

    public void showDelayed(int priority, long delayMs,
                            BaseDialog dialog) {
        queue.enqueueAfterDelay(priority, delayMs, dialog, null);

    }

    public void showDelayedWithListener(int priority, long delayMs,
                                        BaseDialog dialog,
                                        DialogInterface.OnDismissListener onDismiss) {
        queue.enqueueAfterDelay(priority, delayMs, dialog, onDismiss);

    }

    // ---- 快捷方法 ----

    public void showLevelC(BaseDialog dialog) {
        // Level C passes LevelThresholds.LARGE, and the A and B groups below pass SMALL and MEDIUM
        // the same way; where such a dialog lands depends only on how that value compares with the
        // top's priority.
        queue.enqueueAfterDelay(LevelThresholds.LARGE, 0, dialog, null);

    }

    public void showLevelCWithListener(BaseDialog dialog, DialogInterface.OnDismissListener onDismiss) {
        queue.enqueueAfterDelay(LevelThresholds.LARGE, 0, dialog, onDismiss);

    }

    public void showLevelCDelayed(long delayMs, BaseDialog dialog) {
        queue.enqueueAfterDelay(LevelThresholds.LARGE, delayMs, dialog, null);

    }

    public void showLevelCDelayedWithListener(long delayMs, BaseDialog dialog, DialogInterface.OnDismissListener onDismiss) {
        queue.enqueueAfterDelay(LevelThresholds.LARGE, delayMs, dialog, onDismiss);

    }

    public void showLevelA(BaseDialog dialog) {
        queue.enqueueAfterDelay(LevelThresholds.SMALL, 0, dialog, null);

    }

    public void showLevelAWithListener(BaseDialog dialog, DialogInterface.OnDismissListener onDismiss) {
        queue.enqueueAfterDelay(LevelThresholds.SMALL, 0, dialog, onDismiss);

    }

    public void showLevelADelayed(long delayMs, BaseDialog dialog) {
        queue.enqueueAfterDelay(LevelThresholds.SMALL, delayMs, dialog, null);

    }

    public void showLevelADelayedWithListener(long delayMs, BaseDialog dialog, DialogInterface.OnDismissListener onDismiss) {
        queue.enqueueAfterDelay(LevelThresholds.SMALL, delayMs, dialog, onDismiss);

    }

    public void showLevelB(BaseDialog dialog) {
        queue.enqueueAfterDelay(LevelThresholds.MEDIUM, 0, dialog, null);

    }

    public void showLevelBWithListener(BaseDialog dialog, DialogInterface.OnDismissListener onDismiss) {
        queue.enqueueAfterDelay(LevelThresholds.MEDIUM, 0, dialog, onDismiss);

    }

    public void showLevelBDelayed(long delayMs, BaseDialog dialog) {
        queue.enqueueAfterDelay(LevelThresholds.MEDIUM, delayMs, dialog, null);

    }

    public void showLevelBDelayedWithListener(long delayMs, BaseDialog dialog, DialogInterface.OnDismissListener onDismiss) {
        queue.enqueueAfterDelay(LevelThresholds.MEDIUM, delayMs, dialog, onDismiss);
    }
}
