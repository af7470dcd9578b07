// Stand-in for the Meizu push SDK (not served). No Meizu push server is reachable here: registering
// gives no push id (getPushId answers null) unless a test hands one in with
// MzPushMessageReceiver.deliverRegisterForTest.
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;

public class PushManager {

    static String pushId;

    /**
     * This does nothing in this stub; the Meizu SDK registers with its server and answers through
     * the receiver's onRegisterStatus.
     */
    public static void register(Context context, String appId, String appKey) {
    }

    public static void unRegister(Context context, String appId, String appKey) {
        pushId = null;
    }

    public static String getPushId(Context context) {
        return pushId;
    }

    /** Removes the given notifications the SDK showed, or all of them when no id is given. */
    public static void clearNotification(Context context, int... notifyIds) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyIds.length == 0) {
            manager.cancelAll();
        }
        for (int id : notifyIds) {
            manager.cancel(id);
        }
    }
}
