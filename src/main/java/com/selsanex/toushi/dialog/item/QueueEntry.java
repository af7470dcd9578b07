package com.selsanex.toushi.dialog.item;

import android.app.Activity;

import cn.melvirio.aframework.dialog.BaseDialog;

import java.lang.ref.WeakReference;

/**
 * 队列条目——封装一个 Dialog 请求及其优先级。
 * <p>
 * 每个 QueueEntry 持有：
 * <ul>
 *   <li>{@link #priority} — Dialog 的优先级数值</li>
 *   <li>{@link #dialog} — 具体 Dialog 实例</li>
 *   <li>{@link #activityRef} — Activity 的弱引用</li>
 * </ul>
 */
public class QueueEntry{
    //优先级
    public int priority;
    //展示的Dialog
    public BaseDialog dialog;
    //属于的Activity，弱引用
    public WeakReference<Activity> activityRef;

    /**
     * activityRef is the owning queue's own reference and is not copied, so every entry from one
     * queue shares it.
     */
    public QueueEntry(int priority, BaseDialog dialog, WeakReference<Activity> activityRef){
        this.priority = priority;
        this.dialog = dialog;
        this.activityRef = activityRef;
    }
}
