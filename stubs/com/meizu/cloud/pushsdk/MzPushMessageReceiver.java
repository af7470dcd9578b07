// Stand-in for the Meizu push SDK (not served): the receiver an app extends to get registration
// answers, messages and notification events. No Meizu push server is reachable here, so nothing
// arrives unless a test delivers it with the static ...ForTest hooks, which do what the SDK does.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public abstract void onMessage(Context context, String message, String platformExtra);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public abstract void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder);

    public abstract void onNotificationClicked(Context context, MzPushMessage mzPushMessage);

    public abstract void onNotificationArrived(Context context, MzPushMessage mzPushMessage);

    public abstract void onNotificationDeleted(Context context, MzPushMessage mzPushMessage);

    /**
     * Every broadcast is ignored in this stub, so no callback ever runs from an intent; the Meizu
     * SDK's receiver reads the push intent and passes it on to these callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Test hook: the server registers the device with the given push id (code "200"). */
    public static void deliverRegisterForTest(MzPushMessageReceiver receiver, Context context, String pushId) {
        PushManager.pushId = pushId;
        RegisterStatus status = new RegisterStatus();
        status.setCode("200");
        status.setPushId(pushId);
        receiver.onRegisterStatus(context, status);
    }

    /** Test hook: a notification arrives and, when clicked, the user taps it. */
    public static void deliverNotificationForTest(MzPushMessageReceiver receiver, Context context, MzPushMessage msg, boolean clicked) {
        receiver.onUpdateNotificationBuilder(new PushNotificationBuilder());
        receiver.onNotificationArrived(context, msg);
        if (clicked) {
            receiver.onNotificationClicked(context, msg);
        }
    }
}
