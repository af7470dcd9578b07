// Stand-in for the Xiaomi MiPush SDK (not served). No MiPush server is reachable here: registering
// gives no reg id (getRegId answers null) unless a test hands one in with setRegIdForTest; turning
// push on, off, pausing and resuming change nothing that can be seen, as no message ever comes.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static String regId;

    /** Test hook: the reg id the server gave this device. */
    public static void setRegIdForTest(String id) {
        regId = id;
    }

    public static void registerPush(Context context, String appID, String appToken) {
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void enablePush(Context context) {
    }

    public static void disablePush(Context context) {
    }

    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }

    /**
     * Ignored here, while MiPush uses it to pick the default sound, vibration and lights of its
     * notifications.
     */
    public static void setLocalNotificationType(Context context, int notifyType) {
    }
}
