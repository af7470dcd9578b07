/*
 * Handles callbacks from the Meizu push SDK. Most callbacks only log the event, some with the
 * app's package name. A notification click clears that notification through PushManager2. A
 * registration result with code "200" and a non-empty push id reports success to PushManager2. The
 * notification builder gets the app's own small status-bar icon, and pass-through messages are
 * ignored.
 */
package com.selsanex.toushi.receiver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.selsanex.toushi.R;
import com.selsanex.toushi.juph.PushManager2;

/**
 * 接收service传递的消息并处理
 */
public class MeiZuPushReceiver extends MzPushMessageReceiver {
    private static final String TAG = "MeiZuPushReceiver";

    /**
     * 通知栏点击事件
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage e) {
        DebugLogger.i(TAG, "onNotificationClicked title " + e.getTitle() + "content " + e.getContent() + " selfDefineContentString " + e.getSelfDefineContentString() + " notifyId " + e.getNotifyId());
        // Logs at error level the notify id that is about to be cleared, so the clear can be
        // matched to the click in the log.
        DebugLogger.e("MeiZuPushReceiver", "clear notifyId "+ e.getNotifyId());

        //清除Notification
        PushManager2.clearNotification(context, e.getNotifyId());
    }

    /**
     * 通知栏删除事件
     */
    @Override
    public void onNotificationDeleted(Context context, MzPushMessage e) {
        DebugLogger.i(TAG, "onNotificationDeleted title " + e.getTitle() + "content " + e.getContent() + " selfDefineContentString " + e.getSelfDefineContentString() + " notifyId " + e.getNotifyId());
    }

    /**
     * 通知到达事件
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage e) {
        // Arrival is only logged; the notification is left as the SDK shows it and no app state
        // changes.
        DebugLogger.i(TAG, "onNotificationArrived title " + e.getTitle() + "content " + e.getContent() + " selfDefineContentString " + e.getSelfDefineContentString() + " notifyId " + e.getNotifyId());

    }

    /**
     * 接收服务器推送的透传消息
     */
    @Override
    public void onMessage(Context context, String message, String platformExtra) {
    }

    /**
     * 接收服务器推送的通知消息的注册状态
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus e) {
        DebugLogger.i(TAG, "onRegisterStatus " + e + " " + context.getPackageName());
        // Registration counts as done only when the code is the string "200" and a push id came
        // back. For example, code "200" with an empty id, or any other code, is logged above and
        // nothing else happens.
        if (e.getCode().equals("200") && !TextUtils.isEmpty(e.getPushId())) {
            // Only the context is passed on; the push id itself is not handed to PushManager2
            // here.
            PushManager2.onRegisterSuccess(context);
        }
    }

    /**
     * 接收服务器推送的通知消息的反注册状态
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus e) {
        DebugLogger.i(TAG, "onUnRegisterStatus " + e + " " + context.getPackageName());
    }

    /**
     * 推送开关状态返回
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus e) {
        DebugLogger.i(TAG, "onPushStatus " + e + " "+context.getPackageName());
    }


    /**
     * 多Tags 注册/反注册返回状态
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus e) {
        DebugLogger.i(TAG, "onSubTagsStatus " + e + " " + context.getPackageName());

    }

    /**
     * 多PushID别名 注册/反注册返回状态
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus e) {
        DebugLogger.i(TAG, "onSubAliasStatus " + e + " " + context.getPackageName());

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // The SDK calls this before building notifications, and only the small status-bar icon is
        // replaced, with the app's drawable.
        pushNotificationBuilder.setStatusBarIcon(R.drawable.mz_push_notification_small_icon);
    }
    
    /**
     * Posts to the context's main looper so the toast is shown on the UI thread whichever thread
     * calls this.
     */
    private void showToast(final Context context, final String text) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
