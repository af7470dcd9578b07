/*
 * Keeps dialogs for one activity in priority order. Callers go through enqueueAfterDelay, which
 * posts enqueue to the main looper; enqueue either shows the dialog at once or parks it in the
 * waiting list, and installs a DialogDismissRelay so that closing the dialog calls onDismissed.
 * The shared state is two lists: showx is a stack of shown entries whose last element is the top,
 * and list holds waiting entries. onDismissed removes the closed entry, then takes waiting entries
 * from the tail while they are not lower than the new top.
 */
package com.selsanex.toushi.dialog.queue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.dialog.item.QueueEntry;
import com.selsanex.toushi.dialoglevel.data.DLArrayList;

import java.lang.ref.WeakReference;

/**
 * 单个 Activity 的 Dialog 优先级队列。
 * <p>
 * 以 {@link WeakReference} 持有 Activity。新 Dialog 的优先级数值不小于当前栈顶时直接显示，
 * 否则进入排队区；栈顶 Dialog 关闭后，从排队区末尾依次取出不低于新栈顶的条目显示。
 */
public class ActivityDialogQueue implements DialogDismissRelay.DismissCallback {
    private WeakReference<Activity> activityRef;
    /** 排队区：已入队但未显示的 Dialog */
    DLArrayList list=new DLArrayList();
    /** 显示区：已显示的 Dialog，新显示的添加到末尾 */
    DLArrayList showx=new DLArrayList();
    public ActivityDialogQueue(Activity activity){
        activityRef=new WeakReference<>(activity);
    }

    /** 清空排队区和显示区 */
    private void clearAll(){
        list.clear();
        showx.clear();
    }

    /** 获取当前栈顶条目（显示区最后一个），无则返回 null */
    private QueueEntry topItem(){
        if(showx.size()>0){
            return (QueueEntry) showx.get(showx.size()-1);
        }else {
            return null;
        }
    }


    /**
     * 显示指定的 Dialog 条目并加入显示区。
     * <p>
     * 先将条目从排队区移除，再加入显示区；Activity 仍有效时显示 Dialog，否则清空队列。
     */
    private void displayItem(QueueEntry entry){
        // Removing first keeps a drained entry from sitting in both lists; a freshly created entry
        // has no waiting counterpart to remove.
        list.remove(entry);
        showx.add(entry);
        if(entry.activityRef != null && entry.activityRef.get() != null && !entry.activityRef.get().isFinishing()){
            entry.dialog.showDialog();
        }else {
            // The entry was already pushed, so clearing drops it too, and a drain loop in
            // onDismissed then ends because list is empty.
            clearAll(); // Activity已销毁，清空队列
        }

    }
    /** 从两个区同时移除条目 */
    private void removeItem(QueueEntry entry){
        list.remove(entry);
        showx.remove(entry);
    }

    /**
     * Dialog 关闭回调：从显示区移除该条目，然后从排队区末尾依次取出条目，
     * 直到排队区为空或候选的优先级数值小于当前栈顶。
     */
    @Override
    public void onDismissed(QueueEntry entry) {
        //逆着找出正确的一个
        for(int i=showx.size()-1;i>=0;i--){
            QueueEntry item=(QueueEntry) showx.get(i);
            // Matched by dialog identity rather than entry identity, because the relay holds the
            // entry made in enqueue while the waiting list stores a second QueueEntry for the same
            // dialog; searching from the end finds the most recently shown one.
            if(item.dialog==entry.dialog){
                showx.remove(i);
                break;
            }
        }
        //显示下一个其他的Dialog
        while (true){
            // Each displayItem takes the candidate out of list or clears everything, so the loop
            // ends. Example: closing a top of 5 leaves a top of 3; a tail entry of 4 is shown and
            // becomes top, then a tail entry of 2 stops the loop since 2 < 4.
            if(list.size()==0){
                break;
            }else {
                //取末尾的一个
                QueueEntry nextitem=(QueueEntry) list.get(list.size()-1);
                //如果当前显示的个数是0，直接显示下一个
                if(topItem()==null){
                    displayItem(nextitem);
                }else if(nextitem.priority < topItem().priority){//比栈顶小时停止，等于时仍显示
                    break;
                }else {
                    displayItem(nextitem);
                }
            }
        }
    }

    /**
     * 入队：当前无栈顶或优先级数值不小于栈顶时直接显示，否则加入排队区。
     */
    private void enqueue(int priority, BaseDialog dialog, DialogInterface.OnDismissListener onDismiss){
        if(dialog==null)return;

        // The top is read when the posted message runs, not when the caller asked, so the delay
        // decides what the dialog is ranked against.
        QueueEntry currentTop = topItem();
        QueueEntry newItem = new QueueEntry(priority, dialog, activityRef);
        DialogDismissRelay relay = new DialogDismissRelay(newItem, this, onDismiss);
        relay.register();

        // Equal priority counts as not lower, so a dialog with the same value as the top is shown
        // over it at once.
        if (currentTop != null && priority < currentTop.priority) {
            // 优先级数值小于栈顶 → 加入排队列表
            list.sortAdd(new QueueEntry(priority, dialog, activityRef));
        } else {
            // 当前无栈顶，或优先级数值不小于栈顶 → 直接显示
            displayItem(newItem);
        }

    }

    /** 获取关联的 Activity，可能为 null（已被 GC） */
    public Activity getActivity(){
        return this.activityRef.get();
    }

    /**
     * 延迟入队——外部调用者的主要入口。
     * <p>
     * 通过主线程 Handler 延迟 delayMs 毫秒后执行 {@link #enqueue}。
     */
    public void enqueueAfterDelay(
            final int priority,
            long delayMs,
            final BaseDialog dialog,
            final DialogInterface.OnDismissListener onDismiss) {
        // A main-looper Handler runs enqueue, and so touches both lists, on the main thread; a
        // delay of 0 still defers it to a later message.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                enqueue(priority, dialog, onDismiss);
            }
        }, delayMs);
    }
}
