/*
 * Forwards a dialog's dismiss event to the queue: register installs this relay as the dialog's
 * dismiss listener, and onDismiss calls the caller's listener first, then the queue's onDismissed
 * with the entry captured at construction.
 */
package com.selsanex.toushi.dialog.queue;

import android.content.DialogInterface;

import com.selsanex.toushi.dialog.item.QueueEntry;

/**
 * Dialog 关闭中继器：在 Dialog 关闭时先调用原有的 OnDismissListener，
 * 再通过 {@link DismissCallback} 通知队列。
 */
public class DialogDismissRelay implements DialogInterface.OnDismissListener {
    QueueEntry item;
    DialogInterface.OnDismissListener listener;
    DismissCallback callback;

    /**
     * 关闭回调接口——条目对应的 Dialog 关闭时调用。
     */
    public interface DismissCallback {
        void onDismissed(QueueEntry item);
    }

    public DialogDismissRelay(QueueEntry item,DismissCallback callback,DialogInterface.OnDismissListener listener){
        this.item=item;
        this.listener=listener;
        this.callback=callback;
    }

    public void register(){
        item.dialog.setOnDismissListener(this);
    }

    /**
     * 先调用原有的监听器（如果有），再调用关闭回调。
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the queue may show the next dialog; either one may be
        // null.
        if(listener!=null){
            listener.onDismiss(dialog);
        }
        if(callback!=null){
            callback.onDismissed(item);
        }
    }
}
