/*
 * Process-wide registry of per-activity dialog queues. showOrQueue drops queues whose activity is
 * collected or finishing, finds the queue for the given activity by reference, creates one if none
 * matches, and hands the request to that queue's enqueueAfterDelay.
 */
package com.selsanex.toushi.dialog.queue;

import android.app.Activity;
import android.content.DialogInterface;

import cn.melvirio.aframework.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    private static DialogManager instance=null;
    private List<ActivityDialogQueue> queues = new ArrayList<>();

    // 清理已销毁的 Activity 队列
    private void pruneFinished() {
        int index=0;

        // index advances only when nothing is removed, because removal shifts the next queue into
        // the same slot; with three queues whose first is finishing, index stays 0 and next checks
        // the former second.
        while (index<=queues.size()-1) {
            ActivityDialogQueue queue=queues.get(index);
            if(queue.getActivity() == null || queue.getActivity().isFinishing()){
                queues.remove(index);
            }else {
                index++;
            }
        }
    }

    public static DialogManager getInstance(){
        if(instance==null){
            instance=new DialogManager();
        }
        return instance;
    }
    //加入队列，或者显示
    public void showOrQueue(int priority, long delayMs, BaseDialog dialog, Activity activity, DialogInterface.OnDismissListener onDismiss){
        pruneFinished();
        //还没有创建任何队列
        if(queues.size()==0){
            ActivityDialogQueue queue=new ActivityDialogQueue(activity);
            queue.enqueueAfterDelay(priority, delayMs, dialog, onDismiss);
            queues.add(queue);
        }else {
            //之前排列过，就找对应Activity的
            ActivityDialogQueue curactivityqueue=null;
            for(int i=0;i<queues.size();i++){
                ActivityDialogQueue queue=queues.get(i);
                if(queue.getActivity()==activity){
                    curactivityqueue=queue;
                    break;
                }
            }
            //之前这个Activity没有排列过
            if(curactivityqueue==null){
                curactivityqueue=new ActivityDialogQueue(activity);
                queues.add(curactivityqueue);
            }
            //入队处理
            curactivityqueue.enqueueAfterDelay(priority, delayMs, dialog, onDismiss);
        }
    }
}
